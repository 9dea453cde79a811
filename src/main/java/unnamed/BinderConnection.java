/*
 * Passes a bound service's binder from the connection callback to any thread waiting on
 * binderQueue, so a caller can block until onServiceConnected runs.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class BinderConnection implements ServiceConnection {
  public boolean connected = false;
  public final BlockingQueue<IBinder> binderQueue;

  public BinderConnection() {
    this.binderQueue = new LinkedBlockingQueue<>();
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    // The queue is unbounded, so add never blocks, and each connect event enqueues one more
    // binder.
    this.binderQueue.add(binder);
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {}
}
