package unnamed;

/**
 * Request body with a single status string under "status".
 */
public final class StatusRequest {
    @Persisted
    @JsonField(name = "status")
    public String status;
}
