/*
 * A GET-only call: every other constructor argument is passed to AbstractSpiCall unchanged.
 */
package unnamed;

public final class SettingsSpiCall extends AbstractSpiCall {
    public SettingsSpiCall(Kit kit, String protocolAndHostOverride, String url, CacheStore cacheStore) {
        super(kit, protocolAndHostOverride, url, cacheStore, RequestMethod.GET);
    }
}
