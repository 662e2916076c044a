package app.sync6

import com.lanvivan.core.data.remote.store.RemoteParams

/**
 * The callback is optional. It receives store callbacks keyed by string plus an optional batch
 * start.
 */
abstract class BaseMigration<EntityType : BaseEntity, ModelType>(
    val remoteParams: RemoteParams,
    val callback: ((map: Map<String, StoreCallback<EntityType>>, batchStart: Long?) -> Unit)? = null,
) : CardSynchronizer<ModelType> {

    abstract fun prepare()

    abstract override fun migrateLocal(currentVersion: Int, targetVersion: Int): Boolean

    abstract fun mapToEntities(remote: List<ModelType>): List<EntityType>

    abstract fun batchStart(): Long

    abstract override fun needsLocalMigration(currentVersion: Int, targetVersion: Int): Boolean

    abstract override fun migrateRemote(
        remote: List<ModelType>,
        currentVersion: Int,
        targetVersion: Int,
    ): Boolean

    abstract fun saveLocal(entities: List<EntityType>)

    abstract fun deleteLocal(entities: List<EntityType>)

    abstract fun complete()
}
