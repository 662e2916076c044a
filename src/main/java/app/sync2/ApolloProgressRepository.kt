/*
 * Fetches one page of reading and listening progress changed since a given time through a GraphQL
 * query, and sorts the response into audio book, text book, text serial and comic book items.
 * fetchPage sends the cursor and start time, then passes each page entry through the four to*Item
 * mappers. Those mappers return null when position or progress data is missing, so such entries
 * are silently dropped. Surviving items collect in a fresh ProgressBuckets per call and are copied
 * into a ProgressSnapshot together with the next cursor and the server's last sync time.
 */
package app.sync2

import app.books2.AudioBookSyncItem
import app.books2.ComicBookSyncItem
import app.books2.TextBookSyncItem
import app.books2.TextDocumentPosition
import app.books2.TextSerialSyncItem
import app.graphql.input.SyncParamsInput
import app.listening.ListeningPosition
import app.progress.ComicTimestamp
import app.progress.sync.CfiLocation
import app.progress.sync.DocumentPosition
import app.queries.GetContentsFromTimestampQuery
import com.apollographql.apollo3.ApolloClient
import sync.progress2.Cursor2
import settings.AppSettings
import javax.inject.Inject

class ApolloProgressRepository @Inject constructor(private val apolloClient: ApolloClient) : PageFetcher {

    /**
     * Per-call accumulators, one mutable list per content kind; fetchPage creates a new instance
     * each time, so nothing carries over between pages.
     */
    private class ProgressBuckets(

        val audioBooksProgress: MutableList<AudioBookItem> = mutableListOf(),

        val textBooksProgress: MutableList<TextBookItem> = mutableListOf(),

        val textSerialsProgress: MutableList<TextSerialItem> = mutableListOf(),

        val comicBooksProgress: MutableList<ComicBookItem> = mutableListOf()

    )

    /**
     * The settings flag is read on every call, so changing it changes which id later mapped items
     * carry; the three lookups below apply the same choice.
     */
    private fun AudioBookSyncItem.Book.getUuid() = when {
        AppSettings.useInitUuid() -> initUuid
        else -> uuid
    }

    private fun ComicBookSyncItem.Book.getUuid() = when {
        AppSettings.useInitUuid() -> initUuid
        else -> uuid
    }

    private fun TextBookSyncItem.Book.getUuid() = when {
        AppSettings.useInitUuid() -> initUuid
        else -> uuid
    }

    /**
     * A serial's id comes from its book entry, not from the episode.
     */
    private fun TextSerialSyncItem.Book.getSerialUuid() = when {
        AppSettings.useInitUuid() -> initUuid
        else -> uuid
    }

    /**
     * Copies the CFI start and end and turns the read time into epoch milliseconds.
     */
    private fun TextDocumentPosition.toRemotePosition(): DocumentPosition {
        return DocumentPosition(
            cfi = CfiLocation(start = cfi.cfiFragment.start, end = cfi.cfiFragment.end),
            readAt = readAt.date.time
        )
    }

    /**
     * Needs both an audio position and a progress fragment; for example, an entry with a position
     * but null progress yields null and is left out of the page.
     */
    private fun AudioBookSyncItem.toAudioBookItem(): AudioBookItem? {
        return document.currentPosition?.audioDocumentPosition?.let { documentPosition ->
            progress?.progressFragment?.let { progressFragment ->
                AudioBookItem(
                    uuid = book.getUuid(),
                    documentUuid = document.uuid,
                    position = ListeningPosition(
                        documentPosition.seconds,
                        documentPosition.trackNumber,
                        documentPosition.listenedAt.date.time
                    ),
                    percent = progressFragment.progress
                )
            }
        }
    }

    /**
     * Same rule as audio: a missing comic position or progress fragment gives null.
     */
    private fun ComicBookSyncItem.toComicBookItem(): ComicBookItem? {
        return document.currentPosition?.comicDocumentPosition?.let { documentPosition ->
            progress?.progressFragment?.let { progressFragment ->
                ComicBookItem(
                    uuid = book.getUuid(),
                    documentUuid = document.uuid,
                    position = ComicTimestamp(
                        pageNumber = documentPosition.pageNumber,
                        viewedAt = documentPosition.viewedAt.date.time
                    ),
                    percent = progressFragment.progress
                )
            }
        }
    }

    private fun TextBookSyncItem.toTextBookItem(): TextBookItem? {
        return document.currentPosition?.textDocumentPosition?.let { documentPosition ->
            progress?.progressFragment?.let { progressFragment ->
                TextBookItem(
                    uuid = book.getUuid(),
                    documentUuid = document.uuid,
                    position = documentPosition.toRemotePosition(),
                    percent = progressFragment.progress
                )
            }
        }
    }

    /**
     * Also requires a current episode; the position and document come from that episode, and
     * episodeNumber is its position field.
     */
    private fun TextSerialSyncItem.toTextSerialItem(): TextSerialItem? {
        return currentEpisode?.let { episode ->
            episode.document.currentPosition?.textDocumentPosition?.let { documentPosition ->
                progress?.progressFragment?.let { progressFragment ->
                    TextSerialItem(
                        uuid = book.getSerialUuid(),
                        episodeUuid = episode.uuid,
                        episodeDocumentUuid = episode.document.uuid,
                        episodeNumber = episode.position,
                        position = documentPosition.toRemotePosition(),
                        percent = progressFragment.progress
                    )
                }
            }
        }
    }

    override suspend fun fetchPage(timestamp: Long, cursor: Cursor2): Result<ProgressSnapshot> {
        // Only the request itself is wrapped; errors while mapping the response are not caught.
        val dataResult = runCatching {
            // The start time is the given timestamp, not the current time, tagged with the
            // device's default zone; dataAssertNoErrors throws when the response has GraphQL
            // errors or no data, so such responses also end as a failure Result.
            apolloClient.query(
                GetContentsFromTimestampQuery(
                    SyncParamsInput(
                        cursor = cursor.value,
                        fromTs = DateConverter.nowLocal(timestamp)
                    )
                )
            ).execute().dataAssertNoErrors
        }
        // Returns the caught exception as is, before any mapping runs.
        dataResult.exceptionOrNull()?.let { return Result.failure(it) }
        // Reaching here means the query succeeded, so the value is present.
        val data = dataResult.getOrNull()!!
        val contentsFromTimestamp = data.contentsFromTimestamp
        val progressBuckets = ProgressBuckets()
        // The four checks are independent: an entry carrying more than one kind of sync item adds
        // to each matching bucket, and each bucket keeps page order.
        contentsFromTimestamp.page.forEach { contentsItem ->
            contentsItem.audioBookSyncItem?.toAudioBookItem()?.let { audioBook ->
                progressBuckets.audioBooksProgress += audioBook
            }
            contentsItem.textBookSyncItem?.toTextBookItem()?.let { textBook ->
                progressBuckets.textBooksProgress += textBook
            }
            contentsItem.textSerialSyncItem?.toTextSerialItem()?.let { textSerial ->
                progressBuckets.textSerialsProgress += textSerial
            }
            contentsItem.comicBookSyncItem?.toComicBookItem()?.let { comicBook ->
                progressBuckets.comicBooksProgress += comicBook
            }
        }
        // The cursor and timestamp come from the server response rather than the arguments; toList
        // hands out read-only copies of the buckets.
        return Result.success(
            ProgressSnapshot(
                cursor = Cursor2.fromString(contentsFromTimestamp.cursor),
                timestamp = DateConverter.toEpochMillis(contentsFromTimestamp.lastSyncServerTimestamp),
                page = ProgressBundle(
                    audioBooksProgress = progressBuckets.audioBooksProgress.toList(),
                    textBooksProgress = progressBuckets.textBooksProgress.toList(),
                    textSerialsProgress = progressBuckets.textSerialsProgress.toList(),
                    comicBooksProgress = progressBuckets.comicBooksProgress.toList()
                )
            )
        )
    }

}
