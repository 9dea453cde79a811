/*
 * Turns a push payload carried in an Intent extra into a NotificationPayload: the text to show, a
 * back stack to launch, and flags for alerting, dismissal and priority. Callers store the raw JSON
 * with putPayload, and optionally call putForceHideForeground. They later pass the same Intent to
 * buildNotification, which reads those extras back under the same keys. buildNotification first
 * parses only the key field to pick a NotificationType. It then parses the whole JSON again with a
 * Gson type token that matches that type's event shape. A parse failure, an unknown key or any
 * exception while building a case yields null instead of a notification.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import dk.torvador.app.ui.chat.ChatRoomActivity;
import dk.torvador.app.ui.main.HostActivity;
import dk.torvador.app.ui.main.MainActivityImpl;
import dk.torvador.app.ui.post.PostDetailsActivityImpl;
import dk.torvador.app.ui.scoreboard.ScoreboardHostFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PushNotificationHelper {

    /**
     * Both keys are derived once from the same prefix and are shared by the put and get helpers,
     * so a payload written by putPayload is read back by getPayload under the identical extra
     * name.
     */
    private static final String dataExtraKey = KeyUtils.buildKeyName("ShareNotificationUtils", "DATA");
    private static final String forceHideForegroundKey = KeyUtils.buildKeyName("ShareNotificationUtils",
            "FORCE_HIDE_FOREGROUND");

    /**
     * Stores the raw JSON string unparsed; parsing happens later in buildNotification, which reads
     * it back through getPayload.
     */
    public static void putPayload(Intent intent, String payload) {
        intent.putExtra(dataExtraKey, payload);
    }

    /**
     * Only ever writes true; buildNotification reads the flag with a default of false, so an
     * Intent that never went through this method counts as not forced.
     */
    public static void putForceHideForeground(Intent intent) {
        intent.putExtra(forceHideForegroundKey, true);
    }

    /**
     * Returns null both for a null Intent and for an Intent that lacks the extra, and
     * buildNotification turns either case into a null result.
     */
    public static String getPayload(Intent intent) {
        if (intent == null) return null;
        return intent.getStringExtra(dataExtraKey);
    }

    /**
     * Returns null when the payload is missing or is not valid JSON, when it carries an
     * unrecognized key, or when building the chosen case throws; otherwise the result carries a
     * task stack ending in the destination or the main screen. The busness flag decides whether a
     * case gets its own destination intent: when it is false, intent2 stays null and the stack
     * falls back to the main screen.
     */
    public static NotificationPayload buildNotification(
            Context context,
            Gson dataStore,
            Intent intent,
            boolean busness
    ) {
        String payload = getPayload(intent);
        // Guarded separately because getBooleanExtra cannot be called on a null Intent.
        boolean forceHideForeground = intent == null ? false : intent.getBooleanExtra(forceHideForegroundKey, false);
        KeyedPayload keyedPayload;
        try {
            // First pass: the whole JSON is read into KeyedPayload only to learn its key; the
            // type-specific second pass in the switch parses the same string again.
            keyedPayload = dataStore.fromJson(payload, KeyedPayload.class);
        } catch (JsonParseException e) {
            return null;
        }
        // Gson yields null for a null payload string, so a missing extra ends here rather than
        // failing inside the switch.
        if (keyedPayload == null) {
            return null;
        }
        // Unknown keys are not an error: fromLabel returns null and the method quietly produces no
        // notification.
        NotificationType notificationType = NotificationType.fromLabel(keyedPayload.key);
        if (notificationType == null) {
            return null;
        }

        // Shared by the Post-based cases: postEvent for payloads whose subject is untyped,
        // userPostEvent for those whose subject is a User2.
        ActionEvent<Post, Object> postEvent;
        ActionEvent<Post, User2> userPostEvent;
        // Each switch case fills these in, and the defaults stand for any case that leaves them
        // alone; LOGIN_1, for example, ends with no id, no destination, not high priority, not
        // dismissible and not alertable.
        StringBuilder stringBuilder = null;
        Intent intent2 = null;
        // The stack is assembled in order: first the manifest-declared parents of
        // MainActivityImpl, then an optional main or chat-tab intent, and finally the destination.
        TaskStackBuilder taskStack = TaskStackBuilder.create(context);
        // addParentStack adds only the parent chain declared for MainActivityImpl, not
        // MainActivityImpl itself; the main intent is appended after the switch.
        taskStack.addParentStack(new ComponentName(context, MainActivityImpl.class));
        // Cleared only by MESSAGE_NEW, which pushes its own chat-tab intent into the stack in
        // place of the generic main intent.
        boolean addParent = true;
        // Stays null except for MESSAGE_NEW, where it is derived from the chat channel identifier.
        Long id = null;
        // Set only by ACHIEVEMENT and LEVEL_NEW.
        boolean high = false;
        boolean dismissible = false;
        boolean alertable = false;

        // Any exception inside a case leads to a null result instead of a partial notification.
        // This covers a JsonParseException from the typed parse and a NullPointerException when
        // the event lacks its object, subject or list.
        try {
            switch (notificationType) {
                case MISSION_ENDING_24: {
                    // Anonymous TypeToken subclasses keep their generic arguments at runtime, so
                    // Gson builds the object as a real Challenge rather than a generic map.
                    TypeToken<ActionEvent<Challenge, Object>> typeToken = new TypeToken<ActionEvent<Challenge, Object>>() {
                    };
                    ActionEvent<Challenge, Object> challengeEvent = dataStore.fromJson(payload, typeToken.getType());
                    stringBuilder = new StringBuilder(
                            context.getString(R.string.push_mission_end_24h, challengeEvent.getObject().getName()));
                    // Without busness no destination is set, and the stack built after the switch
                    // ends with the main screen.
                    if (busness) {
                        intent2 = HostActivity.createIntent(context, MenuAction.ITEMS);
                    }
                    dismissible = true;
                    alertable = true;
                    break;

                }
                // Same shape and destination as the 24-hour case; only the message resource
                // differs, and it is filled with the challenge name.
                case MISSION_ENDING_72: {
                    TypeToken<ActionEvent<Challenge, Object>> typeToken = new TypeToken<ActionEvent<Challenge, Object>>() {
                    };
                    ActionEvent<Challenge, Object> challengeEvent = dataStore.fromJson(payload, typeToken.getType());
                    stringBuilder = new StringBuilder(
                            context.getString(R.string.push_mission_end_72h, challengeEvent.getObject().getName()));
                    if (busness) {
                        intent2 = HostActivity.createIntent(context, MenuAction.ITEMS);
                    }
                    dismissible = true;
                    alertable = true;
                    break;

                }
                // Unlike most cases, ACHIEVEMENT sets dismissible to false, so the force-hide step
                // never changes it; it is one of the two high-priority cases.
                case ACHIEVEMENT: {
                    TypeToken<ActionEvent<Achievement, User2>> typeToken = new TypeToken<ActionEvent<Achievement, User2>>() {
                    };
                    ActionEvent<Achievement, User2> eventAction = dataStore.fromJson(payload, typeToken.getType());
                    stringBuilder = new StringBuilder(context.getString(R.string.push_achievement,
                            eventAction.getObject().getName()));
                    // Opens the scoreboard on its achievements tab; LEVEL_NEW uses the same route
                    // with the levels tab.
                    if (busness) {
                        Bundle args = ScoreboardHostFragment.createArgs(ScoreboardHostFragment.TabType.ACHIEVEMENTS);
                        intent2 = HostActivity.createIntent(context, MenuAction.SCOREBOARD, args);
                    }
                    dismissible = false;
                    alertable = true;
                    high = true;
                    break;

                }
                case MISSION_WIN:
                    TypeToken<ActionEvent<Challenge, Object>> typeToken = new TypeToken<ActionEvent<Challenge, Object>>() {
                    };
                    ActionEvent<Challenge, Object> challengeEvent = dataStore.fromJson(payload, typeToken.getType());
                    stringBuilder = new StringBuilder(
                            context.getString(R.string.push_win_mission, challengeEvent.getObject().getName()));
                    if (busness) {
                        intent2 = HostActivity.createIntent(context, MenuAction.ITEMS);
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                // No typed parse is needed because this text takes no arguments from the payload;
                // the same holds for the other cases that call only getString.
                case MISSION_NEW:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_new_mission));
                    if (busness) {
                        intent2 = HostActivity.createIntent(context, MenuAction.ITEMS);
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case MISSION_ENDED:
                    TypeToken<ActionEvent<Challenge, Object>> typeToken11 = new TypeToken<ActionEvent<Challenge, Object>>() {
                    };
                    ActionEvent<Challenge, Object> challengeEventAction = dataStore.fromJson(payload, typeToken11.getType());
                    stringBuilder = new StringBuilder(
                            context.getString(R.string.push_mission_ended, challengeEventAction.getObject().getName()));
                    if (busness) {
                        intent2 = HostActivity.createIntent(context, MenuAction.ITEMS);
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                // The name shown is the challenge's, not the winner's; the payload is parsed only
                // for its Challenge object.
                case MISSION_WIN_SOMEBODY:
                    TypeToken<ActionEvent<Challenge, Object>> typeToken1 = new TypeToken<ActionEvent<Challenge, Object>>() {
                    };
                    ActionEvent<Challenge, Object> chalengeEvent = dataStore.fromJson(payload, typeToken1.getType());
                    stringBuilder = new StringBuilder(
                            context.getString(R.string.push_somebody_completed_challenge, chalengeEvent.getObject().getName()));
                    if (busness) {
                        intent2 = HostActivity.createIntent(context, MenuAction.ITEMS);
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                // No busness check here: SITE_ISSUE_FIRST never sets a destination, so its stack
                // always ends with the main screen.
                case SITE_ISSUE_FIRST:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_first_site_issue));
                    dismissible = true;
                    alertable = true;
                    break;
                // The object is a duration in seconds, and toHours truncates it, so 5400 seconds
                // shows as 1 hour and 3599 as 0. A null object fails unboxing, and that exception
                // is caught below.
                case AVERAGE_RESPONSE_LESS_3:
                    TypeToken<ActionEvent<Long, Object>> typeTok100 = new TypeToken<ActionEvent<Long, Object>>() {
                    };
                    ActionEvent<Long, Object> response100 = dataStore.fromJson(payload, typeTok100.getType());
                    stringBuilder = new StringBuilder(context.getString(R.string.push_average_response_3,
                            TimeUnit.SECONDS.toHours(response100.getObject())));
                    dismissible = true;
                    alertable = true;
                    break;
                case AVERAGE_RESPONSE:
                    TypeToken<ActionEvent<Long, Object>> typeTok = new TypeToken<ActionEvent<Long, Object>>() {
                    };
                    ActionEvent<Long, Object> response = dataStore.fromJson(payload, typeTok.getType());
                    stringBuilder = new StringBuilder(context.getString(R.string.push_average_response,
                            TimeUnit.SECONDS.toHours(response.getObject())));
                    dismissible = true;
                    alertable = true;
                    break;
                // REMINDER sets alertable but leaves dismissible false, so the force-hide step
                // below does not touch it.
                case REMINDER:
                    TypeToken<ActionEvent<PostStats, Object>> typeToken2 = new TypeToken<ActionEvent<PostStats, Object>>() {
                    };
                    ActionEvent<PostStats, Object> eventAction = dataStore.fromJson(payload, typeToken2.getType());
                    stringBuilder = new StringBuilder(context.getString(R.string.push_reminder,
                            eventAction.getObject().commentsCount, eventAction.getObject().likesCount));
                    if (busness) {
                        intent2 = HostActivity.createIntent(context, MenuAction.ITEMS);
                    }
                    alertable = true;
                    break;
                // The event carries a list of users in objects rather than a single object; a null
                // list throws and is caught below.
                case REMINDER_ADMIN:
                    TypeToken<ActionEvent<User2, Object>> typeToken3 = new TypeToken<ActionEvent<User2, Object>>() {
                    };
                    ActionEvent<User2, Object> eventAction1 = dataStore.fromJson(payload, typeToken3.getType());
                    stringBuilder = new StringBuilder();
                    List<User2> admin = eventAction1.objects;
                    // The size is captured once so the separator test can tell the last name from
                    // the others.
                    final int size = admin.size();
                    for (int i = 0; i < size; i++) {
                        stringBuilder.append(admin.get(i).getName());
                        // Names are separated by a comma and the last one is followed by a space,
                        // so users named A and B give "A, B " before the plural phrase.
                        stringBuilder.append(i != size - 1 ? ", " : " ");
                    }
                    // The quantity string is chosen by the list size and is given no format
                    // arguments; an empty list yields just the phrase for zero after no names.
                    stringBuilder.append(context.getResources()
                            .getQuantityString(R.plurals.push_reminder_admin_stats,
                                    eventAction1.objects.size()));
                    if (busness) {
                        intent2 = HostActivity.createIntent(context, MenuAction.ITEMS);
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                // IssueCount reads the count field from the payload object, and that count fills
                // the message.
                case REMINDER_ADMIN_ISSUES:
                    TypeToken<ActionEvent<IssueCount, Object>> typeToken4 = new TypeToken<ActionEvent<IssueCount, Object>>() {
                    };
                    ActionEvent<IssueCount, Object> eventAction2 = dataStore.fromJson(payload, typeToken4.getType());
                    stringBuilder = new StringBuilder();

                    stringBuilder.append(context.getString(R.string.push_reminder_admin_issues, eventAction2.getObject().count));
                    if (busness) {
                        intent2 = HostActivity.createIntent(context, MenuAction.ITEMS);
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                // Same scoreboard route as ACHIEVEMENT but on the levels tab; this is the other
                // high-priority case.
                case LEVEL_NEW:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_new_level));
                    if (busness) {
                        Bundle args = ScoreboardHostFragment.createArgs(ScoreboardHostFragment.TabType.LEVELS);
                        intent2 = HostActivity.createIntent(context, MenuAction.SCOREBOARD, args);
                    }
                    dismissible = true;
                    alertable = true;
                    high = true;
                    break;
                // Chat messages get a per-channel id and a stack of their own: the chat tab, then
                // the chat room.
                case MESSAGE_NEW:
                    TypeToken<ActionEvent<MessageDto, Object>> typeTok1 = new TypeToken<ActionEvent<MessageDto, Object>>() {
                    };
                    ActionEvent<MessageDto, Object> eventAction3 = dataStore.fromJson(payload, typeTok1.getType());
                    // The channel's String hashCode is widened to long, so every message from one
                    // channel gets the same id, which may be negative.
                    id = (long) eventAction3.getObject().channelSid.hashCode();
                    // A null body is shown as the image placeholder text instead.
                    String message = eventAction3.getObject().body != null ? eventAction3.getObject().body : context.getString(R.string.push_an_image);
                    stringBuilder = new StringBuilder(
                            context.getString(R.string.push_new_message, eventAction3.getObject().user.getName(), message));
                    if (busness) {
                        // The destination is the chat room for the message's channel, identified
                        // by the same channel SID that produced id.
                        intent2 = ChatRoomActivity.createIntent(context, eventAction3.getObject().channelSid);
                        // Added during the switch, right after the parent stack, so it sits below
                        // the chat room that is appended after the switch.
                        taskStack.addNextIntent(
                                MainActivityImpl.createIntentForTab(context, false, MenuAction.CHAT));
                    }
                    dismissible = true;
                    alertable = true;
                    // the chat tab intent above already serves as the parent
                    addParent = false;
                    break;
                case LEADERBOARD_SITE_GLOBAL_1:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_achievement_site_global));
                    if (busness) {
                        intent2 = HostActivity.createIntent(context, MenuAction.SCOREBOARD);
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case LEADERBOARD_SELF_GLOBAL_1:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_achievement_self_global));
                    if (busness) {
                        intent2 = HostActivity.createIntent(context, MenuAction.SCOREBOARD);
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case LEADERBOARD_SELF_SITE_1:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_achievement_self_site));
                    if (busness) {
                        intent2 = HostActivity.createIntent(context, MenuAction.SCOREBOARD);
                    }             
                    dismissible = true;
                    alertable = true;
                    break;
                // The login cases, LIKE_POSTED, PROFILE_PHOTO_CHANGED and COMMENT_POSTED set no
                // flags, so they end up neither alertable nor dismissible, and force-hide leaves
                // them alone.
                case LOGIN_3_OR_MORE_TIMES_PER_WEEK:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_logged_3_or_more_per_week));
                    break;
                case LOGIN_2_OR_MORE_TIMES_PER_DAY:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_logged_2_or_more_per_day));
                    break;
                case LOGIN_1:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_logged_1_time));
                    break;
                case LIKE_POSTED:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_like_posted));
                    break;
                // The cases that use loadIssue open the post's details screen by its id when
                // busness is set.
                case ISSUE_FIXED_50:
                    postEvent = loadIssue(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_issue_fixed_50));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, postEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case ISSUE_FIXED_25:
                    postEvent = loadIssue(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_issue_fixed_25));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, postEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case ISSUE_FIXED_10:
                    postEvent = loadIssue(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_issue_fixed_10));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, postEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case ISSUE_FIXED_5:
                    postEvent = loadIssue(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_issue_fixed_5));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, postEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                // The text carries the status from the post's status enum, while FIRST_ISSUE
                // passes the raw status instead.
                case ISSUE_FIXED:
                    postEvent = loadIssue(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_issue_fixed,
                            postEvent.getObject().getStatusEnum().getStatus()));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, postEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                // The liker's name comes from the event subject, which is why this group parses
                // with loadIssueWithUser.
                case LIKE_RECEIVED_1:
                    userPostEvent = loadIssueWithUser(dataStore, payload);
                    stringBuilder = new StringBuilder(
                            context.getString(R.string.push_like_received_first, userPostEvent.getSubject().getName()));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, userPostEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                // The milestone like cases still parse the event, but they use only the post id
                // for the destination; their text takes no arguments.
                case LIKE_RECEIVED_10:
                    userPostEvent = loadIssueWithUser(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_like_received_10));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, userPostEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case LIKE_RECEIVED_100:
                    userPostEvent = loadIssueWithUser(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_like_received_100));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, userPostEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case LIKE_RECEIVED_1000:
                    userPostEvent = loadIssueWithUser(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_like_received_1000));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, userPostEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case LIKE_RECEIVED:
                    userPostEvent = loadIssueWithUser(dataStore, payload);
                    stringBuilder = new StringBuilder(
                            context.getString(R.string.push_like_received, userPostEvent.getSubject().getName()));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, userPostEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case COMMENT_RECEIVED_100TH:
                    userPostEvent = loadIssueWithUser(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_comment_received_more));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, userPostEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;

                case ACTIVITY_DROPPED:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_activity_dropped));
                    dismissible = true;
                    alertable = true;
                    break;
                case PERCENT_LOGGED_80:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_80_percent_logged));
                    dismissible = true;
                    alertable = true;
                    break;
                // Here the name comes from the post's own user rather than from the subject, and
                // the type comes from the named CommentMentionToken class instead of an anonymous
                // token.
                case COMMENT_NEW_MENTION:
                    TypeToken<ActionEvent<Post, User2>> mockTypeToken = new CommentMentionToken();
                    ActionEvent<Post, User2> userMentionedAction = dataStore.fromJson(payload, mockTypeToken.getType());
                    stringBuilder = new StringBuilder(context.getString(R.string.push_comment_new_mention,
                            userMentionedAction.getObject().getUser().getName()));

                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, userMentionedAction.getObject().getId());
                    }

                    dismissible = true;
                    alertable = true;
                    break;
                // Unlike the neighbouring comment cases, this one parses with loadIssue, since its
                // text needs no user name.
                case COMMENT_RECEIVED_1ST:
                    postEvent = loadIssue(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_comment_received_first));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, postEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case COMMENT_RECEIVED: {
                    userPostEvent = loadIssueWithUser(dataStore, payload);
                    stringBuilder = new StringBuilder(
                            context.getString(R.string.push_comment_received, userPostEvent.getSubject().getName()));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, userPostEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                }
                // The event is parsed in full although only the post id is used, for the
                // destination.
                case COMMENT_POSTED: {
                    userPostEvent = loadIssueWithUser(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_comment_posted));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, userPostEvent.getObject().getId());
                    }
                    break;
                }

                // Dismissible but not alertable, so with force-hide it becomes alertable and not
                // dismissible.
                case PROFILE_PHOTO_SUBMITTED:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_profile_photo_confirmed));
                    dismissible = true;
                    break;
                case PROFILE_PHOTO_CHANGED:
                    stringBuilder = new StringBuilder(context.getString(R.string.push_profile_photo_rejected));
                    break;
                // The mention text names the event subject, and the tap opens the post by its id.
                case MENTION_POST:
                    userPostEvent = loadIssueWithUser(dataStore, payload);
                    stringBuilder = new StringBuilder(
                            context.getString(R.string.push_user_mentioned, userPostEvent.getSubject().getName()));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, userPostEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                // The status text comes from the post's status enum; if that enum is null, the
                // call throws and is caught below.
                case ISSUE_STATUS_CHANGED:
                    postEvent = loadIssue(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_issue_status_updated,
                            postEvent.getObject().getStatusEnum().getStatus()));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, postEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case ISSUE_REGISTERED_10:
                    postEvent = loadIssue(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_issue_10_registered_10));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, postEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case ISSUE_REGISTERED_3:
                    postEvent = loadIssue(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_issue_10_registered_3));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, postEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                case ISSUE_REGISTERED_BY_MANAGER:
                    postEvent = loadIssue(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_issue_10_registered));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, postEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = true;
                    break;
                // The only case that explicitly sets alertable to false while staying dismissible;
                // force-hide flips both flags.
                case FIRST_ISSUE:
                    postEvent = loadIssue(dataStore, payload);
                    stringBuilder = new StringBuilder(context.getString(R.string.push_issue_10_first, postEvent.getObject().getStatus()));
                    if (busness) {
                        intent2 = PostDetailsActivityImpl.newIntent(context, postEvent.getObject().getId());
                    }
                    dismissible = true;
                    alertable = false;
                    break;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return null;
        }

        // a forced hide turns a dismissible notification into an alerting one
        if (dismissible && forceHideForeground) {
            alertable = true;
            dismissible = false;
        }

        // With a destination the stack becomes parents, then the main screen (or the chat tab for
        // MESSAGE_NEW), then the destination; without one it ends with the main screen alone.
        if (intent2 != null) {
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (addParent) {
                taskStack.addNextIntent(MainActivityImpl.createIntent(context));
            }
            taskStack.addNextIntent(intent2);
        } else {
            // Also reached for MESSAGE_NEW without busness, where addParent is false but the main
            // intent is still added.
            taskStack.addNextIntent(MainActivityImpl.createIntent(context));
        }

        // The result carries the flags as adjusted by force-hide; id is non-null only for chat
        // messages.
        if (stringBuilder != null) {
            return new NotificationPayload(id, stringBuilder.toString(), taskStack, notificationType,
                    alertable, dismissible, high);
        } else {
            return null;
        }
    }

    /**
     * Parses the payload as an event whose object is a Post and whose subject is left untyped; a
     * fresh anonymous token is created on each call.
     */
    private static ActionEvent<Post, Object> loadIssue(Gson dataStore, String payload) {
        TypeToken<ActionEvent<Post, Object>> typeToken = new TypeToken<ActionEvent<Post, Object>>() {
        };
        return dataStore.fromJson(payload, typeToken.getType());
    }

    /**
     * Same as loadIssue but types the subject as User2, so callers can read the acting user's name
     * from getSubject().
     */
    private static ActionEvent<Post, User2> loadIssueWithUser(Gson dataStore, String payload) {
        TypeToken<ActionEvent<Post, User2>> typeToken = new TypeToken<ActionEvent<Post, User2>>() {
        };
        return dataStore.fromJson(payload, typeToken.getType());
    }

    /**
     * Each constant maps one wire label, read from the payload's key field, to a kind of
     * notification.
     */
    public enum NotificationType {
        FIRST_ISSUE("first_issue"),
        ISSUE_REGISTERED_BY_MANAGER("issue_registered_by_manager"),
        ISSUE_REGISTERED_3("3rd_registered_issue"),
        ISSUE_REGISTERED_10("10th_registered_issue"),
        ISSUE_FIXED("fixed_issue"),
        ISSUE_FIXED_5("5th_fixed_issue"),
        ISSUE_FIXED_10("10th_fixed_issue"),
        ISSUE_FIXED_25("25th_fixed_issue"),
        ISSUE_FIXED_50("50th_fixed_issue"),
        ISSUE_STATUS_CHANGED("issue_status"),
        PROFILE_PHOTO_SUBMITTED("profile_photo_submitted"),
        PROFILE_PHOTO_CHANGED("profile_photo_changed"),

        MENTION_POST("user_mentioned"),
        COMMENT_RECEIVED_1ST("receive_first_comment"),
        COMMENT_RECEIVED("receive_comment"),
        COMMENT_POSTED("comment_issue"),
        COMMENT_RECEIVED_100TH("receive_100_comments"),
        COMMENT_NEW_MENTION("new_mention"),

        LIKE_RECEIVED_1("receive_first_like"),
        LIKE_RECEIVED_10("receive_10_likes"),
        LIKE_RECEIVED_100("receive_100_likes"),
        LIKE_RECEIVED_1000("receive_1000_likes"),
        LIKE_RECEIVED("receive_like"),
        LIKE_POSTED("like_issue"),

        LOGIN_1("logged_first_time"),
        LOGIN_2_OR_MORE_TIMES_PER_DAY("logged_more_2"),
        LOGIN_3_OR_MORE_TIMES_PER_WEEK("logged_3_week"),
        LEADERBOARD_SELF_SITE_1("become_1_site"),
        LEADERBOARD_SELF_GLOBAL_1("become_1_global"),
        LEADERBOARD_SITE_GLOBAL_1("become_1_site_global"),

        MESSAGE_NEW("new_message"),

        MISSION_NEW("new_mission"),
        MISSION_ENDED("mission_ended"),
        MISSION_ENDING_24("mission_ending"),
        MISSION_ENDING_72("mission_ending_72"),
        MISSION_WIN("win_mission"),
        MISSION_WIN_SOMEBODY("somebody_wins_mission"),
        LEVEL_NEW("new_level"),

        REMINDER_ADMIN_ISSUES("admin_issues_reminder"),
        REMINDER_ADMIN("admin_reminder"),
        REMINDER("reminder"),

        AVERAGE_RESPONSE("average_response"),
        AVERAGE_RESPONSE_LESS_3("average_response"),

        SITE_ISSUE_FIRST("first_site_issue"),
        PERCENT_LOGGED_80("80_percent_logged"),
        ACTIVITY_DROPPED("activity_dropped"),
        ACHIEVEMENT("achievement");

        /**
         * Compared by fromLabel against the key field of the incoming JSON.
         */
        private final String label;

        NotificationType(String label) {
            this.label = label;
        }

        /**
         * Scans in declaration order and returns the first constant whose label equals the
         * argument. A null or unmatched label returns null, since equals is called on the
         * constant's label, not on the argument.
         */
        public static NotificationType fromLabel(String label) {
            for (NotificationType notificationType : values()) {
                if (notificationType.label.equals(label)) {
                    return notificationType;
                }
            }
            return null;
        }
    }

    /**
     * Every field is final except alertable and dismissible, which stay writable after
     * construction.
     */
    public static final class NotificationPayload {
        /**
         * Non-null only for MESSAGE_NEW, where it holds the channel hash.
         */
        public final Long id;
        public final String text;
        /**
         * The back stack assembled in buildNotification, ending in the destination or the main
         * screen.
         */
        public final TaskStackBuilder builder;
        public final NotificationType type;
        public final boolean highPriority;
        /**
         * Filled from the adjusted flags, so a force-hidden notification arrives here with
         * alertable true and dismissible false.
         */
        public boolean alertable;
        public boolean dismissible;
        private final String tag;

        /**
         * The notify parameter becomes the alertable field, and this constructor passes null for
         * tag.
         */
        NotificationPayload(Long id, String text, TaskStackBuilder builder, NotificationType type, boolean notify,
                boolean dismissible, boolean highPriority) {
            this(id, text, builder, type, notify, dismissible, highPriority, null);
        }

        private NotificationPayload(Long id, String text, TaskStackBuilder builder, NotificationType type, boolean alertable,
                boolean dismissible, boolean highPriority, String tag) {
            this.id = id;
            this.tag = tag;
            this.text = text;
            this.builder = builder;
            this.type = type;
            this.alertable = alertable;
            this.dismissible = dismissible;
            this.highPriority = highPriority;
        }
    }

    static final class PostStats {
        @Expose
        @SerializedName("likes_count")
        long likesCount;

        @Expose
        @SerializedName("comments_count")
        long commentsCount;

        /**
         * Instances are created by Gson, which can call this constructor reflectively despite its
         * private access.
         */
        private PostStats() {
        }
    }

    /**
     * Payload object for REMINDER_ADMIN_ISSUES, holding the single count shown in the message.
     */
    static final class IssueCount {
        @Expose
        @SerializedName("count")
        long count;

        private IssueCount() {
        }
    }

}
