package dk.torvador.app.ui.chat.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesTextView;

import dk.torvador.app.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import unnamed.AdapterItem;
import unnamed.ChannelDto;
import unnamed.ChannelListViewModel;
import unnamed.ChatChannel;
import unnamed.ChatMessage;
import unnamed.BaseViewHolder;
import unnamed.IdentifiableItem;
import unnamed.GlideRequestManager;
import androidx.core.content.ContextCompat;
import unnamed.SpanBuilder;
import com.bumptech.glide.Glide;

public final class ChatRoomItem extends IdentifiableItem {
    /**
     * Captured once when the class loads, so "today" and "yesterday" stay fixed at that moment and
     * are not advanced while the process keeps running past midnight.
     */
    private static final Calendar today = Calendar.getInstance();
    private static final Calendar yesterday = Calendar.getInstance();

    static {
        // Shifting by one calendar day also rolls the year and day-of-year back together, so a
        // date of Jan 1 still matches Dec 31 of the prior year.
        yesterday.add(Calendar.DATE, -1);
    }

    /**
     * Not read by bindData; the list shows time or "MMM dd, yyyy" only. These formats are per
     * instance because SimpleDateFormat holds mutable state.
     */
    private final SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    public String sid;
    String customName;
    String avatarUrl;
    String name;
    Date date;
    long unconsumedCount;
    private long[] memberIds;
    private String[] memberAvatars;
    public ChannelDto.ChannelType type;
    String lastSenderName;
    String lastMessage;
    boolean hasMedia;

    /**
     * The item id is the hash of the channel sid, so two channels whose sids share a hash share an
     * id; equals still compares sid itself. A null lastMessage leaves the text fields null and
     * hasMedia false.
     */
    public ChatRoomItem(ChannelListViewModel.ChannelItem channelItem, String avatarUrl, String customName) {
        super(channelItem.channel.getSid().hashCode());
        this.avatarUrl = avatarUrl;
        this.customName = customName;

        ChatChannel channel = channelItem.channel;
        ChatMessage lastMessage = channelItem.lastMessage;
        sid = channel.getSid();
        name = channel.getName();
        date = channelItem.updatedDate;
        unconsumedCount = channel.getUnconsumedMessagesCount();
        memberIds = channel.getChannelMemberIds();
        memberAvatars = channel.getChannelMemberAvatarsArray();
        type = channel.getTypeEnum();
        if (lastMessage != null) {
            this.lastMessage = lastMessage.getBody();
            hasMedia = lastMessage.getMediaUrl() != null;
            lastSenderName = lastMessage.getMemberName();
        }
    }

    /**
     * Every displayed field takes part, so a change to any of them, including the unread count or
     * the last sender, makes the item unequal and triggers a rebind.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;

        ChatRoomItem item = (ChatRoomItem) o;

        if (unconsumedCount != item.unconsumedCount)
            return false;
        if (hasMedia != item.hasMedia)
            return false;
        if (sid != null ? !sid.equals(item.sid) : item.sid != null)
            return false;
        if (name != null ? !name.equals(item.name) : item.name != null)
            return false;
        if (date != null ? !date.equals(item.date) : item.date != null) return false;
        if (lastSenderName != null ? !lastSenderName.equals(item.lastSenderName) : item.lastSenderName != null)
            return false;
        if (lastMessage != null ? !lastMessage.equals(item.lastMessage) : item.lastMessage != null)
            return false;
        // Arrays.equals compares element by element, so freshly fetched member arrays with the
        // same contents still count as equal.
        if (!Arrays.equals(memberIds, item.memberIds))
            return false;
        if (!Arrays.equals(memberAvatars, item.memberAvatars))
            return false;
        if (avatarUrl != null ? !avatarUrl.equals(item.avatarUrl) : item.avatarUrl != null)
            return false;
        if (customName != null ? !customName.equals(item.customName) : item.customName != null)
            return false;
        return type == item.type;
    }

    @Override
    public int hashCode() {
        // Folds in the same fields as equals, so equal items always hash equally; the long count
        // is folded to an int by xor of its halves.
        int result = super.hashCode();
        result = 31 * result + (sid != null ? sid.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (int) (unconsumedCount ^ (unconsumedCount >>> 32));
        result = 31 * result + (lastSenderName != null ? lastSenderName.hashCode() : 0);
        result = 31 * result + (lastMessage != null ? lastMessage.hashCode() : 0);
        result = 31 * result + (hasMedia ? 1 : 0);
        result = 31 * result + Arrays.hashCode(memberIds);
        result = 31 * result + Arrays.hashCode(memberAvatars);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + (customName != null ? customName.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getType() {
        return R.id.adapter_type_chat_room;
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.recycler_chat_room;
    }

    public static class ViewHolder extends BaseViewHolder {
        /**
         * Built once per holder from the holder's context and reused for every bind, since a span
         * carries no per-item state.
         */
        private final ForegroundColorSpan senderColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        private final Typeface typeface = TypefaceUtils.load(context.getAssets(), "fonts/Proxima Nova Semibold.otf");
        private final CalligraphyTypefaceSpan typefaceSpan = new CalligraphyTypefaceSpan(typeface);
        @BindView(R.id.senderTextView)
        TextView nameTextView;
        @BindView(R.id.avatarImageView)
        ImageView avatarImageView;
        @BindView(R.id.dateTextView)
        TextView dateTextView;
        @BindView(R.id.counterTextView)
        TextView counterTextView;
        @BindView(R.id.lastMessageTextView)
        FlexDrawablesTextView lastMessageTextView;
        @BindView(R.id.constraintLayout)
        public ConstraintLayout constraintLayout;


        public ViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bindView(@NonNull AdapterItem item, @NonNull List payloads) {
            ChatRoomItem chatRoomItem = (ChatRoomItem) item;

            Context context = this.context;

            // A custom name, when set, takes precedence over the channel's own name.
            nameTextView.setText(chatRoomItem.customName == null ? chatRoomItem.name : chatRoomItem.customName);

            // Only ONE_TO_ONE and GROUP load an avatar; any other type leaves whatever image the
            // recycled view last showed.
            switch (chatRoomItem.type) {
                case ONE_TO_ONE:
                    ((GlideRequestManager) Glide.with(this.context))
                            .load(chatRoomItem.avatarUrl)
                            .error(R.drawable.avatar_unknown_250)
                            .placeholder(R.drawable.avatar_unknown_250)
                            .fitCenter()
                            .into(avatarImageView);
                    break;
                case GROUP:
                    ((GlideRequestManager) Glide.with(this.context))
                            .load(chatRoomItem.avatarUrl)
                            .error(R.drawable.avatar_group_250)
                            .placeholder(R.drawable.avatar_group_250)
                            .fitCenter()
                            .into(avatarImageView);
                    break;
            }

            Date date = chatRoomItem.date;
            if (date != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                String dateString;
                // Year and day-of-year are both compared, so the same day in another year is not
                // mistaken for today. Today shows "HH:mm", e.g. 14:05; older dates show "MMM dd,
                // yyyy".
                if (cal.get(Calendar.YEAR) == ChatRoomItem.today.get(Calendar.YEAR)
                        && cal.get(Calendar.DAY_OF_YEAR) == ChatRoomItem.today.get(Calendar.DAY_OF_YEAR)) {
                    dateString = chatRoomItem.timeFormat.format(date);
                } else if (cal.get(Calendar.YEAR) == ChatRoomItem.yesterday.get(Calendar.YEAR)
                        && cal.get(Calendar.DAY_OF_YEAR) == ChatRoomItem.yesterday.get(Calendar.DAY_OF_YEAR)) {
                    dateString = context.getString(R.string.yesterday);
                } else {
                    dateString = chatRoomItem.dateFormat.format(date);
                }
                dateTextView.setText(dateString);
            } else {
                // Cleared explicitly so a recycled row does not keep the previous channel's date.
                dateTextView.setText(null);
            }

            long unconsumedCount = chatRoomItem.unconsumedCount;
            // The count is shown as given, with no upper cap, and only when it is nonzero.
            if (unconsumedCount != 0) {
                counterTextView.setText(String.valueOf(unconsumedCount));
                counterTextView.setVisibility(View.VISIBLE);
            } else counterTextView.setVisibility(View.GONE);

            String body = chatRoomItem.lastMessage;
            if (!TextUtils.isEmpty(body)) {
                CharSequence lastMessage = null;
                switch (chatRoomItem.type) {
                    case ONE_TO_ONE:
                        // Unread one-to-one messages are drawn in the semibold typeface; read ones
                        // stay plain.
                        lastMessage = unconsumedCount == 0 ? body : new SpanBuilder().append(body, typefaceSpan);
                        break;
                    case GROUP:
                        String sender = chatRoomItem.lastSenderName != null ? chatRoomItem.lastSenderName : "Unknown";
                        // The sender name is tinted and followed by ": ", e.g. "Anna: hi"; a
                        // missing sender falls back to "Unknown".
                        lastMessage = new SpanBuilder().append(sender, senderColorSpan).append(": ").append(body);
                        // The whole "sender: body" text is wrapped again so the semibold face
                        // covers the sender as well when unread.
                        lastMessage = unconsumedCount == 0 ? lastMessage : new SpanBuilder(lastMessage, typefaceSpan);
                        break;
                }
                lastMessageTextView.setText(lastMessage);
                // Drawables and colour are reset on every branch so a recycled row does not keep
                // the media icon or colour of the last item shown.
                lastMessageTextView.setCompoundDrawables(null, null, null, null);
                lastMessageTextView.setTextColor(ContextCompat.getColor(this.context, R.color.colorTextDark));
            } else if (chatRoomItem.hasMedia) {
                lastMessageTextView.setText(R.string.media);
                lastMessageTextView.setLeftDrawable(R.drawable.ic_photo_white_18dp);
                lastMessageTextView.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimaryDark));
            } else {
                lastMessageTextView.setText(R.string.text);
                lastMessageTextView.setCompoundDrawables(null, null, null, null);
                lastMessageTextView.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimaryDark));
            }
        }

        @Override
        public void unbindView(@NonNull AdapterItem item) {

        }
    }

}
