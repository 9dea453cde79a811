package unnamed;

/**
 * A marker interface (deprecated).
 */
@Deprecated
public interface DeprecatedMarker {
}
