/*
 * Marks one audiobook as finished on the IO dispatcher. It reads the first emission of the
 * audiobook lookup, passed through RxConverter.toObservable, and hands that audiobook to
 * updateVisibility with the FINISHED state.
 */
package app.bookstate

import com.lanvivan.core.domain.usecase.audiobook.ChangeAudiobookStateUsecase
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.model.ICard
import interop.RxConverter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.withContext

class AudiobookFinisher @Inject constructor(
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val changeAudiobookStateUsecase: ChangeAudiobookStateUsecase,
) {
    suspend fun finishAudiobook(uuid: String) {
        withContext(Dispatchers.IO) {
            val audiobook = RxConverter.toObservable(getAudiobooksUsecase.observeAudiobook(uuid, true)).awaitFirstOrNull()
                ?: return@withContext
            changeAudiobookStateUsecase.updateVisibility(audiobook, ICard.State.FINISHED)
        }
    }
}
