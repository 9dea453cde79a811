/*
 * Gson object pairing a token string with an OrganisationAccount under the key user.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserSessionResponse {
    @SerializedName("token") @Expose public String token;
    @SerializedName("user") @Expose public OrganisationAccount user;
}
