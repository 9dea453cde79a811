/*
 * Provides static file helpers: finding the first directory entry whose name ends with a suffix,
 * reading a whole file into bytes, and parsing a text file through ReportParser. readBytes turns
 * read failures into a null result, while readParsedFile lets IO errors from opening or parsing
 * propagate.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

final class FileUtils
{
	/**
	 * Returns the first match in listFiles() order, which is unsorted, or null when nothing
	 * matches. If the path is not a readable directory, listFiles() returns null and the length
	 * access throws NullPointerException.
	 */
	static File findFileBySuffix(File file, String suffix)
    {
        File files[] = file.listFiles();
        File candidates[] = files;
        int j = files.length;
        for(int i = 0; i < j; i++)
        {
            File candidate = candidates[i];
            if(candidate.getName().endsWith(suffix))
            {
                return candidate;
            }
        }

        return null;
    }
	
	/**
	 * Returns null if the file is missing or any read fails; the stream goes through
	 * CommonUtils.closeStream in every case.
	 */
	static byte[] readBytes(File file)
    {
        FileInputStream stream = null;
        byte bytes[] = null;
        
        try
        {
	        stream = new FileInputStream(file);
	        bytes = readAll(stream);
        }
        catch(FileNotFoundException e)
        {
        }
        catch(IOException e)
        {
        }
        finally
        {
            CommonUtils.closeStream(stream);
        }
        return bytes;        
    }
	
	/**
	 * Copies in chunks of up to 1024 bytes until read() returns -1. For example, reads returning
	 * 1024, 1024 and 452 bytes, then -1, produce a 2500-byte array.
	 */
	private static byte[] readAll(InputStream stream)
            throws IOException
    {
        byte buffer[] = new byte[1024];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int i;
        
        while ( (i = stream.read(buffer)) != -1)
        {
           output.write(buffer, 0, i);
        }
        byte result[] = output.toByteArray();
        return result;
    }
	
	/**
	 * Returns null without reading when the file is absent; otherwise the reader is closed after
	 * parsing, whether or not the parser throws.
	 */
	static byte[] readParsedFile(File file, Context context)
            throws IOException
    {
        if(!file.exists())
        {
            return null;
        }
        BufferedReader reader = null;
        
        try
        {
            reader = new BufferedReader(new FileReader(file));
            byte parsed[] = (new ReportParser(context, new FileContentReader())).parse(reader);
            return parsed;
        }
        finally
        {
        	CommonUtils.closeStream(reader);
        }
    }
	
}
