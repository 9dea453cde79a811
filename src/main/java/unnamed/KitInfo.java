/*
 * Immutable record of a kit's identifier, version and type, each a public final string.
 */
package unnamed;

public final class KitInfo {
    public final String identifier;
    public final String version;
    public final String type;
    public KitInfo(String identifier, String version, String type) {
        this.identifier = identifier;
        this.version = version;
        this.type = type;
    }
}
