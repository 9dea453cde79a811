/*
 * Unsupported-operation exception naming the feature that was absent.
 */
package unnamed;

public final class MissingFeatureException extends UnsupportedOperationException {
    private final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    public final String getMessage() {
        String featureText = String.valueOf(this.feature);
        // A null feature prints as "null", giving "Missing null". The extra 8 in the capacity
        // covers the "Missing " prefix.
        return new StringBuilder(String.valueOf(featureText).length() + 8).append("Missing ").append(featureText).toString();
    }
}
