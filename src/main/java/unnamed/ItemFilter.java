package unnamed;

/**
 * Marks the list rows that IdentifiableItem takes as its item type; every AdapterRow is one.
 */
public interface ItemFilter {
}
