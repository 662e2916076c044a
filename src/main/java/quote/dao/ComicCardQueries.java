/*
 * Declares reads that return ComicbookComposite values by uuid, one at a time or in lists, either
 * blocking or as observable flows.
 */
package quote.dao;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface ComicCardQueries {
    Flow<ComicbookComposite> observeByComicbookUuid(String str);

    List<ComicbookComposite> getByUuids(List<String> list);

    Flow<List<ComicbookComposite>> observeByUuids(List<String> list);

    List<ComicbookComposite> queryByColumns(List<String> list, String[] strings);

    ComicbookComposite findByUuid(String str);
}
