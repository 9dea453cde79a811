/*
 * Works out facts about a Uri: its MIME type, whether a MIME string is an image or video, and a
 * filesystem path. getFilePath first rewrites document Uris from the external storage, downloads
 * and media providers. Each becomes either a path or a queryable content Uri with a selection. It
 * then reads the DATA column for content Uris or returns the path of file Uris.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;

public final class UriUtils {
    public static String getMimeType(Context context, Uri uri){
        String mimeType = null;

        // Content Uris ask the ContentResolver; file Uris guess from the extension, lower-cased
        // for the lookup; any other scheme leaves null.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri
                    .fromFile(new File(uri.getPath())).toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }

        return mimeType;
    }

    public static boolean isImageMime(String mime) {
        // Prefix match on the top-level type, so image/png is true and null is false.
        return mime != null && mime.startsWith("image");
    }

    public static boolean isVideoMime(String mime) {
        return mime != null && mime.startsWith("video");
    }

    @SuppressLint("NewApi")
    public static String getFilePath(Context context, Uri uri) {
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String selection = null;
        String[] selectionArgs = null;
        if (isKitKat && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Document ids here are "volume:relative/path"; only ids on the primary volume with a
                // path part are joined to primary external storage.
                final String[] split = docId.split(":");

                // Example: primary:DCIM/a.jpg becomes the external storage directory plus
                // /DCIM/a.jpg; ids on other volumes return null.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Long.valueOf throws NumberFormatException for non-numeric ids; those yield null.
                try {
                    // Example: id 42 is appended as the last path segment of the public downloads
                    // Uri, which is then queried with no selection.
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                // Example: image:123 switches to the external images table with selection _id=?
                // and argument 123. A type outside the three cases keeps the document Uri but
                // still adds that selection.
                switch (type) {
                    case "image":
                        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                }

                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }

        // Non-document content Uris reach here unchanged and are queried with no selection.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Files.FileColumns.DATA
            };
            try (Cursor cursor = context.getContentResolver()
                    .query(uri, projection, selection, selectionArgs, null)) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                // Only the first matching row is read; no rows, or any exception from the query,
                // ends in the final null.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
