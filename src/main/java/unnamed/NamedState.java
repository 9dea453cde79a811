package unnamed;

/**
 * A name paired with a boolean state, as persisted.
 */
public final class NamedState {
    @FieldName(value = "name") @Persisted public String name;
    @FieldName(value = "state") @Persisted public boolean state;
}
