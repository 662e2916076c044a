/*
 * Keeps a list of d_2 subscriptions so they can be closed together. release closes every stored
 * entry and then empties the list.
 */
package app.dalrolio;

import com.yandex.div.core.d_2;
import com.yandex.div.core.view2.S_2;

import java.util.Iterator;
import java.util.List;

public interface SubscriptionsHolder extends S_2 {

    List getSubscriptions();

    default void closeSubscriptions() {
        Iterator it = getSubscriptions().iterator();
        while (it.hasNext()) {
            ((d_2) it.next()).close();
        }
        getSubscriptions().clear();
    }

    default void addSubscription(d_2 observer) {
        // Null values and the shared d_2.D0 instance are not stored, so they are never closed.
        if (observer != null && observer != d_2.D0) {
            getSubscriptions().add(observer);
        }
    }

    @Override
    default void release() {
        closeSubscriptions();
    }
}
