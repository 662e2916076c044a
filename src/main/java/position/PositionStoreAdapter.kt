/*
 * Implements PositionStore by forwarding each call to a generic PositionStorage typed on
 * PositionStore.Position, where saving maps to put. The delegate's own history info is rebuilt as
 * this interface's ProgressHistoryInfo, copying its two flags.
 */
package position

class PositionStoreAdapter(private val delegate: PositionStorage<PositionStore.Position>) : PositionStore {

    override fun getProgressHistoryInfo(): PositionStore.ProgressHistoryInfo {
        return delegate.getProgressHistoryInfo().run {
            PositionStore.ProgressHistoryInfo(hasPrevious = hasPrevious, hasNext = hasNext)
        }
    }

    override fun getPreviousPosition(position: PositionStore.Position): PositionStore.Position? {
        // A null result from the delegate is returned as is, for both directions.
        return delegate.getPreviousPosition(position)
    }

    override fun getNextPosition(position: PositionStore.Position): PositionStore.Position? {
        return delegate.getNextPosition(position)
    }

    override fun clear() {
        delegate.clear()
    }

    override fun savePosition(position: PositionStore.Position) {
        delegate.put(position)
    }
}
