/*
 * Declares an interface over UserBookmarkEntity records extending QuoteStore, mixing blocking
 * queries, counts, bulk insert and delete, a Kotlin Flow, an RxJava Flowable and one suspending
 * update.
 */
package quote.dao;

import app.sync6.BookmarkMigration;
import store.QuoteStore;
import com.lanvivan.core.data.local.entity.table.UserBookmarkEntity;
import com.lanvivan.core.data.local.entity.table.UuidPair;
import io.reactivex.Flowable;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ReadingDao extends QuoteStore<UserBookmarkEntity> {

    List<String> loadAllIds();

    Flow<Integer> observeAll();

    /**
     * This stream uses RxJava Flowable rather than Flow.
     */
    Flowable<List<UserBookmarkEntity>> observeItemsFlowable(List<String> items);

    UserBookmarkEntity findItemInfo(String itemId);

    int updateItemStatus(String uuid, String status);

    void insertItemList(List<String> items);

    int deleteItemsById(List<UuidPair> items);

    int countAll();

    List<UserBookmarkEntity> loadPendingIds();

    List<BookmarkMigration> loadItemNames();

    int countPending();

    long getLastSyncTime();

    void clearCache();

    /**
     * This is the Java view of a Kotlin suspend function: the Continuation receives the
     * UserBookmarkEntity, and the Object return carries either the result or the suspension
     * marker.
     */
    Object updateItemTitle(String uuid, String newTitles, Continuation<? super UserBookmarkEntity> continuation);

}
