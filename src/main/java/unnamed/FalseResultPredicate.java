/*
 * Result predicate that rejects every response, whatever its contents.
 */
package unnamed;

final class FalseResultPredicate implements ResultPredicate {
    FalseResultPredicate() {
    }

    @Override
    public final boolean matches(ResponseData responseData) {
        return false;
    }
}
