/*
 * Callback taking a JavaKeywords result and answering onDelay for a Batch.
 */
package unnamed;

interface ResultCallback {
    void onResult(JavaKeywords result);

    boolean onDelay(long delayMillis, Batch batch);
}
