package unnamed;

public final class MessageDto {
    @ApiField(value = "body") @Persisted public String body;

    @ApiField(value = "user") @Persisted public UserDto user;

    /**
     * The wire name is spelled "chanel_sid", so it must keep matching the API.
     */
    @ApiField(value = "chanel_sid") @Persisted public String channelSid;
}
