package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's report context: the user id provider, prepared before a report is written.
 */
public final class ReportContext {
    public final LazyValueProvider idProvider;

    public ReportContext(LazyValueProvider idProvider) {
        this.idProvider = idProvider;
    }

    public void prepare() {
        idProvider.get();
    }

    /** Supplies the encoded user id. */
    public interface LazyValueProvider {
        ByteString get();
    }
}
