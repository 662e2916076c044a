package app.selection

import utils.addTo
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.ui.viewmodel.LoadingStateSource
import com.lanvivan.reader.book.ui.viewmodel.SelectionActionModel
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SelectionLockerImpl(
	selectionActionModel: SelectionActionModel,
	bookLoadingViewModel: LoadingStateSource
) : InteractionGuard {
	private val disposables = CompositeDisposable()

	@Volatile
	private var isLocked = false

	init {
		selectionActionModel.observeActions()
			.subscribe(this::onSelectionAction)
			.addTo(disposables)

		// Loading states are subscribed on the computation scheduler, so isLocked can be written
		// from another thread than the one reading it; the field is volatile.
		bookLoadingViewModel.states()
			.subscribeOn(Schedulers.computation())
			.subscribe(this::onLoadingStateChanged)
			.addTo(disposables)
	}

	/**
	 * Only a CLEARED selection action unlocks; other actions leave the lock as it is.
	 */
	private fun onSelectionAction(event: Pair<SelectionActionModel.Action, *>) {
		if (event.first == SelectionActionModel.Action.CLEARED) {
			unlock().subscribe()
		}
	}

	/**
	 * Every state other than ContentState locks, so a loading or error state blocks interaction
	 * until the book loads again.
	 */
	private fun onLoadingStateChanged(state: LoadingStateSource.ViewState) {
		val isBookLoaded = state == LoadingStateSource.ViewState.ContentState
		isLocked = !isBookLoaded
	}

	override fun isLocked() = isLocked

	fun setLocked(locked: Boolean) {
		isLocked = locked
	}

	/**
	 * The flag changes only when the returned Completable is subscribed; calling lock() alone does
	 * nothing.
	 */
	override fun lock(): Completable = Completable.fromAction {
		val priority = Logger.Priority.VERBOSE
		if (priority >= Logger.minPriority) {
			Logger.log(priority, "SelectionLockerImpl", "lock()", null)
		}
		isLocked = true
	}

	override fun unlock(): Completable = Completable.fromAction {
		val priority = Logger.Priority.VERBOSE
		if (priority >= Logger.minPriority) {
			Logger.log(priority, "SelectionLockerImpl", "unlock()", null)
		}
		isLocked = false
	}
}
