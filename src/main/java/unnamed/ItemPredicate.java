/*
 * A single method takes the view, section, row and adapter position and returns whether the row
 * passes.
 */
package unnamed;

import android.view.View;

/**
 * A test or handler on a row of an adapter section: the clicked view, the section, the row and
 * its adapter position.
 */
public interface ItemPredicate<Item extends AdapterItem> {
    boolean test(View view, SectionBase<Item> section, Item item, int position);
}
