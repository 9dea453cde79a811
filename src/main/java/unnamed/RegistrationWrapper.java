/*
 * Mutable box around one Registration, stored per key in ClientInfo.registrations.
 */
package unnamed;

public final class RegistrationWrapper {
    public Registration<Api.ApiClient, ?> registration;
}
