/*
 * Wraps one report file as a Report. The file is the only entry of its file list, and the
 * identifier is its name up to the last dot. Custom headers are a private copy of the given
 * metadata, handed out read-only.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.fabric.sdk.android.Logger;

/**
 * FileCrashReport represents a crash report saved to a file.
 */
final class FileCrashReport implements Report {
	private final File file;
	private final File[] files;
	private final Map<String, String> metadata;

	public FileCrashReport(File file) {
		this(file, Collections.<String, String> emptyMap());
	}

	public FileCrashReport(File file, Map<String, String> metadata) {
		this.file = file;
		files = new File[] { file };
		this.metadata = new HashMap<String, String>(metadata);

		// empty report files get the default metadata
		if (this.file.length() == 0) {
			this.metadata.putAll(DefaultMetadata.DEFAULT_VALUES);
		}
	}

	@Override
	public final File getReportFile() {
		return file;
	}

	@Override
	public final File[] getFiles() {
		return files;
	}

	@Override
	public final String getReportName() {
		return file.getName();
	}

	@Override
	public final String getIdentifier() {
		final String name = file.getName();
		// For "abc.cls" this returns "abc". A name with no dot makes lastIndexOf return -1, and
		// substring then throws.
		return name.substring(0, name.lastIndexOf('.'));
	}

	@Override
	public final Map<String, String> getCustomHeaders() {
		return Collections.unmodifiableMap(metadata);
	}

	@Override
	public final void deleteFiles() {
		Logger.log();
		file.delete();
	}

	@Override
	public final int getReportType() {
		return Report.ReportType.JAVA;
	}
}
