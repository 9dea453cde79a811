package unnamed;

/**
 * Stand-in for the Play services measurement helper that marks a log argument (such as an app
 * id) as safe to print.
 */
final class LogUtil {

    private LogUtil() {
    }

    static Object wrapArg(String value) {
        return value;
    }
}
