/*
 * Only getters, so screens can show a mission but cannot change it through this type.
 */
package unnamed;

import java.util.List;

/**
 * The values of a mission that its screens show.
 */
public interface Mission {

    long id();

    String name();

    long points();

    String description();

    String startDate();

    String endDate();

    String imageUrl();

    /** Null when the mission has no win. */
    List<Winner> winners();
}
