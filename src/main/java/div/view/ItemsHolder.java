/*
 * Accessor pair for a raw, untyped List of items held by an implementer.
 */
package div.view;

import java.util.List;

public interface ItemsHolder {

    List getItems();

    void setItems(List list);
}
