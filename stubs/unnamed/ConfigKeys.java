package unnamed;

/**
 * Stand-in for the flag registry of the Play services measurement engine: typed flag keys with a
 * name, a default and a parser for a stored value.
 */
public final class ConfigKeys {

    public static final ConfigKeyType<Boolean> booleanKey = new ConfigKeyType<>("boolean_flag", Boolean.FALSE) {
        @Override
        Boolean parse(String value) {
            return value == null ? defaultValue() : Boolean.valueOf(value);
        }
    };
    public static final ConfigKeyType<Long> longKey = new ConfigKeyType<>("long_flag", 0L) {
        @Override
        Long parse(String value) {
            try {
                return value == null ? defaultValue() : Long.valueOf(value);
            } catch (NumberFormatException e) {
                return defaultValue();
            }
        }
    };
    public static final ConfigKeyType<String> stringKey = new StringKey("string_flag");
    public static final ConfigKeyType<String> storedStringKey = new StringKey("cached_string_flag");
    public static final ConfigKeyType<Boolean> SAFE_PARAMS = new ConfigKeyType<>("safe_params", Boolean.FALSE) {
        @Override
        Boolean parse(String value) {
            return value == null ? defaultValue() : Boolean.valueOf(value);
        }
    };

    private ConfigKeys() {
    }

    public abstract static class ConfigKeyType<T> {
        public final String name;
        private final T defaultValue;

        ConfigKeyType(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        T defaultValue() {
            return defaultValue;
        }

        abstract T parse(String value);
    }

    private static final class StringKey extends ConfigKeyType<String> {
        StringKey(String name) {
            super(name, "");
        }

        @Override
        String parse(String value) {
            return value == null ? defaultValue() : value;
        }
    }
}
