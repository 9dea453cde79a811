/*
 * For any requested class, returns a RegistrationViewModel built from the stored application,
 * channel sid and user id, cast unchecked to the requested type.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ChannelViewModelFactory implements ViewModelProvider.Factory {

  private final String channelSid;

  private final Application application;

  private final long userId;

  public ChannelViewModelFactory(Application application, String channelSid, long userId) {
    this.application = application;
    this.channelSid = channelSid;
    this.userId = userId;
  }

  @Override
  public final <T extends ViewModel> T create(Class<T> modelClass) {
    return (T) new RegistrationViewModel(application, channelSid, userId);
  }
}
