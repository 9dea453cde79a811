package unnamed;

/**
 * Pairs a class id with a category id under persisted names.
 */
public final class CategoryClassIds {
    @FieldName(value = "class_id") @Persisted public long classId;
    @FieldName(value = "category_id") @Persisted public long categoryId;
}
