/*
 * Plain holder pairing an ApiKey with a Boolean task completion source.
 */
package unnamed;

final class PendingCheck {
    ApiKey<?> apiKey;
    TaskCompletionSource<Boolean> task;
}
