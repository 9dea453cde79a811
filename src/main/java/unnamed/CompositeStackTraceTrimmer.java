/*
 * Shortens stack traces longer than 1024 frames by trying each given trimmer in order, then falls
 * back to keeping the head and tail of whatever is left.
 */
package unnamed;

final class CompositeStackTraceTrimmer implements StackTraceTrimmer
{
	private final HeadTailTrimmer fallbackTrimmer;
    private final StackTraceTrimmer trimmers[];
    private final int maxDepth;

    
    public CompositeStackTraceTrimmer(StackTraceTrimmer... trimmers)
    {
        maxDepth = 1024;
        this.trimmers = trimmers;
        fallbackTrimmer = new HeadTailTrimmer();
    }
    
    /**
     * Arrays of at most 1024 frames are returned unchanged. Longer ones go through the trimmers
     * until one result fits, and if none does, HeadTailTrimmer cuts the last result to exactly
     * 1024 frames.
     */
    public final StackTraceElement[] trim(StackTraceElement elements[])
    {
        if(elements.length <= maxDepth)
        {
            return elements;
        }
        StackTraceElement trimmed[] = elements;
        StackTraceTrimmer trimmerArray[];
        int count = (trimmerArray = trimmers).length;
        for(int i = 0; i < count; i++)
        {
            StackTraceTrimmer trimmer = trimmerArray[i];
            if(trimmed.length <= maxDepth)
            {
                break;
            }
            // Each trimmer receives the untouched input array, so results do not chain; only the
            // latest result is kept.
            trimmed = trimmer.trim(elements);
        }

        if(trimmed.length > maxDepth)
        {
            trimmed = fallbackTrimmer.trim(trimmed);
        }
        return trimmed;
    }
}
