/*
 * Mapped post entry with an extra public import URL field, returned by getImportUrl.
 */
package unnamed;

public final class ImportableMission extends MissionEntry implements Importable {

    public String importUrl;

    @Override
    public String getImportUrl() {
        return importUrl;
    }
}
