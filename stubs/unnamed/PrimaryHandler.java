package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's handler of Java crash reports.
 */
public interface PrimaryHandler {
    boolean handle(ReportRequest request);
}
