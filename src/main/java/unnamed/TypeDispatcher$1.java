package unnamed;

// Maps a report type value to its case in TypeDispatcher.dispatch
final class TypeDispatcher$1 {
    /**
     * Entries left at zero mean no case, so such types reach the default branch.
     */
    static final int[] caseByType = new int[Report.ReportType.values().length];

    static {
        // Each mapping is guarded so a missing type field leaves only that entry unset.
        try {
            caseByType[Report.ReportType.JAVA - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByType[Report.ReportType.NATIVE - 1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
