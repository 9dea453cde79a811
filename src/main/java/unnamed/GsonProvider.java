/*
 * Gives access to the Gson instance that an API client built.
 */
package unnamed;

import com.google.gson.Gson;

public interface GsonProvider {
    Gson getGson();
}
