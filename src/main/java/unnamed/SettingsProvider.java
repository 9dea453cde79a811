/*
 * Returns settings under a cache policy, or only from the cache.
 */
package unnamed;

public interface SettingsProvider {
  SettingsData getSettings(CachePolicy cacheOnly);
  SettingsData getCachedSettings();
}
