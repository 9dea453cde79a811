/*
 * Immutable shared option set for an API. INSTANCE is the only object, because the constructor is
 * private; it is created once in the static initializer with every flag false and every string and
 * size null.
 */
package unnamed;

public final class DefaultConfig implements Api.ApiOptions.Optional {
    /**
     * Callers share this single instance; its fields are final and cannot be changed after class
     * initialization.
     */
    public static final DefaultConfig INSTANCE;
    public final boolean debug;
    public final boolean strict;
    public final String label;
    public final boolean verbose;
    public final boolean quiet;
    public final String tag;
    public final Long minSize;
    public final Long maxSize;

    static {
        new DefaultConfigBuilder();
        INSTANCE = new DefaultConfig();
    }

    private DefaultConfig() {
        super();
        debug = false;
        strict = false;
        label = null;
        verbose = false;
        quiet = false;
        tag = null;
        minSize = null;
        maxSize = null;
    }

    public static final class DefaultConfigBuilder {
        public DefaultConfigBuilder() {
            super();
        }
    }
}
