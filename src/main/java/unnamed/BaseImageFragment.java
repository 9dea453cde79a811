/*
 * Provides an abstract fragment base that inflates a subclass-chosen layout, binds its views with
 * ButterKnife, wires an image picker and a crop screen, and exposes application-wide components.
 * The final lifecycle methods fix the order of work. onCreateView inflates getLayoutId, binds the
 * views and builds the placeholder. onViewCreated then calls initPicker, restoreState,
 * createViewModel and initViews, so subclasses customise the fragment by overriding those hooks.
 * Picked or cropped images come back through onActivityResult and reach subclasses via
 * onImagesPicked and onCropped, while the three adapter helpers forward to one shared
 * SectionObserver that reports placeholder visibility through showPlaceholder.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.theartofdev.edmodo.cropper.CropHelper;
import com.theartofdev.edmodo.cropper.CropImageView;

import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;
import dk.torvador.app.ui.view.wrappers.PlaceholderWrapper;

import im.ene.toro.exoplayer.ToolbarState;

import java.util.ArrayList;

public abstract class BaseImageFragment<VM extends BaseViewModel> extends FragmentHost {
    /**
     * Set from createViewModel during onViewCreated; it is null until then and stays null if the
     * subclass keeps the default createViewModel.
     */
    public VM viewModel;
    /**
     * Chosen in onAttach and left null when neither the parent fragment nor the activity
     * implements ToolbarContainer, so callers must handle null.
     */
    public ToolbarContainer toolbarContainer;

    /**
     * Cleared rather than disposed in onDestroy, which in RxJava leaves the container usable for
     * new additions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the view
     * references.
     */
    private Unbinder unbinder;
    /**
     * Given this fragment's showPlaceholder as its visibility callback, so its updates depend on
     * the placeholder having been created.
     */
    private final SectionObserver sectionObserver = new SectionObserver(this::showPlaceholder);
    /**
     * Built by initPicker during onViewCreated; onActivityResult calls into it, so it must be set
     * before any activity result is delivered.
     */
    protected ImagePicker imagePicker;
    /**
     * Created from the inflated root view in onCreateView via createPlaceholder; its own unbinder
     * is released in onDestroyView.
     */
    protected PlaceholderWrapper placeholder;

    /**
     * Routes picker results to onImagesPicked and picker errors to short toasts; init must run
     * before handleResult or pick, because it creates the callbacks the camera and gallery sources
     * use.
     */
    public void initPicker(Bundle bundle) {
        imagePicker = new ImagePicker(this) {
            @Override protected void onImages(ArrayList<Uri> uris) {
                onImagesPicked(uris);
            }

            @Override protected void onError(String error) {
                showToast(error, Toast.LENGTH_SHORT);
            }
        };
        imagePicker.init();
    }

    /**
     * Layout resource inflated in onCreateView; every concrete subclass must supply it.
     */
    public abstract int getLayoutId();

    /**
     * Hook for a custom placeholder; the default wraps the fragment's root view.
     */
    public PlaceholderWrapper createPlaceholder(View v) {
        return new PlaceholderWrapper(v);
    }

    /**
     * Receives URIs both from the image picker and from results under request code 9010; the
     * default ignores them.
     */
    protected void onImagesPicked(ArrayList<Uri> images) { }

    /**
     * Runs once per view creation, after restoreState and before initViews; the default returns
     * null.
     */
    public VM createViewModel() {
        return null;
    }

    public void initViews() { }

    public void restoreState(Bundle bundle) { }

    /**
     * Every result first goes to the image picker, which only acts on its own request codes.
     * Request code 203 is the one startCrop launches with, and 9010 carries a selection list under
     * the extra_result_selection key.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        imagePicker.handleResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 203:
                CropImageView.CropResult result = CropHelper.getResult(intent);
                // On success the crop result supplies both the source URI and the output URI,
                // which are passed to onCropped in that order.
                if (resultCode == Activity.RESULT_OK) {
                    onCropped(result.getOriginalUri(), result.getUri());
                } else if (resultCode == 204) {
                    Log.getStackTraceString(result.getError());
                }
                break;
            case 9010:
                // Skipped when no intent is returned.
                if (intent != null) onImagesPicked(intent.getParcelableArrayListExtra("extra_result_selection"));
                break;
        }
    }

    /**
     * Hook receiving the original and the cropped URI of a successful crop; the default does
     * nothing.
     */
    protected void onCropped(Uri uri, Uri sample) { }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // If has parent fragment, use its toolbar container
        if (getParentFragment() instanceof ToolbarContainer) {
            toolbarContainer = (ToolbarContainer) getParentFragment();
        } else if (getActivity() instanceof ToolbarContainer) {
            toolbarContainer = (ToolbarContainer) getActivity();
        }
    }

    @Override public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initialized = true;
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedState) {
        // Inflated without attaching, because the fragment framework attaches the returned view
        // itself.
        View view = inflater.inflate(getLayoutId(), viewGroup, false);
        unbinder = ButterKnife.bind(this, view);
        this.placeholder = createPlaceholder(view);
        return view;
    }

    @Override public final void onViewCreated(Bundle savedState) {
        super.onViewCreated(savedState);
        // The picker and the view model are set up before initViews, so view setup can rely on
        // both.
        initPicker(savedState);
        restoreState(savedState);
        viewModel = createViewModel();
        initViews();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Both bindings are released so the fragment keeps no references into the destroyed view;
        // they are rebuilt on the next onCreateView.
        unbinder.unbind();
        placeholder.unbinder.unbind();
    }

    @Override public final void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Returns the instance of global component.
     */
    protected final BaseApplication getAppComponent() {
        Activity activity = getActivity();
        // Null while detached, since getActivity is null then; the cast assumes the application
        // class is BaseApplication.
        return activity != null ? (BaseApplication) activity.getApplication() : null;
    }

    /**
     * Returns the instance of global data component.
     */
    protected final PreferenceStore2 getDataComponent() {
        BaseApplication application = getAppComponent();
        return application != null ? application.preferences : null;
    }

    /**
     * Returns the instance of global data component or throws if failed.
     */
    protected final PreferenceStore2 requireDataComponent() {
        BaseApplication application = getAppComponent();
        if (application == null) throw new RuntimeException("No application acquired");
        return application.preferences;
    }

    /**
     * Returns the session component of the application, or null if there is none.
     */
    protected final ToolbarState getSessionComponent() {
        BaseApplication application = getAppComponent();
        return application != null ? application.playerManager : null;
    }

    /**
     * Needs placeholder, which exists only once onCreateView has run; the SectionObserver also
     * calls this as its visibility callback.
     */
    public void showPlaceholder(int visibilityMode) {
        placeholder.setVisibility(visibilityMode);
    }

    /**
     * Does nothing when detached. Otherwise it launches the crop screen with guidelines on,
     * multi-touch enabled, the given ratio, fixAspect flag and shape, under request code 203,
     * which onActivityResult handles. For example, ratioX 1 and ratioY 1 request a square.
     */
    protected final void startCrop(Uri source, boolean fixAspect, int ratioX, int ratioY, CropImageView.CropShape shape) {
        Activity activity = getActivity();
        if (activity == null) return;

        startActivityForResult(CropHelper.of(source)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setTitle(getString(R.string.action_crop))
                .setAspectRatio(ratioX, ratioY)
                .setFixAspectRatio(fixAspect)
                .setCropShape(shape)
                .enableMultiTouch()
                .setCropButtonTitle(getString(R.string.action_done))
                .setToolbarColor(ContextCompat.getColor(activity, R.color.colorCaption))
                .getIntent(activity), 203);
    }

    /**
     * Each of these three helpers passes the same arguments unchanged to the shared
     * SectionObserver; they differ only in calling observe, schedule or refresh.
     */
    protected final void observeAdapter(RecyclerView recyclerView,
                                        AutoPlayManager autoPlayManager,
                                        ItemAdapter adapter,
                                        ItemList<? extends AdapterRow> receiptElements,
                                        ItemList<ReceiptHeaderItem> headerElements,
                                        ItemList<DefaultReceiptItem> defaultElements) {
        sectionObserver.observe(recyclerView, autoPlayManager, adapter, receiptElements, headerElements, defaultElements);
    }

    protected final void scheduleRefresh(RecyclerView recyclerView,
                                           AutoPlayManager autoPlayManager,
                                           ItemAdapter adapter,
                                           ItemList<? extends AdapterRow> receiptElements,
                                           ItemList<ReceiptHeaderItem> headerElements,
                                           ItemList<DefaultReceiptItem> defaultElements) {
        sectionObserver.schedule(recyclerView, autoPlayManager, adapter, receiptElements, headerElements, defaultElements);
    }

    protected final void refreshAdapter(RecyclerView recyclerView,
                                        AutoPlayManager autoPlayManager,
                                        ItemAdapter adapter,
                                        ItemList<? extends AdapterRow> receiptElements,
                                        ItemList<ReceiptHeaderItem> headerElements,
                                        ItemList<DefaultReceiptItem> defaultElements) {
        sectionObserver.refresh(recyclerView, autoPlayManager, adapter, receiptElements, headerElements, defaultElements);
    }

    /**
     * Displays a general toast with custom string
     */
    protected final void showToast(String text, int length) {
        Context context = getContext();
        // No toast is shown when the fragment has no context.
        if (context == null) return;
        Toast.makeText(context, text, length).show();
    }
}
