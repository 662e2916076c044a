/*
 * Receives the set of contacts that changed.
 */
package chat.contacts;

import java.util.Set;

public interface ContactChangedObserver {
    void onSetChanged(Set changedContacts);
}
