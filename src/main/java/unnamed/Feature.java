/*
 * Names an API feature with a version and serializes it as a three-field SafeParcelable object.
 * Every comparison, hash, string and parcel write goes through getVersion, so features that differ
 * only in which version field holds the number are treated alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Feature extends AbstractSafeParcelable {
	public static final Parcelable.Creator<Feature> CREATOR = 
			new ErrorCreator();
	public final String name;
	@Deprecated
	private final int legacyVersion;
	private final long version;

	public Feature(String name, int legacyVersion, long version) {
		this.name = name;
		this.legacyVersion = legacyVersion;
		this.version = version;
	}

	public final long getVersion() {
		// A long version of -1 means unset: Feature("x", 5, -1L) reports 5, while Feature("x", 5,
		// 7L) reports 7.
		return version == -1L ? legacyVersion : version;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int k = SafeParcelWriter.beginObjectHeader(parcel, 20293);
		SafeParcelWriter.writeString(parcel, 1, name);
		SafeParcelWriter.writeInt(parcel, 2, legacyVersion);
		// The resolved version is written, not the raw field, so a reader gets the legacy value
		// when the long one was -1.
		SafeParcelWriter.writeLong(parcel, 3, getVersion());
		SafeParcelWriter.finishObjectHeader(parcel, k);
	}

	@Override
	public final boolean equals(Object object) {
		if (object instanceof Feature) {
			Feature other = (Feature) object;
			// Null names match only other null names.
			return (name != null && name.equals(other.name) || name == null && other.name == null)
					&& getVersion() == other.getVersion();
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[] { name, getVersion() });
	}

	@Override
	public final String toString() {
		return ObjectUtils.toStringHelper(this)
				.add("name", name)
				.add("version", getVersion()).toString();
	}
}
