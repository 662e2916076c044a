/*
 * Contract for storing and reading InitUuidMigrationJournalEntity rows, with batch writes
 * returning row ids, per-resource reads, grouped counts and deletion of a single row by id.
 */
package quote.dao;

import app.migration.InitUuidMigrationJournalEntity;
import app.migration.MigrationRecord;

import com.lanvivan.core.data.local.entity.Resource;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface InitUuidMigrationDao {

    List<Long> findByIds(List<InitUuidMigrationJournalEntity> entities);

    List<MigrationRecord> getAll();

    Flow<Integer> observeCount();

    int deleteById(long id);

    List<InitUuidMigrationJournalEntity> getByResource(Resource resource);
}
