/*
 * Collapses repeating cycles in a stack trace, keeping at most maxRepeats copies of each run of
 * consecutive cycles. It returns the original array when nothing is removed. A map records the
 * last index of each frame. When a frame recurs and the frames since its previous sighting repeat
 * immediately after it, that whole span is treated as one cycle.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class RepeatingFrameTrimmer implements StackTraceTrimmer
{
	private final int maxRepeats;
	
	public RepeatingFrameTrimmer()
    {
        this(1);
    }
	
	public RepeatingFrameTrimmer(int maxRepeats)
    {
        this.maxRepeats = maxRepeats;
    }

    /**
     * With the default limit of 1, A B A B A B C becomes A B C. At index 2, A was last seen at 0
     * and frames 0-1 equal 2-3, so frames 2-3 are skipped. Frames 4-5 are skipped the same way,
     * and C is copied.
     */
    public final StackTraceElement[] trim(StackTraceElement elements[])
    {
        int limit = maxRepeats;
        Map<StackTraceElement, Integer> lastSeen = new HashMap<StackTraceElement, Integer>();
        StackTraceElement buffer[] = new StackTraceElement[elements.length];
        int count = 0;
        int repeats = 1;
 
        int next;
        for(int index = 0; index < elements.length; index = next + 1)
        {
            StackTraceElement element = elements[index];
            Integer previous = lastSeen.get(element);
            // A frame seen before whose span does not repeat immediately is copied like a new
            // frame.
            if(previous != null && isRepeating(elements, previous.intValue(), index))
            {
                int cycleLength = index - previous.intValue();
                // Keep a repeated cycle only while the repeat limit is not reached
                if(repeats < limit)
                {
                    System.arraycopy(elements, index, buffer, count, cycleLength);
                    count += cycleLength;
                    repeats++;
                }
                // Together with the loop's +1, the next index becomes index + cycleLength, so the
                // whole cycle is passed over.
                next = index + cycleLength - 1;
            } else
            {
                buffer[count] = elements[index];
                count++;
                next = index;
                // Any copied frame resets the count, so the limit applies to each run of
                // consecutive repeats separately.
                repeats = 1;
            }
            // After a skip, only the cycle's first frame gets a new position, which is enough to
            // match the next cycle from that frame.
            lastSeen.put(element, Integer.valueOf(index));
        }

        StackTraceElement trimmed[] = new StackTraceElement[count];
        System.arraycopy(buffer, 0, trimmed, 0, trimmed.length);
        // Returning the input when nothing was dropped avoids handing back an identical copy.
        if(trimmed.length < elements.length)
        {
            return trimmed;
        }
        return elements;
    }
    
    
    /**
     * True only when the span from previous up to current is followed by an identical span of the
     * same length that fits in the array. For example, previous 0 and current 2 in five frames
     * compares frames 0-1 against 2-3.
     */
    private static boolean isRepeating(StackTraceElement elements[], int previous, int current)
    {
        int length = current - previous;
        if(current + length > elements.length)
        {
            return false;
        }
        for(int offset = 0; offset < length; offset++)
        {
            if(!elements[previous + offset].equals(elements[current + offset]))
            {
                return false;
            }
        }

        return true;
    }
}
