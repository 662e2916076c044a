package quote.dao;

import io.reactivex.Observable;
import kotlinx.coroutines.flow.i_2;

import java.util.List;

public interface ItemSource {

    BookComposite findItemModel(String uuid);

    i_2 observeItemsByIds(List ids);

    i_2 observeItem(String id);

    /**
     * Same parameter shape as ItemQueryDao.observeFilteredItems, a list plus a flag.
     */
    Observable observeFilteredItemList(List ids, boolean flag);

}
