/*
 * Orders files by name in descending string order, so equal-length timestamp names sort newest
 * first.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class ReverseFileNameComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        final File af = (File) a;
        final File bf = (File) b;
        return bf.getName().compareTo(af.getName());
    }
}
