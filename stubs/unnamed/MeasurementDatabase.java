package unnamed;

/**
 * Stand-in for the local database of the Play services measurement engine. Its callers only hand it
 * on, so it has no members.
 */
public final class MeasurementDatabase {
}
