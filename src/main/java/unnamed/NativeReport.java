/*
 * Represents a report as a directory whose entries are its files and whose name is the identifier.
 * There is no single report file, name or header map, so those getters return null. Deleting
 * removes each entry and then the directory itself.
 */
package unnamed;

import java.io.File;
import java.util.Map;

import io.fabric.sdk.android.Logger;

final class NativeReport implements Report
{
	private final File directory;
	
	public NativeReport(File file)
    {
        directory = file;
    }

    public final void deleteFiles()
    {
        // listFiles() returns null if the directory is missing, in which case the length access
        // throws.
        File reportFiles[] = directory.listFiles();
        for(int i = 0; i < reportFiles.length; i++)
        {
            File file = reportFiles[i];
            Logger.log();
            (new StringBuilder("Removing native report file at ")).append(file.getPath());
            file.delete();
        }

        Logger.log();
        (new StringBuilder("Removing native report directory at ")).append(directory);
        // File.delete fails on a non-empty directory, so the entries are removed first; a
        // subdirectory that still has contents would remain.
        directory.delete();
    }

    /**
     * Lists the directory afresh on every call, so the result reflects files added or removed
     * since construction.
     */
    public final File[] getFiles()
    {
        return directory.listFiles();
    }

    public final Map<String, String> getCustomHeaders()
    {
        return null;
    }

    public final File getReportFile()
    {
        return null;
    }

    public final String getReportName()
    {
        return null;
    }

    public final int getReportType()
    {
        return ReportType.NATIVE;
    }

    public final String getIdentifier()
    {
        return directory.getName();
    }

}
