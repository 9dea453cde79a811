/*
 * Cuts a stack trace longer than 1024 frames to exactly 1024 by keeping its first 512 and last 512
 * frames and dropping the middle.
 */
package unnamed;

final class HeadTailTrimmer implements StackTraceTrimmer
{
	private final int maxDepth;
	
	public HeadTailTrimmer()
    {
        maxDepth = 1024;
    }

    public final StackTraceElement[] trim(StackTraceElement elements[])
    {
        if(elements.length <= maxDepth)
        {
            return elements;
        }
        // Both halves are 512, so for 3000 frames the indices 0 to 511 and 2488 to 2999 are kept.
        int i = maxDepth / 2;
        int j = maxDepth - i;
        StackTraceElement trimmed[] = new StackTraceElement[maxDepth];
        System.arraycopy(elements, 0, trimmed, 0, j);
        System.arraycopy(elements, elements.length - i, trimmed, j, i);
        return trimmed;
    }

}
