package unnamed;

/**
 * A class which holds a single string value.
 */
@Deprecated
public final class LabelHolder {
    /**
     * The held value.
     */
    public String value;
}
