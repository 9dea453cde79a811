/*
 * Immutable record of six strings fixed by the package-private constructor; nothing is validated,
 * so any field may hold null.
 */
package unnamed;

/**
 * Simple data class
 */
final class KitMetadata {
    public final String identifier;
    public final String name;
    public final String buildVersion;
    public final String iconHash;
    public final String installationId;
    public final String source;

    KitMetadata(String identifier, String name, String buildVersion, String iconHash, String installationId, String source) {
        this.identifier = identifier;
        this.name = name;
        this.buildVersion = buildVersion;
        this.iconHash = iconHash;
        this.installationId = installationId;
        this.source = source;
    }
}
