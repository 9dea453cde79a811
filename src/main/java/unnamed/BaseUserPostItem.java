/*
 * Adds an import name to BasePostItem. It is read during bind from PostData that must also be
 * Importable, and it takes part in equals and hashCode.
 */
package unnamed;

import dk.torvador.app.ui.post.AbstractPostsFragment;

public abstract class BaseUserPostItem<PIH extends PostContent<PIH>, I extends BasePostItem, VH extends BasePostViewHolder> extends BasePostItem<PIH, I, VH> {
    /**
     * Must stay without an initializer: bind runs inside the superclass constructor, and a field
     * initializer would run afterwards and overwrite the value bind stored.
     */
    public String importName;

    protected BaseUserPostItem(final PostData itemContext, final PostViewTypes factory, final ItemRenderer stub,
                               final AbstractPostsFragment.LifecycleListenerSet lifecycleListenerSet) {
        super(itemContext, factory, stub, lifecycleListenerSet);
    }

    /**
     * Uses index as the row id exactly as given, without the slot encoding of the other
     * constructor, and passes no lifecycle listener set.
     */
    protected BaseUserPostItem(final PostData itemContext, final PostViewTypes factory, final ItemRenderer stub, final long index) {
        super(itemContext, factory, stub, null, index);
    }

    @Override
    public void bind(final PostData itemContext) {
        super.bind(itemContext);
        // Casts the data, so a PostData that is not Importable throws ClassCastException.
        importName = ((Importable) itemContext).getImportUrl();
    }


    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final BaseUserPostItem<?, ?, ?> that = (BaseUserPostItem<?, ?, ?>) o;

        return importName != null ? importName.equals(that.importName) : that.importName == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (importName != null ? importName.hashCode() : 0);
        return result;
    }
}
