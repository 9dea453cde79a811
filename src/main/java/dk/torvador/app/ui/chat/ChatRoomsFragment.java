/*
 * Shows the user's chat channels as a list and routes the actions taken on them. restoreState
 * builds a three-section adapter with tap and long-press hooks, while createViewModel attaches
 * observers to the channel list view model. onResume asks that model to load channels, and each
 * list it delivers becomes ChatRoomItem rows that are diffed into the rooms section. The
 * placeholder button and the toolbar forward action both open user selection; its result, under
 * request code 9018, goes to createChannel, and the selectedIds and status observers open group
 * creation or a room.
 */
package dk.torvador.app.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import dk.torvador.app.R;
import dk.torvador.app.ui.chat.adapters.ChatRoomItem;
import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;
import dk.torvador.app.ui.view.wrappers.PlaceholderWrapper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionMenuCallback;
import unnamed.ActionMenuDialog;
import unnamed.AlertDialog2;
import unnamed.AutoPlayManager;
import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import unnamed.ChannelListViewModel;
import unnamed.ChatChannel;
import unnamed.ChannelMember;
import androidx.core.content.ContextCompat;
import unnamed.DefaultReceiptItem;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.IconRequest;
import unnamed.ItemAdapter;
import unnamed.ItemClickHook;
import unnamed.ItemLongClickHook;
import unnamed.ItemList;
import unnamed.KeyboardUtils;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.PreferenceStore2;
import unnamed.RecyclerViewUtils;
import unnamed.ToolbarContainer;
import androidx.transition.TransitionSet;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;

public class ChatRoomsFragment extends BaseImageFragment implements ToolbarContainer.ToolbarActionListener  {
    /**
     * These three sections are null until restoreState creates them, and the adapter shows them in
     * the order header, rooms, footer.
     */
    private ItemList<ChatRoomItem> chatRoomSection;
    private ItemList<ReceiptHeaderItem> headerSection;
    private ItemList<DefaultReceiptItem> footerSection;

    @BindView(R.id.fragment_chat_rooms_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_chat_rooms_root_layout)
    ConstraintLayout constraintLayout;

    public static ChatRoomsFragment newInstance() {
        return new ChatRoomsFragment();
    }

    @Override
    public final void restoreState(Bundle savedState) {
        super.restoreState(savedState);

        // The toolbar container may be absent; toolbar setup is then skipped, but the list is
        // still built.
        if (toolbarContainer != null) {
            toolbarContainer.setMenuRes(R.string.menu_chats);
            toolbarContainer.setTitle("");
            toolbarContainer.setToolbarHeight(R.drawable.navigation_background);
            toolbarContainer.setToolbarListener(this);
        }

        // The cast holds because createPlaceholder returns a ChatPlaceholderWrapper for this
        // fragment.
        ChatPlaceholderWrapper chatPlaceholder = (ChatPlaceholderWrapper) placeholder;

        chatPlaceholder.button.setOnClickListener
            (view -> onPlaceholderButtonClick(view));

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        RecyclerViewUtils.disableChangeAnimations(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        chatRoomSection = new ItemList<>();
        headerSection = new ItemList<>();
        footerSection = new ItemList<>();

        // Section order sets adapter positions: header rows come first, then one row per room,
        // then footer rows.
        ItemAdapter adapter = ItemAdapter.create(new ArrayList<SectionBase>() {{
            add(headerSection);
            add(chatRoomSection);
            add(footerSection);
        }}, null);

        // The item id resolver sends each position to resolveItemId, which returns 3 or 0
        // depending on where the index falls.
        AutoPlayManager autoPlayManager = AutoPlayManager.of(requireContext())
            .withDefaults()
            .setItemIdResolver((sectionIndex, itemIndex) -> resolveItemId(sectionIndex, itemIndex))
            .build();

        // A tap on a room row opens that room by its sid. The hook is attached to the row's
        // constraintLayout, and any other kind of holder yields null.
        adapter.addEventHook(new ItemClickHook<ChatRoomItem>() {
            @Override
            public void onClick(View view, int position, ItemAdapter itemAdapter, ChatRoomItem item) {
                startActivity(ChatRoomActivity.createIntent(view.getContext(), item.sid));
            }

            @Override
            public View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof ChatRoomItem.ViewHolder) {
                    return ((ChatRoomItem.ViewHolder) viewHolder).constraintLayout;
                }

                return null;
            }
        })
        .addEventHook(new ItemLongClickHook<ChatRoomItem>() {
            @Override
            public boolean onLongClick(View v, int position, ItemAdapter itemAdapter, ChatRoomItem item) {
                // The callback is given the menu dialog's adapter and is shown as the list of an
                // AlertDialog2. A choice goes to onRoomActionSelected, together with the item
                // captured here.
                Context context = requireContext();
                ActionMenuCallback callback = new ActionMenuCallback((alertDialog, index, menu) ->
                        onRoomActionSelected(item, alertDialog, index, menu)
                );

                int titleRes;

                // One-to-one rooms get the delete label and groups get the leave label; any other
                // type leaves the title at 0.
                switch (item.type) {
                    case ONE_TO_ONE:
                        titleRes = R.string.conversation_delete_menu;
                        break;
                    case GROUP:
                        titleRes = R.string.conversation_leave_menu;
                        break;
                    default:
                        titleRes = 0;
                        break;
                }

                ActionMenuDialog.Builder builder = new ActionMenuDialog.Builder(context)
                        .setTitle(titleRes)
                        .setIcon(new IconRequest(context)
                                .setIcon(GoogleMaterial.Icon.gmd_delete)
                                .setColorRes(R.color.red_100));
                builder.selectionColor = ContextCompat.getColor(context, R.color.red_500);
                ActionMenuDialog menuDialog = builder.create();

                callback.setAdapter(menuDialog.getAdapter());

                new AlertDialog2.AlertDialogBuilder(context)
                        .setTitle(R.string.conversation_delete_title)
                        .setAdapter(callback)
                        .show();

                return true;
            }

            @Override
            public View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof ChatRoomItem.ViewHolder) {
                    return ((ChatRoomItem.ViewHolder) viewHolder).constraintLayout;
                }

                return null;
            }
        });

        recyclerView.setAdapter(adapter);

        scheduleRefresh(recyclerView, autoPlayManager, adapter, chatRoomSection, headerSection, footerSection);
        observeAdapter(recyclerView, autoPlayManager, adapter, chatRoomSection, headerSection, footerSection);
    }

    private void onPlaceholderButtonClick(View view) {
        openUserSelection();
    }

    /**
     * Only itemIndex and the three section sizes affect the result. With 1 header row, 5 rooms and
     * 0 footer rows, indices 1 to 5 return 3 and indices 0 or 6 return 0; a non-empty footer
     * shrinks that range by its size.
     */
    private long resolveItemId(int sectionIndex, int itemIndex) {
        int headerSize = headerSection.size();
        int postSize = chatRoomSection.size();
        int footerSize = footerSection.size();

        boolean isPostItem = itemIndex >= headerSize && itemIndex < headerSize + postSize - footerSize;

        return isPostItem ? 3 : 0;
    }

    /**
     * Builds one ChatRoomItem per channel, in the order given, then diffs them into the rooms
     * section. A null list or a missing data component drops the update. own_id is passed to the
     * member lookup for one-to-one channels.
     */
    private void onRoomsLoaded(List<ChannelListViewModel.ChannelItem> channels) {
        if (channels == null) return;
        PreferenceStore2 prefs = getDataComponent();
        if (prefs == null) return;
        long identity = prefs.getRequiredLong("own_id");
        List<ChatRoomItem> itemsToAdd = new ArrayList<>();

        for (ChannelListViewModel.ChannelItem channelItem : channels) {
            ChatChannel channel = channelItem.channel;
            String avatar = null;
            String name = null;

            // A one-to-one row takes the avatar of the member found for own_id, and takes its name
            // only while the channel has fewer than 3 members: 2 members gives a name, 3 gives
            // null. If no member is found, both values stay null. A group row uses the channel's
            // own avatar and name, and any other type still adds a row with both values null.
            switch (channel.getTypeEnum()) {
                case ONE_TO_ONE:
                    ChannelMember userMember = channel.getMemberByIdentityOrDefault(identity, true);
                    if (userMember == null) break;
                    avatar = userMember.getUserAvatar();
                    if (channelItem.channel.getMembersCount() < 3) name = userMember.getUserName();
                    break;
                case GROUP:
                    avatar = channel.getAvatar();
                    name = channel.getName();
                    break;
            }

            itemsToAdd.add(new ChatRoomItem(channelItem, avatar, name));
        }

        // The first completely visible position is read before the items change, so it reflects what the user
        // saw. 0 or below means the top was in view, or nothing was visible.
        int firstPosition = RecyclerViewUtils.getFirstCompletelyVisiblePosition(recyclerView);
        ListDiffer.set(chatRoomSection, itemsToAdd);

        // Posting moves the scroll to a later pass on the UI thread, after the diff has been
        // handed to the list. scrollToTop checks for a null view because the binding may have been
        // cleared by then.
        if (firstPosition <= 0) recyclerView.post(() -> scrollToTop());
    }

    /**
     * Request code 9019 tags the group-creation screen; onActivityResult here reacts only to 9018.
     */
    private void openCreateGroupChannel(long[] ids) {
        if (ids == null) return;
        startActivityForResult(CreateGroupChannelActivity.createIntent(requireContext(), ids), 9019);
    }

    private void openChatRoom(String sid) {
        if (sid == null) return;
        startActivity(ChatRoomActivity.createIntent(requireContext(), sid));
    }

    @Override
    public final PlaceholderWrapper createPlaceholder(View root) {
        return new ChatPlaceholderWrapper(root);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the user-selection result (9018) is handled. A null Intent or a null id array ends
        // it without creating a channel.
        if (requestCode == 9018) {
            if (data == null) return;

            Bundle args = data.getExtras();
            long[] userIds = SelectUsersActivity.getSelectedUserIds(args);

            if (userIds != null) ((ChannelListViewModel) viewModel).createChannel(userIds);
        }
    }

    @Override
    public final void showPlaceholder(int delay) {
        ViewGroup placeholderLayout = placeholder.constraintLayout;
        // The transition runs only once the placeholder has been laid out with a non-zero width
        // and height. A 0×0 or absent layout, for example one shown before the first layout pass,
        // is shown without it.
        boolean sizeSet = placeholderLayout != null && placeholderLayout.getWidth() > 0 && placeholderLayout.getHeight() > 0;

        if (sizeSet) {
            KeyboardUtils.applyTransition(constraintLayout,
                new TransitionSet().addTarget(placeholderLayout)
            );
        }

        super.showPlaceholder(delay);
    }

    private void scrollToTop() {
        if (recyclerView == null) return;
        recyclerView.scrollToPosition(0);
    }

    private void onRoomActionSelected(ChatRoomItem room, AlertDialog2 dialog, int index, ActionMenuDialog menu) {
        int infoRes;
        int confirmRes;
        int cancelRes;

        // Index 0 opens a confirmation whose wording follows the room type, and group rooms share
        // the leave strings with any unknown type. The list dialog is dismissed whatever index was
        // chosen.
        if (index == 0) {
            switch (room.type) {
                case ONE_TO_ONE:
                    infoRes = R.string.conversation_delete_info;
                    confirmRes = R.string.conversation_delete_confirm;
                    cancelRes = R.string.conversation_delete_menu;
                    break;
                case GROUP:
                default:
                    infoRes = R.string.conversation_leave_info;
                    confirmRes = R.string.conversation_leave_confirm;
                    cancelRes = R.string.conversation_leave_menu;
                    break;
            }

            new AlertDialog2.AlertDialogBuilder(requireContext())
                    .setCancelable()
                    .setPositiveListener((alertDialog, action) -> leaveRoom(room, alertDialog, action))
                    .setTitle(infoRes)
                    .setPositiveText(confirmRes)
                    .setNegativeText(cancelRes)
                    .setNeutralText(R.string.cancel)
                    .setCanceledOnTouchOutside()
                    .show();
        }

        dialog.dismiss();
    }

    /**
     * Confirming asks the view model to remove the channel with this room's sid.
     */
    private void leaveRoom(ChatRoomItem room, AlertDialog2 dialog, DialogAction action) {
        ((ChannelListViewModel) viewModel).removeChannel(room.sid);
    }

    @Override
    public final void onResume() {
        // Channels are reloaded on every resume, so returning from a room or from group creation
        // refreshes the list through the channels observer.
        super.onResume();
        ((ChannelListViewModel) viewModel).loadChannels();
    }

    @Override
    public final BaseViewModel createViewModel() {
        // The observers follow this fragment's lifecycle. channels feed onRoomsLoaded, selectedIds
        // open group creation, and status, read as a channel sid, opens that room; each handler
        // ignores null values.
        super.createViewModel();
        ChannelListViewModel viewModel = ViewModelProviders.of(this, null)
            .get(ChannelListViewModel.class);

        viewModel.channels.observe(this, channels -> onRoomsLoaded(channels));
        viewModel.selectedIds.observe(this, selectedIds -> openCreateGroupChannel(selectedIds));
        viewModel.status.observe(this, status -> openChatRoom(status));

        return viewModel;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_chat_rooms;
    }

    @Override
    public void onToolbarForwardActionClicked(View v) {
        openUserSelection();
    }

    /**
     * The current user's own_id is excluded from the choices. requireDataComponent is used here,
     * whereas onRoomsLoaded returns quietly when the component is missing.
     */
    private void openUserSelection() {
        PreferenceStore2 prefs = requireDataComponent();
        long identity = prefs.getRequiredLong("own_id");
        long[] excludeIds = new long[] { identity };

        startActivityForResult(
            SelectUsersActivity.createIntent(requireContext(), R.string.select_users_title_new_group, excludeIds),
            9018
        );
    }
}
