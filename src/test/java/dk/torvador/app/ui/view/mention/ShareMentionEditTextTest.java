/*
 * A Robolectric test of ShareMentionEditText: completing "@An" with the suggestion "Anna" and
 * clicking the item whose id is 42 leaves "Hi Anna " in the field, while the listener's last
 * update carries the mention as "[id:42]". A small subclass makes the protected replaceText
 * callable, so the test can play the part of the suggestion list by calling replaceText and then
 * the item click listener. Idling the main looper at the end runs the rebuild that the text
 * watcher posts.
 */
package dk.torvador.app.ui.view.mention;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A chosen mention leaves the edit text as "[id:N]", the form the comment is sent in. */
@RunWith(RobolectricTestRunner.class)
public class ShareMentionEditTextTest {

    /** Exposes the completion that the suggestion list triggers. */
    static final class TestEditText extends ShareMentionEditText {
        TestEditText(Context context) {
            // The attribute set is null, so the view is built from its defaults alone.
            super(context, null);
        }

        void complete(CharSequence suggestion) {
            replaceText(suggestion);
        }
    }

    @Test
    public void chosenMentionIsSentAsUserId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestEditText editText = new TestEditText(
                new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light));
        // Attached, so the text watcher's posted rebuild runs on the main looper.
        activity.setContentView(editText);
        // Collects every text the listener receives. Only the last one is checked.
        List<String> updates = new ArrayList<>();
        editText.setShareMentionEditTextListener(new ShareMentionEditText.MentionListener() {
            @Override
            public void onTextUpdated(CharSequence text) {
                updates.add(text.toString());
            }

            @Override
            public void onMentionQuery(CharSequence text, int tokenStart) {
            }
        });

        editText.setText("Hi @An");
        // The cursor goes to the end so that the "@An" token ends at the selection that the
        // completion replaces.
        editText.setSelection(editText.length());
        editText.complete("Anna");
        // The item click supplies 42 as the id, which the text sent to the listener must carry.
        // The parent and view arguments are null.
        editText.getOnItemClickListener().onItemClick(null, null, 0, 42L);
        ShadowLooper.idleMainLooper();

        assertEquals("Hi Anna ", editText.getText().toString());
        // The visible text keeps the name, while the text reported to the listener has the id in
        // its place.
        assertEquals("Hi [id:42] ", updates.get(updates.size() - 1));
    }
}
