/*
 * Sets a password for an account reached through a token and a user id. submit checks both fields
 * and then sends them, with the token as a Bearer header. On success, the token and the returned
 * user id are saved under auth_token and own_id, the application's authToken is cleared, and the
 * user record is stored. loading is then set true to signal completion. On failure, only isLoading
 * is cleared and the error is passed on.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.text.TextUtils;

import java.util.Objects;

public class RegistrationViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> passwordError = new MutableLiveData<>();
    public final MutableLiveData<String> confirmError = new MutableLiveData<>();

    private final MessageBaseMapper<UserRecord> sessionStore;
    private final String token;
    private final long userId;

    public RegistrationViewModel(Application application, String token, long userId) {
        super(application);
        sessionStore = (MessageBaseMapper) getFactory(User2.class);
        this.token = token;
        this.userId = userId;
    }

    public final void submit(String password, String confirmation) {
        // Old errors are cleared first, so a corrected field stops showing its message.
        passwordError.setValue(null);
        confirmError.setValue(null);
        boolean errors = false;
        if (TextUtils.isEmpty(password)) {
            passwordError.setValue(application.getString(R.string.error_field_required));
            errors = true;
        }
        if (TextUtils.isEmpty(confirmation)) {
            confirmError.setValue(application.getString(R.string.error_field_required));
            errors = true;
        }
        // The match check runs only when both fields are filled, so empty fields show just the
        // required message; "abc" against "abd" puts the mismatch message on both fields.
        if (errors == false && !Objects.equals(password, confirmation)) {
            passwordError.setValue(application.getString(R.string.registration_password_error));
            confirmError.setValue(application.getString(R.string.registration_password_error));
            errors = true;
        }
        if (errors) return;
        isLoading.setValue(Boolean.TRUE);
        final PasswordChange request = new PasswordChange();
        request.password = password;
        request.passwordConfirmation = confirmation;
        // isLoading was set true just before, and both callbacks set it back to false.
        addDisposable(fileService().registerAccount(String.format("Bearer %s", token), userId, request
        ).subscribe(this::onSignedIn, this::onSignInFailed));
    }

    private void onSignedIn(ApiResult result) throws Exception {
        final UserRecord authentication = (UserRecord) result.data;
        // The token given at construction becomes the stored auth token; the response supplies
        // only the user id and record.
        queryService().put("auth_token", token);
        queryService().put("own_id", authentication.id);
        ((BaseApplication) application).authToken = null;
        sessionStore.map(authentication);
        loading.setValue(Boolean.TRUE);
        isLoading.setValue(Boolean.FALSE);
    }

    private void onSignInFailed(Throwable e) throws Exception {
        isLoading.setValue(Boolean.FALSE);
        handleError(e);
    }
}
