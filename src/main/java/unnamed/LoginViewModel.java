package unnamed;

import android.app.Application;
import android.text.TextUtils;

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
    public final ku<String> email = new ku<>();
    public final ku<String> password = new ku<>();
    public final ku<String> code = new ku<>();
    public final SingleEventLiveData<LoginResult> loginResult = new SingleEventLiveData<>();
    public final ku<UserSessionResponse> user = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> codeSent = new SingleEventLiveData<>();
    public final SingleEventLiveData<String> emailError = new SingleEventLiveData<>();
    public final SingleEventLiveData<String> passwordError = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> inProgress = new SingleEventLiveData<>();
    public final SingleEventLiveData<String> codeError = new SingleEventLiveData<>();

    private final MessageBaseMapper<UserRecord> userStore;

    LoginViewModel(Application application) {
        super(application);
        userStore = (MessageBaseMapper) getFactory(User2.class);
        isLoading.if__3(false);
    }

    // ── Public actions ─────────────────────────────
    public final void attemptLogin(boolean canSave) {
        emailError.if__3(null);
        passwordError.if__3(null);
        inProgress.if__3(null);

        boolean cancel = false;
        if(!canSave){
            inProgress.if__3(true);
            cancel   = true;
        }

        if(TextUtils.isEmpty(email.do__6())){
            emailError.if__3(application.getString(2131886674));
            cancel   = true;
        }

        if(TextUtils.isEmpty(password.do__6())){
            passwordError.if__3(application.getString(2131886421));
            cancel   = true;
        }
       if (cancel) return;
        isLoading.if__3(true);

        RemoteApi fileService=this.fileService();
        LoginRequest loginRequest=new LoginRequest();
        loginRequest.username=email.do__6();
        loginRequest.password=password.do__6();
        LoginViewModel loginViewModel=this;
        this.addDisposable(fileService.login(loginRequest)
                .do__25((e)->loginViewModel.onLoginSuccess(e),(e)->loginViewModel.onLoginError(e)));
    }

    private void onLoginSuccess(final ApiResult<UserSessionResponse> result) throws Exception {
            ((BaseApplication)application).clearRealm();
            UserSessionResponse authResult=result.data;
            String token= authResult.token;
            UserRecord user=authResult.user;
            this.user.if__3(authResult);
            this.queryService().put("auth_token",token);

            this.queryService().put("own_id",user.id);
            ((BaseApplication)application).authToken=null;
            userStore.insert(user);
            loginResult.if__3(LoginResult.SUCCESS);
            isLoading.if__3(false);
    }

    private void onLoginError(final Throwable error) throws Exception {
        loginResult.if__3(LoginResult.FAILURE);
        isLoading.if__3(false);
        handleError(error);
    }

    public final void sendVerificationCode() {
        codeError.if__3(null);

        boolean cancel   = false;
        if(TextUtils.isEmpty(code.do__6())){
            codeError.if__3(application.getString(2131886200));
            cancel   = true;
        }
        if (cancel) return;
        isLoading.if__3(true);

        // Produce a random code and hand it to onCodeSent once a one second timer has fired.
        ecb<String> single = ecb.do__4(() -> LoginViewModel.generateRandomCode());
        eca ioScheduler = egr.if__2();
        edg.do__2(ioScheduler, "scheduler is null");
        ecb<String> subscribed = egq.do__8(new efm<>(single, ioScheduler));
        eca mainScheduler = ecf.do__2();
        edg.do__2(mainScheduler, "scheduler is null");
        ecb<String> observed = egq.do__8(new efk<>(subscribed, mainScheduler));
        ebv<Long> timer = ebv.do__11(1000L, TimeUnit.MILLISECONDS, egr.do__2());
        edg.do__2(timer, "other is null");
        LoginViewModel loginViewModel=this;
        this.addDisposable(egq.do__8(new efh<>(observed, timer))
                .do__5((code)->loginViewModel.onCodeSent(code),edf.try_));
    }

    private static String generateRandomCode() throws Exception {
        Random random = new Random();
        int code = random.nextInt();
        return String.valueOf(code);
    }

    private void onCodeSent(final String code) throws Exception {
        codeSent.if__3(true);
        isLoading.if__3(false);
    }

    /** Enum indicating the login outcome. */
    public enum LoginResult { SUCCESS, FAILURE }
}
