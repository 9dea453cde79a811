/*
 * For any requested class, returns a LocationListViewModel built from the stored application and
 * boxed contact id, cast unchecked to the requested type.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ContactChatFactory implements ViewModelProvider.Factory {
  private final Application application;

  private final Long contactId;

  public ContactChatFactory(Application application, Long contactId) {
    this.application = application;
    this.contactId = contactId;
  }

  @Override
  public final <T extends ViewModel> T create(Class<T> modelClass) {
    return (T) new LocationListViewModel(application, contactId);
  }
}
