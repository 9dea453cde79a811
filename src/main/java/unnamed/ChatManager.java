/*
 * Keeps a local Realm store in step with a chat client and passes the client's events on to
 * registered listeners. connect asks the app's own API for a chat token, retrying every 5 seconds,
 * and then creates the ChatClient. This manager receives both client-level and channel-level
 * callbacks. Channels that reach full sync go through subjects, in batches for most and one at a
 * time for the selected channel, into processChannels. There the channels, members, users,
 * messages and unconsumed counts are saved on a pool-backed scheduler, and listeners are told on
 * the main thread. Outgoing messages are stored first as drafts and then sent, with an optional
 * image upload; a draft is deleted when a message carrying its id in the uuid attribute arrives.
 * The client, executor and scheduler are guarded by lock, disposeClient tears them down, and most
 * public operations return early while the client is null.
 */
package unnamed;

import com.google.gson.Gson;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChannelDescriptor;
import com.twilio.chat.ChannelListener;
import com.twilio.chat.ChatClient;
import com.twilio.chat.ChatClientListener;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Member;
import com.twilio.chat.Members;
import com.twilio.chat.Message;
import com.twilio.chat.Messages;
import com.twilio.chat.Paginator;
import com.twilio.chat.StatusListener;
import com.twilio.chat.User;

import io.reactivex.internal.functions.ObjectHelper;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import io.realm.Case;
import io.realm.Realm;

import com.google.gson.JsonParseException;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Registered as the client's listener, and with channel.addListener on each channel it processes,
 * so one instance handles both streams of callbacks.
 */
public final class ChatManager implements ChannelListener, ChatClientListener {
    private final Context context;
    private final RemoteApi api;
    /**
     * Default Realm instance opened by the constructor and shared by the five repositories built
     * below. Realm instances are tied to the thread that opened them, so code running on the pool
     * scheduler opens and closes its own instance instead.
     */
    final Realm realmProvider;

    public ChatManager(Context context, RemoteApi api) {
        this.context = context;
        this.api = api;
        realmProvider = Realm.getDefaultInstance();
        // Each repository wraps the same realmProvider instance, so writes made through any of
        // them land in one Realm and become visible to the others at once.
        chatChannelRepository = createChatChannelRepository(realmProvider);
        messageRepository = createMessageRepository(realmProvider);
        memberRepository = createMemberRepository(realmProvider);
        userRepository = createUserRepository(realmProvider);
        localMessageRepository = createLocalMessageRepository(realmProvider);
    }

    /**
     * Readiness means only that a client object exists, not that it is connected. The check is
     * made under lock because disposeInternal clears the field from a background thread.
     */
    public final boolean isClientReady() {
        synchronized (lock) {
            return chatClient != null;
        }
    }

    /**
     * Holds every subscription made through addDisposable; disposeClient clears it, which disposes
     * and so cancels all running pipelines.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Plain lists with no locking; they are iterated on callback threads and cleared in
     * disposeClient.
     */
    private final List<ChatClientListener> chatClientListeners = new ArrayList<>();
    private final List<SyncListener> syncListeners = new ArrayList<>();
    /**
     * Per-channel listeners keyed by channel sid. Besides typing events they also receive every
     * onChannelChanged notification and onChannelDeleted2, through getTypingListeners.
     */
    private final HashMap<String, List<ChannelListener2>> typingListenersBySid = new HashMap<>();
    /**
     * Fed by onSynchronizationChanged with every fully synced channel except the selected one;
     * connect buffers it into 500 ms batches.
     */
    private final Subject<Channel> channelsSubject = PublishSubject.create();
    /**
     * Fed only with the selected channel, so connect processes it at once without waiting for a
     * buffer window.
     */
    private final Subject<Channel> joinedChannelSubject = PublishSubject.create();
    /**
     * Pages of descriptors from fetchPages, minus the selected one; connect buffers and flattens
     * them before syncing.
     */
    final Subject<List<ChannelDescriptor>> channelDescriptorsSubject = PublishSubject.create();
    /**
     * Carries only the descriptor whose sid equals selectedChannelSid, handled one at a time by
     * syncDescriptor.
     */
    final Subject<ChannelDescriptor> channelDescriptorSubject = PublishSubject.create();
    /**
     * User id to the time, in milliseconds, of its last fetch request; createUsersObservables
     * skips users requested less than a minute ago.
     */
    private final LongSparseArray<Long> userFetchTimes = new LongSparseArray<>();
    private final Object lock = new Object();
    /**
     * Draft ids whose send is in progress. sendMessageToChannel refuses a second send of the same
     * draft while an entry is true, for example when sendMessage2 and a sendPending pass both
     * reach it.
     */
    private final HashMap<String, Boolean> sendingMessageIds = new HashMap<>();
    /**
     * The channel the caller is focused on, set by connect; syncs and descriptors for it take a
     * separate, unbuffered route.
     */
    String selectedChannelSid;
    /**
     * Null until a client exists and again after disposal; isClientReady tests only this field.
     */
    public ChatClient chatClient;

    /**
     * Error handler shared by the Rx pipelines. The throwable's message, which may be null, goes
     * to every sync listener through notifyError.
     */
    private void handleError(Throwable error) {
        Log.getStackTraceString(error);
        notifyError(error.getMessage());
    }

    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public final void addChatClientListener(ChatClientListener listener) {
        chatClientListeners.add(listener);
    }

    public final void addSyncListener(SyncListener listener) {
        syncListeners.add(listener);
    }

    /**
     * Creates the list for a sid on first use. Adding the same listener twice gives two entries,
     * and it is then called twice for each event.
     */
    public final void addTypingListener(String channelSid, ChannelListener2 listener) {
        List<ChannelListener2> listeners = typingListenersBySid.get(channelSid);
        if (listeners == null) {
            listeners = new ArrayList<>();
            typingListenersBySid.put(channelSid, listeners);
        }
        listeners.add(listener);
    }

    public final void removeChatClientListener(ChatClientListener listener) {
        chatClientListeners.remove(listener);
    }

    public final void removeSyncListener(SyncListener listener) {
        syncListeners.remove(listener);
    }

    /**
     * Removes one occurrence and drops the key once the list is empty, so later lookups for that
     * sid return null and notifications are skipped.
     */
    public final void removeTypingListener(String channelSid, ChannelListener2 listener) {
        List<ChannelListener2> listeners = typingListenersBySid.get(channelSid);
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                typingListenersBySid.remove(channelSid);
            }
        }
    }

    /**
     * These factories build a fresh repository around whatever Realm they are given, which lets
     * background pipelines work against their own instance rather than realmProvider.
     */
    private static LocationRepository createUserRepository(Realm realm) {
        return new LocationRepository(realm);
    }

    private static CompositeRecordRepository createMemberRepository(Realm realm) {
        return new CompositeRecordRepository(realm);
    }

    private static SidRecordRepository createChatChannelRepository(Realm realm) {
        return new SidRecordRepository(realm);
    }

    private static SidItemRepository createMessageRepository(Realm realm) {
        return new SidItemRepository(realm);
    }

    private static IdRecordRepository createLocalMessageRepository(Realm realm) {
        return new IdRecordRepository(realm);
    }

    /**
     * Integer constants used in place of an enum; values returns a copy so callers cannot change
     * the shared array.
     */
    static final class ConnectionState {
        public static final int DISCONNECTED = 1;
        public static final int CONNECTING = 2;
        public static final int CONNECTED = 3;
        private static final int[] VALUES = {DISCONNECTED, CONNECTING, CONNECTED};

        public static int[] values() {
            return VALUES.clone();
        }

        protected ConnectionState() {
        }
    }

    /**
     * Guarded by lock. It becomes CONNECTING in connect, CONNECTED when onChannelsProcessed first
     * completes, and DISCONNECTED again in disposeClient.
     */
    private int connectionState = ConnectionState.DISCONNECTED;

    // Window in which channel syncs are gathered into one batch.
    private static final long BUFFER_MILLIS = 500;
    // Wait before the chat token is requested again after a failure.
    private static final long RETRY_DELAY_SECONDS = 5;

    /**
     * Both are created afresh by connect. The scheduler runs on the cached thread pool, so
     * shutting the pool down also stops the scheduler's work.
     */
    private Scheduler scheduler;
    private ExecutorService executorService;

    /**
     * Passes a null sid, so after a reconnect no channel counts as selected.
     */
    public final void reconnect() { connect(null); }

    /**
     * Resets all shared state while holding lock. When a client exists, teardown moves to a new
     * thread because disposeInternal can wait up to 10 seconds for the pool. That thread blocks on
     * the lock held here, so it starts only after this method returns, and the callback then fires
     * on that thread. Without a client the callback fires synchronously on the caller's thread,
     * still inside the lock.
     */
    public final void disposeClient(DisposeCallback callback) {
        synchronized (lock) {
            disposables.clear();
            chatClientListeners.clear();
            syncListeners.clear();
            typingListenersBySid.clear();
            disposables.clear();
            userFetchTimes.clear();
            sendingMessageIds.clear();
            selectedChannelSid = null;
            connectionState = ConnectionState.DISCONNECTED;

            if (chatClient != null) {
                new Thread(() -> disposeInternal(callback)).start();
            } else {
                if (executorService != null) {
                    executorService.shutdownNow();
                    executorService = null;
                }

                if (scheduler != null) {
                    scheduler.shutdown();
                    scheduler = null;
                }

                callback.onDisposed();
            }
        }
    }

    /**
     * shutdownNow interrupts running pool tasks, and the wait for them is bounded at 10000 ms; an
     * interruption during the wait is only logged. The pool goes first, then the scheduler, then
     * the client, and the callback runs after the lock is released.
     */
    private void disposeInternal(DisposeCallback callback) {
        synchronized (lock) {
            if (executorService != null) {
                executorService.shutdownNow();
                try {
                    executorService.awaitTermination(10000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Log.getStackTraceString(e);
                }
                executorService = null;
            }

            if (scheduler != null) {
                scheduler.shutdown();
                scheduler = null;
            }

            if (chatClient != null) {
                chatClient.dispose();
                chatClient = null;
            }
        }
        callback.onDisposed();
    }

    /**
     * Only a DISCONNECTED manager goes on. While the token fetch is retrying the state stays
     * CONNECTING, so repeated calls do nothing until disposeClient resets it.
     */
    public final void connect(String selectedChannelSid) {
        synchronized (lock) {
            switch (connectionState) {
                case ConnectionState.CONNECTING:
                    return;
                case ConnectionState.CONNECTED:
                    return;
            }

            executorService = Executors.newCachedThreadPool();
            scheduler = Schedulers.from(executorService);

            // The subscriptions are wired before the client exists because a PublishSubject drops
            // items that arrive with no subscriber; client callbacks that push into the subjects
            // need them in place. A buffer window emits a list every 500 ms, including an empty
            // one when nothing arrived.
            addDisposable(channelsSubject
                    .buffer(BUFFER_MILLIS, TimeUnit.MILLISECONDS)
                    .subscribe(this::onChannelsLoaded, this::handleError)
            );

            addDisposable(joinedChannelSubject
                    .subscribe(this::onChannelSubscribed, this::handleError));

            addDisposable(channelDescriptorsSubject
                    .buffer(BUFFER_MILLIS, TimeUnit.MILLISECONDS)
                    .subscribe(this::onUserChannelsLoaded, this::handleError));

            addDisposable(channelDescriptorSubject
                    .subscribe(this::syncDescriptor, this::handleError));


            this.selectedChannelSid = selectedChannelSid;
            connectionState = ConnectionState.CONNECTING;

            // retryWhen resubscribes after each failure with a 5 second delay and no limit on
            // attempts. Anything that still reaches the error handler is ignored, and a successful
            // token goes to createClient.
            addDisposable(fetchChatUser()
                    .retryWhen(ChatManager::retryWithDelay)
                    .subscribe(this::createClient, ChatManager::ignoreError));
        }
    }

    /**
     * Quiet 500 ms windows emit empty lists, and these are dropped here. Three channels synced
     * inside one window arrive as a single three-element list.
     */
    private void onChannelsLoaded(List<Channel> channels) throws Exception {
        if (channels.isEmpty()) {
            return;
        }
        processChannels(channels, false);
    }

    private void onChannelSubscribed(Channel channel) throws Exception {
        processChannel(channel, false);
    }

    /**
     * Flattens one window's pages; for example, pages [a, b] and [c] arriving in the same window
     * become [a, b, c] and are synced together.
     */
    private void onUserChannelsLoaded(List<List<ChannelDescriptor>> channels) throws Exception {
        if (channels.isEmpty()) {
            return;
        }
        List<ChannelDescriptor> channelDescriptorsList = new ArrayList<>();
        for (List<ChannelDescriptor> list : channels) {
            channelDescriptorsList.addAll(list);
        }
        syncChannelDescriptors(channelDescriptorsList);
    }

    /**
     * Receives the stream of token-fetch errors and re-emits each one after 5 seconds on the io
     * scheduler; every re-emission makes retryWhen subscribe to the token request again.
     */
    private static ObservableSource retryWithDelay(Observable<Throwable> observable) throws Exception {
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.io();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        return observable.delay(RETRY_DELAY_SECONDS, unit, scheduler);
    }

    /**
     * Reads the token from the API response and creates the client with default properties. The
     * created client or error goes to ChatManager$30, which is given this manager.
     */
    private void createClient(ApiResult<TokenBody> result) throws Exception {
        String token = result.data.token;
        final ChatClient.Properties props = new ChatClient.Properties.Builder().createProperties();
        ChatClient.setLogLevel(8);
        ChatClient.create(context, token, props, new ChatManager$30(this));
    }

    /**
     * Sends the device's ANDROID_ID as udid and returns the token request unsubscribed. Both
     * connect and refreshToken use it.
     */
    @SuppressLint({"CheckResult", "HardwareIds"})
    private Observable<ApiResult<TokenBody>> fetchChatUser() {
        DeviceRequest body = new DeviceRequest();
        body.udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return api.fetchToken(body);
    }

    /**
     * Looks up the channel, runs processChannel with listener registration on, and then asks for
     * its latest messages. The final value is ignored, and errors go to handleError.
     */
    public final void fetchChannel(String sid) {
        if (!isClientReady()) {
            return;
        }

        addDisposable(getChannelObservable(sid)
                .flatMap(this::joinAndSubscribe)
                .flatMap(channel -> loadLastMessages(channel))
                .subscribe(ChatManager::onChannelFetched, this::handleError)
        );
    }

    /**
     * Calls processChannel with later set, which registers this manager as the channel's listener
     * and starts the save pipeline, then passes the same channel on.
     */
    private ObservableSource<Channel> joinAndSubscribe(Channel channel) throws Exception {
        processChannel(channel, true);
        return Observable.just(channel);
    }

    /**
     * Asks for up to 500 of the latest messages, with the result handed to ChatManager$21 together
     * with the channel. The placeholder is emitted at once without waiting for that result, and
     * nothing is requested when getMessages returns null.
     */
    private ObservableSource<SingletonHolder> loadLastMessages(Channel channel) throws Exception {
        Messages channelMessages = channel.getMessages();
        if (channelMessages != null) {
            channelMessages.getLastMessages(500, new ChatManager$21(this, channel));
        }
        return Observable.just(SingletonHolder.INSTANCE);
    }

    /**
     * Builds one observable per descriptor through ChatManager$29, and zip emits only after every
     * one of them has emitted once. With an empty list zip completes without emitting, so no
     * refresh follows. The work runs on the pool, and the final refresh runs on the main thread.
     */
    private void syncChannelDescriptors(final List<ChannelDescriptor> channelDescriptors) {
        List<Observable<Channel>> observables = new ArrayList<>();

        for (int i = 0; i < channelDescriptors.size(); i++) {
            ChannelDescriptor channelDescriptor = channelDescriptors.get(i);
            observables.add(Observable.create(new ChatManager$29(this, channelDescriptor)));
        }

        addDisposable(Observable.zip(observables, ChatManager::toChannelArray)
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMap(this::addListenersTo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshAfterSync, this::handleError));
    }

    /**
     * zip hands its results over as Object[]; copyOf with Channel[].class makes a typed array and
     * throws ArrayStoreException if any element is not a Channel.
     */
    private static Channel[] toChannelArray(Object[] objects) throws Exception {
        return Arrays.copyOf(objects, objects.length, Channel[].class);
    }

    /**
     * Runs on the pool thread and registers this manager on every channel, so later
     * ChannelListener callbacks arrive for them.
     */
    private ObservableSource<SingletonHolder> addListenersTo(Channel[] channels) throws Exception {
        for (Channel channel : channels) {
            channel.addListener(this);
        }
        return Observable.just(SingletonHolder.INSTANCE);
    }

    /**
     * Runs on the main thread. refresh makes realmProvider see writes committed from pool threads
     * before listeners are told to reload.
     */
    private void refreshAfterSync(SingletonHolder singletonHolder) throws Exception {
        realmProvider.refresh();
        notifyDataChanged();
    }

    /**
     * Final step of onMemberAdded, run on the main thread after the channel's member users have
     * been fetched and linked.
     */
    private void onChannelFetchedDone(Channel channel, SingletonHolder singletonHolder) throws Exception {
        notifyDataChanged();
        notifyChannelListeners(channel, ChannelListener2.ChangeType.MEMBERS_ADDED);
    }

    /**
     * Wraps the channel in a one-element list, built as an anonymous ArrayList subclass, so single
     * channels share the batch path.
     */
    private void processChannel(Channel channel, boolean later) {
        processChannels(new ArrayList<Channel>() {{
            add(channel);
        }}, later);
    }

    /**
     * When later is true this manager registers itself on each channel first. Channels arriving
     * through the subjects come from onSynchronizationChanged, a ChannelListener callback, so
     * those calls pass false.
     */
    private void processChannels(final List<Channel> channels, boolean later) {
        if (later) {
            for (Channel channel : channels) {
                channel.addListener(this);
            }
        }

        // Finds the first channel whose sid matches selectedChannelSid, if any. TextUtils.equals
        // accepts nulls, so a null selection matches no channel that has a sid.
        Channel selectedChannel = null;

        for (final Channel channel : channels) {
            if (TextUtils.equals(channel.getSid(), selectedChannelSid)) {
                selectedChannel = channel;
                break;
            }
        }

        // The selected channel gets an extra pass of its own on the pool, which saves it and loads
        // its users, messages and count, then sends CHANNEL_SYNCHRONIZED on the main thread. It
        // stays in the list below and is processed there as well.
        if (selectedChannel != null) {
            addDisposable(Observable.just(selectedChannel)
                    .subscribeOn(scheduler)
                    .observeOn(scheduler)
                    .flatMap(this::loadUnconsumedCount)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onChannelSynchronized, this::handleError)
            );
        }

        // Main chain for all channels. The list is taken on the pool, listeners are told on the
        // main thread, the channels are saved and their data loaded on the pool, and the state is
        // finished on the main thread. The callable only passes the list through, so that
        // subscribeOn has a source to move onto the pool.
        addDisposable(Observable.fromCallable(() -> passThrough(channels))
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::persistChannels)
                .observeOn(scheduler)
                .flatMap(this::fetchChannelsInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singletonHolder -> onChannelsProcessed(channels, singletonHolder),
                        this::handleError)
        );
    }

    /**
     * zip over a one-element list; it emits the channel once that channel's users, messages and
     * unconsumed-count stages have each emitted.
     */
    private ObservableSource<Channel> loadUnconsumedCount(Channel channel) throws Exception {
        return Observable.zip(createChannelObservables(new Channel[] {channel}),
                    os -> returnChannel(channel, os)
                );
    }

    /**
     * Refreshes the main-thread Realm so listeners reading after CHANNEL_SYNCHRONIZED see the rows
     * written on pool threads.
     */
    private void onChannelSynchronized(Channel channel) throws Exception {
        realmProvider.refresh();
        notifyChannelListeners(channel, ChannelListener2.ChangeType.CHANNEL_SYNCHRONIZED);
    }

    /**
     * Runs on the main thread before any saving: sync listeners refresh and each channel's
     * listeners get CHANNEL_SYNCHRONIZED, so screens redraw from what is already stored. The list
     * is then passed on unchanged.
     */
    private ObservableSource<List<Channel>> persistChannels(List<Channel> channels) throws Exception {
        notifyDataChanged();
        markChannelsConsumed(channels);
        return Observable.just(channels);
    }

    /**
     * Builds each channel's combined observable, which saves the channel synchronously, and waits
     * until all of them have emitted. An empty list would make zip complete without emitting, but
     * the callers shown here only pass non-empty lists.
     */
    private ObservableSource<SingletonHolder> fetchChannelsInfo(List<Channel> channels) throws Exception {
        return Observable.zip(
                createChannelObservables(channels.toArray(new Channel[0])),
                ChatManager::toResult);
    }

    private static SingletonHolder toResult(Object[] objects) throws Exception {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Runs on the main thread after every channel in the batch has been stored. It refreshes,
     * notifies listeners again and sets CONNECTED, after which connect calls are ignored until
     * disposeClient.
     */
    private void onChannelsProcessed(List<Channel> channels, SingletonHolder singletonHolder) throws Exception {
        realmProvider.refresh();
        notifyDataChanged();
        markChannelsConsumed(channels);
        synchronized (lock) {
            connectionState = ConnectionState.CONNECTED;
        }
    }

    /**
     * Asks the server for the channel's unconsumed count and writes it into the stored channel
     * inside a transaction on the repository's Realm. Nothing is written or announced when the
     * channel is not stored; a failure goes to the sync listeners as an error message.
     */
    final void fetchUnconsumedMessagesCount2(final Channel channel) {

        channel.getUnconsumedMessagesCount(new CallbackListener<Long>() {
            @Override
            public void onSuccess(Long unconsumedMessagesCount) {
                ChatChannel chatChannel = chatChannelRepository.findById(channel.getSid());

                if (chatChannel != null) {
                    chatChannelRepository.realm.executeTransaction(realm ->
                            chatChannel.setUnconsumedMessagesCount(unconsumedMessagesCount));

                    notifyChannelsChanged();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                errorInfo.getMessage();
                notifyError(errorInfo.getMessage());
            }
        });
    }

    /**
     * Bound to realmProvider and exposed to callers, so reads through it must happen on the thread
     * that built this manager.
     */
    public final SidRecordRepository chatChannelRepository;

    /**
     * Looks up the channel and leaves or hides it according to its type; the final value is
     * ignored, and errors go to handleError.
     */
    public final void leaveChannel(String channelSid) {
        if (!isClientReady()) {
            return;
        }
        addDisposable(getChannelObservable(channelSid)
                .flatMap(channel -> leaveChannelIfNeeded(channelSid, channel))
                .subscribe(ChatManager::onLeft, this::handleError));
    }

    /**
     * The type is the ordinal stored in the channel's attributes. A GROUP channel is left on the
     * server. Any other type is only hidden for this user, because show is false, so the user
     * stays a member. An exception here, such as from attributes that did not parse, reaches
     * handleError through the flatMap.
     */
    private ObservableSource<SingletonHolder> leaveChannelIfNeeded(String channelSid, Channel channel) throws Exception {
        ChannelDto attributes = parseChannelAttributes(channel);
        ChannelDto.ChannelType channelType = ChannelDto.ChannelType.values()[attributes.type];
        switch (channelType) {
            case GROUP:
                return Observable.create(emitter -> leaveChannelAsync(channel, emitter));
            case ONE_TO_ONE:
            default:
                setChannelHidden(channelSid, false);
                return Observable.just(SingletonHolder.INSTANCE);
        }
    }

    /**
     * Builds new user attributes without saving them. show=true removes the sid from
     * hiddenChannels and false adds it; for example, hidden {A} with ("B", false) becomes {A, B}.
     * The result is null if the JSON conversion fails.
     */
    final JSONObject updateUserAttributes(final String channelSid, boolean show) {
        final User myUser = chatClient.getUsers().getMyUser();
        final UserSettings userSettings = parseUserAttributes(myUser);
        if (userSettings.hiddenChannels == null) {
            userSettings.hiddenChannels = new HashSet<>();
        }

        if (show) {
            userSettings.hiddenChannels.remove(channelSid);
        } else {
            userSettings.hiddenChannels.add(channelSid);
        }

        JSONObject attributesDto = null;
        try {
            Gson serializer = new Gson();
            attributesDto = new JSONObject(serializer.toJson(userSettings));
        } catch (JSONException e) {
            // no op
        }
        return attributesDto;
    }

    /**
     * Saves the toggled hidden set to the user's server attributes. Only after the server accepts
     * it does the stored channel's hidden flag become the opposite of show and listeners refresh.
     * Nothing is sent when the new attributes could not be built.
     */
    private void setChannelHidden(final String channelSid, boolean show) {
        if (!isClientReady()) {
            return;
        }
        final User myUser = chatClient.getUsers().getMyUser();
        final JSONObject attributesDto = updateUserAttributes(channelSid, show);

        if (attributesDto != null) {
            myUser.setAttributes(attributesDto, new StatusListener() {
                @Override
                public void onSuccess() {
                    ChatChannel chatChannel = chatChannelRepository.findById(channelSid);
                    if (chatChannel != null) {
                        realmProvider.executeTransaction(realm -> chatChannel.setHidden(!show));
                    }
                    notifyDataChanged();
                }
            });
        }
    }

    /**
     * The caller's friendlyName is always replaced by a fixed name chosen from the type. More than
     * one other identity makes a GROUP channel, and one or none makes a ONE_TO_ONE channel.
     */
    public final void createPrivateChannel(long[] identities, String friendlyName) {
        if (!isClientReady()) {
            return;
        }
        Gson serializer = new Gson();
        final ChannelDto.ChannelType channelType;
        if (identities.length > 1) {
            channelType = ChannelDto.ChannelType.GROUP;
        } else {
            channelType = ChannelDto.ChannelType.ONE_TO_ONE;
        }
        switch (channelType) {
            case ONE_TO_ONE:
                friendlyName = "Private channel";
                break;
            case GROUP:
                friendlyName = "Group";
                break;
        }

        ChannelDto channelDto = new ChannelDto();
        channelDto.uuid = UUID.randomUUID().toString();
        channelDto.type = channelType.ordinal();

        // Appends this user's own numeric identity in the extra slot and sorts, so the member list
        // is the same whichever side creates the channel.
        final long[] members = Arrays.copyOf(identities, identities.length + 1);
        members[members.length - 1] = Long.parseLong(chatClient.getUsers().getMyUser().getIdentity());
        Arrays.sort(members);

        JSONObject attributesDto = null;
        try {
            attributesDto = new JSONObject(serializer.toJson(channelDto));
        } catch (JSONException e) {
            // no op
        }

        // Only ONE_TO_ONE channels get a unique name, made from the sorted ids; identities [42]
        // with own id 7 give members [7, 42] and the name "u7u42". The same pair therefore always
        // maps to one channel name, and group channels get none.
        String uniqueName = null;
        if (channelType == ChannelDto.ChannelType.ONE_TO_ONE) {
            StringBuilder sb = new StringBuilder();
            for (long identity : members) {
                sb.append("u");
                sb.append(identity);
            }
            uniqueName = sb.toString();
        }

        final String finalUniqueName = uniqueName;
        chatClient.getChannels()
                .channelBuilder()
                .withFriendlyName(friendlyName)
                .withUniqueName(uniqueName)
                .withType(Channel.ChannelType.PRIVATE)
                .withAttributes(attributesDto)
                .build(new CallbackListener<Channel>() {
                    @Override
                    public void onSuccess(Channel channel) {
                        // Joins the new channel, adds every member including this user, and tells
                        // sync listeners about the new sid.
                        if (channel != null) {
                            joinChannel(channel);
                            addMembers(channel, members);
                            for (SyncListener syncListener : syncListeners) {
                                syncListener.onChannelAdded2(channel.getSid());
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        new StringBuilder("Error creating channel: ")
                                .append(errorInfo.toString());
                        // For this one error code the unique name is used to fetch the existing
                        // channel, which is then treated as re-opened. Any other error is dropped.
                        if (errorInfo.getCode() == 50307) {
                            createExistingChannel(finalUniqueName);
                        }
                    }

                    // Resolves the channel by its unique name; the name is null for group
                    // channels.
                    private void createExistingChannel(String channelSidOrUniqueName) {
                        addDisposable(getChannelObservable(channelSidOrUniqueName)
                            .subscribe(channel -> onExistingChannel(members, channel),
                                ChatManager.this::handleError));
                    }
                });
    }

    /**
     * Unhides the channel for this user (show=true), joins if needed, adds the members again, and
     * reports the sid through onChannelJoinedSync instead of onChannelAdded2.
     */
    private void onExistingChannel(long[] members, Channel channel) throws Exception {
        setChannelHidden(channel.getSid(), true);
        joinChannel(channel);
        addMembers(channel, members);
        String channelSid = channel.getSid();
        for (SyncListener syncListener : syncListeners) {
            syncListener.onChannelJoinedSync(channelSid);
        }
    }

    /**
     * Error text reaches the UI through onChannelRemoved, which every sync listener receives with
     * the message as the reason.
     */
    final void notifyError(String errorMessage) {
        for (SyncListener syncListener : syncListeners) {
            syncListener.onChannelRemoved(errorMessage);
        }
    }

    /**
     * One server call per identity. Each call is independent and its result is not awaited, so
     * some adds may succeed while others fail.
     */
    private void addMembers(Channel channel, long[] members) {
        for (long identity : members) {
            channel.getMembers().addByIdentity(String.valueOf(identity), new StatusListener() {
                @Override
                public void onSuccess() {
                    // no op
                }
            });
        }
    }

    /**
     * Emits the sid once, resolves the channel, and starts an add call for each identity. The
     * final value is ignored, and errors go to handleError.
     */
    public final void inviteMembers(String channelSid, long[] members) {
        addDisposable(Observable.<String>create(emitter -> emitValue(channelSid, emitter))
                .flatMap(this::getChannelObservable)
                .flatMap(channel -> addMembersToChannel(members, channel))
                .subscribe(ChatManager::onMembersInvited, this::handleError));
    }

    private static void emitValue(String channelSid, Emitter<String> emitter) throws Exception {
        emitter.onNext(channelSid);
    }

    private ObservableSource<SingletonHolder> addMembersToChannel(long[] members, Channel channel) throws Exception {
        for (long identity : members) {
            channel.getMembers().addByIdentity(String.valueOf(identity), new StatusListener() {
                @Override
                public void onSuccess() {
                    // no op
                }
            });
        }
        return Observable.just(SingletonHolder.INSTANCE);
    }

    /**
     * Joins only when the channel is not already JOINED. After a successful join all its messages
     * are marked consumed, with the result going to ChatManager$8. A join failure produces no
     * further action.
     */
    private void joinChannel(Channel channel) {
        if (!channel.getStatus().equals(Channel.ChannelStatus.JOINED)) {
            channel.join(new StatusListener() {
                @Override
                public void onSuccess() {
                    Messages channelMessages = channel.getMessages();
                    if (channelMessages != null) {
                        channelMessages.setAllMessagesConsumedWithResult(new ChatManager$8(ChatManager.this, channel));
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    new StringBuilder("Error joining channel: ")
                            .append(errorInfo.toString());
                }
            });
        }
    }

    /**
     * Marks every message in the channel as consumed; the channel itself is not saved or processed
     * here.
     */
    public final void fetchChannelById(final String channelSid) {
        if (!isClientReady()) {
            return;
        }
        chatClient.getChannels().getChannel(channelSid, new CallbackListener<Channel>() {
            @Override
            public void onSuccess(Channel channel) {
                Messages channelMessages = channel.getMessages();
                if (channelMessages != null) {
                    channelMessages.setAllMessagesConsumedWithResult(new ChatManager$8(ChatManager.this, channel));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                errorInfo.getMessage();
                notifyError(errorInfo.getMessage());
            }
        });
    }

    final SidItemRepository messageRepository;
    private final CompositeRecordRepository memberRepository;
    final LocationRepository userRepository;
    private final IdRecordRepository localMessageRepository;

    /**
     * Called on CONNECTED: every stored draft, across all channels, gets a send attempt.
     */
    private void syncChannelsAfterConnect() {
        sendPending(localMessageRepository.findAll());
    }

    /**
     * Uses a repository on a new Realm instance and selects only the drafts linked to this
     * channel's sid.
     */
    private void syncChannelMessages(IdRecordRepository localMessageRepository, Channel channel) {
        sendPending(localMessageRepository.query().equalTo("chatChannel.sid", channel.getSid()).findAll());
    }

    private void sendPending(List<DraftMessage> pendingMessages) {
        for (DraftMessage localChatMessage : pendingMessages) {
            fetchChannelForMessage(localChatMessage);
        }
    }

    /**
     * Keeps only the draft's id across the async lookup and loads the draft again in the callback.
     * A draft deleted in the meantime, for example when its message already came back through
     * onMessageAdded, is therefore not sent twice.
     */
    private void fetchChannelForMessage(DraftMessage localChatMessage) {
        if (!isClientReady()) {
            return;
        }
        String channelSid = localChatMessage.getChatChannel().getSid();
        final String localId = localChatMessage.getId();
        chatClient.getChannels().getChannel(channelSid, new CallbackListener<Channel>() {
            @Override
            public void onSuccess(Channel mChannel) {
                DraftMessage draft = localMessageRepository.findById(localId);
                if (draft != null) {
                    sendMessageToChannel(mChannel, draft);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                errorInfo.getMessage();
                notifyError(errorInfo.getMessage());
            }
        });
    }

    /**
     * The draft is stored and MESSAGE_ADDED fired before any network check, so the UI shows the
     * message even offline. Sending happens only with a client in CONNECTED state; otherwise the
     * draft waits for the next CONNECTED event or the channel's next sync.
     */
    public final void sendMessage2(String channelSid, String message, Uri mediaUri) {
        ChatChannel chatChannel = chatChannelRepository.findById(channelSid);
        DraftMessage localChatMessage = new DraftMessage()
                .body(message)
                .createdAt(Calendar.getInstance().getTime())
                .chatChannel(chatChannel);
        if (mediaUri != null) {
            localChatMessage.mediaUri(mediaUri.toString());
        }

        // The stored copy from upsert is what gets sent; its id is the key used for the in-flight
        // guard and the uuid attribute.
        final DraftMessage localMessage = localMessageRepository.upsert(localChatMessage);
        notifyChannelListenersBySid(channelSid, ChannelListener2.ChangeType.MESSAGE_ADDED);

        if (!isClientReady()) {
            return;
        }
        if (chatClient.getConnectionState() != ChatClient.ConnectionState.CONNECTED) {
            return;
        }
        chatClient.getChannels().getChannel(channelSid, new CallbackListener<Channel>() {
            @Override
            public void onSuccess(Channel mChannel) {
                sendMessageToChannel(mChannel, localMessage);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                errorInfo.getMessage();
                notifyError(errorInfo.getMessage());
            }
        });
    }

    /**
     * Sends at most one copy of a draft at a time. The in-flight flag is set before any async work
     * and removed on every ending path: send success, send error, upload error, and missing
     * Messages.
     */
    private void sendMessageToChannel(Channel channel, DraftMessage localChatMessage) {
        new StringBuilder("sendMessage() called with: channel = [")
                .append(channel).append("], localChatMessage = [").append(localChatMessage).append("]");
        String localId = localChatMessage.getId();
        Boolean sending = sendingMessageIds.get(localId);
        if (sending != null && sending) {
            return;
        }
        Gson serializer = new Gson();
        final String body = localChatMessage.getBody();
        final String mediaUri = localChatMessage.getMediaUri();

        sendingMessageIds.put(localId, true);

        // The draft id travels in the message attributes as uuid; onMessageAdded reads it back to
        // delete the matching draft.
        PostDto req = new PostDto();
        req.uuid = localId;
        req.body = body;

        // Without media the placeholder goes straight to onMessageSent. With media,
        // buildAttachments runs on the io scheduler, and its upload result takes the placeholder's
        // place.
        Observable<Object> uploadObservable = Observable.just(SingletonHolder.INSTANCE);
        if (mediaUri != null) {
            Uri uri = Uri.parse(mediaUri);
            uploadObservable =  uploadObservable
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .flatMap(o -> buildAttachments(channel, uri, o));
        }
        addDisposable(uploadObservable
                .subscribe(o -> onMessageSent(req, serializer, channel, localId, body, o),
                        o -> onMessageFailed(localId, o)));
    }

    /**
     * Decodes the image twice, scaled to at most 1024 and to 50 pixels, PNG-encodes both, and
     * uploads them as the "file" and "thumbnail" parts with the channel sid as a form field. If
     * either bitmap fails to load, nothing is uploaded and the message is sent without media.
     */
    private ObservableSource<?> buildAttachments(Channel channel, Uri uri, Object object) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("chanel_sid", channel.getSid());
        Map<String, RequestBody> paramsMap = TokenApiClient.toMultipartMap(params);

        String mimeType = UriUtils.getMimeType(context, uri);
        Bitmap mediaBitmap =
                BitmapUtils.loadScaledBitmap(context, uri, 1024, 1024, true, true);
        // Each bitmap is recycled right after encoding, and System.gc asks the VM to collect
        // between the large bitmap allocations.
        System.gc();
        Bitmap mediaThumbnailBitmap =
                BitmapUtils.loadScaledBitmap(context, uri, 50, 50, true, true);
        System.gc();

        if (mediaBitmap != null
                && mediaThumbnailBitmap != null
        ) {

            byte[] bitmapBytes = BitmapUtils.toPngBytes(mediaBitmap);
            mediaBitmap.recycle();
            System.gc();

            byte[] thumbnailBytes = BitmapUtils.toPngBytes(mediaThumbnailBitmap);
            mediaThumbnailBitmap.recycle();
            System.gc();

            ByteArrayInputStream bitmapStream = new ByteArrayInputStream(bitmapBytes);
            MultipartBody.Part bitmapPart = MultipartBody.Part.createFormData("file", "image", new InputStreamRequestBody(bitmapStream, mimeType));

            ByteArrayInputStream thumbnailBitmapStream = new ByteArrayInputStream(thumbnailBytes);
            MultipartBody.Part thumbnailPart = MultipartBody.Part.createFormData("thumbnail", "image",
                    new InputStreamRequestBody(thumbnailBitmapStream, mimeType));
            return api.uploadMultipart(bitmapPart, thumbnailPart, paramsMap);
        }

        return Observable.just(SingletonHolder.INSTANCE);
    }

    /**
     * An upload that returned an ApiResult puts its data in the content attribute; the plain
     * placeholder means a text-only message. If the attribute JSON fails to build, the message is
     * sent with null attributes.
     */
    private void onMessageSent(PostDto req, Gson serializer, Channel channel, String localId, String body,
                               Object uploadResult) throws Exception {
        if (uploadResult instanceof ApiResult) {
            ApiResult<PostDto.PostContent> result = (ApiResult<PostDto.PostContent>) uploadResult;
            req.content = result.data;
        }
        JSONObject attributesDto = null;
        try {
            attributesDto = new JSONObject(serializer.toJson(req));
        } catch (JSONException e) {
            // no op
        }

        Messages channelMessages = channel.getMessages();
        if (channelMessages == null) {
            sendingMessageIds.remove(localId);
            return;
        }
        // On success all messages in the channel are marked consumed and the in-flight flag is
        // removed. The draft row is deleted only when onMessageAdded sees the uuid.
        channelMessages.sendMessage(
                Message.options()
                        .withBody(body)
                        .withAttributes(attributesDto), new CallbackListener<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        Channel channel = message.getChannel();
                        Messages channelMessages = channel.getMessages();
                        if (channelMessages != null) {
                            channelMessages.setAllMessagesConsumedWithResult(new ChatManager$8(ChatManager.this, channel));
                        }
                        sendingMessageIds.remove(localId);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        sendingMessageIds.remove(localId);
                    }
                });
    }

    /**
     * Clears the in-flight flag so a later sendPending pass can try again, then reports the upload
     * error; the error is always a Throwable from Rx.
     */
    private void onMessageFailed(String localId, Object error) throws Exception {
        sendingMessageIds.remove(localId);
        handleError((Throwable) error);
    }

    /**
     * Runs on the calling thread, the pool in every pipeline shown, using a Realm of its own. Each
     * channel and its members are saved synchronously while the list is built. For every channel
     * the three loads, users, messages and unconsumed count, are combined into one observable that
     * emits once after each has emitted once.
     */
    private List<Observable<SingletonHolder>> createChannelObservables(Channel[] channels) {
        Realm realm = Realm.getDefaultInstance();
        SidRecordRepository chatChannelRepository = createChatChannelRepository(realm);
        CompositeRecordRepository memberRepository = createMemberRepository(realm);
        LocationRepository userRepository = createUserRepository(realm);

        List<Observable<SingletonHolder>> observables = new ArrayList<>();

        for (Channel channel : channels) {
            saveChannelWithMembers(chatChannelRepository, memberRepository, userRepository, channel);
            Observable<SingletonHolder> unconsumedObservable = createUnconsumedObservable(channel);

            // Messages come from ChatManager$14, are saved on the pool, and CHANNEL_READ is then
            // sent on the main thread.
            Observable<SingletonHolder> messagesObservable =
                    Observable.create(new ChatManager$14(this, channel))
                        .observeOn(scheduler)
                        .flatMap(messages -> onMessagesFetched(channel, messages))
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(singletonHolder -> markChannelRead(channel, singletonHolder));

            String channelSid = channel.getSid();
            // The unconsumed count comes from ChatManager$15 and is handled on the pool.
            Observable<SingletonHolder> unconsumedCountObservable = Observable.create(new ChatManager$15(this, channel))
                    .observeOn(scheduler)
                    .flatMap(o -> onUnconsumedCountFetched(channelSid, channel, o));

            observables.add(Observable.zip(unconsumedObservable, messagesObservable, unconsumedCountObservable,
                            (o1, o2, o3) -> SingletonHolder.INSTANCE));
        }

        // Closes only the Realm used for the synchronous saves above; each stage opens its own
        // instance when it runs later.
        realm.close();
        return observables;
    }

    /**
     * Waits for the channel's user fetch. createUsersObservables returns exactly one observable on
     * every path, so this zip always has a source and emits.
     */
    private Observable<SingletonHolder> createUnconsumedObservable(Channel channel) {
        return Observable.zip(
                createUsersObservables(channel),
                ChatManager::toResultUnit);
    }

    private static SingletonHolder toResultUnit(Object[] objects) throws Exception {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Collects the members whose users were not requested in the last minute and fetches them in
     * one batched API call. Fetch times are recorded before the call, so other channels in the
     * same batch do not request the same users again.
     */
    private  List<Observable<SingletonHolder>> createUsersObservables(Channel channel) {
        List<Observable<SingletonHolder>> observables = new ArrayList<>();

        if (!isClientReady()) {
            observables.add(Observable.just(SingletonHolder.INSTANCE));
            return observables;
        }

        // Users
        List<Long> userIds = new ArrayList<>();
        LongSparseArray<List<String>> userIdToMemberSids = new LongSparseArray<>();

        final Members members = channel.getMembers();
        if (members != null && !members.getMembersList().isEmpty()) {
            final List<Member> membersList = members.getMembersList();
            for (Member member : membersList) {
                long userId = Long.parseLong(member.getIdentity());
                Long lastFetchTime = userFetchTimes.get(userId);
                // A user is due when never requested or requested more than 60000 ms ago. A
                // request at 100000 ms and a check at 150000 ms give 50000, so it is skipped; a
                // check at 170001 ms refetches.
                boolean needFetch = lastFetchTime == null || (System.currentTimeMillis() - lastFetchTime) > TimeUnit.MINUTES.toMillis(1);
                if (needFetch) {
                    userIds.add(userId);
                    List<String> sids = userIdToMemberSids.get(userId);
                    if (sids == null) {
                        sids = new ArrayList<>();
                        userIdToMemberSids.put(userId, sids);
                    }
                    sids.add(member.getSid());
                    userFetchTimes.put(userId, System.currentTimeMillis());
                }
            }

            // Every member was fetched recently, so no call is made and the placeholder completes
            // the stage at once.
            if (userIds.isEmpty()) {
                observables.add(Observable.just(SingletonHolder.INSTANCE));
                return observables;
            }

            IdsBody body = new IdsBody();
            body.ids = userIds;
            observables.add(api.fetchUsersByIds(body)
                            .subscribeOn(scheduler)
                            .observeOn(scheduler)
                            .flatMap(result -> fetchUsers(userIdToMemberSids, result))
            );

            if (observables.isEmpty()) {
                observables.add(Observable.just(SingletonHolder.INSTANCE));
            }
            return observables;
        }

        observables.add(Observable.just(SingletonHolder.INSTANCE));
        return observables;
    }

    /**
     * Runs on the pool with its own Realm. Users from the response are upserted, and each is
     * linked to the stored member rows matching either the collected member sids or its user id.
     * The Realm is refreshed and closed before the placeholder is emitted.
     */
    private ObservableSource<SingletonHolder> fetchUsers(LongSparseArray<List<String>> userIdToMemberSids, ListResult<ShortUser> result) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        CompositeRecordRepository memberRepository = createMemberRepository(realm);
        LocationRepository userRepository = createUserRepository(realm);

        List<ShortUser> persistedUsers = userRepository.upsertAll(result.getItems());
        for (ShortUser user : persistedUsers) {
            List<String> sids = userIdToMemberSids.get(user.getId());
            List<ChannelMember> correspondingChannelMembers = memberRepository.query()
                    .in("sid", sids.toArray(new String[0]), Case.SENSITIVE)
                    .or()
                    .equalTo("userId", user.getId())
                    .findAll();

            for (ChannelMember member : correspondingChannelMembers) {
                // Only rows with no linked user get one; rows that already point at a user are
                // left as they are.
                if (member != null && member.getUser() == null) {
                    realm.executeTransaction(transactionRealm -> member.user(user));
                } else if (member != null) {
                    member.getUser();
                }

                userFetchTimes.put(user.getId(), System.currentTimeMillis());
            }
        }

        realm.refresh();
        realm.close();

        return Observable.just(SingletonHolder.INSTANCE);
    }

    /**
     * A placeholder instead of a message list means there is nothing to save. A list is saved
     * through repositories on a Realm opened and closed here on the pool thread.
     */
    private ObservableSource<SingletonHolder> onMessagesFetched(Channel channel, Object messages) throws Exception {
        if (messages instanceof SingletonHolder) {
            return Observable.just(SingletonHolder.INSTANCE);
        }
        final List<Message> messageList = (List<Message>) messages;
        Realm realm = Realm.getDefaultInstance();
        saveMessages(createChatChannelRepository(realm),
                createMessageRepository(realm),
                createUserRepository(realm),
                channel.getSid(), messageList);
        realm.close();
        return Observable.just(SingletonHolder.INSTANCE);
    }

    /**
     * Runs on the main thread after the channel's messages are stored.
     */
    private ObservableSource<SingletonHolder> markChannelRead(Channel channel, SingletonHolder singletonHolder) throws Exception {
        notifyChannelListeners(channel, ChannelListener2.ChangeType.CHANNEL_READ);
        return Observable.just(SingletonHolder.INSTANCE);
    }

    /**
     * Only a Long count is handled. A channel this user has hidden that has unread messages goes
     * to ChatManager$3 with its sid, and no count is stored. Otherwise the count is written to the
     * stored channel; for example, hidden A with count 3 takes the first path, while hidden A with
     * count 0 stores 0.
     */
    private ObservableSource<SingletonHolder> onUnconsumedCountFetched(String channelSid, Channel channel, Object unconsumedMessagesCountObject) throws Exception {
        if (unconsumedMessagesCountObject instanceof Long) {
            final Long unconsumedMessagesCount = (Long) unconsumedMessagesCountObject;
            User myUser = chatClient.getUsers().getMyUser();
            UserSettings attributesDto = parseUserAttributes(myUser);

            boolean hidden = false;

            if (attributesDto != null && attributesDto.hiddenChannels != null) {
                hidden = attributesDto.hiddenChannels.contains(channelSid);
            }

            if (hidden && unconsumedMessagesCount != 0) {
                return Observable.create(new ChatManager$3(this, channelSid));
            } else {
                Realm realm = Realm.getDefaultInstance();
                final ChatChannel chatChannel = createChatChannelRepository(realm).findById(channel.getSid());
                if (chatChannel != null) {
                    realm.executeTransaction(transactionRealm -> chatChannel.setUnconsumedMessagesCount(unconsumedMessagesCount));
                }
                realm.close();
            }
        }
        return Observable.just(SingletonHolder.INSTANCE);
    }

    /**
     * Saves through the main-thread repositories and is used by onChannelUpdated.
     */
    private ChatChannel saveChannel(Channel channel) {
        return saveChannelWithMembers(chatChannelRepository, memberRepository, userRepository, channel);
    }

    /**
     * The channel is upserted before its members so that saveMember can find it by sid and link
     * each member to it.
     */
    private ChatChannel saveChannelWithMembers(SidRecordRepository chatChannelRepository,
                                               CompositeRecordRepository memberRepository,
                                               LocationRepository userRepository, Channel channel) {
        final ChatChannel chatChannel = chatChannelRepository.upsert(buildChatChannel(chatChannelRepository, channel));
        final Members members = channel.getMembers();
        if (members != null) {
            for (Member member : members.getMembersList()) {
                saveMember(userRepository, memberRepository, chatChannelRepository, member);
            }
        }
        return chatChannel;
    }

    /**
     * Every message is linked to the stored channel, or to null when that channel is not stored,
     * and all of them are upserted in one call. Nothing is saved without a client, because
     * building authors reads the channel's members.
     */
    final void saveMessages(SidRecordRepository chatChannelRepository, SidItemRepository messageRepository, LocationRepository userRepository, String channelSid,
                                   List<Message> messages) {
        if (!isClientReady()) {
            return;
        }
        ChatChannel chatChannel = chatChannelRepository.findById(channelSid);

        List<ChatMessage> messageEntities = new ArrayList<>();
        for (Message message : messages) {
            messageEntities.add(buildChatMessage(userRepository, chatChannelRepository, chatChannel, message));
        }
        messageRepository.upsertAll(messageEntities);
    }

    /**
     * Upserts the member and then sets its channel inside a transaction on the channel
     * repository's Realm, so the link points at the row from that same Realm.
     */
    private void saveMember(LocationRepository userRepository,
                            CompositeRecordRepository memberRepository,
                            SidRecordRepository chatChannelRepository,
                            Member member) {
        if (!isClientReady()) {
            return;
        }

        ChannelMember persistedMember = memberRepository.upsert(
                buildChatMember(userRepository, chatChannelRepository, member));

        ChatChannel chatChannel = chatChannelRepository.findById(member.getChannel().getSid());
        chatChannelRepository.realm.executeTransaction(realm -> persistedMember.setChatChannel(chatChannel));
    }

    /**
     * Unparseable channel attributes fall back to ONE_TO_ONE with no avatar. hidden comes from
     * this user's hiddenChannels. The unconsumed count is copied from the stored row so that this
     * upsert keeps it; it is fetched separately, and a new channel starts at 0.
     */
    private ChatChannel buildChatChannel(SidRecordRepository chatChannelRepository, Channel channel) {
        ChannelDto attributes = parseChannelAttributes(channel);
        int type = ChannelDto.ChannelType.ONE_TO_ONE.ordinal();
        String avatar = null;
        if (attributes != null) {
            type = attributes.type;
            avatar = attributes.avatar;
        }

        User myUser = chatClient.getUsers().getMyUser();
        UserSettings userSettings = parseUserAttributes(myUser);

        boolean hidden = false;

        if (userSettings != null && userSettings.hiddenChannels != null) {
            hidden = userSettings.hiddenChannels.contains(channel.getSid());
        }

        long unconsumedMessagesCount = 0;
        ChatChannel entity = chatChannelRepository.findById(channel.getSid());
        if (entity != null) {
            unconsumedMessagesCount = entity.getUnconsumedMessagesCount();
        }

        return new ChatChannel()
                .sid(channel.getSid())
                .name(channel.getFriendlyName())
                .updatedDate(channel.getDateCreatedAsDate())
                .unconsumedMessagesCount(unconsumedMessagesCount)
                .type(type)
                .hidden(hidden)
                .avatar(avatar);
    }

    /**
     * Message attributes parsed with Gson into PostDto; a JSON or parse error gives null, and
     * callers then fall back to the plain message body.
     */
    private static PostDto parseMessageAttributes(Message message) {
        PostDto attributesDto = null;
        try {
            JSONObject attributes = message.getAttributes();
            Gson serializer = new Gson();
            attributesDto = serializer.fromJson(attributes.toString(), PostDto.class);
        } catch (JSONException | JsonParseException e) {
            // no op
        }
        return attributesDto;
    }

    /**
     * Channel attributes parsed into ChannelDto; a JSON or parse error gives null.
     */
    private static ChannelDto parseChannelAttributes(Channel channel) {
        ChannelDto attributesDto = null;
        try {
            JSONObject attributes = channel.getAttributes();
            Gson serializer = new Gson();
            attributesDto = serializer.fromJson(attributes.toString(), ChannelDto.class);
        } catch (JSONException | JsonParseException e) {
            // no op
        }
        return attributesDto;
    }

    /**
     * User attributes parsed into UserSettings. Only JsonParseException is caught, and a null
     * result leads callers to treat no channel as hidden.
     */
    private static UserSettings parseUserAttributes(User channel) {
        UserSettings attributesDto = null;
        try {
            JSONObject attributes = channel.getAttributes();
            Gson serializer = new Gson();
            attributesDto = serializer.fromJson(attributes.toString(), UserSettings.class);
        } catch (JsonParseException e) {
            // no op
        }
        return attributesDto;
    }

    /**
     * The body from the attributes wins over the SDK body, which is used only when the attributes
     * have none. uuid links the message to its draft, and the media URLs come from the content
     * attribute when present.
     */
    private static ChatMessage buildChatMessage(LocationRepository userRepository, SidRecordRepository chatChannelRepository,
                                                ChatChannel chatChannel, Message message) {
        String localUuid = null;
        String body = null;
        String mediaUrl = null;
        String mediaThumbnailUrl = null;
        PostDto attributes = parseMessageAttributes(message);
        if (attributes != null) {
            localUuid = attributes.uuid;
            body = attributes.body;
            PostDto.PostContent postContent = attributes.content;
            if (postContent != null) {
                mediaUrl = postContent.originalUrl;
                mediaThumbnailUrl = postContent.thumbUrl;
            }
        }


        if (body == null) {
            body = message.getMessageBody();
        }

        return new ChatMessage()
                .sid(message.getSid())
                .createdAt(message.getDateCreatedAsDate())
                .messageIndex(message.getMessageIndex())
                .localUuid(localUuid)
                .body(body)
                .mediaUrl(mediaUrl)
                .mediaThumbnailUrl(mediaThumbnailUrl)
                .chatChannel(chatChannel)
                .channelMember(buildMessageAuthor(userRepository, chatChannelRepository, message));
    }

    /**
     * Looks up the author among the channel's current members. The result is null when the member
     * list is unavailable or the author is no longer a member.
     */
    private static ChannelMember buildMessageAuthor(LocationRepository userRepository, SidRecordRepository chatChannelRepository,
                                                    Message message) {
        Channel channel = message.getChannel();
        String author = message.getAuthor();
        Members members = channel.getMembers();
        if (members == null) {
            return null;
        }
        Member member = members.getMember(author);
        if (member == null) {
            return null;
        }
        return buildChatMember(userRepository, chatChannelRepository, member);
    }

    /**
     * Identities are parsed as long, so a non-numeric identity throws NumberFormatException. The
     * member is admin when its identity equals the channel creator's.
     */
    private static ChannelMember buildChatMember(LocationRepository userRepository, SidRecordRepository chatChannelRepository,
                                                 Member member) {
        Channel channel = member.getChannel();
        String identity = member.getIdentity();
        long userId = Long.parseLong(identity);

        boolean admin = identity.equals(channel.getCreatedBy());

        Members members = channel.getMembers();
        boolean memberOfChannel = members != null ? (members.getMember(identity) != null) : false;

        return buildChatMemberEntity(userRepository, chatChannelRepository, userId, channel.getSid(), admin, memberOfChannel,
                member.getSid(), member.getLastConsumedMessageIndex());
    }

    /**
     * The user and channel links are null when those rows are not stored yet; fetchUsers fills in
     * missing user links later.
     */
    private static ChannelMember buildChatMemberEntity(LocationRepository userRepository, SidRecordRepository chatChannelRepository, long userId, String channelSid, boolean admin, boolean member,
                                                       String memberSid, Long lastConsumedMessageIndex) {
        final String compositeId = compositeKey(channelSid, userId);
        return new ChannelMember()
                .compositeId(compositeId)
                .userId(userId)
                .sid(memberSid)
                .lastConsumedMessageIndex(lastConsumedMessageIndex)
                .user(userRepository.findById(userId))
                .chatChannel(chatChannelRepository.findById(channelSid))
                .admin(admin)
                .member(member);
    }

    /**
     * Gives the same key buildChatMemberEntity stores under, so findById can locate a member's row
     * from an SDK Member.
     */
    private static String memberKey(Member member) {
        return compositeKey(member.getChannel().getSid(), Long.parseLong(member.getIdentity()));
    }

    /**
     * Prefixing both lengths keeps keys unique. Channel "CH1" with user 42 gives "c3u2|CH142",
     * while "CH14" with user 2 gives "c4u1|CH142"; with the plain concatenation alone both would
     * be "CH142".
     */
    private static String compositeKey(String channelSid, long userId) {
        String userIdString = String.valueOf(userId);
        return "c" + channelSid.length() + "u" + userIdString.length() + "|" + channelSid + userIdString;
    }

    private void notifyChannelsChanged() {
        notifyDataChanged();
    }

    /**
     * Only sends CHANNEL_SYNCHRONIZED to each channel's listeners; nothing is sent to the server.
     */
    private void markChannelsConsumed(List<Channel> channels) {
        for (Channel channel : channels) {
            notifyChannelListeners(channel, ChannelListener2.ChangeType.CHANNEL_SYNCHRONIZED);
        }
    }

    final void notifyChannelListeners(Channel channel, int type) {
        notifyChannelListenersBySid(channel.getSid(), type);
    }

    /**
     * Only listeners registered for this sid are called; a sid with none is skipped.
     */
    private void notifyChannelListenersBySid(String sid, int type) {
        List<ChannelListener2> listenerList = getTypingListeners(sid);
        if (listenerList != null) {
            for (ChannelListener2 channelListener : listenerList) {
                channelListener.onChannelChanged(sid, type);
            }
        }
    }

    /**
     * Processes the channel with listener registration on, so its later events reach this manager,
     * then forwards the callback.
     */
    @Override
    public void onChannelJoined(Channel channel) {
        if (!isClientReady()) {
            return;
        }
        processChannel(channel, true);
        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onChannelJoined(channel);
        }
    }

    @Override
    public void onChannelInvited(Channel channel) {
        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onChannelInvited(channel);
        }
    }

    @Override
    public void onChannelAdded(Channel channel) {
        if (!isClientReady()) {
            return;
        }
        processChannel(channel, true);
        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onChannelAdded(channel);
        }
    }

    /**
     * The channel is saved for every update reason. LAST_MESSAGE reruns the full processing,
     * ATTRIBUTES and FRIENDLY_NAME send their change type and refresh sync listeners, and
     * MESSAGES_COUNT fetches the count again. Every update is forwarded to client listeners.
     */
    @Override
    public void onChannelUpdated(Channel channel,
                                 Channel.UpdateReason updateReason) {
        if (!isClientReady()) {
            return;
        }
        saveChannel(channel);
        boolean listenersNotified = false;
        switch (updateReason) {
            case LAST_MESSAGE:
                processChannel(channel, false);
                break;
            case ATTRIBUTES:
                listenersNotified = true;
                notifyChannelListeners(channel, ChannelListener2.ChangeType.UPDATED_ATTRIBUTES);
                break;
            case FRIENDLY_NAME:
                listenersNotified = true;
                notifyChannelListeners(channel, ChannelListener2.ChangeType.UPDATED_NAME);
                break;
            case MESSAGES_COUNT:
                fetchUnconsumedMessagesCount2(channel);
                break;
        }
        if (listenersNotified) {
            notifyChannelsChanged();
        }
        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onChannelUpdated(channel, updateReason);
        }
    }

    @Override
    public void onChannelDeleted(Channel channel) {
        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onChannelDeleted(channel);
        }
    }

    @Override
    public void onChannelSynchronizationChange(Channel channel) {
        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onChannelSynchronizationChange(channel);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onError(errorInfo);
        }
    }

    @Override
    public void onUserUpdated(User user,
                              User.UpdateReason updateReason) {
        if (!isClientReady()) {
            return;
        }
        switch (updateReason) {
            case ATTRIBUTES:
                break;
        }
        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onUserUpdated(user, updateReason);
        }
    }

    @Override
    public void onUserSubscribed(User user) {
        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onUserSubscribed(user);
        }
    }

    @Override
    public void onUserUnsubscribed(User user) {
        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onUserUnsubscribed(user);
        }
    }

    /**
     * On COMPLETED, a user whose attributes do not parse into UserSettings gets a default
     * UserSettings written, so later hidden-channel reads have something to parse. On
     * CHANNELS_COMPLETED both the public and the user channel lists are requested, with the
     * results going to ChatManager$1 and ChatManager$10.
     */
    @Override
    public void onClientSynchronization(ChatClient.SynchronizationStatus synchronizationStatus) {

        if (!isClientReady()) {
            return;
        }

        if (synchronizationStatus == ChatClient.SynchronizationStatus.COMPLETED) {
            final User myUser = chatClient.getUsers().getMyUser();
            final UserSettings userSettings = parseUserAttributes(myUser);
            if (userSettings == null) {
                JSONObject object = null;
                try {
                    Gson serializer = new Gson();
                    object = new JSONObject(serializer.toJson(new UserSettings()));
                } catch (JSONException ignore) {
                    // no op
                }
                if (object != null) {
                    myUser.setAttributes(object, new StatusListener() {
                        @Override
                        public void onSuccess() {
                            // no op
                        }
                    });
                }
            }
        }

        if (synchronizationStatus == ChatClient.SynchronizationStatus.CHANNELS_COMPLETED) {
            if (isClientReady()) {
                chatClient.getChannels().getPublicChannelsList(new ChatManager$1(this));
                chatClient.getChannels().getUserChannelsList(new ChatManager$10(this));
            }
        }

        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onClientSynchronization(synchronizationStatus);
        }
    }

    @Override
    public void onNotificationSubscribed() {
        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onNotificationSubscribed();
        }
    }

    @Override
    public void onNotificationFailed(ErrorInfo errorInfo) {
        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onNotificationFailed(errorInfo);
        }
    }

    /**
     * Reaching CONNECTED triggers a send attempt for every stored draft before client listeners
     * are told.
     */
    @Override
    public void onConnectionStateChange(ChatClient.ConnectionState connectionState) {
        if (!isClientReady()) {
            return;
        }
        switch (connectionState) {
            case CONNECTED:
                syncChannelsAfterConnect();
                break;
        }
        for (ChatClientListener chatClientListener : chatClientListeners) {
            chatClientListener.onConnectionStateChange(connectionState);
        }
    }

    /**
     * Both token events fetch a new token from the API and hand it to the client; a failed fetch
     * is ignored and not retried.
     */
    @Override
    public void onTokenExpired() {
        refreshToken();
    }

    @Override
    public void onTokenAboutToExpire() {
        refreshToken();
    }

    /**
     * A new message unhides its channel for this user (show=true), is stored, and triggers a fresh
     * unconsumed count. The draft whose id equals the message's uuid is deleted only after the
     * message row is saved, so the text stays stored throughout.
     */
    @Override
    public void onMessageAdded(Message message) {
        if (!isClientReady()) {
            return;
        }
        setChannelHidden(message.getChannel().getSid(), true);

        if (isClientReady()) {
            final ChatChannel chatChannel = chatChannelRepository.findById(message.getChannelSid());
            final ChatMessage messageEntity = buildChatMessage(userRepository, chatChannelRepository, chatChannel, message);
            messageRepository.upsert(messageEntity);
        }
        notifyChannelsChanged();

        final Channel channel = message.getChannel();
        fetchUnconsumedMessagesCount2(channel);
        notifyChannelListeners(message.getChannel(), ChannelListener2.ChangeType.MESSAGE_ADDED);

        PostDto attributesDto = parseMessageAttributes(message);
        if (attributesDto != null && attributesDto.uuid != null) {
            localMessageRepository.deleteById(attributesDto.uuid);
        }
    }

    @Override
    public void onMessageUpdated(Message message,
                                 Message.UpdateReason reason) {
        new StringBuilder("onMessageUpdated() called with: message = [").append(message).append("], updateReason = [").append(reason).append("]");
    }

    /**
     * Removes the stored row, fetches the count again, and notifies. The system notification
     * cancelled is the one with an id made from the channel sid's hash h:
     * Long.valueOf(h).hashCode() is h for h of zero or more and -h-1 below zero, so h = -5 gives
     * 4.
     */
    @Override
    public void onMessageDeleted(Message message) {
        if (!isClientReady()) {
            return;
        }
        messageRepository.deleteById(message.getSid());
        notifyChannelsChanged();

        final Channel channel = message.getChannel();
        fetchUnconsumedMessagesCount2(channel);
        notifyChannelListeners(message.getChannel(), ChannelListener2.ChangeType.MESSAGE_DELETED);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(Long.valueOf(message.getChannelSid().hashCode()).hashCode());
        }
    }

    /**
     * Saves the new member, fetches any of the channel's users not requested in the last minute,
     * and then sends MEMBERS_ADDED on the main thread.
     */
    @Override
    public void onMemberAdded(Member member) {
        if (!isClientReady()) {
            return;
        }
        saveMember(userRepository, memberRepository,  chatChannelRepository, member);
        final Channel channel = member.getChannel();
        disposables.add(createUnconsumedObservable(channel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singletonHolder -> onChannelFetchedDone(channel, singletonHolder),
                        this::handleError)
        );
    }

    /**
     * Saves the member on every update. Only a change to this user's own last consumed index
     * fetches the unconsumed count again.
     */
    @Override
    public void onMemberUpdated(Member member,
                                Member.UpdateReason reason) {
        if (!isClientReady()) {
            return;
        }
        saveMember(userRepository, memberRepository, chatChannelRepository, member);
        switch (reason) {
            case LAST_CONSUMED_MESSAGE_INDEX:
                String myIdentity = chatClient.getMyIdentity();
                if (member.getIdentity().equals(myIdentity)) {
                    fetchUnconsumedMessagesCount2(member.getChannel());
                }
                break;
        }
        notifyChannelListeners(member.getChannel(), ChannelListener2.ChangeType.MEMBER_UPDATED);
    }

    /**
     * The member row is detached from its channel, not deleted. When the removed member is this
     * user, the stored channel is deleted and that channel's listeners get onChannelDeleted2
     * before the member notification.
     */
    @Override
    public void onMemberDeleted(Member member) {
        if (!isClientReady()) {
            return;
        }
        final User user = chatClient.getUsers().getMyUser();
        final ChannelMember channelMember = memberRepository.findById(memberKey(member));
        if (channelMember != null) {
            realmProvider.executeTransaction(realm -> channelMember.setChatChannel(null));
        }
        String channelSid = member.getChannel().getSid();
        ChatChannel chatChannel = chatChannelRepository.findById(channelSid);
        if (chatChannel != null && member.getIdentity().equals(user.getIdentity())) {
            realmProvider.executeTransaction(realm -> chatChannel.deleteFromRealm());
            notifyChannelDeleted(channelSid);
        }
        notifyChannelListenersBySid(channelSid, ChannelListener2.ChangeType.MEMBER_DELETED);
        notifyChannelsChanged();
    }

    /**
     * Typing events are passed on only when the channel has listeners and the member's stored row
     * already links a user; otherwise they are dropped.
     */
    @Override
    public void onTypingStarted(Channel channel, Member member) {
        new StringBuilder("onTypingStarted() called with: member = [")
                .append(member).append("]");
        if (!isClientReady()) {
            return;
        }
        List<ChannelListener2> listenerList = getTypingListeners(channel.getSid());
        if (listenerList != null) {
            final ChannelMember channelMember = memberRepository.findById(memberKey(member));
            ShortUser user = channelMember != null ? channelMember.getUser() : null;
            if (user != null) {
                for (ChannelListener2 channelListener : listenerList) {
                    channelListener.onTypingStarted2(user);
                }
            }
        }
    }

    @Override
    public void onTypingEnded(Channel channel, Member member) {
        new StringBuilder("onTypingEnded() called with: member = [")
                .append(member).append("]");
        if (!isClientReady()) {
            return;
        }
        List<ChannelListener2> listenerList = getTypingListeners(channel.getSid());
        if (listenerList != null) {
            final ChannelMember channelMember = memberRepository.findById(memberKey(member));
            ShortUser user = channelMember != null ? channelMember.getUser() : null;
            if (user != null) {
                for (ChannelListener2 channelListener : listenerList) {
                    channelListener.onTypingEnded2(user);
                }
            }
        }
    }

    /**
     * A channel at ALL sync goes to the unbuffered subject when it is the selected one and to the
     * 500 ms batch otherwise. Pending drafts for the channel are sent on every call, whatever the
     * sync status.
     */
    @Override
    public void onSynchronizationChanged(Channel channel) {
        new StringBuilder("onSynchronizationChanged() called with: channel = [")
                .append(channel).append("]");
        if (!isClientReady()) {
            return;
        }
        if (channel.getSynchronizationStatus().equals(Channel.SynchronizationStatus.ALL)) {
            if (TextUtils.equals(channel.getSid(), selectedChannelSid)) {
                joinedChannelSubject.onNext(channel);
            } else {
                channelsSubject.onNext(channel);
            }
        }
        syncChannelMessages(createLocalMessageRepository(Realm.getDefaultInstance()), channel);
    }

    @Override
    public void onAddedToChannelNotification(String channelSid) {
        // not using
    }

    @Override
    public void onInvitedToChannelNotification(String channelSid) {
        // not using
    }

    @Override
    public void onNewMessageNotification(String channelSid, String messageSid, long messageIndex) {
        // not using
    }

    @Override
    public void onRemovedFromChannelNotification(String channelSid) {
        // not using
    }

    /**
     * Compares this user's identity string with the member's numeric user id, so identity "42"
     * matches userId 42; a null member or missing client gives false.
     */
    public final boolean isMine(ChannelMember member) {
        if (!isClientReady()) {
            return false;
        }
        if (member == null) {
            return false;
        }
        final String myIdentity = chatClient.getUsers().getMyUser().getIdentity();
        return myIdentity.equals(String.valueOf(member.getUserId()));
    }

    /**
     * Reads the map directly; a sid with no listeners is skipped.
     */
    private void notifyChannelDeleted(String channelSid) {
        List<ChannelListener2> listenerList = typingListenersBySid.get(channelSid);
        if (listenerList == null) {
            return;
        }
        for (ChannelListener2 channelListener : listenerList) {
            channelListener.onChannelDeleted2();
        }
    }

    private void notifyDataChanged() {
        for (SyncListener listener : syncListeners) {
            listener.onSyncRefresh();
        }
    }

    private List<ChannelListener2> getTypingListeners(String sid) {
        return typingListenersBySid.get(sid);
    }

    // The user types in the channel: its other members are told (ChatManager$18).
    public final void subscribeForChannelEvents(String channelSid) {
        if (!isClientReady()) {
            return;
        }
        chatClient.getChannels().getChannel(channelSid, new ChatManager$18(this));
    }

    /**
     * Unlike connect, there is no retry here; a failed token fetch is dropped.
     */
    private void refreshToken() {
        addDisposable(fetchChatUser().subscribe(this::updateToken, ChatManager::onRefreshError));
    }

    private static void onRefreshError(Throwable throwable) throws Exception {
        // no op
    }

    /**
     * The new token is discarded when the client is gone; otherwise the outcome goes to
     * ChatManager$17.
     */
    private void updateToken(ApiResult<TokenBody> result) throws Exception {
        String token = result.data.token;
        if (isClientReady()) {
            chatClient.updateToken(token, new ChatManager$17(this));
        }
    }

    private static void emitSid(String sid, Emitter<String> emitter) throws Exception {
        emitter.onNext(sid);
    }

    /**
     * Starts the server-side removal and emits without waiting for the result; the stored row is
     * removed later in onMessageDeleted.
     */
    private ObservableSource<SingletonHolder> removeMessage2(ChannelMessage channelMessage) throws Exception {
        channelMessage.channel.getMessages().removeMessage(channelMessage.message, new StatusListener() {
            @Override
            public void onSuccess() {
                // no op
            }
        });
        return Observable.just(SingletonHolder.INSTANCE);
    }

    /**
     * Only a successful lookup emits, pairing the message with its channel for removeMessage2.
     */
    private void fetchMessageByIndex(Channel channel, long messageIndex, Emitter<ChannelMessage> emitter) throws Exception {
        channel.getMessages().getMessageByIndex(messageIndex, new CallbackListener<Message>() {
            @Override
            public void onSuccess(Message message) {
                emitter.onNext(new ChannelMessage(channel, message));
            }
        });
    }

    /**
     * A failed leave becomes a RuntimeException carrying the error info, which reaches
     * handleError.
     */
    private void leaveChannelAsync(Channel channel, Emitter<SingletonHolder> emitter) throws Exception {
        channel.leave(new StatusListener() {
            @Override
            public void onSuccess() {
                emitter.onNext(SingletonHolder.INSTANCE);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                emitter.onError(new RuntimeException(errorInfo.toString()));
            }
        });
    }

    /**
     * Pairs a fetched message with its channel, because removal goes through the channel's
     * Messages.
     */
    static final class ChannelMessage {
        final Channel channel;
        final Message message;

        private ChannelMessage(Channel channel, Message message) {
            this.channel = channel;
            this.message = message;
        }
    }

    /**
     * Per-channel listener, registered by sid with addTypingListener; it receives change codes,
     * deletion and typing events.
     */
    public interface ChannelListener2 {
        void onChannelChanged(String sid, int change);
        void onChannelDeleted2();
        void onTypingStarted2(ShortUser user);
        void onTypingEnded2(ShortUser user);

        /**
         * Integer codes passed as change to onChannelChanged; values returns a copy of the shared
         * array.
         */
        public static final class ChangeType {
            public static final int UPDATED_ATTRIBUTES = 7;
            public static final int UPDATED_NAME = 8;
            public static final int CREATED = 1;
            public static final int MESSAGE_UPDATED = 5;
            public static final int MESSAGE_ADDED = 2;
            public static final int MESSAGE_DELETED = 3;
            public static final int MEMBER_UPDATED = 9;
            public static final int MEMBERS_ADDED = 10;
            public static final int MEMBER_DELETED = 11;
            public static final int CHANNEL_READ = 4;
            public static final int CHANNEL_SYNCHRONIZED = 6;
            private static final int[] VALUES = {CREATED, MESSAGE_ADDED, MESSAGE_DELETED, CHANNEL_READ,
                    MESSAGE_UPDATED, CHANNEL_SYNCHRONIZED, UPDATED_ATTRIBUTES, UPDATED_NAME, MEMBER_UPDATED,
                    MEMBERS_ADDED, MEMBER_DELETED};

            public static int[] values() {
                return VALUES.clone();
            }

            protected ChangeType() {
            }
        }
    }

    /**
     * Syncs the selected descriptor through a list built around it by ChatManager$28, outside the
     * 500 ms buffer.
     */
    private void syncDescriptor(ChannelDescriptor channel) throws Exception {
        syncChannelDescriptors(new ChatManager$28(this, channel));
    }

    // Publishes the selected channel's descriptor on its own, the rest of the page as a list.
    void fetchPages(Paginator<ChannelDescriptor> paginator) {
        // Copies the page so that removing the selected descriptor does not touch the paginator's
        // own list. A page [A, B, C] with B selected emits B alone and [A, C] as a list. The list
        // is published even when empty, and the next page goes to ChatManager$27.
        List<ChannelDescriptor> descriptors = new ArrayList<>(paginator.getItems());
        int size = descriptors.size();
        for (int i = 0; i < size; i++) {
            ChannelDescriptor descriptor = descriptors.get(i);
            if (TextUtils.equals(descriptor.getSid(), selectedChannelSid)) {
                channelDescriptorSubject.onNext(descriptor);
                descriptors.remove(i);
                break;
            }
        }
        channelDescriptorsSubject.onNext(descriptors);
        if (paginator.hasNextPage()) {
            paginator.requestNextPage(new ChatManager$27(this));
        }
    }

    /**
     * Saves the messages with the main-thread repositories, then tells the channel's listeners
     * with CHANNEL_READ.
     */
    void onLastMessagesLoaded(Channel channel, List<Message> messages) {
        String channelSid = channel.getSid();
        saveMessages(chatChannelRepository, messageRepository, userRepository, channelSid, messages);
        notifyChannelListeners(channel, ChannelListener2.ChangeType.CHANNEL_READ);
    }

    /**
     * App-wide listener; onChannelRemoved also carries error messages from notifyError.
     */
    public interface SyncListener {
        void onSyncRefresh();
        void onChannelRemoved(String reason);
        void onChannelJoinedSync(String sid);
        void onChannelAdded2(String sid);
    }

    public interface DisposeCallback {
        void onDisposed();
    }

    private static void ignoreError(Throwable throwable) throws Exception {
        // no op
    }

    private static List<Channel> passThrough(List<Channel> channels) throws Exception {
        return channels;
    }

    private static void onChannelFetched(SingletonHolder done) throws Exception {
        // no op
    }

    private static void onLeft(SingletonHolder done) throws Exception {
        // no op
    }

    private static void onMembersInvited(SingletonHolder done) throws Exception {
        // no op
    }

    /**
     * A message stored under messageSid is removed on the server, found by its stored index; its
     * row goes later in onMessageDeleted. Otherwise a draft with localId is deleted locally and
     * MESSAGE_DELETED is sent. When neither exists, nothing happens.
     */
    public final void deleteMessage(String localId, String messageSid) {
        ChatMessage message = messageRepository.findById(messageSid);
        if (message != null) {
            String channelSid = message.getChatChannel().getSid();
            long messageIndex = message.getMessageIndex();
            addDisposable(Observable.<String>create(emitter -> emitSid(channelSid, emitter))
                    .flatMap(this::getChannelObservable)
                    .flatMap(channel -> fetchMessageAsync(messageIndex, channel))
                    .flatMap(channelMessage -> removeMessage2(channelMessage))
                    .subscribe(ChatManager::onMessageRemoved, this::handleError));
        } else {
            DraftMessage localMessage = localMessageRepository.findById(localId);
            if (localMessage != null) {
                String channelSid = localMessage.getChatChannel().getSid();
                localMessageRepository.deleteById(localId);
                notifyChannelListenersBySid(channelSid, ChannelListener2.ChangeType.MESSAGE_DELETED);
            }
        }
    }

    private static void onMessageRemoved(SingletonHolder holder) throws Exception {
        // no op
    }

    /**
     * Sets the new name on the server; the stored name follows through onChannelUpdated, which
     * saves the channel on every update.
     */
    public final void renameChannel(String channelSid, String newName) {
        addDisposable(Observable.<String>create(emitter -> emitChannelSid(channelSid, emitter))
                .flatMap(this::getChannelObservable)
                .flatMap(channel -> renameChannelAsync(newName, channel))
                .subscribe(ChatManager::onRenamed, this::handleError));
    }

    private static void onRenamed(SingletonHolder singletonHolder) throws Exception {
        // no op
    }

    /**
     * Reads the current attributes, replaces only the avatar and writes the whole object back, so
     * uuid and type survive.
     */
    public final void updateChannelAttributes(String channelSid, String avatarUrl) {
        if (!isClientReady()) {
            return;
        }
        addDisposable(getChannelObservable(channelSid)
                .flatMap(channel -> applyChannelAttributes(avatarUrl, channel))
                .subscribe(ChatManager::onAttributesUpdated, this::handleError));
    }

    private static void onAttributesUpdated(Channel channel) throws Exception {
        // no op
    }

    // The user's attributes were saved with the channel shown or hidden: the stored channel
    // follows.
    static void onAttributesUpdated(ChatManager chatManager, String channelSid, boolean show) {
        ChatChannel chatChannel = chatManager.chatChannelRepository.findById(channelSid);
        if (chatChannel != null) {
            chatManager.realmProvider.executeTransaction(realm -> chatChannel.setHidden(!show));
        }
        chatManager.notifyDataChanged();
    }

    /**
     * Static entry for callback classes, which pass the error message on as notifyError does.
     */
    static void handleErrorInfo(ChatManager chatManager, ErrorInfo errorInfo) {
        chatManager.notifyError(errorInfo.getMessage());
    }

    private ObservableSource<Channel> applyChannelAttributes(String avatarUrl, Channel channel) throws Exception {
        ChannelDto attrs = parseChannelAttributes(channel);
        attrs.avatar = avatarUrl;
        return Observable.create(emitter -> setChannelAttributes(attrs, channel, emitter));
    }

    private ObservableSource<SingletonHolder> renameChannelAsync(String newName, Channel channel) throws Exception {
        return Observable.create(emitter -> setFriendlyName(channel, newName, emitter));
    }

    private ObservableSource<ChannelMessage> fetchMessageAsync(long messageIndex, Channel channel) throws Exception {
        return Observable.create(emitter -> fetchMessageByIndex(channel, messageIndex, emitter));
    }

    private static void emitChannelSid(String channelSid, Emitter<String> emitter) throws Exception {
        emitter.onNext(channelSid);
    }

    /**
     * Success emits the placeholder, and a failure becomes a RuntimeException for handleError.
     */
    private void setFriendlyName(Channel channel, String name,
                                 Emitter<SingletonHolder> emitter) throws Exception {
        channel.setFriendlyName(name, new StatusListener() {
            @Override
            public void onSuccess() {
                emitter.onNext(SingletonHolder.INSTANCE);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                emitter.onError(new RuntimeException(errorInfo.toString()));
            }
        });
    }

    /**
     * zip combiner that ignores the stage results and passes the channel on.
     */
    private static Channel returnChannel(Channel channel, Object[] results) throws Exception {
        return channel;
    }

    /**
     * If the JSON conversion fails, null attributes are sent. Success emits the channel and
     * failure emits a Throwable with the error message.
     */
    private void setChannelAttributes(ChannelDto channelDto, Channel channel,
                                      Emitter<Channel> emitter) throws Exception {
        JSONObject attributesDto = null;
        try {
            Gson serializer = new Gson();
            attributesDto = new JSONObject(serializer.toJson(channelDto));
        } catch (JSONException e) {
            // no op
        }
        channel.setAttributes(attributesDto, new StatusListener() {
            @Override
            public void onSuccess() {
                emitter.onNext(channel);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                emitter.onError(new Throwable(errorInfo.getMessage()));
            }
        });
    }

    /**
     * Accepts a sid or a unique name and reads chatClient when subscribed, not when built. It
     * emits the channel once or fails with the error message, and does not signal completion.
     */
    private Observable<Channel> getChannelObservable(
            final String sidOrName) {
        return Observable.<Channel>create(
                emitter -> chatClient.getChannels().getChannel(sidOrName, new CallbackListener<Channel>() {
                    @Override
                    public void onSuccess(Channel channel) {
                        emitter.onNext(channel);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        emitter.onError(new Throwable(errorInfo.getMessage()));
                    }
                }));
    }
}
