package unnamed;

import androidx.collection.ArrayMap;
import java.util.HashMap;
import java.util.Map;

/**
 * A factory class for Maps.
 *
 */
public final class MapFactory {

  /**
   * Allocates a new Map.
   *
   * Uses an ArrayMap when the expected size is 256 or under, and a HashMap when larger than 256.
   */
  public static <K, V> Map<K, V> createMap(int expectedSize) {
    return (expectedSize <= 256)
        ? new ArrayMap<K, V>(expectedSize)
        : new HashMap<K, V>(expectedSize, 1.0f);
  }
}
