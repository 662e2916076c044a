/*
 * Wraps a lazily built card view behind the bridge ViewController interface. Constructor arguments
 * are captured and used only the first time divView is read, by setData or getView. buildDivView
 * then registers each optional dependency on the supplied configuration builder, builds the
 * configuration, and wraps it in a themed context for the view. setData accepts only
 * PlusDiv31DataImpl and tags the data with the caller's tag or a random UUID.
 */
package app.evsanix

import Vl.a_2
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.log.LogSink
import com.yandex.div.core.e_2
import com.yandex.div.core.view2.j_2
import evsanix.bridge.DivActionCallbacks
import evsanix.bridge.DivActionHandler
import evsanix.bridge.DivData
import evsanix.bridge.ImageStubProvider
import evsanix.bridge.TypefaceProvider

internal class PlusDivViewImpl(
    context: Context,
    styleId: Int,
    lifecycleOwner: LifecycleOwner?,
    variableController: VariableControllerImpl?,
    divConfigurationBuilder: com.yandex.div.core.j_2.b_2,
    imageStubProvider: ImageStubProvider?,
    typefaceProvider: TypefaceProvider?,
    divCustomViewAdapters: MutableMap<String, DivCustomViewAdapter>,
    actionHandler: DivActionHandler?,
    actionCallbacks: DivActionCallbacks?,
    private val logger: LogSink,
) : UuidIdGenerator() {

    /**
     * The lazy delegate builds at most once, so the builder is mutated only once per instance.
     * Kotlin's default lazy mode synchronizes the first access.
     */
    private val divView: j_2 by lazy {
        createDivView(
            context = context,
            styleId = styleId,
            divCustomViewAdapters = divCustomViewAdapters,
            lifecycleOwner = lifecycleOwner,
            variableController = variableController,
            divConfigurationBuilder = divConfigurationBuilder,
            actionHandler = actionHandler,
            actionCallbacks = actionCallbacks,
            imageStubProvider = imageStubProvider,
            typefaceProvider = typefaceProvider,
        )
    }

    /**
     * Passes its arguments to buildDivView unchanged, by name.
     */
    private fun createDivView(
        divConfigurationBuilder: com.yandex.div.core.j_2.b_2,
        actionCallbacks: DivActionCallbacks?,
        imageStubProvider: ImageStubProvider?,
        typefaceProvider: TypefaceProvider?,
        divCustomViewAdapters: MutableMap<String, DivCustomViewAdapter>,
        actionHandler: DivActionHandler?,
        context: Context,
        lifecycleOwner: LifecycleOwner?,
        styleId: Int,
        variableController: VariableControllerImpl?,
    ): j_2 = buildDivView(
        divConfigurationBuilder = divConfigurationBuilder,
        actionCallbacks = actionCallbacks,
        imageStubProvider = imageStubProvider,
        typefaceProvider = typefaceProvider,
        divCustomViewAdapters = divCustomViewAdapters,
        actionHandler = actionHandler,
        context = context,
        lifecycleOwner = lifecycleOwner,
        styleId = styleId,
        variableController = variableController,
    )

    private fun buildDivView(
        divConfigurationBuilder: com.yandex.div.core.j_2.b_2,
        actionCallbacks: DivActionCallbacks?,
        imageStubProvider: ImageStubProvider?,
        typefaceProvider: TypefaceProvider?,
        divCustomViewAdapters: MutableMap<String, DivCustomViewAdapter>,
        actionHandler: DivActionHandler?,
        context: Context,
        lifecycleOwner: LifecycleOwner?,
        styleId: Int,
        variableController: VariableControllerImpl?
    ): j_2 {
        // Each optional dependency is registered only when present; a null argument means no call
        // is made on the builder for it.
        variableController?.let { controller ->
            divConfigurationBuilder.g(controller.controller)
        }
        imageStubProvider?.let { imageProvider ->
            val divImageProvider = PlaceholderImageProvider(imageProvider)
            divConfigurationBuilder.d(divImageProvider)
        }
        typefaceProvider?.let { typeFaceProvider ->
            val typeFaceProviderStub = TypefaceStub(typeFaceProvider)
            divConfigurationBuilder.j(typeFaceProviderStub)
        }
        // An empty adapter map skips registration; otherwise the map is handed to
        // DelegatingCustomViewAdapter together with the logger.
        if (divCustomViewAdapters.isNotEmpty()) {
            divConfigurationBuilder.f(
                DelegatingCustomViewAdapter(
                    delegateMap = divCustomViewAdapters,
                    divRenderingDebugLogger = logger,
                )
            )
        }
        actionHandler?.let { handler ->
            divConfigurationBuilder.a(
                DivActionHandlerImpl(
                    actionHandler = handler,
                    logger = logger,
                )
            )
        }
        // All registrations above happen before c() produces the configuration. The
        // PlaqueFragmentAdapter and k(false) are set on every instance, even when actionCallbacks
        // is null.
        val divConfiguration = divConfigurationBuilder
                .e(PlaqueFragmentAdapter(actionCallbacks, logger))
                .k(false)
                .c()

        // The context is wrapped in styleId's theme so views created from it see that style;
        // styleId is also passed to e_2 directly.
        val divContext = e_2(
            ContextThemeWrapper(context, styleId),
            divConfiguration,
            styleId,
            lifecycleOwner,
        )

        return j_2(divContext)
    }

    override fun setData(data: DivData, tag: String?) {
        // Any other DivData implementation throws IllegalArgumentException. The smart cast after
        // require is what makes getDivData callable.
        require(data is PlusDiv31DataImpl) { "data must be of type PlusDiv31DataImpl!" }
        // A null tag is replaced by a new random UUID on each call, so two untagged setData calls
        // get different tags.
        val dataTag = a_2(tag ?: generateId())
        divView.r0(data.getDivData(), dataTag)
    }

    /**
     * Reading divView here triggers construction if setData has not run yet.
     */
    override fun getView(): View {
        return divView
    }
}
