/*
 * A plain holder whose public id and name are set and read directly.
 */
package unnamed;

/**
 * The signed-in member as a detail screen shows it.
 */
public class MemberContent {

    public long id;
    public String name;
}
