/*
 * Read accessors for a channel's seven stored fields; copyOrUpdate casts each source object to
 * this type to read it.
 */
package unnamed;

import java.util.Date;

public interface ChatChannelInterface {

    public String realmGet$sid();
    public String realmGet$name();
    public String realmGet$avatar();
    public Date realmGet$updatedDate();
    public long realmGet$unconsumedMessagesCount();
    public int realmGet$type();
    public boolean realmGet$isHidden();
}
