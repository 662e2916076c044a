/*
 * Plain holder that keeps the given list by reference; items stays null until setItems is called.
 */
package div.view;

import java.util.List;

public final class ItemsHolderImpl implements ItemsHolder {

    private List items;

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    public void setItems( List list) {
        this.items = list;
    }
}
