/*
 * Reads per-session user identity stored as JSON in a file named sessionId + "user.meta" inside a
 * fixed directory. Its userId, userName and userEmail fields become a BuildInfo. A missing file, a
 * failed read or invalid JSON all yield BuildInfo.EMPTY rather than an error.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;

import org.json.JSONObject;

import io.fabric.sdk.android.Logger;

final class UserMetadataFile
{
	private static final Charset UTF_8 = Charset.forName("UTF-8");
	final File directory;

	public UserMetadataFile(File directory)
    {
        this.directory = directory;
    }
	
	public final BuildInfo loadUserInfo(String sessionId)
	{
		File sessionFile = getUserFile(sessionId);
        if(!sessionFile.exists())
        {
            return BuildInfo.EMPTY;
        }

        FileInputStream fileInputStream = null;
        JSONObject jsonObject = null;
        
        try
        {
        	fileInputStream = new FileInputStream(sessionFile);
            String text = CommonUtils.readStream(fileInputStream);
            jsonObject = new JSONObject(text);
            return new BuildInfo(getStringOrNull(jsonObject, "userId"), getStringOrNull(jsonObject, "userName"), getStringOrNull(jsonObject, "userEmail"));
        }
        catch(Exception exception)
        {
            Logger.log();
        }
        finally
        {
        	// Runs even when reading or parsing throws, so the stream is closed on every path
        	// after opening.
        	CommonUtils.closeQuietly(fileInputStream);
        }
        return BuildInfo.EMPTY;
    }
	
	/**
	 * Returns null for a missing key or an explicit JSON null; other values, numbers included,
	 * come back in their string form.
	 */
	private static String getStringOrNull(JSONObject jsonObject, String key)
    {
		String value = null;
        if(!jsonObject.isNull(key))
        {
        	value = jsonObject.optString(key, null);
        }
        return value;
    }
	
	public final File getUserFile(String sessionId)
    {
        // No separator is inserted, so session "abc" maps to the file "abcuser.meta" in the
        // directory.
        return new File(directory, (new StringBuilder()).append(sessionId).append("user.meta").toString());
    }
}
