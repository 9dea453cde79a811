/*
 * Turns a Mission into a list item with name, description, image URL and start and end times in
 * epoch milliseconds, and bases equality on those values plus the base item's. The constructor
 * calls initialize, copies the fields and then hands the same Mission to the subclass's bindData.
 * When bindData runs, these fields are already set but the subclass's own field initializers have
 * not run yet.
 */
package unnamed;

import android.util.Log;

import dk.torvador.app.ui.mission.adapter.AbstractMissionItemViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Base class for a single mission item, built from a {@link Mission}.
 */
public abstract class BaseMissionItem<VH extends AbstractMissionItemViewHolder> extends BaseDateItem<BaseMissionItem, VH> {

    /**
     * Reads dates as yyyy-MM-dd in the device's default time zone, so 2020-03-15 becomes midnight
     * local time on that day.
     */
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Writes dates as day/month/year using the device locale.
     */
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public String name;
    private String description;
    public long endTime;
    private long startTime;
    public String imageUrl;

    protected BaseMissionItem(Mission data) {
        super(data.id());
        initialize();

        name = data.name();
        description = data.description();
        try {
            // If the date cannot be parsed, endTime stays 0; getStackTraceString only returns the
            // trace as a string, which is dropped here.
            endTime = isoDateFormat.parse(data.endDate()).getTime();
        } catch (ParseException e) {
            Log.getStackTraceString(e);
        }
        try {
            // Same handling as endTime: startTime stays 0 when parsing fails.
            startTime = isoDateFormat.parse(data.startDate()).getTime();
        } catch (ParseException e) {
            Log.getStackTraceString(e);
        }
        imageUrl = data.imageUrl();

        bindData(data);
    }

    @Override
    public int hashCode() {
        // Mixes in exactly the fields equals compares, multiplying by 31 at each step, so equal
        // items hash equally. Each long time is folded to an int by XORing its high and low 32
        // bits.
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact same class, so two different subclasses holding equal data are never
        // equal.
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;

        BaseMissionItem item = (BaseMissionItem) obj;

        if (endTime != item.endTime) return false;
        if (startTime != item.startTime) return false;
        if (name != null ? !name.equals(item.name) : item.name != null) return false;
        if (description != null ? !description.equals(item.description) : item.description != null)
            return false;
        return imageUrl != null ? imageUrl.equals(item.imageUrl) : item.imageUrl == null;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_mission;
    }

    @Override
    public final int getType() {
        return R.id.itemMission;
    }

    /**
     * Called from the constructor with the same Mission, after the shared fields are set.
     */
    protected abstract void bindData(Mission item);
}
