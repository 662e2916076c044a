/*
 * Package-private interface for anything that exposes its items as a typed list.
 */
package data.lists;

import java.util.List;

interface ItemSource<T> {
    List<T> getItems();
}
