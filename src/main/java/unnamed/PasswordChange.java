/*
 * A request body that carries a new password and its confirmation under "password" and
 * "password_confirmation".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PasswordChange {
    @Expose
    @SerializedName("password")
    public String password;
    @Expose
    @SerializedName("password_confirmation")
    public String passwordConfirmation;
}
