package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's handler of native crash reports.
 */
public interface SecondaryHandler {
    boolean handle(ReportRequest request);
}
