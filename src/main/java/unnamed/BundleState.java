/*
 * Per-key state owned by an AnalyticsContext and changed only on its worker thread. Every getter
 * and setter first asserts the worker thread through the owner's scheduler. Each setter compares
 * the new value with the stored one and raises the dirty flag when they differ, so a caller can
 * tell whether anything changed since dirty was last lowered. Nothing in this class lowers dirty.
 * The bundle index can be advanced with wraparound or set directly, but setBundleIndex never
 * accepts a negative value.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.text.TextUtils;

final class BundleState {
    /**
     * setBundleIndex rejects negatives, and advanceBundle wraps to 0 once the index passes
     * Integer.MAX_VALUE.
     */
    private long bundleIndex;
    /**
     * The package-private fields (byteCount, caseName, dirty and the counters) can be read and
     * written directly by other classes, which bypasses both the thread check and dirty tracking.
     */
    long byteCount;
    String caseName;
    private long catchTime;
    /**
     * Setters OR their change into this flag, so once it is true it stays true; no method here
     * resets it.
     */
    boolean dirty;
    private long classId;
    private String constName;
    private boolean doubleFlag;
    private long finalSize;
    private String floatName;
    long forCount;
    private String gotoName;
    long ifCount;
    private boolean importFlag;
    long intCount;
    private String longName;
    /**
     * The private fields are reached only through the thread-checked getters and setters below.
     */
    private long nativeId;
    long newCount;
    private long publicId;
    private long shortId;
    private long superId;
    private String thisName;
    private boolean throwFlag;
    long tryCount;
    private String voidName;
    private long whileId;
    /**
     * Supplies the scheduler for the thread checks and the logger for the overflow error.
     */
    final AnalyticsContext owner;
    /**
     * The constructor guarantees this is non-empty; it is included in the overflow log.
     */
    private final String key;

    public final void advanceBundle() {
        owner.getScheduler().checkWorkerThread();
        // Example: index 5 becomes 6, while 2147483647 becomes 2147483648, which is past the
        // bound, so the error is logged with the key and the index is reset to 0.
        long index = bundleIndex + 1L;
        // Wraps back to zero once the index passes the int range
        if (index > 2147483647L) {
            // The error is logged, but execution continues and the index is still reset.
            owner.getLogger().error.logWith("Bundle index overflow. appId", LogUtil.wrapArg(key));
            index = 0L;
        }
        // The new index always differs from the old one, so advancing always marks the state
        // dirty.
        this.dirty = true;
        this.bundleIndex = index;
    }

    BundleState(AnalyticsContext owner, String key) {
        Preconditions.checkNotNull(owner);
        Preconditions.checkNotEmpty(key);
        this.owner = owner;
        this.key = key;
        // This thread check needs owner assigned, so it runs last; as a result, construction
        // itself must happen on the worker thread.
        this.owner.getScheduler().checkWorkerThread();
    }

    /**
     * Every getter asserts the worker thread through the owner's scheduler before returning its
     * field, the same check the setters make.
     */
    public final long getNativeId() {
        this.owner.getScheduler().checkWorkerThread();
        return this.nativeId;
    }

    public final long getClassId() {
        this.owner.getScheduler().checkWorkerThread();
        return this.classId;
    }

    public final void setNativeId(long nativeId) {
        this.owner.getScheduler().checkWorkerThread();
        // Every setter follows this pattern: read the old value, OR the inequality into dirty,
        // then store. Storing an equal value leaves dirty as it was.
        boolean dirty = this.dirty;
        long currentId = this.nativeId;
        this.dirty = dirty | currentId != nativeId;
        this.nativeId = nativeId;
    }

    public final void setCaseName(String caseName) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        String str = this.caseName;
        // String setters compare through AnalyticsUtils.safeEquals, and dirty rises when it
        // reports a difference.
        this.dirty = dirty | !AnalyticsUtils.safeEquals(str, caseName);
        this.caseName = caseName;
    }

    public final String getConstName() {
        this.owner.getScheduler().checkWorkerThread();
        return this.constName;
    }

    public final void setPublicId(long publicId) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        long currentId = this.publicId;
        this.dirty = dirty | currentId != publicId;
        this.publicId = publicId;
    }

    public final long getPublicId() {
        this.owner.getScheduler().checkWorkerThread();
        return this.publicId;
    }

    public final long getFinalSize() {
        this.owner.getScheduler().checkWorkerThread();
        return this.finalSize;
    }

    public final void setWhileId(long whileId) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        long currentId = this.whileId;
        this.dirty = dirty | currentId != whileId;
        this.whileId = whileId;
    }

    public final String getCaseName() {
        this.owner.getScheduler().checkWorkerThread();
        return this.caseName;
    }

    public final String getKey() {
        // The key never changes, but this getter still asserts the worker thread.
        this.owner.getScheduler().checkWorkerThread();
        return this.key;
    }

    public final void setCatchTime(long catchTime) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        long currentId = this.catchTime;
        this.dirty = dirty | currentId != catchTime;
        this.catchTime = catchTime;
    }

    public final void setGotoName(String gotoName) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        String str = this.gotoName;
        this.dirty = dirty | !AnalyticsUtils.safeEquals(str, gotoName);
        this.gotoName = gotoName;
    }

    /**
     * Boolean setters mark the state dirty on any flip, false to true or true to false; setting
     * the same value again does not.
     */
    public final void setThrowFlag(boolean throwFlag) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        boolean z = this.throwFlag;
        this.dirty = dirty | z != throwFlag;
        this.throwFlag = throwFlag;
    }

    public final String getFloatName() {
        this.owner.getScheduler().checkWorkerThread();
        return this.floatName;
    }

    public final long getWhileId() {
        this.owner.getScheduler().checkWorkerThread();
        return this.whileId;
    }

    public final boolean isDoubleFlag() {
        this.owner.getScheduler().checkWorkerThread();
        return this.doubleFlag;
    }

    public final String getLongName() {
        this.owner.getScheduler().checkWorkerThread();
        return this.longName;
    }

    public final void setFinalSize(long finalSize) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        long currentId = this.finalSize;
        this.dirty = dirty | currentId != finalSize;
        this.finalSize = finalSize;
    }

    public final void setThisName(String thisName) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        String str = this.thisName;
        this.dirty = dirty | !AnalyticsUtils.safeEquals(str, thisName);
        this.thisName = thisName;
    }

    public final void setImportFlag(boolean importFlag) {
        this.owner.getScheduler().checkWorkerThread();
        this.dirty |= this.importFlag != importFlag;
        this.importFlag = importFlag;
    }

    public final long getShortId() {
        this.owner.getScheduler().checkWorkerThread();
        return this.shortId;
    }

    public final String getGotoName() {
        this.owner.getScheduler().checkWorkerThread();
        return this.gotoName;
    }

    public final void setClassId(long classId) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        long currentId = this.classId;
        this.dirty = dirty | currentId != classId;
        this.classId = classId;
    }

    public final void setLongName(String longName) {
        this.owner.getScheduler().checkWorkerThread();
        // Empty strings are stored as null, so getLongName never returns an empty string. The
        // normalizing happens before the comparison, so the dirty check sees the stored form.
        if (TextUtils.isEmpty(longName)) {
            longName = null;
        }
        boolean dirty = this.dirty;
        String str = this.longName;
        this.dirty = dirty | !AnalyticsUtils.safeEquals(str, longName);
        this.longName = longName;
    }

    public final void setDoubleFlag(boolean doubleFlag) {
        this.owner.getScheduler().checkWorkerThread();
        this.dirty |= this.doubleFlag != doubleFlag;
        this.doubleFlag = doubleFlag;
    }

    public final String getThisName() {
        this.owner.getScheduler().checkWorkerThread();
        return this.thisName;
    }

    public final void setShortId(long shortId) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        long currentId = this.shortId;
        this.dirty = dirty | currentId != shortId;
        this.shortId = shortId;
    }

    public final void setVoidName(String voidName) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        String str = this.voidName;
        this.dirty = dirty | !AnalyticsUtils.safeEquals(str, voidName);
        this.voidName = voidName;
    }

    public final long getSuperId() {
        this.owner.getScheduler().checkWorkerThread();
        return this.superId;
    }

    public final String getVoidName() {
        this.owner.getScheduler().checkWorkerThread();
        return this.voidName;
    }

    public final void setSuperId(long superId) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        long currentId = this.superId;
        this.dirty = dirty | currentId != superId;
        this.superId = superId;
    }

    public final void setConstName(String constName) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        String str = this.constName;
        this.dirty = dirty | !AnalyticsUtils.safeEquals(str, constName);
        this.constName = constName;
    }

    public final boolean isImportFlag() {
        this.owner.getScheduler().checkWorkerThread();
        return this.importFlag;
    }

    public final boolean isThrowFlag() {
        this.owner.getScheduler().checkWorkerThread();
        return this.throwFlag;
    }

    public final long getCatchTime() {
        this.owner.getScheduler().checkWorkerThread();
        return this.catchTime;
    }

    public final void setBundleIndex(long bundleIndex) {
        // The argument check runs before the thread check, so a negative index throws on any
        // thread. Values above Integer.MAX_VALUE pass this check, and the next advanceBundle then
        // resets them to 0.
        Preconditions.checkArgument(bundleIndex >= 0);
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        long currentIndex = this.bundleIndex;
        this.dirty = dirty | currentIndex != bundleIndex;
        this.bundleIndex = bundleIndex;
    }

    public final void setFloatName(String floatName) {
        this.owner.getScheduler().checkWorkerThread();
        boolean dirty = this.dirty;
        String str = this.floatName;
        this.dirty = dirty | !AnalyticsUtils.safeEquals(str, floatName);
        this.floatName = floatName;
    }

    /**
     * After an advanceBundle the value lies in 0..Integer.MAX_VALUE; a direct set may leave it
     * larger.
     */
    public final long getBundleIndex() {
        this.owner.getScheduler().checkWorkerThread();
        return this.bundleIndex;
    }
}
