package quote.dao;

import com.lanvivan.core.data.local.entity.table.BookEntity;
import com.lanvivan.core.data.local.entity.table.ListeningEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import store.QuoteStore;

/**
 * Read and maintenance queries for listenings. Most lookups return BookEntity, not
 * ListeningEntity.
 */
public interface ListeningDao extends QuoteStore<BookEntity> {
    List<ListeningEntity> getAllListenings();

    Flow<List<BookEntity>> observeAll();

    List<BookEntity> getAll();

    BookEntity findByAudioCardUuid(String audioCardUuid);

    BookEntity findByUuid(String uuids);

    List<BookEntity> findByUuids(List<String> uuids);

    List<BookEntity> findByUuidsAndStates(List<String> uuids, String[] statuses);

    List<BookEntity> findByCardStates(List<String> cardStates);

    int countByUuids(List<String> uuids);

    List<BookEntity> getAllUnsynced();

    List<BookEntity> findByIds(List<String> listeningUuids);

    /**
     * Returns the number of rows whose audio card uuid was changed.
     */
    int updateAudioCardUuid(String oldAudioCardUuid, String newAudioCardUuid);

    int deleteByUuids(List<String> uuids);

    void deleteListenings(List<ListeningEntity> listenings);

    int countPending();

    int countListenings();
}
