/*
 * A remote call that passes its key, URL and cache to the base class and always uses PUT.
 */
package unnamed;

public final class SettingsSpiCall2 extends AbstractSpiCall {

	public SettingsSpiCall2(
      Kit kit, String apiKey, String url, CacheStore cacheStore) {
    super(kit, apiKey, url, cacheStore, RequestMethod.PUT);
  }
}
