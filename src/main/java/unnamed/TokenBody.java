package unnamed;

/**
 * Request body carrying only a "token" field.
 */
public final class TokenBody {
    @FieldName(value = "token") @Persisted public String token;
}
