/*
 * Two statistics time ranges: the last 30 days, or all time.
 */
package unnamed;

public enum StatsPeriod {
    LAST_30_DAYS,
    ALL_TIME
}
