/*
 * Defines a list item built from a ShortUser, whose id becomes the item identifier and whose name
 * and avatar URL are copied. Equality needs the same concrete class, superclass equality, and
 * matching name and avatar, each of which may be null. hashCode folds in the same fields, so equal
 * items hash alike.
 */
package unnamed;

public abstract class ContactItem<VH extends BaseViewHolder<? extends ContactItem<VH>>> extends IdentifiableItem<ContactItem, VH> {
    public String name;
    public String avatarUrl;

    protected ContactItem(ShortUser contact) {
        super(contact.getId());
        this.name = contact.getName();
        this.avatarUrl = contact.getAvatar();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ContactItem that = (ContactItem) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return avatarUrl != null ? avatarUrl.equals(that.avatarUrl) : that.avatarUrl == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses the usual 31-multiplier fold, where a null field contributes 0.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        return result;
    }
}
