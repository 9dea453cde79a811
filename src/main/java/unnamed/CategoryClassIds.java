/*
 * Gson data holder pairing two long ids, serialized under the keys class_id and category_id.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CategoryClassIds {
    @SerializedName("class_id") @Expose public long classId;
    @SerializedName("category_id") @Expose public long categoryId;
}
