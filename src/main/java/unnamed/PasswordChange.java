package unnamed;

/**
 * Request body carrying a password together with its confirmation value.
 */
public final class PasswordChange {
    @Persisted
    @JsonField(name = "password")
    public String password;
    @Persisted
    @JsonField(name = "password_confirmation")
    public String passwordConfirmation;
}
