/*
 * Default StatusExceptionMapper with no members; Settings.Builder falls back to it.
 */
package unnamed;

public final class DefaultExceptionMapper implements StatusExceptionMapper {
}
