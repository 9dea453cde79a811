/*
 * Shows and edits a group chat's details in a RecyclerView built from four sections: a header item
 * carrying name, avatar, participant count and flags, plus one row per member. A
 * ChannelDetailsViewModel, keyed by the group id from the launching intent, feeds LiveData to
 * observers. Those observers patch the header item and redraw its row, or replace the member rows.
 * Taps on parts of the header open the camera for a new avatar, ask for the user picker, open a
 * rename dialog or ask to confirm leaving, and a tap on a member opens that member's profile.
 * Camera and picker results come back through onActivityResult and are handed to the view model.
 */
package dk.torvador.app.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.theartofdev.edmodo.cropper.CropImageView;

import dk.torvador.app.R;
import dk.torvador.app.ui.camera.CameraActivity;
import dk.torvador.app.ui.chat.adapters.GroupChatHeaderItem;
import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;
import dk.torvador.app.ui.common.adapters.ShortUserExtendedItem;
import dk.torvador.app.ui.profile.ProfileActivityImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdapterItem;
import unnamed.AdapterRow;
import unnamed.AlertDialog2;
import unnamed.AutoPlayManager;
import unnamed.BaseViewModel;
import unnamed.BaseViewModelActivity;
import unnamed.AppTextAltFactory;
import unnamed.ChannelDetailsViewModel;
import unnamed.ChannelMember;
import unnamed.ChatChannel;
import unnamed.DefaultReceiptItem;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.ItemAdapter;
import unnamed.ItemClickHook;
import unnamed.ItemList;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.RecyclerViewUtils;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;

public class GroupChatActivity extends AbstractToolbarActivity {

    /**
     * Intent extra key for the group id; createIntent writes it and initHelper reads it back.
     */
    private static final String sessionIdExtra = KeyUtils.buildKeyName("GroupChatActivity", "SID");

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Joins the four sections in the order listed in setupContentView: receipt, header,
     * participants, footer.
     */
    private ItemAdapter<AdapterRow> adapter;

    /**
     * The header, receipt and footer sections each get exactly one item in setupContentView, and
     * the observer handlers below read headerSection.get(0), which relies on that single header
     * item being present.
     */
    private ItemList<DefaultReceiptItem> footerSection;
    private ItemList<ShortUserExtendedItem> participantsSection;
    /**
     * Null when the activity was started without extras or without the key; it is passed to the
     * view model factory either way.
     */
    private String groupId;
    private ItemList<ReceiptHeaderItem> receiptSection;
    private ItemList<GroupChatHeaderItem> headerSection;
    /**
     * Attached to recyclerView after adapter changes, using resolveItemType as its item id
     * resolver.
     */
    private AutoPlayManager fastScroller;

    @Override
    public final void initHelper(Bundle savedInstanceState) {
        super.initHelper(savedInstanceState);

        // Filling groupId here gives createViewModel the id it passes to the view model factory.
        Bundle extras = getIntent().getExtras();
        groupId = (extras == null) ? null : extras.getString(sessionIdExtra);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_group_chat;
    }

    @Override
    public final void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);

        applyBackwardDefaults();

        // Fixed size lets RecyclerView skip resizing itself when only item contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayout.VERTICAL, false));

        RecyclerViewUtils.disableChangeAnimations(recyclerView);

        receiptSection = new ItemList<>();
        headerSection = new ItemList<>();
        participantsSection = new ItemList<>();
        footerSection = new ItemList<>();

        // The list order fixes the on-screen order of the sections; the double-brace initializer
        // makes an anonymous ArrayList subclass to fill it.
        adapter = ItemAdapter.create(new ArrayList<SectionBase>() {{
            add(receiptSection);
            add(headerSection);
            add(participantsSection);
            add(footerSection);
        }}, null);

        fastScroller = AutoPlayManager
                .forActivity(this)
                .builder()
                .setItemIdResolver(this::resolveItemType)
                .build();

        // The participants section stays empty until the members LiveData delivers a list.
        headerSection.setItems(new GroupChatHeaderItem());
        receiptSection.setItems(new ReceiptHeaderItem());
        footerSection.setItems(new DefaultReceiptItem());

        // Each hook picks its target view by holder type and returns null for every other holder,
        // so only that view in the matching row reacts to taps.
        adapter
                .addEventHook(new ItemClickHook() {
                    @Override
                    public View getClickView(RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof GroupChatHeaderItem.ViewHolder) {
                            return ((GroupChatHeaderItem.ViewHolder) viewHolder).avatarImageView;
                        }
                        return null;
                    }

                    @Override
                    public void onClick(View v, int position, ItemAdapter adapter, AdapterItem item) {
                        // Asks for a square, oval-cropped image; the result comes back to
                        // onActivityResult under request code 9022.
                        CameraActivity.Options options = new CameraActivity.Options();
                        options.aspectX = 1;
                        options.aspectY = 1;
                        options = options.setCropShape(CropImageView.CropShape.OVAL);
                        options.cropEnabled = true;
                        options.mode = BaseViewModelActivity.ShareSource.IMAGE;
                        startActivityForResult(CameraActivity.createIntent(GroupChatActivity.this, options), 9022);
                    }
                }).addEventHook(new ItemClickHook() {
            @Override
            public View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof GroupChatHeaderItem.ViewHolder) {
                    return ((GroupChatHeaderItem.ViewHolder) viewHolder).addParticipantsConstraintLayout;
                }
                return null;
            }

            // The picker is not opened here; startUserSelection opens it when the view model's
            // selectedIds LiveData emits an array.
            @Override
            public void onClick(View v, int position, ItemAdapter adapter, AdapterItem item) {
                ((ChannelDetailsViewModel) viewModel).selectUsers();
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof GroupChatHeaderItem.ViewHolder) {
                    return ((GroupChatHeaderItem.ViewHolder) viewHolder).nameTextView;
                }
                return null;
            }

            @Override
            public void onClick(View v, int position, ItemAdapter adapter, AdapterItem item) {
                // Pre-fills the dialog with the current name, or with nothing when the channel has
                // not loaded yet.
                ChatChannel chatChannel = ((ChannelDetailsViewModel) viewModel).channel.getValue();
                String groupName = (chatChannel != null) ? chatChannel.getName() : null;

                new AlertDialog2.AlertDialogBuilder(GroupChatActivity.this)
                        .setTitle(R.string.change_group_name)
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .setInput(getString(R.string.enter_new_name), groupName, GroupChatActivity.this::onGroupNameEntered)
                        .show();
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof GroupChatHeaderItem.ViewHolder) {
                    return ((GroupChatHeaderItem.ViewHolder) viewHolder).leaveAndDeleteTextView;
                }
                return null;
            }

            @Override
            public void onClick(View v, int position, ItemAdapter adapter, AdapterItem item) {
                // Leaving happens only through onLeaveConfirmed on the positive button; the cancel
                // button does nothing else.
                new AlertDialog2.AlertDialogBuilder(GroupChatActivity.this)
                        .markDestructive()
                        .setPositiveAction(GroupChatActivity.this::onLeaveConfirmed)
                        .setTitle(R.string.delete_group_question)
                        .setPositiveText(R.string.leave_group)
                        .setMessage(R.string.leave_group_explanation)
                        .setNegativeText(R.string.button_cancel)
                        .create()
                        .show();
            }
        }).addEventHook(new ItemClickHook() {
            @Override
            public View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof ShortUserExtendedItem.ViewHolder) {
                    return ((ShortUserExtendedItem.ViewHolder) viewHolder).constraintLayout;
                }
                return null;
            }

            @Override
            public void onClick(View v, int position, ItemAdapter adapter, AdapterItem item) {
                // The tapped member row's identifier is handed to the profile screen.
                AdapterRow isDetailed = (AdapterRow) item;
                startActivity(ProfileActivityImpl.createIntent(GroupChatActivity.this, isDetailed.getIdentifier()));
            }
        });

        recyclerView.setAdapter(adapter);
        // Attaches once for the initial items; the observer below repeats this after rows are
        // inserted or removed.
        scheduleFastScrollerUpdate();

        // Only insertions and removals reattach; in-place changes such as header refreshes leave
        // the attachment as it is.
        RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                scheduleFastScrollerUpdate();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                scheduleFastScrollerUpdate();
            }
        };

        adapter.registerAdapterDataObserver(adapterDataObserver);
    }

    /**
     * Returns 3 for positions from the size of the receipt section up to just before the sum of
     * the receipt, header and participant sizes minus the footer size, and 0 otherwise. With one
     * receipt, one header, four participants and one footer, the range is 1 <= position < 1+1+4-1
     * = 5, so positions 1 to 4 give 3 and positions 0, 5 and 6 give 0.
     */
    private long resolveItemType(int sectionIndex, int sectionPosition) {
        int receiptSectionSize = receiptSection.size();
        int headerSectionSize = headerSection.size();
        int participantSectionSize = participantsSection.size();
        int footerSectionSize = footerSection.size();

        boolean isParticipantHeader = (sectionPosition >= receiptSectionSize && sectionPosition < (receiptSectionSize + headerSectionSize + participantSectionSize - footerSectionSize));
        return isParticipantHeader ? 3 : 0;
    }

    @Override
    public void onBackwardActionClick(View v) {
        super.onBackwardActionClick(v);
        onBackPressed();
    }

    /**
     * Posting defers the attach until after the work currently running on the main thread, such as
     * the adapter notification that triggered it; the null check covers calls made before the view
     * is bound.
     */
    private void scheduleFastScrollerUpdate() {
        if (recyclerView != null) {
            recyclerView.post(this::updateFastScroller);
        }
    }

    private void updateFastScroller() {
        if (recyclerView != null) {
            fastScroller.attach(recyclerView);
        }
    }

    /**
     * Empty input shows a toast instead of renaming; TextUtils.isEmpty checks only the length, so
     * a name made of spaces is passed on.
     */
    private void onGroupNameEntered(AlertDialog2 dialog, CharSequence newName) {
        String groupName = newName.toString();
        if (!TextUtils.isEmpty(groupName)) {
            ((ChannelDetailsViewModel) viewModel).renameChannel(groupName);
        } else {
            showToast(getString(R.string.enter_group_name), Toast.LENGTH_SHORT);
        }
    }

    private void onLeaveConfirmed(AlertDialog2 dialog, DialogAction dialogAction) {
        ((ChannelDetailsViewModel) viewModel).leaveChannel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9021 pairs with startUserSelection and 9022 with the avatar tap; resultCode is not read,
        // and a null data intent ends the handling. Other request codes are ignored.
        switch (requestCode) {
            case 9021: {
                if (data == null) {
                    return;
                }

                Bundle extras = data.getExtras();
                // A null array, from missing extras or a missing key, adds nobody.
                long[] selectedUserIds = SelectUsersActivity.getSelectedUserIds(extras);
                if (selectedUserIds != null) {
                    ((ChannelDetailsViewModel) viewModel).addMembers(selectedUserIds);
                }
                break;
            }
            case 9022: {
                if (data == null) {
                    return;
                }

                Bundle extras = data.getExtras();
                // The entry's value is the Uri uploaded as the new avatar.
                Map.Entry<Uri, Uri> firstImageUri = CameraActivity.getFirstImageUri(extras);

                ChannelDetailsViewModel castedChannelViewModel = ((ChannelDetailsViewModel) viewModel);
                firstImageUri.getKey();
                Uri avatarUri = firstImageUri.getValue();

                castedChannelViewModel.uploadAvatar(avatarUri);
                break;
            }
        }
    }

    /**
     * Runs for each selectedIds value; the array lists users the picker should leave out, and null
     * opens nothing.
     */
    private void startUserSelection(long[] excludeIds) {
        if (excludeIds == null) {
            return;
        }

        Intent intent = SelectUsersActivity.createIntent(this, R.string.add_to_group, excludeIds);
        startActivityForResult(intent, 9021);
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();

        // The factory receives groupId, so the view model it builds is tied to this group.
        ChannelDetailsViewModel sessionInfoViewModel = ViewModelProviders
                .of(this, new AppTextAltFactory(getApplication(), groupId))
                .get(ChannelDetailsViewModel.class);

        // Observers follow this activity's lifecycle, and every handler below returns early on a
        // null value.
        sessionInfoViewModel
                .channel
                .observe(this, this::onGroupInfoLoaded);

        sessionInfoViewModel
                .loading
                .observe(this, this::onHeaderFlagChanged);

        sessionInfoViewModel
                .members
                .observe(this, this::onParticipantsLoaded);

        sessionInfoViewModel
                .selectedIds
                .observe(this, this::startUserSelection);

        sessionInfoViewModel
                .loaded
                .observe(this, this::onFinishRequested);

        sessionInfoViewModel
                .isCreator
                .observe(this, this::onNotifyFlagChanged);

        // Error messages are shown as short toasts.
        sessionInfoViewModel.
                errorMessage
                .observe(this, this::onTitleChanged);
        return sessionInfoViewModel;
    }

    /**
     * Builds one row per member that has a user, skipping null members and members without a user;
     * for example, five members where one has no user give four rows and a participant count of 4.
     * Every row gets the subtitle text, but showSubtitle is set only for admins.
     */
    private void onParticipantsLoaded(List<ChannelMember> channelMembers) {
        if (channelMembers == null) {
            return;
        }

        List<ShortUserExtendedItem> result = new ArrayList<>();
        for (int i = 0, size = channelMembers.size(); i < size; i++) {
            ChannelMember channelMember = channelMembers.get(i);
            if (channelMember != null && channelMember.getUser() != null) {
                ShortUserExtendedItem item = new ShortUserExtendedItem(channelMember.getUser());
                item.showSubtitle = channelMember.isAdmin();
                item.subtitle = "Admin";
                result.add(item);
            }
        }

        ListDiffer.set(participantsSection, result);

        GroupChatHeaderItem groupChatHeaderItem = headerSection.get(0);
        groupChatHeaderItem.participantCount = result.size();
        // Only the row at the position resolved for identifier 0L is redrawn after the header item
        // is changed in place.
        adapter.notifyItemChanged(adapter.getPosition(0L));
    }

    /**
     * Copies the loading flag into the header item and redraws that one row; the null payload
     * requests a full rebind of the row.
     */
    private void onHeaderFlagChanged(Boolean flag) {
        if (flag == null) {
            return;
        }

        boolean value = flag;
        headerSection.get(0).loading = value;
        adapter.notifyItemRangeChanged(adapter.getPosition(0L), 1, null);
    }

    /**
     * Any non-null value, false included, closes the screen.
     */
    private void onFinishRequested(Boolean flag) {
        if (flag == null) {
            return;
        }

        finish();
    }

    /**
     * The isCreator value decides whether the header item is marked editable.
     */
    private void onNotifyFlagChanged(Boolean flag) {
        if (flag == null) {
            return;
        }

        boolean value = flag;
        headerSection.get(0).editable = value;
        ItemAdapter<AdapterRow> adapter = this.adapter;
        adapter.notifyItemRangeChanged(adapter.getPosition(0L), 1, null);
    }

    private void onTitleChanged(String title) {
        if (title == null) {
            return;
        }

        showToast(title, Toast.LENGTH_SHORT);
    }

    /**
     * The channel name goes to both the toolbar subtitle and the header item, along with the
     * avatar URL.
     */
    private void onGroupInfoLoaded(ChatChannel info) {
        if (info == null) {
            return;
        }

        setSubtitle(info.getName());
        GroupChatHeaderItem groupChatHeaderItem = headerSection.get(0);
        groupChatHeaderItem.name = info.getName();
        groupChatHeaderItem.avatarUrl = info.getAvatar();
        ItemAdapter<AdapterRow> adapter = this.adapter;
        adapter.notifyItemRangeChanged(adapter.getPosition(0L), 1, null);
    }

    /**
     * sessionId is stored under the key that initHelper reads into groupId.
     */
    public static Intent createIntent(Context context, String sessionId) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra(sessionIdExtra, sessionId);
        return intent;
    }
}
