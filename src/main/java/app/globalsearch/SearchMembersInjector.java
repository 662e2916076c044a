/*
 * Declares a single inject operation that receives a SearchItem and returns nothing.
 */
package app.globalsearch;

import com.yandex.messaging.internal.search.SearchItem;

public interface SearchMembersInjector {
    void inject(SearchItem searchItem);
}
