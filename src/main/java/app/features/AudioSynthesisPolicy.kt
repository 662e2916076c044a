/*
 * Decides whether audio synthesis is offered for a book: only a Book2 can qualify, and only when
 * the toggle is on, it has no subtitle, the device is not Onyx, synthesis is available, and the
 * book is visible and not adult.
 */
package app.features

import app.book.model.Book
import app.book.model.Audiobook
import app.book.model.Book2
import app.platform.DeviceInfo
import com.lanvivan.core.data.repository.FeaturesRepository
import javax.inject.Inject

class AudioSynthesisPolicy @Inject constructor(private val getFeatureToggleUsecase: GetFeatureToggleUsecase) {

    fun isAudioSynthesisEligible(book: Book?): Boolean {
        if (book !is Book2) return false

        return getFeatureToggleUsecase.isToggleEnabled(FeaturesRepository.FeatureTogglesConfig.AUDIO_SYNTHESIS) &&
            book.subtitle == null &&
            !DeviceInfo.isOnyxDevice() &&
            book.synthesisIsAvailable &&
            book.isVisible &&
            book.isAdult().not()
    }
}

/** Adult as the covers tell it: an explicit audiobook. */
private fun Book.isAdult(): Boolean = this is Audiobook && explicit
