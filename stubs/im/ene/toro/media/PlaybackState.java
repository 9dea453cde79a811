// Stand-in for Toro's playback info (im.ene.toro.media.PlaybackInfo), which no registry serves,
// under the name its callers use.
package im.ene.toro.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Where a player stopped: the window index and the position in it (milliseconds). */
public class PlaybackState implements Parcelable {
    public int window;
    public long position;

    /**
     * Both fields start at 0 here, where Toro's PlaybackInfo starts them unset.
     */
    public PlaybackState() {
    }

    public PlaybackState(int window, long position) {
        this.window = window;
        this.position = position;
    }

    protected PlaybackState(Parcel in) {
        window = in.readInt();
        position = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(window);
        dest.writeLong(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlaybackState> CREATOR = new Creator<PlaybackState>() {
        @Override
        public PlaybackState createFromParcel(Parcel in) {
            return new PlaybackState(in);
        }

        @Override
        public PlaybackState[] newArray(int size) {
            return new PlaybackState[size];
        }
    };

    @Override
    public String toString() {
        return "PlaybackState{window=" + window + ", position=" + position + "}";
    }
}
