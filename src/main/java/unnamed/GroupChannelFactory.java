/*
 * For any requested class, returns an IssueViewModel built from the stored application and group
 * id, cast unchecked to the requested type.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class GroupChannelFactory implements ViewModelProvider.Factory {
  private final Application application;

  private final long groupId;

  public GroupChannelFactory(Application application, long groupId) {
    this.application = application;
    this.groupId = groupId;
  }

  @Override
  public final <T extends ViewModel> T create(Class<T> modelClass) {
    return (T) new IssueViewModel(application, groupId);
  }
}
