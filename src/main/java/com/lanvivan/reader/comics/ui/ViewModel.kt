/*
 * Bundles three Rx pipelines for the comics UI, built on RxRelay relays that never terminate.
 * PageLoader pairs each page request with its own reply relay for whoever subscribes to pageFlow,
 * and reports cancelled requests on resultFlow. UIManager keeps the latest page list and load
 * state for late subscribers. CurrentItemManager turns changes of one current position into
 * per-position true/false signals. Everything is subscribed on the io scheduler and delivered on
 * the Android main thread, except pageFlow and resultFlow, which stay on io.
 */
package com.lanvivan.reader.comics.ui

import app.comics.pages.PageItem
import app.page.LoadedPage
import com.lanvivan.common.logger.Logger
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import com.jakewharton.rxrelay2.BehaviorRelay as BehaviorSubject2
import com.jakewharton.rxrelay2.PublishRelay as PublishSubject2

class ViewModel {

    val uiManager = UIManager()
    val pageLoader = PageLoader()
    /**
     * A second, independent PageLoader; requests sent to one instance never reach subscribers of
     * the other.
     */
    val pageRequests = PageLoader()
    val currentItemManager = CurrentItemManager()

    companion object

    class PageLoader {
        /**
         * PublishRelay keeps nothing, so a request accepted while no one subscribes to pageFlow is
         * lost and its reply relay never gets a value.
         */
        private val requestRelay: PublishSubject2<Pair<PageRequest, BehaviorSubject2<LoadedPage>>> =
            PublishSubject2.create()
        val pageFlow = requestRelay
            .toFlowable(BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
        private val resultRelay: PublishSubject2<PageRequest> = PublishSubject2.create()
        val resultFlow = resultRelay
            .toFlowable(BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        private fun submitRequest(request: PageRequest) {
            resultRelay.accept(request)
        }

        /**
         * The returned Flowable only gets values that pageFlow's subscriber accepts into the
         * paired relay, which replays the latest one. DROP discards values the main-thread
         * consumer has not requested, and cancelling sends the same PageRequest to resultFlow.
         */
        fun requestPage(pageRequest: PageRequest): Flowable<LoadedPage> {
            val requestSubject: BehaviorSubject2<LoadedPage> = BehaviorSubject2.create()
            requestRelay.accept(pageRequest to requestSubject)
            // A cancelled subscription publishes its request to resultFlow
            return requestSubject
                .toFlowable(BackpressureStrategy.DROP)
                .doOnCancel { submitRequest(pageRequest) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        }
    }

    class UIManager {

        class UiState(
            val state: State,
            val error: Throwable? = null,
            val hasContent: Boolean = false,
            val fromCache: Boolean = false
        )

        enum class State {
            LOADING, LOADED, ERROR
        }

        companion object {
            private const val TAG = "UIManager"
        }

        private val pagesRelay: BehaviorSubject2<List<PageItem>> = BehaviorSubject2.create()
        private val stateRelay: BehaviorSubject2<UiState> = BehaviorSubject2.create()

        /**
         * Each read builds a new Flowable. BehaviorRelay hands the latest page list to every new
         * subscriber, and LATEST keeps only the newest list when the main thread falls behind.
         */
        val pagesFlow: Flowable<List<PageItem>>
            get() = pagesRelay
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


        fun setPages(pages: List<PageItem>) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "setPages(): $pages", null)
            }
            pagesRelay.accept(pages)
        }

        val stateFlow: Flowable<UiState>
            get() = stateRelay
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        /**
         * Null until one of the show methods has run, since the relay starts empty.
         */
        val state: UiState?
            get() = stateRelay.value


        fun showLoaded(
            hasContent: Boolean,
            fromCache: Boolean
        ) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "showLoaded()", null)
            }
            stateRelay.accept(UiState(State.LOADED, hasContent = hasContent, fromCache = fromCache))
        }

        fun showPagesError(throwable: Throwable) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "showPagesError(): throwable = $throwable", null)
            }
            // hasContent and fromCache take their defaults of false here.
            stateRelay.accept(UiState(State.ERROR, throwable))
        }

        fun showLoading() {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "showLoading()", null)
            }
            stateRelay.accept(UiState(State.LOADING))
        }
    }

    class CurrentItemManager {

        companion object {
            private const val TAG = "CurrentItemManager"
        }

        private class CurrentItemProperty(
            initialValue: Int,
            private val owner: CurrentItemManager
        ) : ObservableProperty<Int>(initialValue) {
            /**
             * Moving from 3 to 5 emits (3, false) then (5, true) on itemRelay; reassigning 5 logs
             * but emits nothing.
             */
            override fun afterChange(
                property: KProperty<*>,
                oldValue: Int,
                newValue: Int
            ) {
                val priority = Logger.Priority.DEBUG
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, TAG, "current item changed: old = $oldValue, new = $newValue", null)
                }

                if (oldValue != newValue) {
                    // Int.MIN_VALUE means no item was current before
                    if (oldValue != Int.MIN_VALUE) {
                        owner.itemRelay.accept(oldValue to false)
                    }
                    owner.itemRelay.accept(newValue to true)
                }
            }
        }

        /**
         * Starts at Int.MIN_VALUE, so the first setCurrentItem emits only a true pair.
         */
        @set:JvmName("updateCurrentItem")
        private var currentItem by CurrentItemProperty(Int.MIN_VALUE, this)

        private val itemRelay: BehaviorSubject2<Pair<Int, Boolean>> = BehaviorSubject2.create()

        /**
         * Because itemRelay replays only its last pair, observing position 3 right after (5, true)
         * was emitted yields nothing until a pair for 3 is emitted.
         */
        fun observeItem(position: Int): Observable<Boolean> {
            return itemRelay.filter { it.first == position }
                .map { it.second }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        fun setCurrentItem(position: Int) {
            currentItem = position
        }

    }

}
