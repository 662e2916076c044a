package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.CoroutineScope
import rx.RxConverter
import io.reactivex.Observable
import kotlinx.coroutines.rx2.awaitFirst

/**
 * Action for prefetching audiobook data.
 */
class AudiobookPrefetchAction(private val viewModel: PlayerViewModel) {

    /**
     * Load the audiobook as an observable and await it.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Fetch the audiobook through the use case
        val observable: Observable<*> = RxConverter.toObservable(
            viewModel.audiobooksUsecase.loadAudiobook(viewModel.audiobookUuid)
        )

        // Await the observable
        observable.awaitFirst()
    }
}
