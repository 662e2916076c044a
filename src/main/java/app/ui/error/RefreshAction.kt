package app.ui.error

interface RefreshAction {
    fun onRefresh()

    /** Object with no-op implementation */
    object NoOpRefreshAction : RefreshAction {
        override fun onRefresh() {}
    }

    /**
     * Wraps a provided callback into a [RefreshAction]
     *
     * @see fromCallback
     */
    companion object RefreshActionFactory {
        fun fromCallback(onRefreshClick: () -> Unit): RefreshAction {
            return CallbackRefreshAction(onRefreshClick)
        }

        /**
         * The class is private, so fromCallback is the only way to build one. Each call to
         * onRefresh runs the callback again.
         */
        private class CallbackRefreshAction(private val onRefreshClick: () -> Unit) : RefreshAction {
            @Override
            override fun onRefresh() {
                onRefreshClick()
            }
        }
    }
}
