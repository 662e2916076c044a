package quote.dao;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Queries on comic cards that callers depend on without binding to the DAO implementation.
 */
public interface ComicCardQueries {
    /**
     * Emits results over time as a coroutine flow rather than returning once.
     */
    Flow observeByComicbookUuid(String str);

    List getByUuids(List list);

    Flow observeByUuids(List list);

    List queryByColumns(List list, String[] strings);

    ComicbookComposite findByUuid(String str);
}
