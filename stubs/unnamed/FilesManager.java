package unnamed;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the Fabric / Crashlytics SDK's Answers files manager: writes events to the working queue file and tells
 * its listener when they should be sent.
 */
public final class FilesManager {
    private final EventFactory factory;
    private final Clock2 clock;
    private final QueueFileStore store;
    private SessionEvents listener;

    public FilesManager(Context context, EventFactory factory, Clock2 clock, QueueFileStore store) {
        this.factory = factory;
        this.clock = clock;
        this.store = store;
    }

    public void setListener(SessionEvents listener) {
        this.listener = listener;
    }

    void write(SessionEvent.Event event) throws IOException {
        QueueFile queue = store.open();
        try {
            byte[] bytes = factory.toBytes(event);
            queue.add(bytes, bytes.length);
        } finally {
            queue.close();
        }
    }

    void rollOver() {
        if (listener != null) {
            listener.sendEvents();
        }
    }
}
