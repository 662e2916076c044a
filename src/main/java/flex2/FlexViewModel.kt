/*
 * Holds the flex screen's injected dependencies and, on creation, registers an empty Controller
 * with the given holder.
 */
package flex2

import androidx.lifecycle.ViewModel
import com.yandex.payment.sdk.flex.api.models.FlexAction
import com.yandex.xplat.payment.sdk.T0_2
import app.controller.Controller
import app.controller.ControllerHolder
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient
import state.FlexState

class FlexViewModel @Inject constructor(
    savedState: FlexState?,
    private val actionsHandlers: Map<FlexAction, @JvmSuppressWildcards Any>,
    private val eventReporter: T0_2,
    screenControllerDelegate: ControllerHolder,
    @Named("flexOkHttp")
    private val okHttpClient: OkHttpClient,
    @Named("flexHost")
    private val host: String
) : ViewModel() {

    private val screenListener = object : Controller() {
    }

    /**
     * This block must stay below screenListener: initializers run in declaration order, so placed
     * earlier it would pass null to setController.
     */
    init {
        screenControllerDelegate.setController(this.screenListener)
    }

    companion object
}
