/*
 * Contract for a named source that lists entry names and opens an InputStream.
 */
package unnamed;

import java.io.InputStream;

public interface StreamSource {
	
    String[] getEntryNames();

    String getName();

    InputStream openStream();
}
