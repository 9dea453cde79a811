/*
 * Shows one chat channel. The screen has a message list that starts at the bottom, with day
 * separators, an unread divider and delivered or read marks, a header with the channel's avatar,
 * name and a status line, and an input row for text and image attachments. The chat SID comes in
 * through the launching intent and is passed to the view model factory. Live data from the view
 * model then drives the screen through the observers registered in createViewModel. The status
 * line is built from three small int states that updateStateText combines. Taps, long presses,
 * sends and attachments are handed to the view model or open other activities.
 */
package dk.torvador.app.ui.chat;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.twilio.chat.ChatClient;

import dk.torvador.app.R;
import dk.torvador.app.ui.camera.CameraActivity;
import dk.torvador.app.ui.chat.adapters.messages.BaseMessageItem;
import dk.torvador.app.ui.chat.adapters.messages.ImageMessageItem;
import dk.torvador.app.ui.chat.adapters.messages.TextMessageItem;
import dk.torvador.app.ui.chat.adapters.messages.helpers.AvatarHelper;
import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.imaging.ImageViewActivity;
import dk.torvador.app.ui.messages.adapters.DateItemImpl;
import dk.torvador.app.ui.profile.ProfileActivityImpl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.AdapterItem;
import unnamed.AdapterRow;
import unnamed.AlertDialog2;
import unnamed.AppTextFactory;
import unnamed.BaseApplication;
import unnamed.BaseViewModel;
import unnamed.ChannelDto;
import unnamed.ChannelMember;
import unnamed.ChatChannel;
import unnamed.ChatChannelViewModel;
import unnamed.ChatManager;
import unnamed.ChatMessage;
import androidx.core.content.ContextCompat;
import unnamed.DateHeaderItem;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.DraftMessage;
import unnamed.IconRequest;
import unnamed.Identifiable;
import unnamed.GlideRequestBuilder;
import unnamed.GlideRequestManager;
import unnamed.IncomingImageItem;
import unnamed.IncomingTextItem;
import unnamed.ItemAdapter;
import unnamed.ItemClickHook;
import unnamed.ItemIds;
import unnamed.ItemList;
import unnamed.ItemLongClickHook;
import unnamed.KeyUtils;
import unnamed.ListDiffer;
import unnamed.ListItem;
import unnamed.LocalImageMessageItem;
import unnamed.MenuOption;
import unnamed.MessageStatus;
import unnamed.OptionsMenu;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.PushNotificationHelper;
import unnamed.RecyclerViewUtils;
import unnamed.BaseViewModelActivity.ShareSource;
import unnamed.ShortUser;
import unnamed.StatusMessageItem;
import androidx.transition.AutoTransition;
import unnamed.Transitions;
import unnamed.UriUtils;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SectionBase;
import unnamed.GlideApp;

/**
 * Each ButterKnife-bound view below is looked up from activity_chat_room, so a renamed id in that
 * layout must be renamed here too.
 */
public class ChatRoomActivity extends AbstractToolbarActivity {
    /**
     * Kind of channel shown in the header, set by updateHeader. In COUNT mode it decides which
     * subtitle appears; NONE leaves the subtitle unchanged.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HeaderState.NONE, HeaderState.GROUP, HeaderState.DIRECT})
    @interface HeaderState {
        int DIRECT = 1;
        int GROUP = 2;
        int NONE = 3;
    }

    /**
     * Subtitle mode. NAMES lists the users held in the view model's members data, and COUNT shows
     * a per-kind summary. onListStateChanged switches to NAMES whenever that list is non-empty.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ChatListState.NAMES, ChatListState.COUNT})
    @interface ChatListState {
        int NAMES = 1;
        int COUNT = 2;
    }

    /**
     * Connection state as shown in the status line. Only CONNECTED lets updateStateText fall
     * through to the subtitle; the other two replace it with fixed text.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ConnectionStatus.CONNECTING, ConnectionStatus.DISCONNECTED, ConnectionStatus.CONNECTED})
    @interface ConnectionStatus {
        int CONNECTING = 1;
        int DISCONNECTED = 2;
        int CONNECTED = 3;
    }

    /**
     * Intent extra key under which createIntent stores the chat SID and initHelper reads it back.
     */
    private static final String sidExtraKey = KeyUtils.buildKeyName("ChatRoomActivity", "SID");
    /**
     * Builds the intent that opens this screen for one channel. The SID is the only extra, and it
     * becomes chatSid for the view model factory.
     */
    public static Intent createIntent(Context context, String chatSid) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(sidExtraKey, chatSid);
        return intent;
    }

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.avatarImageView) ImageView avatarImageView;
    @BindView(R.id.attachImageView) ImageView attachImageView;
    @BindView(R.id.nameTextView) TextView nameTextView;
    @BindView(R.id.stateTextView) TextView stateTextView;
    @BindView(R.id.editText) EditText editText;
    @BindView(R.id.typingTextView) TextView typingTextView;
    @BindView(R.id.sendImageView) ImageView sendImageView;
    @BindView(R.id.inputContainerConstraintLayout) ConstraintLayout inputContainerConstraintLayout;
    @BindView(R.id.headerContainerConstraintLayout) ConstraintLayout headerContainerConstraintLayout;

    /**
     * SID of the channel on screen. It is null when the intent carried no extras, and it is passed
     * both to the view model factory and to the sync manager subscription.
     */
    private String chatSid;
    /**
     * The single section inside the RecyclerView adapter. renderMessages replaces its contents
     * through ListDiffer on every message state.
     */
    private ItemList<Identifiable> messagesAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Largest unconsumed-message count seen so far. renderMessages only ever raises it, so a later
     * lower count from the channel does not move the unread divider.
     */
    private long unreadCount = 0;
    /**
     * Date of the message that opened the unread block. Once set it stays fixed, and each render
     * puts a DateHeaderItem with this date back into the list.
     */
    private Date unreadDividerDate = null;
    /**
     * Becomes true the first time a message state reports fromCache and then stays true. After
     * that, renderMessages stops looking for a new unread divider.
     */
    private boolean loadedAll = false;
    /**
     * False until the first render. The first render always scrolls to the newest message,
     * whatever the old scroll position was.
     */
    private boolean initialLoadDone = false;
    private @ConnectionStatus int connectionState = ConnectionStatus.CONNECTING;
    private @HeaderState int headerState = HeaderState.NONE;
    private @ChatListState int listState = ChatListState.COUNT;
    private Drawable placeholderDrawable = null;

    /**
     * Reads the channel SID from the intent extras. It is null when there are no extras or the key
     * is absent.
     */
    @Override
    public final void initHelper(Bundle savedInstanceState) {
        super.initHelper(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // chatSid must be set before createViewModel runs, because the view model factory receives
        // its value.
        chatSid = extras == null ? null : extras.getString(sidExtraKey);
    }

    /**
     * Reports that a new-message notification is handled by this screen, even when the superclass
     * would not handle it; any other payload type falls back to the superclass answer.
     */
    @Override
    public final boolean onShareIntent(Intent intent, PushNotificationHelper.NotificationPayload payload) {
        boolean result = false;
        switch (payload.type) {
            case MESSAGE_NEW:
                result = true;
                break;
            default:
        }
        return super.onShareIntent(intent, payload) || result;
    }

    /**
     * Handles the camera result requested with code 9020 by onAttachOptionSelected. A null data
     * intent, such as a cancelled capture, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9020:
                if (data == null) {
                    return;
                }
                // Only the first captured image is used. Its entry value is the URI passed on to
                // the view model.
                Map.Entry<Uri, Uri> pairs = CameraActivity.getFirstImageUri(data.getExtras());
                ChatChannelViewModel viewModel = (ChatChannelViewModel) this.viewModel;
                viewModel.updateAvatar(pairs.getValue());
                break;
        }
    }

    /**
     * Clears the view model's resendPending flag before the activity stops being in the
     * foreground; onResume then calls joinChannel again.
     */
    @Override
    public void onPause() {
        ChatChannelViewModel viewModel = (ChatChannelViewModel) this.viewModel;
        viewModel.resendPending = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatChannelViewModel viewModel = (ChatChannelViewModel) this.viewModel;
        viewModel.joinChannel();
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestResult(this, requestCode, grantResults);
    }

    /**
     * Gallery selection callback. Only the first URI is taken, and it is sent to a 1:1 rectangular
     * crop only if its MIME type is an image type; the cropped result arrives in onCropped.
     */
    @Override
    public final void onImagesSelected(ArrayList uris) {
        super.onImagesSelected(uris);
        if (uris == null) {
            return;
        } else if (uris.isEmpty()) {
            return;
        }
        // The list is raw, so the cast assumes the picker delivers Uri elements.
        Uri uri = (Uri) uris.get(0);
        String mime = UriUtils.getMimeType(this, uri);
        if (!UriUtils.isImageMime(mime)) {
            return;
        }
        cropImage(uri, false, 1, 1, CropImageView.CropShape.RECTANGLE);
    }

    /**
     * Sends the cropped image URI to the view model's updateAvatar, the same call the camera path
     * makes.
     */
    @Override
    public final void onCropped(Uri source, Uri cropped) {
        super.onCropped(source, cropped);
        ChatChannelViewModel viewModel = (ChatChannelViewModel) this.viewModel;
        viewModel.updateAvatar(cropped);
    }

    /**
     * Stores the connection state and redraws the status line. The redraw is needed because the
     * text depends on all three states together.
     */
    private void setTitleText(@ConnectionStatus int status) {
        connectionState = status;
        updateStateText();
    }

    /**
     * Stores the header kind and redraws the status line. Called from updateHeader for each
     * channel type it handles.
     */
    private void setForwardIcon(@HeaderState int state) {
        headerState = state;
        updateStateText();
    }

    /**
     * Stores the subtitle mode and redraws the status line.
     */
    private void setListState(@ChatListState int state) {
        listState = state;
        updateStateText();
    }

    /**
     * Connection state takes priority: CONNECTING and DISCONNECTED show fixed text and return at
     * once. Only CONNECTED goes on to the member or count subtitle.
     */
    private void updateStateText() {
        switch (connectionState) {
            case ConnectionStatus.CONNECTING:
                stateTextView.setText(R.string.chat_state_connecting);
                return;
            case ConnectionStatus.DISCONNECTED:
                stateTextView.setText(R.string.chat_state_disconnected);
                return;
            case ConnectionStatus.CONNECTED:
                updateSubtitle();
                break;
        }
    }

    /**
     * In NAMES mode the names are joined with ", " and the plural resource is chosen by member
     * count, so two users named A and B give the plural form with "A, B". If the members data is
     * null, the text is left as it was.
     */
    private void updateSubtitle() {
        switch (listState) {
            case ChatListState.NAMES:
                ChatChannelViewModel viewModel = (ChatChannelViewModel) this.viewModel;
                List<ShortUser> members = viewModel.members.getValue();
                if (members != null) {
                    StringBuilder emails = new StringBuilder();
                    int max = members.size();
                    for (int i = 0; i < max; i++) {
                        ShortUser member = members.get(i);
                        if (i > 0) {
                            emails.append(", ");
                        }
                        emails.append(member.getName());
                    }
                    // The quantity and the formatted string both come from members.size(), so the
                    // plural form always matches the number of names listed.
                    stateTextView.setText(getResources().getQuantityString(R.plurals.chat_member_names, members.size(), emails));
                    return;
                }
                break;
            case ChatListState.COUNT:
                // In COUNT mode only DIRECT and GROUP change the text. HeaderState.NONE, the value
                // before any channel has loaded, leaves the previous status text.
                switch (headerState) {
                    case HeaderState.DIRECT:
                        stateTextView.setText(R.string.chat_state_direct);
                        return;
                    case HeaderState.GROUP:
                        viewModel = (ChatChannelViewModel) this.viewModel;
                        // The group count is the size of the list held in the view model's
                        // messages data. If that list is still null, nothing is written.
                        List<ShortUser> typingUsers = viewModel.messages.getValue();
                        if (typingUsers != null) {
                            stateTextView.setText(getString(R.string.chat_state_group_count, typingUsers.size()));
                        }
                        return;
                }
        }
    }

    /**
     * Sets up the toolbar, hides the send button until there is text, and shows a loading title
     * until updateHeader runs. It then builds the message list and registers the tap and
     * long-press hooks.
     */
    @Override
    public final void setupContentView(Bundle savedInstanceState) {
        super.setupContentView(savedInstanceState);
        applyBackwardDefaults();
        backwardActionTextView.setText("");
        setProgressVisible(false);
        setToolbarHeight(R.drawable.ic_chat_forward);
        setSendButtonVisible(false);
        nameTextView.setText(R.string.chat_title_loading);
        // The layout is reversed, so adapter position 0 is the newest message drawn at the bottom.
        // Every scrollToPosition(0) or smoothScrollToPosition(0) in this class therefore means "go
        // to the latest message".
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows bound so that short scrolls back and forth do not rebind
        // message views.
        recyclerView.setItemViewCacheSize(20);
        RecyclerViewUtils.disableChangeAnimations(recyclerView);
        // keeps the newest messages in view when the layout shrinks, e.g. when the keyboard opens
        recyclerView.addOnLayoutChangeListener(this::scrollOnLayoutChange);
        // The adapter is created with one section, so adapter positions and messagesAdapter
        // positions match.
        messagesAdapter = new ItemList<>();
        ItemAdapter adapter = ItemAdapter.create(
            new ArrayList<SectionBase>() {
                {
                    add(messagesAdapter);
                }
            },
            null
        );
        // Long-press hook for message bubbles. It builds an options menu of Copy and Share, plus
        // Delete for local messages, and reports the press as consumed.
        adapter.addEventHook(new ItemLongClickHook() {
            @Override
            public boolean onLongClick(View view, int pos, ItemAdapter adapter, AdapterItem item) {
                // The cast through AdapterRow assumes every long-pressable item is a
                // BaseMessageItem. getClickView below only returns the bubble container of
                // BaseMessageItem holders.
                final BaseMessageItem messageItem = (BaseMessageItem) (AdapterRow) item;
                final ChatRoomActivity activity = ChatRoomActivity.this;
                // The option index passed to onMessageOptionSelected follows the order of
                // addOption: 0 copy, 1 share, 2 delete.
                OptionsMenu menu = new OptionsMenu<MenuOption>((optionsDialog, which, option) -> {
                    activity.onMessageOptionSelected(messageItem, optionsDialog, which, option);
                });
                MenuOption.Builder copyOption = new MenuOption.Builder(activity)
                    .setTitle("Copy")
                    .setIcon(new IconRequest(activity)
                        .setIcon(GoogleMaterial.Icon.gmd_content_copy)
                        .setColorRes(R.color.option_icon)
                    );
                copyOption.color = ContextCompat.getColor(activity, R.color.white);
                menu.addOption(copyOption
                    .build()
                    .create()
                );
                MenuOption.Builder shareOption = new MenuOption.Builder(activity)
                    .setTitle("Share")
                    .setIcon(new IconRequest(activity)
                        .setIcon(GoogleMaterial.Icon.gmd_reply)
                        .setColorRes(R.color.option_icon)
                    );
                shareOption.color = ContextCompat.getColor(activity, R.color.white);
                menu.addOption(shareOption
                    .build()
                    .create()
                );
                // Delete is offered only for local messages, so index 2 can be chosen only for
                // them.
                if (messageItem.isLocal()) {
                    MenuOption.Builder deleteOption = new MenuOption.Builder(activity)
                        .setTitle("Delete")
                        .setIcon(new IconRequest(activity)
                            .setIcon(GoogleMaterial.Icon.gmd_delete)
                            .setColorRes(R.color.option_icon)
                        );
                    deleteOption.color = ContextCompat.getColor(activity, R.color.white);
                    menu.addOption(deleteOption
                        .build()
                        .create()
                    );
                }
                new AlertDialog2.AlertDialogBuilder(activity)
                    .setTitle("Choose action")
                    .setAdapter(menu)
                    .show();
                return true;
            }

            // Returns the bubble container as the long-press target. Holders of other types get
            // null, so no view is returned for them.
            @Override
            public View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof BaseMessageItem.ViewHolder) {
                    return ((BaseMessageItem.ViewHolder) viewHolder).messageContainerConstraintLayout;
                }
                return null;
            }

            // Lists the views this hook binds for each holder: the bubble container for any
            // message row, and also the image view for image rows.
            @Override
            public List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {
                List<View> views = new ArrayList<>();
                if (viewHolder instanceof BaseMessageItem.ViewHolder) {
                    views.add(((BaseMessageItem.ViewHolder) viewHolder).messageContainerConstraintLayout);
                }
                if (viewHolder instanceof ImageMessageItem.ViewHolder) {
                    views.add(((ImageMessageItem.ViewHolder) viewHolder).imageView);
                }
                return views;
            }
        })
        .addEventHook(new ItemClickHook() {
            @Override
            public void onClick(View view, int pos, ItemAdapter adapter, AdapterItem item) {
                // This cast is sound only because getClickView returns a view solely for
                // ImageMessageItem holders.
                ImageMessageItem messageItem = (ImageMessageItem) (AdapterRow) item;
                startActivity(ImageViewActivity.newIntent(view.getContext(), messageItem.imageUri));
            }

            @Override
            public View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof ImageMessageItem.ViewHolder) {
                    return ((ImageMessageItem.ViewHolder) viewHolder).imageView;
                }
                return null;
            }
        })
        .addEventHook(new ItemClickHook() {
            @Override
            public void onClick(View view, int pos, ItemAdapter adapter, AdapterItem item) {
                BaseMessageItem messageItem = (BaseMessageItem) (AdapterRow) item;
                ChatRoomActivity activity = ChatRoomActivity.this;
                activity.startActivity(ProfileActivityImpl.createIntent(activity, messageItem.authorId));
            }

            @Override
            public View getClickView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof BaseMessageItem.ViewHolder) {
                    // The avatar lives in an AvatarHelper delegate. Rows without that delegate
                    // return null, so they have no avatar click target.
                    AvatarHelper holder = (AvatarHelper) ((BaseMessageItem.ViewHolder) viewHolder).delegates.get(AvatarHelper.class);
                    return holder == null ? null : holder.avatarImageView;
                }
                return null;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }
        });
    }

    /**
     * Example: if the keyboard lifts the list bottom from 1800 to 1100, dY is 700 and the content
     * scrolls by 700. When the list grows, dY is negative and nothing is scrolled.
     */
    private void scrollOnLayoutChange(View view, int left, int top, int right, int botoom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int dY = oldBottom - botoom;
        if (dY > 0) {
            recyclerView.scrollBy(0, dY);
        }
    }

    /**
     * The toolbar's back action behaves the same as the system back button.
     */
    @Override
    public void onBackwardActionClick(View v) {
        super.onBackwardActionClick(v);
        onBackPressed();
    }

    /**
     * Smoothly scrolls to position 0, the newest message in the reversed layout. Returns early if
     * the list view is not bound.
     */
    private void scrollToBottom() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Rebuilds the whole message list from one view model state. It merges channel messages and
     * unsent drafts, adds day and unread separators, marks own messages delivered or read, then
     * sorts the list and diffs it into the adapter.
     */
    private void renderMessages(ChatChannelViewModel.MessagesState state) {
        // Records the first visible position before the update, so that afterwards the list is
        // only pulled back to the bottom if the user was already there.
        int oldPosition = layoutManager.findFirstVisibleItemPosition();
        List<ChatMessage> messages = state.messages;
        List<DraftMessage> members = state.members;
        // With no messages and no drafts the section is emptied and every later step is skipped,
        // including the loadedAll and initialLoadDone updates.
        if (messages.isEmpty() && members.isEmpty()) {
            messagesAdapter.clear();
            return;
        }
        // Holds the hash codes of message ids already placed, so drafts with the same id are not
        // shown twice.
        HashSet<Integer> ids = new HashSet<>();
        long userId = sessionRepository().getLong("own_id");
        Calendar current = Calendar.getInstance();
        Calendar previous = Calendar.getInstance();
        // The channel comes from the first message, or from the first draft when there are no
        // messages. The early return above ensures at least one of the two lists is non-empty.
        ChatChannel channel = !messages.isEmpty() ? messages.get(0).getChatChannel(): members.get(0).getChatChannel();
        long count = channel.getUnconsumedMessagesCount();
        // Keeps the largest unread count seen. For example, counts of 5 and then 0 still leave
        // unreadCount at 5.
        if (count > unreadCount) {
            unreadCount = count;
        }
        // highest message index read by any other member
        Long maxConsumed = null;
        // Own membership is skipped, and so are members with no consumed index. maxConsumed stays
        // null when no other member has read anything.
        for (ChannelMember member : channel.getChannelMembers()) {
            if (member.getUserId() == userId) {
                continue;
            }
            Long consumed = member.getLastConsumedMessageIndex();
            if (consumed == null) {
                continue;
            }
            if (maxConsumed == null) {
                maxConsumed = consumed;
            } else if (consumed > maxConsumed) {
                maxConsumed = consumed;
            }
        }
        List items = new ArrayList<>();
        // Re-adds the unread divider fixed by an earlier render, keyed by its date hash so the
        // diff treats it as the same item each time.
        if (unreadDividerDate != null) {
            items.add(new DateHeaderItem(ItemIds.idFor(unreadDividerDate.hashCode(), ItemIds.Kind.DATE_HEADER), unreadDividerDate));
        }
        int count2 = messages.size();
        for (int i = 0; i < count2; i++) {
            ChatMessage message = messages.get(i);
            long authorId = message.getAuthorId();
            // A message is a tail when it is the last one or the next message has a different
            // author. For authors 7, 7, 9, messages 0 and 2 are tails and message 1 is not.
            Long nextAuthorId = i < messages.size() - 1 ? messages.get(i + 1).getAuthorId() : null;
            boolean tail = nextAuthorId == null || nextAuthorId != authorId;
            Date date = message.getCreatedAt();
            if (!loadedAll) {
                // Places the unread divider once, at the message whose index equals unreadCount.
                // With unreadCount 3, the divider takes message 3's date and is then kept in
                // unreadDividerDate for later renders.
                if (unreadDividerDate == null && unreadCount != 0L && i == unreadCount) {
                    items.add(
                        new DateHeaderItem(
                            ItemIds.idFor(date.hashCode(), ItemIds.Kind.DATE_HEADER),
                            date
                        )
                    );
                    unreadDividerDate = date;
                }
            }
            // Truncates the message time to the start of its day in the default time zone, so two
            // messages compare equal when they fall on the same calendar day.
            current.setTime(date);
            current.set(Calendar.HOUR_OF_DAY, current.getMinimum(Calendar.HOUR_OF_DAY));
            current.set(Calendar.MINUTE, current.getMinimum(Calendar.MINUTE));
            current.set(Calendar.SECOND, current.getMinimum(Calendar.SECOND));
            current.set(Calendar.MILLISECOND, current.getMinimum(Calendar.MILLISECOND));
            if (i > 0) {
                previous.setTime(messages.get(i - 1).getCreatedAt());
                previous.set(Calendar.HOUR_OF_DAY, previous.getMinimum(Calendar.HOUR_OF_DAY));
                previous.set(Calendar.MINUTE, previous.getMinimum(Calendar.MINUTE));
                previous.set(Calendar.SECOND, previous.getMinimum(Calendar.SECOND));
                previous.set(Calendar.MILLISECOND, previous.getMinimum(Calendar.MILLISECOND));
                // When the day changes between message i-1 and message i, a date item for the
                // earlier day is added, keyed by that day's start millis. For days Mon, Mon, Tue,
                // message 2 adds the Mon item.
                if (current.getTimeInMillis() != previous.getTimeInMillis()) {
                    items.add(
                        new DateItemImpl(
                            ItemIds.idFor(previous.getTimeInMillis(), ItemIds.Kind.DATE),
                            previous.getTime()
                        )
                    );
                }
            }
            // Local messages are identified by their local UUID and sent ones by their SID. The
            // draft loop below compares draft ids against the hash codes of these same strings.
            String id = message.getLocalUuid() != null ? message.getLocalUuid() : message.getSid();
            long delegateId = ItemIds.idFor(id.hashCode(), ItemIds.Kind.MESSAGE);
            ids.add(id.hashCode());
            boolean isImage = message.getMediaUrl() != null;
            // Own message status: DELIVERED when no other member has read anything or the message
            // index is past maxConsumed, otherwise READ. With maxConsumed 10, index 10 is READ and
            // index 11 is DELIVERED.
            if (authorId == userId) {
                MessageStatus status;
                if (maxConsumed == null) {
                    status = MessageStatus.DELIVERED;
                } else if (message.getMessageIndex() > maxConsumed) {
                    status = MessageStatus.DELIVERED;
                } else {
                    status = MessageStatus.READ;
                }
                if (!isImage) {
                    items.add(
                        new StatusMessageItem(
                            delegateId,
                            message,
                            tail,
                            status
                        )
                    );
                } else {
                    items.add(
                        new LocalImageMessageItem(
                            delegateId,
                            message,
                            tail,
                            status
                        )
                    );
                }
            } else {
                if (!isImage) {
                    // Incoming rows are told whether the channel is a group, which the item
                    // classes receive as their last constructor argument.
                    boolean isGroup = channel.getTypeEnum() == ChannelDto.ChannelType.GROUP;
                    items.add(
                        new IncomingTextItem(
                            delegateId,
                            message,
                            tail,
                            isGroup
                        )
                    );
                } else {
                    boolean isGroup = channel.getTypeEnum() == ChannelDto.ChannelType.GROUP;
                    items.add(
                        new IncomingImageItem(
                            delegateId,
                            message,
                            tail,
                            isGroup
                        )
                    );
                }
            }
            // After the last message, a date item for that message's own day is added, so the
            // newest day group also gets a separator.
            if (i == count2 - 1) {
                items.add(
                    new DateItemImpl(
                        ItemIds.idFor(current.getTimeInMillis(), ItemIds.Kind.DATE),
                        current.getTime()
                    )
                );
            }
        }
        // unsent drafts that are not yet part of the channel are shown as failed
        for (int i = 0; i < members.size(); i++) {
            DraftMessage draft = members.get(i);
            // A draft is skipped when the hash of its id matches a message already placed, so a
            // draft whose message is already in the channel appears only once.
            int id = draft.getId().hashCode();
            if (ids.contains(id)) {
                continue;
            }
            long delegateId = ItemIds.idFor(id, ItemIds.Kind.MESSAGE);
            if (draft.getMediaUri() == null) {
                // Text drafts become own text rows and media drafts become own image rows. Both
                // are marked FAILED and get no tail flag.
                items.add(0, new StatusMessageItem(delegateId, draft.getId(), draft.getCreatedAt(), draft.getBody(), MessageStatus.FAILED));
            } else {
                items.add(
                    0,
                    new LocalImageMessageItem(
                        delegateId,
                        draft.getId(),
                        draft.getCreatedAt(),
                        Uri.parse(draft.getMediaUri()),
                        Uri.parse(draft.getMediaUri()),
                        MessageStatus.FAILED
                    )
                );
            }
        }
        // Items were added in construction order, and this raw sort depends on every item type
        // being mutually Comparable. It decides the final order of messages, dates, dividers and
        // drafts.
        Collections.sort(items);
        // Applies the new list to the section as a diff, so unchanged ids keep their rows. That is
        // why every item id above is built from stable values such as message ids and day start
        // times.
        ListDiffer.set(messagesAdapter, items);
        // Jumps to the newest message on the first render, or when the user was already viewing
        // position 0. Otherwise the user's scroll position is left alone.
        if (oldPosition == 0 || !initialLoadDone) {
            recyclerView.scrollToPosition(0);
        }
        if (!loadedAll) {
            loadedAll = state.fromCache;
        }
        if (!initialLoadDone) {
            initialLoadDone = true;
        }
    }

    /**
     * Ignores blank input after trimming. Otherwise it clears the field, which also hides the send
     * button through onTextChanged, and hands the trimmed text to the view model's updateName.
     */
    @OnClick(R.id.sendImageView)
    protected void onSendClick() {
        String body = editText.getText().toString().trim();
        if (TextUtils.isEmpty(body)) {
            return;
        }
        editText.getText().clear();
        ChatChannelViewModel viewModel = (ChatChannelViewModel) this.viewModel;
        viewModel.updateName(body);
    }

    /**
     * Shows a two-option attach menu. The option order, camera and then gallery, gives the indexes
     * 0 and 1 that onAttachOptionSelected switches on.
     */
    @OnClick(R.id.attachImageView)
    protected void onAttachClick() {
        final ChatRoomActivity activity = ChatRoomActivity.this;
        final OptionsMenu menu = new OptionsMenu<MenuOption>((optionsDialog, which, option) -> {
            activity.onAttachOptionSelected(optionsDialog, which, option);
        });
        MenuOption.Builder cameraOption = new MenuOption.Builder(activity)
            .setTitle(R.string.option_camera)
            .setIcon(new IconRequest(activity)
                .setIcon(GoogleMaterial.Icon.gmd_photo_camera)
                .setColorRes(R.color.option_icon)
            );
        cameraOption.color = ContextCompat.getColor(activity, R.color.white);
        menu.addOption(cameraOption
            .build()
            .create()
        );
        MenuOption.Builder galleryOption = new MenuOption.Builder(activity)
            .setTitle(R.string.option_gallery)
            .setIcon(new IconRequest(activity)
                .setIcon(GoogleMaterial.Icon.gmd_photo_library)
                .setColorRes(R.color.option_icon)
            );
        galleryOption.color = ContextCompat.getColor(activity, R.color.white);
        menu.addOption(galleryOption
            .build()
            .create()
        );
        new AlertDialog2.AlertDialogBuilder(activity)
            .setTitle(R.string.title_message_options)
            .setAdapter(menu)
            .show();
    }

    /**
     * Index 0 opens the camera without cropping for an image, under request code 9020 that
     * onActivityResult listens for. Index 1 opens the gallery picker, whose result arrives in
     * onImagesSelected. The menu is dismissed in both cases.
     */
    private void onAttachOptionSelected(@NonNull AlertDialog2 optionsDialog, int which, @NonNull MenuOption option) {
        switch (which) {
            case 0:
                CameraActivity.Options options = new CameraActivity.Options();
                options.cropEnabled = false;
                options.mode = ShareSource.IMAGE;
                startActivityForResult(CameraActivity.createIntent(this, options), 9020);
                break;
            case 1:
                PermissionHelper.pickFromGallery(this);
                break;
        }
        optionsDialog.dismiss();
    }

    /**
     * Copy and Share use the text body for text rows and the URI string for image rows. Any other
     * row type produces no string and does nothing. Delete asks for confirmation before calling
     * deleteMessage.
     */
    private void onMessageOptionSelected(@NonNull BaseMessageItem item, @NonNull AlertDialog2 optionsDialog, int which, @NonNull MenuOption option) {
        switch (which) {
            case 0:
                // The clipboard service may be null, so copying is skipped when it is missing.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    String string = null;
                    if (item instanceof TextMessageItem) {
                        string = ((TextMessageItem) item).body;
                    } else if (item instanceof ImageMessageItem) {
                        string = ((ImageMessageItem) item).imageUri.toString();
                    }
                    if (string != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, string));
                        showSnackbar(getString(R.string.message_copied), 0);
                    }
                }
                break;
            case 1:
                String string = null;
                if (item instanceof TextMessageItem) {
                    string = ((TextMessageItem) item).body;
                } else if (item instanceof ImageMessageItem) {
                    string = ((ImageMessageItem) item).imageUri.toString();
                }
                if (string != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, string);
                    intent.setType("text/plain");
                    startActivity(Intent.createChooser(intent, getString(R.string.title_share_via)));
                }
                break;
            case 2:
                // The ids are captured here because the confirmation callback runs after this
                // options dialog has been dismissed.
                final String localUuid = item.localUuid;
                final String sid = item.sid;
                final ChatRoomActivity activity = ChatRoomActivity.this;
                new AlertDialog2.AlertDialogBuilder(activity)
                    .markDestructive()
                    .onPositive((dialog, dialogAction) -> activity.deleteMessage(localUuid, sid, dialog, dialogAction))
                    .setTitle(R.string.title_delete_chat_message)
                    .setMessage(R.string.message_delete_chat_message)
                    .setPositiveText(R.string.action_delete_message)
                    .setNegativeText(R.string.action_cancel_short)
                    .create()
                    .show();
                break;
        }
        optionsDialog.dismiss();
    }

    /**
     * Called from the delete confirmation. It passes the local UUID and SID of the chosen message
     * to the view model's sendMessage3; the dialog arguments are not used.
     */
    private void deleteMessage(@NonNull String uuid, @NonNull String sid, @NonNull AlertDialog2 optionsDialog, @NonNull DialogAction action) {
        ChatChannelViewModel viewModel = (ChatChannelViewModel) this.viewModel;
        viewModel.sendMessage3(uuid, sid);
    }

    /**
     * Requests an image through the base activity's callback mechanism with the IMAGE share
     * source.
     */
    public final void openImagePicker() {
        addCallback(ShareSource.IMAGE);
    }

    /**
     * Positive answer of the permission prompt built in showConfirmDialog; it lets the pending
     * permission request go ahead.
     */
    private static void onConfirmPositive(@NonNull PermissionCallback callback, @NonNull AlertDialog2 dialog, @NonNull DialogAction action) {
        callback.proceed();
    }

    /**
     * Negative answer of the same prompt; it cancels the pending permission request.
     */
    private static void onConfirmNegative(@NonNull PermissionCallback callback, @NonNull AlertDialog2 dialog, @NonNull DialogAction action) {
        callback.cancel();
    }

    /**
     * Header tap. For one-to-one channels it opens the profile of the member found for the own id;
     * for groups it opens the group screen for this SID. Nothing happens before the channel has
     * loaded.
     */
    @OnClick(R.id.headerContainerConstraintLayout)
    protected void onHeaderClick() {
        ChatChannelViewModel viewModel = (ChatChannelViewModel) this.viewModel;
        ChatChannel channel = viewModel.channel.getValue();
        if (channel == null) {
            return;
        }
        switch (channel.getTypeEnum()) {
            case ONE_TO_ONE:
                long userId = sessionRepository().getLong("own_id");
                ChannelMember target = channel.getMemberByIdentityOrDefault(userId, true);
                if (target != null) {
                    ShortUser user = target.getUser();
                    if (user != null) {
                        startActivity(ProfileActivityImpl.createIntent(this, user.getId()));
                    }
                }
                break;
            case GROUP:
                startActivity(GroupChatActivity.createIntent(this, chatSid));
                break;
        }
    }

    /**
     * Runs on every edit. It shows the send button only while the trimmed text is non-empty, and
     * asks the application's sync manager to subscribe to this channel's events.
     */
    @OnTextChanged(R.id.editText)
    protected void onTextChanged(@NonNull Editable s) {
        String string = s.toString().trim();
        setSendButtonVisible(!TextUtils.isEmpty(string));
        ChatManager manager = ((BaseApplication) getApplication()).syncManager;
        manager.subscribeForChannelEvents(chatSid);
    }

    /**
     * Animates the input row for 100 ms so that the send button's appearance or removal, and the
     * reflow of the row, are not abrupt.
     */
    private void setSendButtonVisible(boolean visible) {
        Transitions.prepareTransition(inputContainerConstraintLayout);
        Transitions.beginTransition(inputContainerConstraintLayout, new AutoTransition()
            .setDuration(100L)
        );
        if (visible) {
            sendImageView.setVisibility(View.VISIBLE);
        } else {
            sendImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Explains the camera and storage permission request. Allow and Deny map to proceed and cancel
     * on the given callback.
     */
    public final void showConfirmDialog(@NonNull PermissionCallback callback) {
        new AlertDialog2.AlertDialogBuilder(this)
            .setMessage(R.string.message_permissions_camera_storage)
            .setPositiveText(R.string.action_allow)
            .setNegativeText(R.string.action_deny)
            .onPositive((dialog, dialogAction) -> onConfirmPositive(callback, dialog, dialogAction))
            .onNegative((dialog, dialogAction) -> onConfirmNegative(callback, dialog, dialogAction))
            .show();
    }

    /**
     * Gets the channel view model through a factory keyed by chatSid, calls leaveChannel once, and
     * binds each live data stream to its handler. Observing with this activity as owner ties every
     * observer to the activity's lifecycle.
     */
    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();
        ChatChannelViewModel viewModel = ViewModelProviders.of(this, new AppTextFactory(getApplication(), chatSid)).get(ChatChannelViewModel.class);
        viewModel.leaveChannel();
        ChatRoomActivity activity = ChatRoomActivity.this;
        // The field names do not match what their handlers do, so the pairs below are the real
        // wiring: typing feeds onMessagesLoaded, messages feeds onChannelListChanged, and members
        // feeds onListStateChanged.
        viewModel.messageState.observe(this, activity::renderMessages);
        viewModel.typing.observe(this, activity::onMessagesLoaded);
        viewModel.messages.observe(this, activity::onChannelListChanged);
        viewModel.channel.observe(this, activity::updateHeader);
        viewModel.scrollToBottom.observe(this, activity::onFlagChanged);
        viewModel.members.observe(this, activity::onListStateChanged);
        viewModel.connectionState.observe(this, activity::onConnectionStateChanged);
        // Any non-null value of subscribed finishes the activity, whether it is true or false.
        viewModel.subscribed.observe(this, activity::onFinishRequested);
        return viewModel;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_chat_room;
    }

    /**
     * Fills the header from the channel. A one-to-one channel shows the member found for the own
     * id, with a name only when there are at most two members; a group shows its own name and
     * avatar. The forward state is stored for the subtitle.
     */
    private void updateHeader(ChatChannel channel) {
        if (channel == null) {
            return;
        }
        long userId = sessionRepository().getLong("own_id");
        GlideRequestManager manager = (GlideRequestManager) GlideApp.with(this);
        GlideRequestBuilder<Drawable> drawable = null;
        String name = null;
        switch (channel.getTypeEnum()) {
            case ONE_TO_ONE:
                ChannelMember target = channel.getMemberByIdentityOrDefault(userId, true);
                if (target != null) {
                    // Avatar loading uses the matching placeholder both while loading and on
                    // failure. The request is only started further down, after the cross-fade and
                    // fitCenter options are added.
                    drawable = manager.load(target.getUserAvatar())
                        .error(R.drawable.avatar_placeholder)
                        .placeholder(R.drawable.avatar_placeholder);
                    // With more than two members in a one-to-one channel, name stays null, so
                    // setText below clears the title.
                    if (channel.getMembersCount() <= 2) {
                        name = target.getUserName();
                        // An empty or null member name is replaced by the generic unknown-member
                        // string.
                        if (TextUtils.isEmpty(name)) {
                            name = getApplication().getString(R.string.chat_unknown_member);
                        }
                    } else {
                        name = null;
                    }
                }
                setForwardIcon(HeaderState.DIRECT);
                break;
            case GROUP:
                name = channel.getName();
                drawable = manager.load(channel.getAvatar())
                    .error(R.drawable.group_avatar_placeholder)
                    .placeholder(R.drawable.group_avatar_placeholder);
                setForwardIcon(HeaderState.GROUP);
                break;
        }
        nameTextView.setText(name);
        if (drawable != null) {
            drawable.transition(DrawableTransitionOptions.withCrossFade())
                    .fitCenter()
                    .into(avatarImageView);
        }
    }

    /**
     * A non-null value scrolls to the newest message after 250 ms, but only when the user is
     * within the first two positions. If position 2 or later is the first fully visible row, the
     * user has scrolled up and is left there.
     */
    private void onMessagesLoaded(Boolean emptyMessages) {
        if (emptyMessages == null) {
            return;
        }
        if (recyclerView == null || layoutManager.findFirstCompletelyVisibleItemPosition() > 1) {
            return;
        }
        recyclerView.postDelayed(() -> scrollToBottom(), 250L);
    }

    private void onFlagChanged(Boolean flag) {
        if (flag == null) {
            return;
        }
        if (!flag) {
            return;
        }
    }

    /**
     * Refreshes the status line whenever the list arrives, since the group count in updateSubtitle
     * reads this same data.
     */
    private void onChannelListChanged(List<ShortUser> messages) {
        if (messages == null) {
            return;
        }
        updateStateText();
    }

    /**
     * An empty list switches the subtitle to COUNT mode and a non-empty one to NAMES mode; a null
     * list leaves the mode unchanged.
     */
    private void onListStateChanged(List<ShortUser> values) {
        if (values == null) {
            return;
        }
        if (values.isEmpty()) {
            setListState(ChatListState.COUNT);
        } else {
            setListState(ChatListState.NAMES);
        }
    }

    /**
     * Maps the chat client's connection state to the status line. CONNECTED shows the subtitle,
     * and every other listed value, including disconnected, denied and fatal error, shows the
     * connecting text.
     */
    private void onConnectionStateChanged(ChatClient.ConnectionState value) {
        if (value == null) {
            return;
        }
        switch (value) {
            case CONNECTING:
                setTitleText(ConnectionStatus.CONNECTING);
                break;
            case CONNECTED:
                setTitleText(ConnectionStatus.CONNECTED);
                break;
            case DISCONNECTED:
                setTitleText(ConnectionStatus.CONNECTING);
                break;
            case DENIED:
                setTitleText(ConnectionStatus.CONNECTING);
                break;
            case FATAL_ERROR:
                setTitleText(ConnectionStatus.CONNECTING);
                break;
        }
    }

    /**
     * Closes the screen on any non-null value of the view model's subscribed data.
     */
    private void onFinishRequested(Boolean requested) {
        if (requested == null) {
            return;
        }
        finish();
    }
}
