/*
 * Turns a notification payload into the screen it points to. onHandleIntent reads the JSON string
 * stored under dataExtraKey, parses it once as KeyedPayload to find the notification type, then
 * parses it again with a type-specific Gson type to get the post id, or for new messages only
 * parses it. Issue, comment and like types open post details, a new message opens the chat section
 * of HostActivity, and other known types fall back to the main screen. Exceptions along the way
 * are caught, so a bad payload starts nothing.
 */
package dk.torvador.app.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import dk.torvador.app.ui.main.HostActivity;
import dk.torvador.app.ui.main.MainActivityImpl;
import dk.torvador.app.ui.post.PostDetailsActivityImpl;

import unnamed.ActionEvent;
import unnamed.BaseApplication;
import unnamed.KeyUtils;
import unnamed.KeyedPayload;
import unnamed.MenuAction;
import unnamed.Post;
import unnamed.PushNotificationHelper;
import unnamed.User2;
import com.google.gson.reflect.TypeToken;

public class NotificationHandlerService extends IntentService {
    /**
     * Extras key holding the raw JSON payload; onHandleIntent reads the payload back from it.
     */
    private static final String dataExtraKey = KeyUtils.buildKeyName("NotificationHandlerService", "DATA");

    /**
     * The name is passed to IntentService, which uses it for its worker thread.
     */
    public NotificationHandlerService() {
        super("NotificationHandlerService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; work arrives only through start requests, which IntentService
        // queues and runs one at a time in onHandleIntent.
        return null;
    }

    private ActionEvent<Post, Object> loadIssue(String payload) {
        BaseApplication application = ((BaseApplication) getApplication());
        // An anonymous subclass keeps the generic arguments past erasure, so Gson builds a Post as
        // the event object instead of a generic map.
        TypeToken<ActionEvent<Post, Object>> typeToken = new TypeToken<ActionEvent<Post, Object>>() {
        };
        return application.session.fromJson(payload, typeToken.getType());
    }


    /**
     * Same as loadIssue but with the reacting user as detail, used for comment and like notifications.
     */
    private ActionEvent<Post, User2> loadIssueDetails(String payload) {
        // The user detail type only shapes parsing; callers below read just the post id.
        BaseApplication application = ((BaseApplication) getApplication());
        TypeToken<ActionEvent<Post, User2>> typeToken = new TypeToken<ActionEvent<Post, User2>>() {
        };
        return application.session.fromJson(payload, typeToken.getType());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        new StringBuilder()
                .append("onHandleIntent() called with: intent = [")
                .append(intent)
                .append("]");

        try {
            Intent intent2 = null;
            // A null intent or missing extra leaves payload null; Gson returns null for null
            // input, so reading keyedPayload.key throws and the catch block ends the call with
            // nothing started.
            String payload = intent == null ? null : intent.getStringExtra(dataExtraKey);
            KeyedPayload keyedPayload = ((BaseApplication) getApplication()).session.fromJson(payload, KeyedPayload.class);
            PushNotificationHelper.NotificationType type = PushNotificationHelper.NotificationType.fromLabel(keyedPayload.key);
            // Unknown keys stop here, skipping the main-screen fallback below as well.
            if (type == null) {
                return;
            }
            switch (type) {
                // Each issue type opens the details screen of the post carried as the event
                // object; a payload without an object throws and lands in the catch block.
                case FIRST_ISSUE: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssue(payload).getObject().getId());
                    break;
                }
                case ISSUE_REGISTERED_BY_MANAGER: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssue(payload).getObject().getId());
                    break;
                }
                case ISSUE_REGISTERED_3: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssue(payload).getObject().getId());
                    break;
                }
                case ISSUE_REGISTERED_10: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssue(payload).getObject().getId());
                    break;
                }
                case ISSUE_FIXED: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssue(payload).getObject().getId());
                    break;
                }
                case ISSUE_STATUS_CHANGED: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssue(payload).getObject().getId());
                    break;
                }
                case ISSUE_FIXED_5: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssue(payload).getObject().getId());
                    break;
                }
                case ISSUE_FIXED_25: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssue(payload).getObject().getId());
                    break;
                }
                case ISSUE_FIXED_10: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssue(payload).getObject().getId());
                    break;
                }
                // Comment and like types parse with the user detail type, but only the post id is
                // used to open details.
                case COMMENT_RECEIVED: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssueDetails(payload).getObject().getId());
                    break;
                }
                case COMMENT_POSTED: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssueDetails(payload).getObject().getId());
                    break;
                }
                case LIKE_RECEIVED_1: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssueDetails(payload).getObject().getId());
                    break;
                }
                case LIKE_RECEIVED_10: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssueDetails(payload).getObject().getId());
                    break;
                }
                case LIKE_RECEIVED: {
                    intent2 = PostDetailsActivityImpl.newIntent(this, loadIssueDetails(payload).getObject().getId());
                    break;
                }
                case MESSAGE_NEW: {
                    ((BaseApplication) getApplication()).session.fromJson(payload, new MessageTypeToken(this).getType());
                    // If the MessageTypeToken parse above throws, this launch is skipped; the chat
                    // section opens without reading any parsed message field.
                    intent2 = HostActivity.createIntent(this, MenuAction.CHAT);
                    break;
                }
                // Remaining types leave intent2 null, which selects the main-screen fallback.
                default: {
                    break;
                }

            }
            // Fallback opens the main activity with SINGLE_TOP, so an instance already on top
            // receives the intent instead of a new copy being created.
            if (intent2 == null) {
                Intent intent1 = MainActivityImpl.createIntent(this, true);
                intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.startActivity(intent1);
                return;
            }
            this.startActivity(intent2);
        } catch (Exception e) {
            // The stack trace is only formatted into a string; the call returns without starting
            // any activity.
            Log.getStackTraceString(e);
        }

    }


}
