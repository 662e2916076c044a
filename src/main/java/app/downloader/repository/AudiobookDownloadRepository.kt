/*
 * Loads audiobook download tasks joined with their local audiobook records. It reads the tasks of
 * the audiobook type, fetches the audiobooks with those UUIDs, maps each to content and pairs it
 * with its task. Saving, deleting and clearing tasks are inherited from BaseDownloadRepository and
 * scoped by the type returned here.
 */
package app.downloader.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.common.rx.asRxSingle
import com.lanvivan.core.data.downloader.toEntity
import com.lanvivan.core.data.downloader.DownloaderTaskStore
import com.lanvivan.core.data.downloader.repository.DownloadTaskType
import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.mapper.ContentMapper
import downloader.DownloaderTask
import rx.Single

class AudiobookDownloadRepository(
    taskStoreLocal: DownloaderTaskStore,
    private val audiobookStoreLocal: AudiobookStore,
    private val audioCompositeMapper: ContentMapper
) : BaseDownloadRepository(taskStoreLocal) {

    private val taskType: String = DownloadTaskType.Audiobooks.type

    override fun getTaskType(): String = taskType

    override fun loadAllBooks(): Single<List<DownloaderTask>> {
        return getStore().findTasksByTypeSingle(getTaskType())
            .flatMap { tasks ->
                if (tasks.isEmpty()) {
                    // When there are no tasks, the audiobook store is not queried at all.
                    Single.just(emptyList())
                } else {
                    // Query only the audiobooks that have download tasks, by UUID
                    val uuids = tasks.map { it.uuid }
                    // Unlike the book and comicbook repositories, this lookup passes every
                    // audiobook state rather than a short list.
                    audiobookStoreLocal.findAllSingle(uuids, AudioCardEntity.ALL_STATES)
                        .asRxSingle()
                        .map { audioCompositeList ->
                            audioCompositeList.mapNotNull { composite ->
                                val audiobook = audioCompositeMapper.mapToContent(composite)
                                // This is a linear search for each audiobook. An audiobook with no
                                // task of the same UUID is logged and then dropped by mapNotNull.
                                // A task whose audiobook is not found is simply absent from the
                                // result.
                                val task = tasks.find { it.uuid == audiobook.uuid }
                                if (task == null) {
                                    Logger.logger.e(TAG, "task for audiobook not found")
                                }
                                task?.let { it.toEntity(audiobook) }
                            }
                        }
                }
            }
    }

    companion object {
        private const val TAG = "AudiobookDownloaderRepository"
    }
}
