package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Общие утилиты для простых сервисных объектов, таких как toString, equals и hashCode.
 * Пример.
 * <code><pre>
 * public String toString() {
 *   return ObjectUtils.toStringHelper(this)
 *       .add("x", mX)
 *       .add("y", mY)
 *       .toString();
 * }
 * </pre></code>
 */

public final class ObjectUtils {
    /** Сравнивает два объекта с учётом {@code null}. */
    public static boolean equal(Object a, Object b) {
        // The identity check covers two nulls; only a non-null a has equals called, so a null a
        // with a non-null b gives false.
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Создаёт хэш code из нескольких значений.
     */
    public static int hash(Object... objects) {
        // Order matters: hash("a", "b") and hash("b", "a") usually differ, and passing no
        // arguments hashes an empty array.
        return Arrays.hashCode(objects);
    }

    /**
     * Создаёт помощник для построения строкового представления {@code instance}.
     */
    public static ToStringHelper toStringHelper(Object instance) {
        return new ToStringHelper(instance);
    }

    /**
     * Помощник для создания строкового представления экземпляра класса.
     */
    public static final class ToStringHelper {
        private final Object instance;
        private final List<String> fields;

        /** Использует {@link ObjectUtils#toStringHelper(Object)} для создания экземпляра этого класса. */
        private ToStringHelper(Object instance) {
            // Fails at once on a null instance, because toString later calls getClass on it.
            this.instance = Preconditions.checkNotNull(instance);
            this.fields = new ArrayList<>();
        }

        /**
         * Добавляет имя / значение пары к вывода строки.
         */
        public final ToStringHelper add(String name, Object value) {
            // A null value is printed as "null" instead of failing, while a null name is rejected.
            this.fields.add(Preconditions.checkNotNull(name) + "=" + String.valueOf(value));
            return this;
        }

        /**
         * Возвращает строку путем объединения класс имени объекта, поля и значения.
         */
        @Override
        public final String toString() {
            // Output looks like "Point{x=1, y=2}"; with no fields added it is "Point{}".
            StringBuilder helper = new StringBuilder(100).append(this.instance.getClass().getSimpleName()).append('{');
            for (int i = 0, size = fields.size(); i < size; i++) {
                helper.append(fields.get(i));
                // A separator is added only between entries, never after the last one.
                if (i < size - 1) {
                    helper.append(", ");
                }
            }
            return helper.append('}').toString();
        }
    }
}
