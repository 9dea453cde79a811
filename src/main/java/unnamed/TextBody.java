package unnamed;

/**
 * Request body carrying only a "text" field.
 */
public final class TextBody {
    @FieldName(value = "text") @Persisted public String text;
}
