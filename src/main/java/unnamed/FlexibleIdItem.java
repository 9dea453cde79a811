/*
 * Abstract item that passes id to its parent, keeps an item id and view type for subclass binders,
 * then calls initialize().
 */
package unnamed;

public abstract class FlexibleIdItem<Item extends FlexibleIdItem, VH extends BaseViewHolder>
        extends IdentifiableItem<Item, VH> {

    final long itemId;
    final int viewType;

    /**
     * @param id the identifier
     */
    FlexibleIdItem(long id, long itemId, int viewType) {
        super(id);
        this.itemId = itemId;
        this.viewType = viewType;
        initialize();
    }
}
