package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Fabric / Crashlytics SDK's AbstractSpiCall: one HTTP call to the kit's web service. A settings
 * request is sent as query parameters named after its fields and its JSON answer cached; an app
 * request is sent as a JSON body, keyed by its field names. When the service can't be reached the call yields no settings / false.
 */
public abstract class AbstractSpiCall implements SettingsRequestEncoder {
    protected final Kit kit;
    private final String url;
    private final CacheStore cacheStore;
    private final RequestMethod method;

    protected AbstractSpiCall(Kit kit, String protocolAndHostOverride, String url, CacheStore cacheStore, RequestMethod method) {
        this.kit = kit;
        this.url = protocolAndHostOverride == null || protocolAndHostOverride.isEmpty() || url == null
                ? url : url.replaceFirst("^https?://[^/]+", protocolAndHostOverride);
        this.cacheStore = cacheStore;
        this.method = method;
    }

    @Override
    public JSONObject toJson(SettingsRequest request) {
        String query = "instanceId=" + encode(request.instanceId) + "&appBuildVersion=" + encode(request.appBuildVersion)
                + "&appVersion=" + encode(request.appVersion) + "&sourceType=" + request.sourceType;
        ResponseData response = send(url + (url.contains("?") ? "&" : "?") + query, null);
        if (response == null || response.code != HttpURLConnection.HTTP_OK) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(response.body);
            cacheStore.put(url, response.body);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean invoke(AppDetails2 app) {
        JSONObject body = new JSONObject();
        try {
            body.put("appId", app.appId).put("appName", app.appName).put("appVersion", app.appVersion)
                    .put("buildId", app.buildId).put("packageName", app.packageName).put("iconId", app.iconId)
                    .put("url", app.url);
        } catch (JSONException e) {
            return false;
        }
        ResponseData response = send(url, body.toString());
        return response != null && response.code >= 200 && response.code < 300;
    }

    private ResponseData send(String target, String body) {
        if (target == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("User-Agent", kit.getIdentifier() + "/" + kit.getVersion());
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            }
            return new ResponseData(code, bytes.toString("UTF-8"));
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
