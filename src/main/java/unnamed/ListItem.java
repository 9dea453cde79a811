/*
 * The three getters read id, name and points; the two setters change name and points, and no
 * method changes the id.
 */
package unnamed;

/**
 * An entry of a pick list (a site, location or organization): its id, name and a number that the
 * list gives it (points; organizations use it as their parent id). The setters return this.
 */
public interface ListItem {
    long id();

    String name();

    long points();

    ListItem setName(String name);

    ListItem setPoints(long points);
}
