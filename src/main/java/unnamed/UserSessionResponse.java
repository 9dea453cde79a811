package unnamed;

/**
 * Login result: a session token together with its user record.
 */
public final class UserSessionResponse {
    @FieldName(value = "token") @Persisted public String token;
    @FieldName(value = "user") @Persisted public UserRecord user;
}
