/*
 * Keeps a size-limited text log in a QueueFile on disk. Each entry becomes one UTF-8 line of the
 * form "timestamp text", and the oldest entries are dropped while the queue's size() exceeds
 * 65536. The queue is opened lazily on the first write or read and is shared by all methods.
 * closeLog releases it and a later call reopens it, while deleteLog also removes the file. Reading
 * concatenates every entry into one buffer sized from queue.size().
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import io.fabric.sdk.android.Logger;

final class FileLogStore implements LogFile
{
	/**
	 * Fixed at 65536 by the constructor; a quarter of it, 16384 characters, caps the text of one
	 * entry.
	 */
	private final int maxLogBytes;
    private final File logFile;
    /**
     * Null until openQueue succeeds and reset to null by closeLog; every reader and writer checks
     * it after calling openQueue.
     */
    private QueueFile queue;
    
    /**
     * Pairs the read buffer with the count of bytes recorded as filled, since the buffer may be
     * longer than what was read.
     */
    public final class LogContents
    {
    	public final byte data[];
        public final int length;
        
    	public LogContents(byte[] data, int offset) {
    		this.data = data;
    		this.length = offset;
    	}
    }
    
    public FileLogStore(File file)
    {
        logFile = file;
        maxLogBytes = 65536;
    }
 
    /**
     * Does nothing if the queue cannot be opened; IO errors while adding or removing are logged
     * and swallowed.
     */
    public final void writeEntry(long timestamp, String text)
    {
        openQueue();
        if(queue == null)
        {
            return;
        }
        
        try
        {
            if(text == null)
            {
                text = "null";
            }
            
        	// Text longer than 16384 characters keeps only its last 16384, prefixed with "...".
        	// For example, a 20000-character message becomes "..." plus characters 3616 to 19999.
        	int j = maxLogBytes / 4;
            if(text.length() > j)
            {
                text = (new StringBuilder("...")).append(text.substring(text.length() - j)).toString();
            }
            // Carriage returns and newlines become spaces so every entry occupies exactly one line
            // of the "%d %s%n" output.
            text = text.replaceAll("\r", " ");
            text = text.replaceAll("\n", " ");
            // Locale.US keeps the timestamp digits ASCII whatever the device locale.
            byte bytes[] = String.format(Locale.US, "%d %s%n", new Object[] {
                Long.valueOf(timestamp), text
            }).getBytes("UTF-8");
            queue.add(bytes, bytes.length);
            // Drop the oldest entries until the log fits into its size limit
            do
            {
                // The isEmpty test also ends the loop if removals empty the whole queue.
                if(queue.isEmpty() || queue.size() <= maxLogBytes)
                {
                    return;
                }
                queue.remove();
            } while(true);
        }
        catch(IOException e)
        {
            Logger.log();
        }
    }

    /**
     * Wraps only the filled prefix of the buffer, whereas getLogBytes returns the whole buffer.
     */
    public final ByteString getPackagedLog()
    {
        LogContents contents = readLogContents();
        if(contents == null)
        {
            return null;
        } else
        {
            return ByteString.copyFrom(contents.data, contents.length);
        }
    }
    
    public final byte[] getLogBytes()
    {
        LogContents contents = readLogContents();
        if(contents == null)
        {
            return null;
        } else
        {
            return contents.data;
        }
    }
    
    /**
     * Returns null when the file does not exist or cannot be opened. An IO error partway through
     * is logged, and the bytes gathered so far are still returned.
     */
    private LogContents readLogContents()
    {
        if(!logFile.exists())
        {
            return null;
        }
        openQueue();
        if(queue == null)
        {
            return null;
        }
        
        // A one-element array lets the anonymous reader advance the offset, since captured locals
        // must be effectively final.
        final int bytesRead[] = {
            0
        };
        final byte buffer[] = new byte[queue.size()];
        
        try
        {
            queue.readElements(new QueueFile.ElementReader() {
            	
				public final void read(InputStream stream, int i)
                    throws IOException
                {
                    try
                    {
                        // Each element is appended at the running offset, and its stream is closed
                        // even if reading throws.
                        stream.read(buffer, bytesRead[0], i);
                        bytesRead[0] += i;
                    }
                    finally
                    {
                        stream.close();
                    }
                }


            });
        }
        catch(IOException e)
        {
            Logger.log();
        }
        
        return new LogContents(buffer, bytesRead[0]);
    }

    /**
     * Closing deletes nothing; the next write or read reopens the same file.
     */
    public final void closeLog()
    {
        CommonUtils.closeQuietly(queue);
        queue = null;
    }

    public final void deleteLog()
    {
        closeLog();
        logFile.delete();
    }
    
    /**
     * On failure the queue stays null, so the calling method becomes a no-op and the next call
     * retries the open.
     */
    private void openQueue()
    {
        if(queue == null)
        {
            try
            {
                queue = new QueueFile(logFile);
            }
            catch(IOException e)
            {
                Logger.log();
                (new StringBuilder("Could not open log file: ")).append(logFile);
            }
        }
    }

}
