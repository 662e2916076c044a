/*
 * View that collects BusinessItem entries into a set, with create and destroy hooks.
 */
package app.chatparticipants;

import com.yandex.messaging.internal.entities.BusinessItem;

import java.util.Set;

public interface BusinessItemsView {
    void addItem(BusinessItem businessItem);

    Set getItems();

    void onCreate();

    void onDestroy();
}
