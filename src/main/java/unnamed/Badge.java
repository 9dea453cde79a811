/*
 * One read-only string field, fixed when the object is constructed.
 */
package unnamed;

/**
 * The text a drawer entry shows beside its title, such as an unread count.
 */
public final class Badge {

    public final String text;

    public Badge(String text) {
        this.text = text;
    }
}
