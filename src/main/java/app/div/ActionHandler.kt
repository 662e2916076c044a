package app.div

import com.yandex.div2.DivData

interface ActionHandler {
    /**
     * Suspends until the work for the layout is done; the result tells whether it succeeded.
     */
    suspend fun handleAction(
        url: String,
        data: DivData,
    ): Result<Unit>
}
