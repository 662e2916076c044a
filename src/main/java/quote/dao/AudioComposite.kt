/*
 * Groups an audiobook with its audio card and nullable progress, so one value carries all three.
 */
package quote.dao

import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import com.lanvivan.core.data.local.entity.table.AudiobookEntity
import app.data.audio.AudioProgressEntity

data class AudioComposite(
    val audiobookEntity: AudiobookEntity,
    val cardEntity: AudioCardEntity,
    val progress: AudioProgressEntity?
)
