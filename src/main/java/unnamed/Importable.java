/*
 * Post data that also carries an import URL, read through getImportUrl.
 */
package unnamed;

public interface Importable extends PostData {

    String getImportUrl();
}
