/*
 * Describes an item that lists media entries. Each entry is a MediaEntry value with an id, title,
 * description, new flag and a kind of image or video. MediaEntry fields are final, and equals and
 * hashCode cover all five, so entries compare by value.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface MediaEntriesSource<T extends MediaEntriesSource, VH extends RecyclerView.ViewHolder> extends PostItemData<T, VH> {
    List<MediaEntry> getEntries();

    final class MediaEntry {
        public final long id;
        public final String title;
        public final String description;
        private final boolean isNew;
        public final Kind kind;

        public MediaEntry(final long id, final String title, final String description,
                          final boolean isNew, final Kind kind) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.isNew = isNew;
            this.kind = kind;
        }

        @Override
        public final int hashCode() {
            int result;
            // Folds the long id by XOR of its upper and lower halves; id 4294967297 (high 1, low
            // 1) gives 0.
            result = (int) (id ^ (id >>> 32));
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (description != null ? description.hashCode() : 0);
            result = 31 * result + (isNew ? 1 : 0);
            result = 31 * result + (kind != null ? kind.hashCode() : 0);
            return result;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final MediaEntry that = (MediaEntry) o;

            if (id != that.id) return false;
            if (isNew != that.isNew) return false;
            if (title != null ? !title.equals(that.title) : that.title != null) return false;
            if (description != null ? !description.equals(that.description) : that.description != null)
                return false;
            // Kind is an enum, so a reference comparison is exact, and two null kinds count as
            // equal.
            return kind == that.kind;
        }


        public enum Kind {
            IMAGE, VIDEO
        }
    }
}
