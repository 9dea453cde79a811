/*
 * Works out the media type string for a Uri. Content uris ask their provider, and others look up
 * their lowercased extension in MimeTypeMap; either route can return null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

/**
 * The media type of a picked file: from its content provider, else from its file extension.
 */
public final class MimeTypes {

    private MimeTypes() {
    }

    public static String getMimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        // Lowercased so that an extension such as JPG is looked up as jpg.
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    public static boolean isImageMime(String mimeType) {
        // Null matches neither test; "image/png" passes this one, and "video/mp4" passes only
        // isVideoMime.
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideoMime(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
