/*
 * Receives plain and long clicks on a BusinessItem, each through a separate callback.
 */
package app.ui.carousel;

import com.yandex.messaging.internal.entities.BusinessItem;

public interface CarouselListener {

    void onItemClicked(BusinessItem item);

    void onItemLongClicked(BusinessItem item);

}
