package com.lanvivan.app.audio2.ui

import LN.M_2
import rx.RxConverter
import io.reactivex.Observable
import kotlinx.coroutines.rx2.b_2

/**
 * Action for prefetching audiobook data.
 */
class AudiobookPrefetchAction(private val viewModel: PlayerViewModel) {

    /**
     * Load the audiobook as an observable and await it.
     */
    suspend operator fun invoke(scope: M_2) {
        // Fetch the audiobook through the use case
        val observable: Observable<*> = RxConverter.toObservable(
            viewModel.audiobooksUsecase.loadAudiobook(viewModel.audiobookUuid)
        )

        // Await the observable
        b_2.f(observable)
    }
}
