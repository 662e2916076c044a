/*
 * Click-only callback for a BusinessItem, without the long-click method that CarouselListener
 * adds.
 */
package app.ui.carousel;

import com.yandex.messaging.internal.entities.BusinessItem;

public interface CarouselItemListener {

    void onItemClicked(BusinessItem item);

}
