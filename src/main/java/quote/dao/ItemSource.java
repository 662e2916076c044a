package quote.dao;

import io.reactivex.Observable;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ItemSource {

    BookComposite findItemModel(String uuid);

    Flow observeItemsByIds(List ids);

    Flow observeItem(String id);

    /**
     * Same parameter shape as ItemQueryDao.observeFilteredItems, a list plus a flag.
     */
    Observable observeFilteredItemList(List ids, boolean flag);

}
