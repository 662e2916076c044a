/*
 * Tests TextToAudioSyncParamsMapper.toAnalyticsMap. A null progress is written as the string
 * "null", the source is written as its ProgressKey key, and the text document uuid is copied
 * unchanged. The test also pins the key of ProgressKey.CfiLast.
 */
package app.brisaren

import com.lanvivan.data.sync.reading.ProgressSource
import org.junit.Assert.assertEquals
import org.junit.Test

class TextToAudioSyncParamsMapperTest {

    @Test
    fun missingProgressIsSentAsNullAndTheSourceAsItsKey() {
        val params = TextToAudioSyncParams(
            audioUuid = "audio-1",
            audioDocumentUuid = "audio-doc-1",
            textDocumentUuid = "text-doc-1",
            progress = null,
            progressSource = ProgressKey.BookProgress(ProgressSource.SYNC),
        )

        val map = TextToAudioSyncParamsMapper.toAnalyticsMap(params)

        assertEquals("null", map["progressSeconds"])
        assertEquals("book_progress_remote_sync", map["progressSource"])
        assertEquals("text-doc-1", map["textDocumentUuid"])
        assertEquals("cfi_last", ProgressKey.CfiLast.key)
    }
}
