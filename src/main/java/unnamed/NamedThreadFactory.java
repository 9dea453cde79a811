package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that assigns a name to the threads it creates.
 *
 */
public final class NamedThreadFactory implements ThreadFactory {

  private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

  private final int priority;

  private final String name;

  /**
   * Creates a thread factory whose threads get the given name.
   */
  public NamedThreadFactory(String name) {
    this(name, (byte) 0);
  }

  private NamedThreadFactory(String name, byte unused) {
    this.name = Preconditions.checkNotNull(name, "Name must not be null");
    this.priority = 0;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    // Delegate to default thread factory to create the thread then adjust it
    Thread thread = defaultFactory.newThread(new PriorityRunnable(runnable));
    thread.setName(name);
    return thread;
  }

}
