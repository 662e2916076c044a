/*
 * Turns a joined audiobook, card and optional progress row into an Audiobook domain object. The
 * audiobook is built from its entity and card, and its progress is replaced with a track-based
 * value when a progress row exists. The result is then passed through the access provider to clear
 * access restrictions.
 */
package app.listening

import app.book.model.Audiobook
import app.book.model.ContentAccessProvider
import app.data.audio.AudioProgressEntity
import app.listening.ProgressMapper.toTrackProgress
import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import com.lanvivan.core.data.local.entity.table.AudiobookEntity
import com.lanvivan.core.data.mapper.ContentMapper
import com.lanvivan.core.data.mapper.toAudiobook
import javax.inject.Inject
import quote.dao.AudioComposite

class AudiobookProgressMapper @Inject constructor(
    private val contentAccessProvider: ContentAccessProvider
): ContentMapper {

    private fun toAudiobook(
        audiobookEntity: AudiobookEntity,
        cardEntity: AudioCardEntity,
        audioProgressEntity: AudioProgressEntity?
    ): Audiobook {
        val audiobook = audiobookEntity.toAudiobook(cardEntity)
        // With no progress entity, the audiobook built from the card mapping is used unmodified.
        val audiobookWithProgress = audioProgressEntity?.let {
            audiobook.copy(
                progress = it.toTrackProgress()
            )
        } ?: audiobook
        // The cast assumes clearAccessRestrictions hands back an Audiobook for an Audiobook input;
        // otherwise it throws ClassCastException.
        return contentAccessProvider.clearAccessRestrictions(audiobookWithProgress) as Audiobook
    }

    /**
     * ContentMapper entry point: unpacks the composite into its three parts, of which the progress
     * may be null.
     */
    override fun mapToContent(entity: AudioComposite) =
        toAudiobook(entity.audiobookEntity, entity.cardEntity, entity.progress)
}
