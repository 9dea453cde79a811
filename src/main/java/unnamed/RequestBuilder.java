/*
 * An abstract base for request bodies that hold text, a list of content ids and a mission id, each
 * set through a setter that returns this for chaining. Because these setters are declared to
 * return RequestBuilder, a chain started on a subclass loses the subclass type unless that
 * subclass overrides them.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public abstract class RequestBuilder {
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("contents")
    private List<Long> contents;
    @Expose
    @SerializedName("mission_id")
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
