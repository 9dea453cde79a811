/*
 * Contract for a timestamped entry log that can be read back, closed and deleted.
 */
package unnamed;

interface LogFile
{
	public abstract void closeLog();

    public abstract void deleteLog();

    public abstract byte[] getLogBytes();

    public abstract ByteString getPackagedLog();

    public abstract void writeEntry(long timeMillis, String entry);
}
