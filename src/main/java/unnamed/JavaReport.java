/*
 * Describes a report made of a fixed array of files, the first of which is the main report file
 * and supplies the report name. It carries an identifier and a header map seeded from
 * DefaultMetadata.EMPTY, which is exposed only read-only. deleteFiles removes every file in the
 * array.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.fabric.sdk.android.Logger;

final class JavaReport implements Report
{
	private final File[] files;
    private final Map<String, String> customHeaders;
    private final String identifier;

    public JavaReport(String identifier, File[] files)
    {
        this.files = files;
        // Copying into a new HashMap keeps changes to this map from reaching the shared EMPTY map.
        customHeaders = new HashMap<String, String>(DefaultMetadata.EMPTY);
        this.identifier = identifier;
    }

    public final void deleteFiles()
    {
        File reportFiles[];
        for(int i = 0;  i < (reportFiles = files).length; i++)
        {
            File file = reportFiles[i];
            Logger.log();
            (new StringBuilder("Removing invalid report file at ")).append(file.getPath());
            file.delete();
        }

    }

    public final Map<String, String> getCustomHeaders()
    {
        // Callers get a view that rejects writes but still reflects the underlying map.
        return Collections.unmodifiableMap(customHeaders);
    }

    public final File[] getFiles()
    {
        return files;
    }

    /**
     * Requires at least one file; with an empty array this method and getReportName throw
     * ArrayIndexOutOfBoundsException.
     */
    public final File getReportFile()
    {
        return files[0];
    }

    public final String getReportName()
    {
        return files[0].getName();
    }

    public final int getReportType()
    {
        return ReportType.JAVA;
    }

    public final String getIdentifier()
    {
        return identifier;
    }
}
