package unnamed;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the Fabric / Crashlytics SDK's file roll-over rule: whether the given files should be sent now.
 */
public interface RollOverPolicy {
    boolean shouldRollOver(List<File> files);
}
