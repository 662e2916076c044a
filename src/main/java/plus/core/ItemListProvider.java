/*
 * Declares one accessor that returns items as a raw List.
 */
package plus.core;

import java.util.List;

public interface ItemListProvider {

   List getItems();
}
