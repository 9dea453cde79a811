/*
 * Common contract for crash reports that expose their files, identifier and headers and can delete
 * themselves. ReportType holds the integer constants JAVA (1) and NATIVE (2) that getReportType
 * returns.
 */
package unnamed;

import java.io.File;
import java.util.Map;

interface Report {
	
	public final static class ReportType {
        public static final int JAVA;
        public static final int NATIVE;
        private static final int ALL_VALUES[];

        static {
        	JAVA = 1;
            NATIVE = 2;
            ALL_VALUES = (new int[] {
                JAVA, NATIVE
            });
        }

        /**
         * Returns a clone so callers cannot modify the shared array.
         */
        public static int[] values() {
            return ALL_VALUES.clone();
        }

        protected ReportType() {
        }
    }

    public abstract void deleteFiles();

    public abstract Map<String, String> getCustomHeaders();

    public abstract File[] getFiles();

    public abstract File getReportFile();

    public abstract String getReportName();

    public abstract int getReportType();
    
    public abstract String getIdentifier();

}
