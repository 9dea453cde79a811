package unnamed;

public class ChannelDto {
    @ApiField(value = "avatar") @Persisted public String avatar;

    @ApiField(value = "uuid") @Persisted public String uuid;

    /**
     * The type is stored as a raw int on the wire and not as the ChannelType enum below.
     */
    @ApiField(value = "type") @Persisted public int type;

    public enum ChannelType {
        ONE_TO_ONE,
        GROUP
    }
}
