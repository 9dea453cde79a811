/*
 * Value snapshot of a Challenge's id, image URL and name, compared and hashed field by field so
 * that equal snapshots are interchangeable.
 */
package unnamed;

public final class MissionData {

    public long missionId;
    public String imageUrl;
    public String name;

    public MissionData(Challenge challenge) {

        this.missionId = challenge.getId();
        this.imageUrl = challenge.getImageUrl();
        this.name = challenge.getName();
    }

    @Override
    public final int hashCode() {

        long j = this.missionId;
        // Same 31-multiplier chain as the other snapshots. For example, id 2 with null imageUrl
        // and name gives 62, then 1922. An id of -1 folds to 0, because XORing its halves leaves
        // zero in the low 32 bits.
        int i = (((int) (j ^ (j >>> 32))) * 31) + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
        String str = this.name;
        return (i * 31) + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MissionData missionData = (MissionData) obj;
        if (this.missionId != missionData.missionId) {
            return false;
        }
        String str = this.imageUrl;
        // A null image URL matches only another null, and the same rule applies to the name below.
        if (str != null ? !str.equals(missionData.imageUrl) : missionData.imageUrl != null) {
            return false;
        }
        String str2 = this.name;
        if (str2 != null) {
            return str2.equals(missionData.name);
        }
        return missionData.name == null;
    }
}
