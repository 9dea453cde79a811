package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's CreateReportRequest: a crash report and the organization it goes to.
 */
public final class ReportRequest {
    public final String organizationId;
    public final Report report;

    public ReportRequest(String organizationId, Report report) {
        this.organizationId = organizationId;
        this.report = report;
    }
}
