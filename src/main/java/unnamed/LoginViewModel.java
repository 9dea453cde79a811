/*
 * Drives the sign-in screen. It validates the email and password fields, calls the login API, and
 * on success resets local Realm data, saves the auth token and the user's id under "own_id", and
 * stores the user record. A separate code step checks that a code was entered and raises codeSent
 * after a one-second delayed background call. Results and field errors are published through
 * single-event LiveData for the view to observe.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * ViewModel for the login screen.
 *
 * Handles email + password login, as well as a code step that emits a
 * random value once a code has been entered.
 */
public abstract class LoginViewModel extends BaseViewModel {

    // ── LiveData exposed to the view ─────────────────────────────────────
    public final MutableLiveData<String> email = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();
    public final MutableLiveData<String> code = new MutableLiveData<>();
    public final SingleEventLiveData<LoginResult> loginResult = new SingleEventLiveData<>();
    public final MutableLiveData<UserSessionResponse> user = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> codeSent = new SingleEventLiveData<>();
    public final SingleEventLiveData<String> emailError = new SingleEventLiveData<>();
    public final SingleEventLiveData<String> passwordError = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> inProgress = new SingleEventLiveData<>();
    public final SingleEventLiveData<String> codeError = new SingleEventLiveData<>();

    private final MessageBaseMapper<UserRecord> userStore;

    LoginViewModel(Application application) {
        super(application);
        userStore = (MessageBaseMapper) getFactory(User2.class);
        // Starts with loading off so the view shows an idle form before any action.
        isLoading.setValue(false);
    }

    // ── Public actions ─────────────────────────────
    public final void attemptLogin(boolean canSave) {
        emailError.setValue(null);
        passwordError.setValue(null);
        inProgress.setValue(null);

        boolean cancel = false;
        if(!canSave){
            inProgress.setValue(true);
            cancel   = true;
        }

        if(TextUtils.isEmpty(email.getValue())){
            emailError.setValue(application.getString(R.string.error_email_required));
            cancel   = true;
        }

        if(TextUtils.isEmpty(password.getValue())){
            passwordError.setValue(application.getString(R.string.error_password_required));
            cancel   = true;
        }
       // Nothing is sent and isLoading is left untouched when any check failed.
       if (cancel) return;
        isLoading.setValue(true);

        RemoteApi fileService=this.fileService();
        LoginRequest loginRequest=new LoginRequest();
        loginRequest.username=email.getValue();
        loginRequest.password=password.getValue();
        this.addDisposable(fileService.login(loginRequest)
                .subscribe((e)->onLoginSuccess(e),(e)->onLoginError(e)));
    }

    private void onLoginSuccess(final ApiResult<UserSessionResponse> result) throws Exception {
            ((BaseApplication)application).clearRealm();
            UserSessionResponse authResult=result.data;
            String token= authResult.token;
            UserRecord user=authResult.user;
            this.user.setValue(authResult);
            // "own_id" is the key that the member, mission and post view models read to find the
            // signed-in user.
            this.queryService().put("auth_token",token);

            this.queryService().put("own_id",user.id);
            ((BaseApplication)application).authToken=null;
            userStore.map(user);
            loginResult.setValue(LoginResult.SUCCESS);
            isLoading.setValue(false);
    }

    private void onLoginError(final Throwable error) throws Exception {
        loginResult.setValue(LoginResult.FAILURE);
        isLoading.setValue(false);
        handleError(error);
    }

    public final void sendVerificationCode() {
        codeError.setValue(null);

        boolean cancel   = false;
        if(TextUtils.isEmpty(code.getValue())){
            codeError.setValue(application.getString(R.string.error_code_required));
            cancel   = true;
        }
        if (cancel) return;
        // isLoading is raised here and cleared only by onCodeSent.
        isLoading.setValue(true);

        // Produce a random code and hand it to onCodeSent once a one second timer has fired.
        Single<String> single = Single.fromCallable(() -> LoginViewModel.generateRandomCode());
        Single<String> subscribed = single.subscribeOn(Schedulers.io());
        Single<String> observed = subscribed.observeOn(AndroidSchedulers.mainThread());
        Observable<Long> timer = Observable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation());
        // delaySubscription holds back the subscription until the timer fires, so the code is
        // generated on an io thread only after one second, and the result is delivered on the main
        // thread.
        this.addDisposable(observed.delaySubscription(timer)
                .subscribe((code)->onCodeSent(code), Functions.ON_ERROR_MISSING));
    }

    /**
     * nextInt covers the full int range, so the text can be negative, for example "-42", and has
     * no fixed length.
     */
    private static String generateRandomCode() throws Exception {
        Random random = new Random();
        int code = random.nextInt();
        return String.valueOf(code);
    }

    /**
     * The generated code is not kept. Only codeSent and isLoading change.
     */
    private void onCodeSent(final String code) throws Exception {
        codeSent.setValue(true);
        isLoading.setValue(false);
    }

    /** Enum indicating the login outcome. */
    public enum LoginResult { SUCCESS, FAILURE }
}
