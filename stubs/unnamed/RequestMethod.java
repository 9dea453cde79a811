package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's HttpMethod.
 */
public enum RequestMethod {
    GET, POST, PUT, DELETE
}
