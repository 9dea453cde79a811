/*
 * Builds mutable HashMaps from Uri to Uri, either a single pair or each list entry mapped to
 * itself; duplicate entries collapse into one key.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;

public final class UriMapUtils {
    public static HashMap<Uri,Uri> singletonMap(final Uri key,final Uri value){
        final HashMap<Uri, Uri> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<Uri,Uri> identityMap(List<Uri> uriList){
        final HashMap<Uri,Uri> map=new HashMap<>();
        for(Uri uri:uriList){
            map.put(uri,uri);
        }
        return map;
    }
}
