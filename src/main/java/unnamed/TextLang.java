package unnamed;

/**
 * Text with its language, serialized under "text" and "lang".
 */
public final class TextLang {
    @FieldName(value = "text") @Persisted public String text;
    @FieldName(value = "lang") @Persisted public String language;
}
