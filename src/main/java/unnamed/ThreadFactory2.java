/*
 * For any requested class, returns a LocationKeyViewModel built from the stored application and
 * boxed thread id, cast unchecked to the requested type.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ThreadFactory2 implements ViewModelProvider.Factory {
  private final Application application;

  private final Long threadId;

  public ThreadFactory2(Application application, Long threadId) {
    this.application = application;
    this.threadId = threadId;
  }

  @Override
  public final <T extends ViewModel> T create(Class<T> modelClass) {
    return (T) new LocationKeyViewModel(application, threadId);
  }
}
