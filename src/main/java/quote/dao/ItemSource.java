/*
 * Declares read access to BookComposite models by uuid or id, through direct lookup, coroutine
 * Flows and an RxJava Observable.
 */
package quote.dao;

import io.reactivex.Observable;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ItemSource {

    BookComposite findItemModel(String uuid);

    Flow<List<BookComposite>> observeItemsByIds(List<String> ids);

    Flow<BookComposite> observeItem(String id);

    Observable<Integer> observeFilteredItemList(List<String> ids, boolean flag);

}
