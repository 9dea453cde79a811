/*
 * Adds three stores built over the base class's Realm, which chat view models use for channels,
 * messages and drafts.
 */
package unnamed;

import android.app.Application;

public abstract class ChatViewModel extends BaseViewModel {
  public final SidRecordRepository channelStore = channelRepository();
  final SidItemRepository sessionStore = sessionRepository();
  final IdRecordRepository memberStore = new IdRecordRepository(resources);

  ChatViewModel(Application application) {
    super(application);
  }
}
