/*
 * For any requested class, returns a ContentsViewModel built from the stored application and user
 * id, cast unchecked to the requested type.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class UserChannelFactory implements ViewModelProvider.Factory {
  private final Application application;

  private final long userId;

  public UserChannelFactory(Application application, long userId) {
    this.application = application;
    this.userId = userId;
  }

  @Override
  public final <T extends ViewModel> T create(Class<T> modelClass) {
    return (T) new ContentsViewModel(application, userId);
  }
}
