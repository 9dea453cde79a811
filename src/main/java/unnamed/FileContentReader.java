package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Simple implementation of {@link ReportParser.ContentReader} that reads all of
 * the contents of a file.
 */
final class FileContentReader implements ReportParser.ContentReader {
	@Override
	public final String read(File f) throws IOException {
		return readFile(f.getPath());
	}

	/**
	 * The stream is closed in finally whether reading succeeds or throws; it stays null if opening
	 * fails.
	 */
	private static String readFile(String path) throws IOException {
		BufferedInputStream is = null;
		try {
			is = new BufferedInputStream(new FileInputStream(path));
			return CommonUtils.streamToString(is);
		} finally {
			CommonUtils.closeOrQuietly(is);
		}
	}
}
