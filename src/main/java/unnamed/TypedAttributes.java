/*
 * Base for builders tagged with a subclass-supplied type; toString renders the type with
 * predefined and inherited custom attributes.
 */
package unnamed;

public abstract class TypedAttributes<T extends TypedAttributes> extends BaseBuilder<T> {
    PredefinedAttributes predefinedAttributes;

    abstract String getType();

    @Override
    public String toString() {
        return "{type:\"" + getType() + "\", predefinedAttributes:" + this.predefinedAttributes + ", customAttributes:" + this.customAttributes + "}";
    }
}
