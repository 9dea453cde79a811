/*
 * Holds a Mission's values copied from a Challenge and exposes them through read-only Mission
 * accessors. Every field keeps its default until mapFrom fills it. mapFrom returns this so
 * creation and mapping fit in one expression.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMission implements Mission {

    private long id;
    private String name;
    private long points;
    private String description;
    private String startDate;
    private String endDate;
    private String imageUrl;
    /**
     * Stays null when the source Challenge has no Contest, so callers must handle a null list.
     */
    private List<Winner> winners;

    @Override
    public final long id() {
        return id;
    }

    @Override
    public final String name() {
        return name;
    }

    @Override
    public final long points() {
        return points;
    }

    @Override
    public final String description() {
        return description;
    }

    @Override
    public final String startDate() {
        return startDate;
    }

    @Override
    public final String endDate() {
        return endDate;
    }

    @Override
    public final String imageUrl() {
        return imageUrl;
    }

    @Override
    public final List<Winner> winners() {
        return winners;
    }

    /**
     * Overwrites each scalar field from src on every call. winners is replaced by a new list only
     * when a Contest exists, so an earlier list survives a later call whose Challenge has none.
     */
    public final Mission mapFrom(Challenge src) {
        id = src.getId();
        name = src.getName();
        points = src.getPoints();
        description = src.getDescription();
        startDate = src.getStartDate();
        endDate = src.getEndDate();
        imageUrl = src.getImageUrl();

        Contest win = src.getWin();
        if (win != null) {
            winners = new ArrayList<>();

            // Each ShortUser becomes a WinnerItem, in the order getWinners yields them.
            for (ShortUser w : win.getWinners()) {
                winners.add(new WinnerItem().mapFrom(w));
            }
        }

        return this;
    }
}
