/*
 * resize follows the toArray(T[]) rule: an array shorter than size is replaced by a new one of the
 * same component type, while a longer one gets null at index size.
 */
package collection;

import java.lang.reflect.Array;

class ArrayUtils {
    private ArrayUtils() {
    }

    static Object[] resize(Object[] array, int size) {
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
            return array;
        }

        if (array.length > size) {
            array[size] = null;
        }

        return array;
    }
}
