/*
 * Loads comicbook download tasks joined with their local comicbook records. It reads the tasks of
 * the comicbook type and fetches the comicbooks with those UUIDs in one of three states. Each one
 * is mapped to a collection and paired with its task. Writing and clearing tasks come from
 * BaseDownloadRepository, scoped by the type returned here.
 */
package app.downloader.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.common.rx.asRxSingle
import com.lanvivan.core.data.downloader.toEntity
import com.lanvivan.core.data.downloader.DownloaderTaskStore
import com.lanvivan.core.data.downloader.repository.DownloadTaskType
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.mapper.CollectionMapper
import downloader.DownloaderTask
import rx.Single

class ComicbookDownloadRepository(
    taskStoreLocal: DownloaderTaskStore,
    private val comicbookStoreLocal: ComicbookStoreLocal,
    private val comicbookCompositeMapper: CollectionMapper
) : BaseDownloadRepository(taskStoreLocal) {

    private val taskType: String = DownloadTaskType.Comicbooks.type

    override fun getTaskType(): String = taskType

    override fun loadAllBooks(): Single<List<DownloaderTask>> {
        return getStore().findTasksByTypeSingle(getTaskType())
            .flatMap { tasks ->
                if (tasks.isEmpty()) {
                    // When there are no tasks, the comicbook store is not queried.
                    Single.just(emptyList())
                } else {
                    // Query only the comicbooks that have download tasks, by UUID
                    val states = arrayOf(
                        "reading",
                        "pending",
                        "finished"
                    )
                    val uuids = tasks.map { it.uuid }
                    val comicbookComposites = comicbookStoreLocal.getComicbooksByUuids(uuids, states).asRxSingle()
                    // The output keeps the order in which the store returns comicbooks, not the
                    // task order.
                    comicbookComposites.map { inComicbooks ->
                        inComicbooks.mapNotNull {
                            val comicbook = comicbookCompositeMapper.mapToCollection(it)

                            // This is a linear search for each comicbook, so 50 comicbooks against
                            // 50 tasks cost up to 2,500 comparisons. A comicbook without a
                            // matching task is logged and dropped by mapNotNull.
                            val task = tasks.find { it.uuid == comicbook.uuid }
                            if (task == null) {
                                Logger.logger.e(TAG, "task for comicbook not found")
                            }

                            task?.let { it.toEntity(comicbook) }
                        }
                    }
                }
            }
    }

    companion object {
        private const val TAG = "ComicbookDownloaderRepository"
    }
}
