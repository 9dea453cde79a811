package unnamed;

/**
 * Реализует метод для {@link #describeContents()}, который всегда возвращает {@code 0}.
 */

public abstract class AbstractSafeParcelable implements SafeParcelable {

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the contents flags are always 0.
        return 0;
    }
}
