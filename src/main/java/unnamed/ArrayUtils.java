package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Array utilities.
 *
 */
public final class ArrayUtils {

  /**
   * Checks if the array contains the object.
   */
  public static <T> boolean contains(T[] array, T object) {
    int len = (array != null) ? array.length : 0;
    int i;
    for (i = 0; i < len; i++) {
      if (ObjectUtils.equal(array[i], object)) {
        break;
      }
    }
    return (i < len);
  }

  /**
   * Returns a new array without the elements equal to the first of {@code objectsToRemove}, or
   * {@code null} if {@code array} is {@code null}.
   */
  @SuppressWarnings("unchecked")
  public static <T> T[] without(T[] array, T... objectsToRemove) {
    if (array == null) {
      return null;
    }

    T[] result = (T[]) Array.newInstance(objectsToRemove.getClass().getComponentType(),
        array.length);
    int copiedElements = 0;
    for (T element : array) {
      if (!ObjectUtils.equal(objectsToRemove[0], element)) {
        result[copiedElements++] = element;
      }
    }

    if (result == null) {
      return null;
    } else if (copiedElements != result.length) {
      return Arrays.copyOf(result, copiedElements);
    }
    return result;
  }

}
