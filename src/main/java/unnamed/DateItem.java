/*
 * Contract for a day row: a stable identifier for the list, and an ordering through Comparable.
 */
package unnamed;

/**
 * A list row that stands for one day: identified by its date and ordered by it.
 */
public interface DateItem extends Comparable {

    long getStableId();
}
