/*
 * View model whose single action creates a private channel with the chosen user ids and name
 * through ChatManager.
 */
package unnamed;

import android.app.Application;

public class GroupCreateViewModel extends BaseViewModel {

  public GroupCreateViewModel(Application application) {
    super(application);
  }

  public final void createGroup(long[] userIds, String name) {
    chatClient().createPrivateChannel(userIds, name);
  }
}
