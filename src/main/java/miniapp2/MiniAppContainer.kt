/*
 * Extends ActivityCallback with URL, loading-state and dismiss calls, and adds a no-op object that
 * reports not loading and ignores every call.
 */
package miniapp2

interface MiniAppContainer : ActivityCallback {
    val isLoading: Boolean
    fun setUrl(miniappUrl: String)
    fun dismiss()

    object NoOpMiniAppContainer : MiniAppContainer {
        override val isLoading: Boolean = false

        override fun onClose() {}

        override fun setUrl(miniappUrl: String) {}

        override fun dismiss() {}
    }
}
