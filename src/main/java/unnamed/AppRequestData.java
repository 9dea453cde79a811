/*
 * Immutable record of one request's name, URL, method, body and key, plus whether it is enabled
 * and whether gzip applies; the constructor stores each argument unchanged.
 */
package unnamed;

/**
 * POJO to wrap the relevant details of app.
 *
 */
public final class AppRequestData {
    public final String name;
    public final String url;
    public final String method;
    public final boolean enabled;
    public final String body;
    public final boolean gzip;
    public final String apiKey;

    public AppRequestData(String name, String url, String method, boolean enabled, String body, boolean gzip, String apiKey) {
        this.name = name;
        this.url = url;
        this.method = method;
        this.enabled = enabled;
        this.body = body;
        this.gzip = gzip;
        this.apiKey = apiKey;
    }
}
