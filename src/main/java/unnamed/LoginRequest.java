package unnamed;

/**
 * Request body with a username and a password string.
 */
public final class LoginRequest {
    @Persisted
    @JsonField(name = "username")
    public String username;
    @Persisted
    @JsonField(name = "password")
    public String password;
}
