package unnamed;

import java.util.List;

public final class ActionEvent<O, S> {
    @ApiField(value = "objects") @Persisted public List<O> objects;

    @ApiField(value = "subject") @Persisted private List<S> subjects;

    /**
     * Only the first element is read. An empty or null list throws.
     */
    public final S getSubject() {
        return subjects.get(0);
    }

    public final O getObject() {
        return objects.get(0);
    }

}
