package unnamed;

/**
 * Stand-in for the Play services status-to-exception mapper type that GoogleApi settings carry;
 * its callers only pass it on.
 */
public interface StatusExceptionMapper {
}
