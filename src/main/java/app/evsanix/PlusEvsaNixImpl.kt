/*
 * Implements the PlusEvsaNix entry point as a factory. It reports a fixed version, feature set and
 * theme, and creates parsers, variable controllers and view controllers. Each create call returns
 * a new object. View controllers get a new image loader and configuration builder, built from the
 * shared imageLoader and ioDispatcher.
 */
package app.evsanix

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.image.ImageLoader
import app.log.LogSink
import com.yandex.div.R_2
import com.yandex.div.core.j_2
import com.yandex.plus.divkit.api.PlusEvsaNix
import evsanix.bridge.DivActionCallbacks
import evsanix.bridge.DivActionHandler
import evsanix.bridge.ImageStubProvider
import evsanix.bridge.TypefaceProvider
import evsanix.bridge.VariableController

internal class PlusEvsaNixImpl(
    private val version: String,
    private val features: Set<String>,
    private val imageLoader: ImageLoader,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: LogSink,
) : PlusEvsaNix {

    override fun getVersion(): String = version

    override fun getFeatures(): Set<String> = features

    override fun getThemeId(): Int {
        return R_2.style.Div_Theme
    }

    /**
     * A new parser is made on each call, and it shares this instance's logger.
     */
    override fun createCardParser(): DivDataParser = DivDataParser(logger)

    override fun createVariableController(): VariableControllerImpl =
        VariableControllerImpl()

    override fun createViewController(
        context: Context,
        styleId: Int,
        lifecycleOwner: LifecycleOwner?,
        uiScope: CoroutineScope,
        variableController: VariableController?,
        imageStubProvider: ImageStubProvider?,
        typefaceProvider: TypefaceProvider?,
        divCustomViewAdapters: MutableMap<String, DivCustomViewAdapter>,
        actionHandler: DivActionHandler?,
        actionCallbacks: DivActionCallbacks?,
    ): PlusDivViewImpl {
        // Any non-null controller of another type throws IllegalArgumentException. After this
        // check, the as? cast below yields null only when null was passed.
        require(variableController == null || variableController is VariableControllerImpl) {
            "divVariableController must be of type PlusDiv31VariableControllerImpl!"
        }
        // Each view controller gets its own loader, bound to the caller's uiScope together with
        // the shared ioDispatcher.
        val coroutineImageLoader = CoroutineImageLoader(
            imageLoader = imageLoader,
            uiScope = uiScope,
            ioDispatcher = ioDispatcher,
        )
        // A new builder per call matters because PlusDivViewImpl mutates it when building its
        // view.
        val divConfigurationBuilder = j_2.b_2(coroutineImageLoader)
        return PlusDivViewImpl(
            context = context,
            styleId = styleId,
            lifecycleOwner = lifecycleOwner,
            divConfigurationBuilder = divConfigurationBuilder,
            actionCallbacks = actionCallbacks,
            imageStubProvider = imageStubProvider,
            typefaceProvider = typefaceProvider,
            divCustomViewAdapters = divCustomViewAdapters,
            actionHandler = actionHandler,
            variableController = variableController as? VariableControllerImpl,
            logger = logger,
        )
    }
}
