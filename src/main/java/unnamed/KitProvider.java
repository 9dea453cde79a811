/*
 * Interface supplying a collection of kits of any Kit subtype.
 */
package unnamed;

import java.util.Collection;

public interface KitProvider {
    Collection<? extends Kit> getKits();
}
