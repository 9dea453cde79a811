/*
 * Runs the screen that creates or edits a mission: title, description, start and end dates,
 * points, one image and, only when creating, a set of checked sites. The optional mission id from
 * the launching intent sets the mode, so it must be read before createViewModel passes it to the
 * view model factory. With an id present, the sites section is hidden and the site list is neither
 * loaded nor observed. User edits go into ItemFormViewModel fields, and the screen redraws from
 * those observed fields. Camera results (request 9013) and picked-then-cropped images both end in
 * setImageUri, and the done action calls save, whose saved result closes the screen.
 */
package dk.torvador.app.ui.mission;

import dk.torvador.app.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesEditText;
import com.zenrirex.flexdrawablestextview.views.FlexDrawablesSwitch;
import com.zenrirex.flexdrawablestextview.views.FlexDrawablesTextView;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.theartofdev.edmodo.cropper.CropImageView;

import dk.torvador.app.ui.camera.CameraActivity;
import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.common.adapters.CheckItem;
import dk.torvador.app.ui.post.adapter.CreatePostAddContentItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import unnamed.AdapterItem;
import unnamed.AlertDialog2;
import unnamed.BaseViewModel;
import unnamed.BaseViewModelActivity;
import androidx.core.content.ContextCompat;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.ItemAdapter;
import unnamed.IconRequest;
import unnamed.ItemClickHook;
import unnamed.ItemFormViewModel;
import unnamed.ItemList;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.LocationKeyViewModel;
import unnamed.MimeTypes;
import unnamed.PermissionCallback;
import unnamed.RecyclerViewUtils;
import unnamed.SectionBase;
import unnamed.OptionsMenu;
import unnamed.SimpleListItem;
import unnamed.StoragePermissions;
import unnamed.ThreadFactory2;
import unnamed.UriImageItem;
import unnamed.UrlImageItem;
import unnamed.UriMapUtils;
import androidx.lifecycle.ViewModelProviders;

public class EditMissionActivity extends AbstractToolbarActivity {

    /**
     * Intent extra key made from the class name and "MISSION_ID"; createIntentForMission writes it
     * and initHelper reads it back.
     */
    private static final String missionIdExtraKey = KeyUtils.buildKeyName("EditMissionActivity", "MISSION_ID");

    /**
     * Formats dates as a two-digit day, a two-digit month and a four-digit year separated by
     * slashes, using the device locale; both date labels use it.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    /**
     * Null means a new mission is being created; a value means an existing mission is edited and
     * the site selection is left out.
     */
    private Long missionId;
    /**
     * Set only while updateTitle writes into the title field, so onTitleTextChanged does not send
     * that same text back to the view model.
     */
    private boolean updatingTitle;
    /**
     * Same guard as updatingTitle, for the description field and onDescriptionTextChanged.
     */
    private boolean updatingDescription;
    /**
     * Holds at most one item, built from the view model's imageUrl, and is cleared when that URL
     * becomes null.
     */
    private ItemList<UrlImageItem> textContentList;
    /**
     * Holds at most one item, built from the view model's imageUri, and is cleared when that Uri
     * becomes null.
     */
    private ItemList<UriImageItem> imageContentList;
    /**
     * Holds zero or one add-content tile; it is shown only while the view model reports noImage as
     * true.
     */
    private ItemList<CreatePostAddContentItem> addContentList;
    private ItemAdapter<CheckItem> sitesAdapter;

    /**
     * Checkbox rows for the sites; each row's identifier is the site id compared against the view
     * model's selectedIds.
     */
    private ItemList<CheckItem> siteItems;

    @BindView(dk.torvador.app.R.id.recyclerView)
    RecyclerView contentRecyclerView;
    @BindView(dk.torvador.app.R.id.startDateTextView)
    FlexDrawablesTextView startDateTextView;
    @BindView(dk.torvador.app.R.id.endDateTextView)
    FlexDrawablesTextView endDateTextView;
    @BindView(dk.torvador.app.R.id.pointsTextView)
    FlexDrawablesTextView pointsTextView;
    @BindView(dk.torvador.app.R.id.titleEditText)
    FlexDrawablesEditText titleEditText;
    @BindView(dk.torvador.app.R.id.descriptionEditText)
    FlexDrawablesEditText descriptionEditText;
    @BindView(dk.torvador.app.R.id.stickySwitch)
    FlexDrawablesSwitch stickySwitch;
    @BindView(dk.torvador.app.R.id.sitesTitleTextView)
    TextView sitesTitleTextView;
    @BindView(dk.torvador.app.R.id.sitesRecyclerView)
    RecyclerView sitesRecyclerView;

    /**
     * Opens the screen with no mission id extra, so initHelper leaves missionId null and the
     * screen runs in create mode.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, EditMissionActivity.class);
    }

    public static Intent createIntentForMission(final Context context, final long missionId) {
        final Intent intent = new Intent(context, EditMissionActivity.class);
        // Stored boxed so initHelper can read it back with getSerializable and cast it to Long;
        // Long is Serializable.
        intent.putExtra(missionIdExtraKey, Long.valueOf(missionId));
        return intent;
    }

    @Override
    public final void initHelper(final Bundle savedInstanceState) {
        super.initHelper(savedInstanceState);
        Bundle args = getIntent().getExtras();
        // No extras, or no entry under the key, gives null and therefore create mode.
        missionId = args != null ? (Long) args.getSerializable(missionIdExtraKey) : null;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_edit_mission;
    }

    @Override
    public final void setupContentView(final Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);
        setMenuRes(R.string.title_edit_mission);
        applyBackwardDefaults();
        setProgressVisible(true);
        setToolbarTheme(R.string.action_done_short);

        // The site picker is offered only when creating; in edit mode both its title and its list
        // are removed from the layout.
        sitesTitleTextView.setVisibility(missionId == null ? View.VISIBLE : View.GONE);
        sitesRecyclerView.setVisibility(missionId == null ? View.VISIBLE : View.GONE);

        contentRecyclerView.setHasFixedSize(true);
        // The content strip scrolls horizontally and shows the image tiles and the add tile side
        // by side.
        final LinearLayoutManager contentLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        contentRecyclerView.setLayoutManager(contentLayoutManager);
        RecyclerViewUtils.disableChangeAnimations(contentRecyclerView);

        textContentList = new ItemList<>();
        imageContentList = new ItemList<>();
        addContentList = new ItemList<>();

        // The section order fixes the tile order: the URL image first, then the local image, then
        // the add tile.
        final ItemAdapter adapter = ItemAdapter.create(new ArrayList<SectionBase>() {{
            add(textContentList);
            add(imageContentList);
            add(addContentList);
        }}, null);
        // A tap on the add tile's layout opens the camera or gallery chooser.
        adapter.addEventHook(new ItemClickHook() {

            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                return viewHolder instanceof CreatePostAddContentItem.ViewHolder ? ((CreatePostAddContentItem.ViewHolder) viewHolder).constraintLayout : null;
            }

            @Override
            public final void onClick(final View v, final int position, final ItemAdapter adapter, final AdapterItem item) {
                mediaChooserClicked();
            }
        });
        // The menu icon on a local-image tile clears imageUri, and updateNoImage lets the add tile
        // reappear through the noImage observer.
        adapter.addEventHook(new ItemClickHook() {
            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                return viewHolder instanceof UriImageItem.UriImageViewHolder ? ((UriImageItem.UriImageViewHolder) viewHolder).getMenuImageView() : null;
            }

            @Override
            public final void onClick(final View v, final int position, final ItemAdapter adapter, final AdapterItem item) {
                final ItemFormViewModel formViewModel = (ItemFormViewModel) viewModel;
                formViewModel.imageUri.setValue(null);
                formViewModel.updateNoImage();
            }
        });
        // Same removal as above for the URL image: it clears imageUrl and then recomputes noImage.
        adapter.addEventHook(new ItemClickHook() {
            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                return viewHolder instanceof UrlImageItem.UrlImageViewHolder ? ((UrlImageItem.UrlImageViewHolder) viewHolder).getMenuImageView() : null;
            }

            @Override
            public final void onClick(final View v, final int position, final ItemAdapter adapter, final AdapterItem item) {
                final ItemFormViewModel formViewModel = (ItemFormViewModel) viewModel;
                formViewModel.imageUrl.setValue(null);
                formViewModel.updateNoImage();
            }
        });
        // The retry icon passes the tile's own Uri back to setImageUri, repeating the work for the
        // same image.
        adapter.addEventHook(new ItemClickHook() {
            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                return viewHolder instanceof UriImageItem.UriImageViewHolder ? ((UriImageItem.UriImageViewHolder) viewHolder).getRetryImageView() : null;
            }

            @Override
            public final void onClick(final View v, final int position, final ItemAdapter adapter, final AdapterItem item) {
                ((ItemFormViewModel) viewModel).setImageUri(((UriImageItem) item).imageUri);
            }
        });
        contentRecyclerView.setAdapter(adapter);

        sitesRecyclerView.setHasFixedSize(false);
        final LinearLayoutManager sitesLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        sitesRecyclerView.setLayoutManager(sitesLayoutManager);

        siteItems = new ItemList<>();
        // The sites list has one section, and enableSelection is turned on for its adapter.
        sitesAdapter = ItemAdapter.create(new ArrayList<SectionBase>() {{
            add(siteItems);
        }}, null);
        sitesAdapter.enableSelection();
        sitesAdapter.addEventHook(new ItemClickHook() {
            @Override
            public final View getClickView(RecyclerView.ViewHolder viewHolder) {
                return viewHolder instanceof CheckItem.ViewHolder ? ((CheckItem.ViewHolder) viewHolder).checkBox : null;
            }

            // item.checked is still the state from before the tap, because the hook never flips
            // it. Unchecked adds the id; checked removes it. The set is written back with setValue
            // so the observer fires, and updateSelectedSites then redraws the checkboxes.
            @Override
            public final void onClick(View v, int position, ItemAdapter adapter, AdapterItem adapterItem) {
                final CheckItem item = (CheckItem) adapterItem;
                if (!item.checked) {
                    ((ItemFormViewModel) viewModel).addSelectedId(item.getIdentifier());
                } else {
                    final ItemFormViewModel formViewModel = (ItemFormViewModel) viewModel;
                    final LinkedHashSet<Long> selectedIds = formViewModel.selectedIds.getValue();
                    selectedIds.remove(item.getIdentifier());
                    formViewModel.selectedIds.setValue(selectedIds);
                }
            }
        });
        sitesAdapter.longClickListener = (v, itemAdapter, item, position) -> {
            return false;
        };
        sitesAdapter.clickListener = (v, itemAdapter, item, position) -> {
            return true;
        };
        sitesRecyclerView.setAdapter(sitesAdapter);
    }

    @Override
    public void onBackwardActionClick(final View view) {
        super.onBackwardActionClick(view);
        // The toolbar back action goes through onBackPressed, so it behaves like the system back
        // key.
        onBackPressed();
    }

    @Override
    public void onForwardActionClick(final View view) {
        super.onForwardActionClick(view);
        // The refresh indicator stays on until the saved observer reaches onSaveFinished.
        setRefreshing(true);
        ((ItemFormViewModel) viewModel).save();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 9013 is the request code onMediaTypeSelected uses when it starts the camera screen.
            case 9013:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The map goes from each source Uri to its cropped Uri; a result without a map
                    // is ignored.
                    final HashMap<Uri, Uri> imageMap = CameraActivity.getImageUris(data.getExtras());
                    if (imageMap == null) {
                        return;
                    }
                    addImages(imageMap);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermissions.onPermissionResult(this, requestCode, grantResults);
    }

    // Shows the camera / gallery chooser for the mission image
    private void mediaChooserClicked() {
        // The order of addItem calls sets the indices: camera is 0 and gallery is 1, matching the
        // switch in onMediaTypeSelected.
        final OptionsMenu<SimpleListItem> mediaAdapter = new OptionsMenu<>(this::onMediaTypeSelected);
        final SimpleListItem.Builder cameraItem = new SimpleListItem.Builder(this).content(R.string.option_camera)
                .icon(new IconRequest(this).icon(GoogleMaterial.Icon.gmd_photo_camera).colorRes(R.color.option_icon));
        cameraItem.backgroundColor = ContextCompat.getColor(this, R.color.white);
        mediaAdapter.addItem(cameraItem.build().asListItem());
        final SimpleListItem.Builder galleryItem = new SimpleListItem.Builder(this).content(R.string.option_gallery)
                .icon(new IconRequest(this).icon(GoogleMaterial.Icon.gmd_photo_library).colorRes(R.color.option_icon));
        galleryItem.backgroundColor = ContextCompat.getColor(this, R.color.white);
        mediaAdapter.addItem(galleryItem.build().asListItem());
        new AlertDialog2.AlertDialogBuilder(this).titleText("Choose media type").adapter(mediaAdapter).show();
    }

    private void onMediaTypeSelected(final AlertDialog2 dlg, final int index, final SimpleListItem item) {
        switch (index) {
            case 0:
                CameraActivity.Options options = new CameraActivity.Options();
                // A 1:1 aspect with an oval crop shape and cropping turned on, the same crop that
                // onImagesSelected asks for on picked images.
                options.aspectX = 1;
                options.aspectY = 1;
                CameraActivity.Options croppedOptions = options.setCropShape(CropImageView.CropShape.OVAL);
                croppedOptions.cropEnabled = true;
                croppedOptions.mode = BaseViewModelActivity.ShareSource.IMAGE;
                final Intent intent = CameraActivity.createIntent(this, croppedOptions);
                startActivityForResult(intent, 9013);
                break;
            case 1:
                // The gallery path only starts the storage permission request; its result is
                // handed on in onRequestPermissionsResult.
                StoragePermissions.requestStoragePermission(this);
                break;
            default:
                break;
        }
        // The chooser is dismissed for every index, including unknown ones.
        dlg.dismiss();
    }

    public final void pickImage() {
        addCallback(BaseViewModelActivity.ShareSource.IMAGE);
    }

    @Override
    public final void onImagesSelected(final ArrayList uris) {
        super.onImagesSelected(uris);

        if (uris == null || uris.isEmpty()) {
            return;
        }

        final Uri uri = (Uri) uris.get(0);
        final String mimeType = MimeTypes.getMimeType(this, uri);

        if (!MimeTypes.isImageMime(mimeType)) {
            return;
        }

        cropImage(uri, true, 1, 1, CropImageView.CropShape.OVAL);
    }

    @Override
    public final void onCropped(final Uri source, final Uri dest) {
        super.onCropped(source, dest);
        addImages(UriMapUtils.singletonMap(source, dest));
    }

    /**
     * Allow calls proceed on the permission callback and Deny calls cancel.
     */
    public final void showStorageRationale(final PermissionCallback callback) {
        new AlertDialog2.AlertDialogBuilder(this).content(R.string.message_permissions_camera_storage).positiveText(R.string.action_allow).negativeText(R.string.action_deny)
                .onPositive((dlg, action) -> onDiscardConfirmed(callback, dlg, action))
                .onNegative((dlg, action) -> onDiscardCancelled(callback, dlg, action))
                .show();
    }

    private static void onDiscardConfirmed(final PermissionCallback callback, final AlertDialog2 dlg, final DialogAction action) {
        callback.proceed();
    }

    private static void onDiscardCancelled(final PermissionCallback callback, final AlertDialog2 dlg, final DialogAction action) {
        callback.cancel();
    }

    /**
     * Only each entry's value, the cropped Uri, is passed on to the view model; the source key is
     * not used.
     */
    private void addImages(final HashMap<Uri, Uri> imageMap) {
        for (HashMap.Entry<Uri, Uri> kvp : imageMap.entrySet()) {
            kvp.getKey();
            Uri croppedUri = kvp.getValue();
            addImage(croppedUri);
        }
    }

    private void addImage(final Uri image) {
        ((ItemFormViewModel) viewModel).setImageUri(image);
    }

    @OnClick
    public void onStartDateClicked() {
        // The picker opens on the stored start date, or on today when none is set.
        Calendar calendar = Calendar.getInstance();
        Date startDate = ((ItemFormViewModel) viewModel).startDate.getValue();
        if (startDate != null) {
            calendar.setTime(startDate);
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this::onStartDateSet,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // The earliest start is the current moment, so past days cannot be picked.
        datePickerDialog.setMinDate(Calendar.getInstance());
        Date endDate = ((ItemFormViewModel) viewModel).endDate.getValue();
        if (endDate != null) {
            // The latest start is the day before the end date; for example, an end date on the
            // 20th caps the start at the 19th, so the start always stays before the end.
            calendar = Calendar.getInstance();
            calendar.setTime(endDate);
            calendar.add(Calendar.DATE, -1);
            // The maximum is trimmed to midnight so the whole allowed day stays selectable
            // whatever the time of day; the day grid is refreshed when it already exists.
            datePickerDialog.setMaxDate((Calendar) calendar.clone());
        }
        datePickerDialog.show(getSupportFragmentManager(), "datepickerdialog");
    }

    private void onStartDateSet(final DatePickerDialog datePickerDialog, final int year, final int monthOfYear, final int dayOfMonth) {
        // The calendar starts from now, so only year, month and day are replaced and the current
        // time of day is kept in the stored Date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DATE, dayOfMonth);
        ((ItemFormViewModel) viewModel).startDate.setValue(calendar.getTime());
    }

    @OnClick
    public void onEndDateClicked() {
        // The picker opens on the stored end date, or on today when none is set.
        Calendar calendar = Calendar.getInstance();
        Date endDate = ((ItemFormViewModel) viewModel).endDate.getValue();
        if (endDate != null) {
            calendar.setTime(endDate);
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this::onEndDateSet,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // By default the minimum is the opening day itself; when a start date exists, the line
        // below replaces it with the day after the start date.
        datePickerDialog.setMinDate(calendar);
        Date startDate = ((ItemFormViewModel) viewModel).startDate.getValue();
        if (startDate != null) {
            calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            // For example, a start on the 10th makes the 11th the earliest end, which keeps at
            // least one day between start and end.
            calendar.add(Calendar.DATE, 1);
            datePickerDialog.setMinDate(calendar);
        }
        datePickerDialog.show(getSupportFragmentManager(), "datepickerdialog");
    }

    private void onEndDateSet(final DatePickerDialog datePickerDialog, final int year, final int monthOfYear, final int dayOfMonth) {
        // As in onStartDateSet, the time of day comes from the moment the date is picked.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DATE, dayOfMonth);
        ((ItemFormViewModel) viewModel).endDate.setValue(calendar.getTime());
    }


    @OnTextChanged
    void onTitleTextChanged(final Editable editable) {
        // Ignores changes made by updateTitle, which would otherwise loop the text back into the
        // view model.
        if (updatingTitle) {
            return;
        }
        ((ItemFormViewModel) viewModel).name.setResult(false, editable.toString());
    }

    @OnTextChanged
    void onDescriptionTextChanged(final Editable editable) {
        // Ignores changes made by updateDescription, for the same reason as the title guard.
        if (updatingDescription) {
            return;
        }
        ((ItemFormViewModel) viewModel).description.setResult(false, editable.toString());
    }

    @OnClick
    public void onPointsClicked() {
        Integer points = ((ItemFormViewModel) viewModel).points.getValue();
        // A one-element array so the input lambda can change the value; it defaults to 10 when no
        // points are stored, and that value is also shown as the prefilled input.
        int[] pointsArray = new int[]{10};
        if (points != null) {
            pointsArray[0] = points;
        }
        new AlertDialog2.AlertDialogBuilder(this)
                .title(R.string.title_set_points)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .singleLineInput()
                .input(getString(R.string.hint_points), String.valueOf(pointsArray[0]), (dialog, input) -> {
                    // Empty or unparsable input keeps the prefilled value, either the stored
                    // points or 10.
                    if (!TextUtils.isEmpty(input)) {
                        try {
                            pointsArray[0] = Integer.parseInt(String.valueOf(input));
                        } catch (NumberFormatException ignored) {

                        }
                    }
                    // Keep the points within 1..2000
                    int value = pointsArray[0];
                    // Worked cases: 0 or -3 become 1, 5000 becomes 2000, and 250 is kept.
                    if (value <= 0) {
                        value = 1;
                    } else if (value >= 2000) {
                        value = 2000;
                    }
                    ((ItemFormViewModel) viewModel).points.setValue(value);
                })
                .show();
    }

    /**
     * A null error message, such as one that has been cleared, shows no toast.
     */
    private void showMessage(final String message) {
        if (message == null) {
            return;
        }
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();

        // The factory receives the application and missionId, so missionId must already be set
        // here.
        final ItemFormViewModel viewModel = ViewModelProviders.of(this, new ThreadFactory2(getApplication(), missionId)).get(LocationKeyViewModel.class);

        // fetchItem runs in both modes, while load runs only when creating a new mission.
        viewModel.fetchItem();
        if (missionId == null) {
            viewModel.load();
        }
        // Each observer below pushes one view model field into its widget or list; the text fields
        // observe only successful results.
        viewModel.imageUrl.observe(this, this::addTextContent);
        viewModel.noImage.observe(this, this::updateAddContentVisibility);
        viewModel.name.observeSuccess(this, this::updateTitle);
        viewModel.description.observeSuccess(this, this::updateDescription);
        // Site list observers are registered only in create mode, matching the hidden sites
        // section.
        if (missionId == null) {
            viewModel.itemList.observe(this, sites -> {
                updateSites(viewModel, sites);
            });
        }
        viewModel.startDate.observe(this, this::updateStartDate);
        viewModel.endDate.observe(this, this::updateEndDate);
        viewModel.points.observe(this, this::updatePoints);
        viewModel.errorMessage.observe(this, this::showMessage);
        if (missionId == null) {
            viewModel.selectedIds.observe(this, this::updateSelectedSites);
        }
        viewModel.imageUri.observe(this, this::addImageContent);
        viewModel.noImage.observe(this, this::updateAddContentVisibilityOnDrafts);
        viewModel.saved.observe(this, this::onSaveFinished);


        return viewModel;
    }

    /**
     * A null URL removes the tile; otherwise the list is replaced with one finished, non-retryable
     * tile whose menu is visible, so its remove icon works.
     */
    private void addTextContent(final String text) {
        if (text == null) {
            textContentList.clear();
            return;
        }
        final List<UrlImageItem> items = new ArrayList<>();
        final UrlImageItem item = new UrlImageItem(text);
        item.progress = 100;
        item.finished = true;
        item.retryable = false;
        item.menuVisible = true;
        items.add(item);
        ListDiffer.set(textContentList, items);
    }

    private void addImageContent(final Uri text) {
        if (text == null) {
            imageContentList.clear();
            return;
        }
        final List<UriImageItem> items = new ArrayList<>();
        // The same Uri is passed as both constructor arguments; the tile is built the same way as
        // the URL tile.
        final UriImageItem item = new UriImageItem(text, text);
        item.progress = 100;
        item.finished = true;
        item.retryable = false;
        item.menuVisible = true;
        items.add(item);
        ListDiffer.set(imageContentList, items);
    }

    /**
     * The set is copied into a list in insertion order before matching it against the rows.
     */
    private void updateSelectedSites(final LinkedHashSet selectedSites) {
        if (selectedSites == null) {
            return;
        }
        syncSelectedSites(new ArrayList<>(selectedSites));
    }

    /**
     * Each row is checked against every id, and only rows whose checked flag changes are redrawn.
     * For example, with rows 1, 2 and 3, row 2 checked, and ids [1]: row 1 becomes checked, row 2
     * becomes unchecked, and row 3 is left alone.
     */
    private void syncSelectedSites(final List<Long> ids) {
        for (int i = 0; i < siteItems.size(); i++) {
            final CheckItem item = siteItems.get(i);
            boolean found = false;
            for (int j = 0; j < ids.size(); j++) {
                final long id = ids.get(j);
                if (item.getIdentifier() == id) {
                    if (!item.checked) {
                        item.checked = true;
                        sitesAdapter.notifyItemRangeChanged(i, 1, null);
                    }
                    found = true;
                    break;
                }
            }
            if (!found && item.checked) {
                item.checked = false;
                sitesAdapter.notifyItemRangeChanged(i, 1, null);
            }
        }
    }

    private void updateDescription(final String description) {
        if (description == null) {
            return;
        }
        // The flag is raised only around setText, so that edit is not echoed back by
        // onDescriptionTextChanged.
        updatingDescription = true;
        descriptionEditText.setText(description);
        updatingDescription = false;
    }

    private void updateTitle(final String title) {
        if (title == null) {
            return;
        }
        // Same guard as in updateDescription, here for the title field.
        updatingTitle = true;
        titleEditText.setText(title);
        updatingTitle = false;
    }

    private void updatePoints(final Integer points) {
        if (points == null) {
            return;
        }
        pointsTextView.setText(String.valueOf(points));
    }

    private void updateStartDate(final Date startDate) {
        // With no date set, the label shows the select-date hint instead of a formatted date.
        if (startDate == null) {
            startDateTextView.setText(R.string.hint_select_date);
            return;
        }
        startDateTextView.setText(dateFormat.format(startDate));
    }

    private void updateEndDate(final Date endDate) {
        // With no date set, the label shows the select-date hint instead of a formatted date.
        if (endDate == null) {
            endDateTextView.setText(R.string.hint_select_date);
            return;
        }
        endDateTextView.setText(dateFormat.format(endDate));
    }

    /**
     * Rows are rebuilt from the loaded sites, and a row is pre-checked when its id is already in
     * selectedIds; a null list leaves the rows as they are.
     */
    private void updateSites(final ItemFormViewModel viewModel, final List<ListItem> sites) {
        if (sites == null) {
            return;
        }
        final LinkedHashSet<Long> selectedIds = viewModel.selectedIds.getValue();
        final List<CheckItem> items = new ArrayList<>();
        for (final ListItem list : sites) {
            final CheckItem item = new CheckItem(list.id(), list.name());
            if (selectedIds != null && selectedIds.contains(item.getIdentifier())) {
                item.checked = true;
            }
            items.add(item);
        }
        // With exactly one site, that site is checked and its id is added to the view model, so a
        // single site never needs a tap.
        if (items.size() == 1) {
            final CheckItem item = items.get(0);
            item.checked = true;
            final CheckItem checkItem = (CheckItem) item;
            viewModel.addSelectedId(checkItem.getIdentifier());
        }
        ListDiffer.set(siteItems, items);
    }

    private void updateAddContentVisibility(final Boolean noImage) {
        if (noImage == null) {
            return;
        }
        // hasImage is true when the add tile is already shown, so at most one tile is ever added.
        final boolean hasImage = addContentList.size() != 0;
        if (noImage) {
            if (!hasImage) {
                addContentList.add(new CreatePostAddContentItem[]{new CreatePostAddContentItem()});
            }
        } else if (hasImage) {
            addContentList.clear();
        }
    }

    /**
     * Same logic as updateAddContentVisibility; both observe noImage, and the size check keeps the
     * tile count at one.
     */
    private void updateAddContentVisibilityOnDrafts(final Boolean noImage) {
        if (noImage == null) {
            return;
        }
        final boolean hasImage = addContentList.size() != 0;
        if (noImage) {
            if (!hasImage) {
                addContentList.add(new CreatePostAddContentItem[]{new CreatePostAddContentItem()});
            }
        } else if (hasImage) {
            addContentList.clear();
        }
    }

    /**
     * A null value is ignored; false stops the refresh indicator but keeps the screen open, and
     * true closes it.
     */
    private void onSaveFinished(final Boolean saved) {
        if (saved == null) {
            return;
        }

        setRefreshing(false);

        if (saved) {
            finish();
        }
    }
}
