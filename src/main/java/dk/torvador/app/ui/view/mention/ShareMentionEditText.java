/*
 * Mention-aware text input: typing '@' starts a query that the tokenizer reports to a
 * MentionListener, and picking a suggestion replaces the query with '@name' wrapped in a
 * MentionSpan that carries a fresh span id. The item-click listener then records which user id
 * that span id stands for. After each edit, a posted updateMentionSpans call rebuilds the text
 * with every kept span turned into "[id:N]" and hands it to onTextUpdated. The nested
 * MentionAdapter supplies the suggestions, filtering a full user list by name while showing only
 * the matches.
 */
package dk.torvador.app.ui.view.mention;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import dk.torvador.app.R;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import unnamed.GlideApp;
import unnamed.GlideRequestManager;
import unnamed.MentionSpan;
import unnamed.MentionToken;
import unnamed.ShortUser;

public class ShareMentionEditText extends AppCompatMultiAutoCompleteTextView implements TextWatcher {

    static final class SpanBounds {
        final int start;
        final int offset;
        private final int end;

        private SpanBounds(int start, int end, int offset) {
            this.start = start;
            this.end = end;
            this.offset = offset;
        }
    }

    /**
     * Suggestion adapter whose superclass list is what the drop-down shows, while items holds
     * every user; row ids are the users' ids.
     */
    public static final class MentionAdapter extends ArrayAdapter<ShortUser> {
        static class ViewHolder {
            @BindView(R.id.avatar)
            ImageView avatar;

            @BindView(R.id.name)
            TextView name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * The full list of users, which the filter searches. The overrides below add to it and
         * clear it along with the superclass list.
         */
        private final List<ShortUser> items = new ArrayList<>();
        private final Context context;
        private final LayoutInflater inflater;
        /**
         * Filtering runs off the UI thread, which is why items is copied under its lock;
         * publishResults then swaps the shown list.
         */
        private final Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                // A null constraint leaves count at 0, which publishResults treats like no match,
                // so the full list is shown.
                if (constraint != null) {
                    ArrayList<ShortUser> filteredUsers = new ArrayList<>();
                    List<ShortUser> snapshot;
                    synchronized (items) {
                        snapshot = new ArrayList<>(items);
                    }
                    // Case-insensitive substring match on the name, so "an" matches both "Anna"
                    // and "Johan".
                    for (ShortUser user : snapshot)
                        if (user.getName().toLowerCase().contains(constraint.toString().toLowerCase()))
                            filteredUsers.add(user);
                    results.values = filteredUsers;
                    results.count = filteredUsers.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the shown list is changed here, so items keeps the full list for later
                // searches.
                MentionAdapter.super.clear();
                if (results != null && results.count > 0) {
                    // A count above 0 only comes from performFiltering storing an ArrayList, so
                    // the cast holds.
                    MentionAdapter.super.addAll((ArrayList<ShortUser>) results.values);
                } else {
                    // When nothing matches, the full list is shown again. This is taken from
                    // items.
                    synchronized (items) {
                        MentionAdapter.super.addAll(items);
                    }
                }

                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Text placed in the field for a picked user, for example "@Anna"; terminateToken
                // then wraps it in a mention span.
                return String.format("%s%s", '@', ((ShortUser) resultValue).getName());
            }
        };

        public MentionAdapter(Context ctx) {
            super(ctx, R.layout.mention_suggestion_item);
            this.context = ctx;
            this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void add(ShortUser user) {
            synchronized (items) {
                items.add(user);
            }
            super.add(user);
        }

        @Override
        public void addAll(ShortUser... items) {
            // The parameter shadows the field, hence the qualified MentionAdapter.this.items.
            synchronized (MentionAdapter.this.items) {
                Collections.addAll(MentionAdapter.this.items, items);
            }
            super.addAll(items);
        }

        @Override
        public void addAll(Collection<? extends ShortUser> collection) {
            synchronized (items) {
                items.addAll(collection);
            }
            super.addAll(collection);
        }

        @Override
        public void clear() {
            synchronized (items) {
                items.clear();
            }
            super.clear();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Reads the id from the list the adapter shows, which position indexes.
         */
        @Override
        public long getItemId(int position) {
            ShortUser item = getItem(position);
            // This id is what the edit text's item-click listener receives and stores as the
            // mention id.
            return item.getId();
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mention_suggestion_item, parent, false);
            }

            // The holder is cached in the row's tag, so the ButterKnife lookup runs once per
            // inflated row.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            ShortUser item = getItem(position);
            viewHolder.name.setText(item.getName());

            ((GlideRequestManager) GlideApp.with(viewHolder.avatar))
                    .load(item.getAvatar())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder)
                    .circleCrop()
                    .into(viewHolder.avatar);

            return convertView;
        }

        @Override
        public Filter getFilter() {
            return filter;
        }
    }

    public interface MentionListener {
        void onTextUpdated(CharSequence text);
        void onMentionQuery(CharSequence text, int tokenStart);
    }

    /**
     * Source of span ids; terminateToken takes the next one for each mention it builds.
     */
    private final AtomicInteger spanIdCounter = new AtomicInteger();
    /**
     * Maps a span id to the picked item's id; the item-click listener fills it and
     * updateMentionSpans reads it.
     */
    private final SparseArray<Long> spanIds = new SparseArray<>();
    private int mentionColor;
    private MentionListener listener;

    public ShareMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mentionColor = getResources().getColor(R.color.colorAccent);
        addTextChangedListener(this);
        setOnItemClickListener((parent, view, position, id) -> {
            // Runs after the picked text has been terminated, so get() - 1 is the span id that
            // terminateToken just handed out.
            spanIds.put(spanIdCounter.get() - 1, id);
        });
        setTokenizer(new MultiAutoCompleteTextView.Tokenizer() {
            // '@' is the only trigger character, both for starting a query and for ending a token.
            private final List<Character> triggers = new ArrayList<Character>() {{
                add('@');
            }};

            @Override
            public int findTokenStart(CharSequence text, int cursor) {
                new StringBuilder().append("findTokenStart() called with: text = [")
                        .append(text).append("], cursor = [").append(cursor).append("]");
                Editable editable = ShareMentionEditText.this.getText();
                // Existing mention spans, checked so that no query starts from inside or right
                // after one.
                MentionSpan[] mentionSpans = editable.getSpans(0, editable.length() - 1, MentionSpan.class);
                int i = cursor;
                // Scans back from the cursor until the character before i is '@'. If a scanned
                // position falls inside an existing mention (end inclusive), it returns 0 at once
                // and reports no query. Example: "hi @an" with cursor 6 stops at i = 4.
                while (i > 0 && !triggers.contains(text.charAt(i - 1))) {
                    --i;
                    for (MentionSpan span : mentionSpans) {
                        int start = editable.getSpanStart(span);
                        int end = editable.getSpanEnd(span);
                        if (i - 1 >= start && i - 1 <= end) {
                            return 0;
                        }
                    }
                }
                // Steps i forward over any '@' characters that sit between it and the cursor.
                while (i < cursor) {
                    if (!triggers.contains(text.charAt(i))) {
                        break;
                    }
                    ++i;
                }
                // A query is reported when an '@' was found before the cursor, or when the whole
                // text is a lone '@'.
                if (text.length() == 1 && text.charAt(0) == '@' || i > 0) {
                    int end = text.toString().indexOf('@' /* another '@' after the cursor ends the query */, cursor);
                    // The query text runs from the start to the first '@' or space at or after the
                    // cursor, whichever comes first, or to the end when there is neither. Example:
                    // "hi @an there" with cursor 6 reports "hi @an" and start 4.
                    int end_end = text.toString().indexOf(' ', cursor);
                    if(end != -1 && end_end != -1){
                        end = Math.min(end, end_end);
                    } else if(end == -1) {
                        end = end_end;
                    }
                    if (listener != null) {
                        listener.onMentionQuery(end == -1 ? text : text.subSequence(0, end), i);
                    }
                }
                // Returns the position of the '@' itself (3 in the example above), so the replaced
                // token includes it; returns 0 when no '@' was found.
                return i > 0 ? i - 1 : i;
            }

            @Override
            public int findTokenEnd(CharSequence text, int cursor) {
                // The token ends at the next '@' at or after the cursor, or at the end of the
                // text.
                int i = cursor;
                int len = text.length();
                while (i < len) {
                    if (triggers.contains(text.charAt(i))) {
                        return i;
                    }
                    ++i;
                }
                return len;
            }

            @Override
            public CharSequence terminateToken(CharSequence text) {
                // Moves i back over any trailing '@' characters.
                int i = text.length();
                while (i > 0 && triggers.contains(text.charAt(i - 1))) {
                    --i;
                }

                // Every call takes a new span id, before the item-click listener has mapped it to
                // a user.
                int mentionSpanId = spanIdCounter.getAndIncrement();
                MentionToken token = new MentionToken(text, new MentionSpan(mentionSpanId, text, mentionColor));
                if (i > 0 && triggers.contains(text.charAt(i - 1))) {
                    return token;
                }

                if (text instanceof Spanned) {
                    // Spans already on the input text are copied from position 0 onto the new
                    // string built by appendSuffix(" ").
                    SpannableString spannableString = new SpannableString(token.appendSuffix(" "));
                    TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, spannableString, 0);
                    return spannableString;
                }

                return token.appendSuffix(" ");
            }
        });
    }

    public MentionListener getShareMentionEditTextListener() {
        return listener;
    }

    public void setShareMentionEditTextListener(MentionListener listener) {
        this.listener = listener;
    }

    // Builds the text with every mention replaced by "[id:N]" and passes it to the listener.
    private void updateMentionSpans() {
        Editable editable = getText();
        String text = editable.toString();
        StringBuilder stringWithMentions = new StringBuilder(text);
        MentionSpan[] mentionSpans = editable.getSpans(
                0, editable.length() - 1, MentionSpan.class);
        HashMap<MentionSpan, SpanBounds> spanOriginals = new HashMap<>();
        for (MentionSpan ms : mentionSpans) {
            // SparseArray returns null for a span id with no recorded click.
            ms.mentionId = spanIds.get(ms.spanId);
            int spanStart = editable.getSpanStart(ms);
            int spanEnd = editable.getSpanEnd(ms);
            // Length of the span's replacement text, used to work out the offset.
            int lenToComp = String.format(Locale.US, "[id:%d]", ms.mentionId).length();
            SpanBounds spanBounds = new SpanBounds(spanStart, spanEnd, spanEnd - spanStart - lenToComp);
            spanOriginals.put(ms, spanBounds);
        }

        // Sorted by original start, so replacements go left to right and the builder already holds
        // every earlier rewrite.
        Arrays.sort(mentionSpans, (mention1, mention2) -> compareBySpanStart(spanOriginals, mention1, mention2));
        for (MentionSpan span : mentionSpans) {
            new StringBuilder().append("Span: ").append(editable.getSpanStart(span))
                    .append(" ").append(editable.getSpanEnd(span))
                    .append(" ").append(span.removed);
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);

            // Spans flagged removed are dropped from the editable, and their text stays as typed
            // in the output.
            if (span.removed) {
                editable.removeSpan(span);
            } else {
                String replacement = String.format(Locale.US, "[id:%d]", span.mentionId);
                int lenDiff = 0;
                // Adds up the offsets of every kept span that starts earlier, to map editable
                // positions onto the already-shortened builder.
                for (Map.Entry entry : spanOriginals.entrySet()) {
                    SpanBounds bounds = (SpanBounds)entry.getValue();
                    if (bounds.start < spanStart && !((MentionSpan) entry.getKey()).removed) {
                        lenDiff += bounds.offset;
                    }
                }
                // Example: in "hi @Anna and @Bo" with ids 7 and 12, "@Anna" (3..8) becomes
                // "[id:7]", shifting later text by one. So lenDiff is -1 and "@Bo" is replaced at
                // 14..17, giving "hi [id:7] and [id:12]".
                stringWithMentions.replace(spanStart - lenDiff, spanEnd - lenDiff, replacement);
            }
        }
        if (listener != null) {
            listener.onTextUpdated(stringWithMentions.toString());
        }
    }

    /**
     * Orders spans by the start recorded in spanOriginals before any rewrite.
     */
    private static int compareBySpanStart(
            HashMap<MentionSpan, SpanBounds> spanOriginals,
            MentionSpan mention1,
            MentionSpan mention2) {
        return Integer.compare(
                spanOriginals.get(mention1).start,
                spanOriginals.get(mention2).start);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        invalidate();
        requestLayout();
        // Deferred with post, so the rewrite runs after this callback returns; each edit queues
        // its own run.
        post(this::updateMentionSpans);
    }
}
