/*
 * Immutable value holding a timestamp, a size in bytes, a name and a path, with no behaviour
 * beyond construction.
 */
package unnamed;

final class TimedRecord
{
	public final long timestamp;
	public final long sizeBytes;
	public final String name;
	public final String path;
	
	public TimedRecord(long timestamp, long sizeBytes, String name, String path)
    {
        this.timestamp = timestamp;
        this.sizeBytes = sizeBytes;
        this.name = name;
        this.path = path;
    }
}
