/*
 * Fetches every vote of one poll from the server and writes it out as a text file in Downloads.
 * The request is built from the poll's chat and timestamp, plus the original's when the poll was
 * forwarded. The fetch runs on the logic dispatcher and the CSV is built in memory. The file is
 * then written on the io dispatcher, through MediaStore on API 29 and up or straight into the
 * public Downloads folder below it.
 */
package polling

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.factories.CoroutineDispatchers
import app.polling.PollInfoFetcher
import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.core.net.entities.proto.PollInfoRequestBuilder
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Saves the votes of a poll as a CSV file (one line per vote: answer, user id, name, time) in the
 * device's Downloads. [Params.pollRef] is the poll message, [Params.quoteRef] its original when the
 * poll was forwarded. Written from its caller (PollInfoBrick); the votes come from the server's
 * poll_info call.
 */
class DownloadPollResultsUseCase @Inject constructor(
    private val context: Context,
    private val pollInfoFetcher: PollInfoFetcher,
    private val dispatchers: CoroutineDispatchers,
) {

    class Params(val pollRef: MessageRef, val quoteRef: MessageRef?)

    suspend fun execute(params: Params) {
        /**
         * The builder is configured inside run and wrapped by the request constructor, so the
         * request is fixed before the fetch starts.
         */
        val request = PollInfoRequestBuilder().run {
            chatId(params.pollRef.chatId)
            timestamp(params.pollRef.timestamp)
            // A poll that was not forwarded has no quoteRef, so both original fields are given
            // null.
            originalChatId(params.quoteRef?.chatId)
            originalTimestamp(params.quoteRef?.timestamp)
            PollInfoRequest(this)
        }
        /**
         * Any failure of the fetch propagates to the caller, and in that case nothing is written.
         */
        val response = withContext(dispatchers.logic) { pollInfoFetcher.fetch(request) }
        val csv = buildString {
            // Every vote line below follows this column order; an answer or vote list that is null
            // contributes no lines.
            append("answer_id,user_id,display_name,timestamp\n")
            response.answerVotes.orEmpty().forEach { answer ->
                answer.votes.orEmpty().forEach { vote ->
                    val name = vote.userInfo.displayName.orEmpty().replace("\"", "\"\"")
                    // Only the name is quoted, with inner quotes doubled by the line above. For
                    // example, answer 2, user 7 and name Ann "A" at 1700 becomes: 2,7,"Ann
                    // ""A""",1700
                    append("${answer.answerId},${vote.userInfo.userId},\"$name\",${vote.timestamp}\n")
                }
            }
        }
        /**
         * The name comes from the poll's timestamp, so poll 1700 is saved as poll_results_1700.csv
         * each time it is downloaded.
         */
        withContext(dispatchers.io) { save("poll_results_${params.pollRef.timestamp}.csv", csv) }
    }

    private fun save(fileName: String, text: String) {
        // API 29 and up go through the MediaStore Downloads collection; older versions write a
        // File in the public Downloads directory.
        if (Build.VERSION.SDK_INT >= 29) {
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, "text/csv")
            }
            // If the resolver returns no row, the method returns without writing and without
            // signalling any error.
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return
            // A null stream is skipped; otherwise use closes the stream after the bytes are
            // written.
            context.contentResolver.openOutputStream(uri)?.use { it.write(text.toByteArray()) }
        } else {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // The directory is created first if it is missing; writeText then replaces any file
            // with the same name.
            dir.mkdirs()
            File(dir, fileName).writeText(text)
        }
    }
}
