/*
 * Gson-bound event with lists of objects and subjects. Each getter returns only the first element,
 * so an empty list makes it throw.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class ActionEvent<O, S> {
    @SerializedName("objects") @Expose public List<O> objects;

    @SerializedName("subject") @Expose private List<S> subjects;

    public final S getSubject() {
        return subjects.get(0);
    }

    public final O getObject() {
        return objects.get(0);
    }

}
