/*
 * Holds a fixed screen name, id and index, plus a mutable reported flag that starts false and is
 * cleared by recordScreenEngagement.
 */
package unnamed;

public final class SessionInfo {

    public final String name;
    public final String id;
    public final long sessionIndex;

    boolean reported;

    public SessionInfo(String name, String id, long sessionIndex) {

        super();

        this.name = name;
        this.id = id;
        this.sessionIndex = sessionIndex;

        this.reported = false;

    }

}
