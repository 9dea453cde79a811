/*
 * Copies a ShortUser's id, avatar and level badge into a LikerRef.
 */
package unnamed;

public final class LikerItem implements LikerRef {

    private long id;
    private String avatar;
    private String levelBadge;

    @Override
    public final long id() {
        return id;
    }

    @Override
    public final String avatar() {
        return avatar;
    }

    @Override
    public final String levelBadge() {
        return levelBadge;
    }

    /**
     * Returns this so the item can be created and filled in one expression, as MissionEntry does
     * for each recent liker.
     */
    public final LikerRef mapFrom(ShortUser src) {
        id = src.getId();
        avatar = src.getAvatar();
        levelBadge = src.getLevelBadge();
        return this;
    }
}
