package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's report dispatcher: hands a report request to the handler of its type.
 */
public interface Dispatcher {
    boolean dispatch(ReportRequest request);
}
