/*
 * Routes a report request to one of two handlers by its report type, using the case table in
 * TypeDispatcher$1, and returns whether a handler took it.
 */
package unnamed;

final class TypeDispatcher implements Dispatcher {
    private final PrimaryHandler primaryHandler;
    private final SecondaryHandler secondaryHandler;

    public TypeDispatcher(PrimaryHandler primaryHandler, SecondaryHandler secondaryHandler) {
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
    }

    @Override
    public final boolean dispatch(ReportRequest report) {
        // Types with no table entry read case 0 and return false unhandled; a type below 1 or past
        // the table length throws.
        switch (TypeDispatcher$1.caseByType[report.report.getReportType() - 1]) {
            case 1:
                this.primaryHandler.handle(report);
                return true;
            case 2:
                this.secondaryHandler.handle(report);
                return true;
            default:
                return false;
        }
    }
}
