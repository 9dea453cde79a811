package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's HTTP response of an SPI call: status code and body.
 */
public final class ResponseData {
    public final int code;
    public final String body;

    public ResponseData(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
