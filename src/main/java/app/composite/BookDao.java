package app.composite;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Serial books and their episodes, each read with its library card and serial progress
 * (SerialBookDao is the database's implementation).
 */
public interface BookDao {

    Observable<Integer> countSerialBooks(List<String> list, boolean inChildLibrary);

    List<TextSerialComposite> findSerialBooksByUuids(List<String> list);

    Single<List<TextEpisodeComposite>> getBooksByParentUuid(String parentId);

    List<TextEpisodeComposite> getSerialEpisodeBooks();

    Flow<TextSerialComposite> observeBookByUuid(String uuid);

    Flow<List<TextSerialComposite>> observeSerialBooks(List<String> list);

    TextSerialComposite getBookWithProgress(String uuid);

    TextEpisodeComposite getBookWithProgressByUuid(String serialBookId, String episodeId);

    Flow<TextEpisodeComposite> observeBookWithProgress(String serialBookUuid, String episodeUuid);
}
