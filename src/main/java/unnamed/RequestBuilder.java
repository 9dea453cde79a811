package unnamed;

import java.util.List;

/**
 * Abstract; setters return this so calls can be chained. missionId is a boxed Long, so null means
 * not set.
 */
public abstract class RequestBuilder {
    @Persisted
    @JsonField(name = "text")
    private String text;
    @Persisted
    @JsonField(name = "contents")
    private List<Long> contents;
    @Persisted
    @JsonField(name = "mission_id")
    private Long missionId;

    public RequestBuilder setText(String value) {
        text = value;
        return this;
    }

    public RequestBuilder setContents(List<Long> value) {
        contents = value;
        return this;
    }


    public RequestBuilder setMissionId(Long value) {
        missionId = value;
        return this;
    }
}
