/*
 * Builds plaque views that all share one PlaqueComponent. The component is created lazily on first
 * use, either by a view through the Lazy passed as componentProvider or by a visibility or attach
 * callback, which passes the new state on to it. The init block subscribes those callbacks to the
 * two detectors, and createView registers the detectors as attach-state listeners on each new
 * view. onCleared removes the subscriptions and clears the component, ending the factory's use.
 */
package plaque.feature.impl

import analytics.PlaqueAnalytics
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.transition.E_2
import app.benchmark.Startable
import app.sync3.SyncRepository
import com.yandex.plus.home.plaque.feature.api.anim.PlaqueAnimator
import com.yandex.plus.home.plaque.feature.internal.presentation.PlaqueComponent
import com.yandex.plus.home.plaque.feature.internal.presentation.PlaqueViewImpl
import com.yandex.plus.plaquesdk.plaque.api.models.PlaqueModel
import app.plaque2.PlaqueConditionInteractor
import dispatchers.DispatchersProvider
import plaque2.AttachDetector
import plaque2.PlaqueFeatureFactoryContract
import feature.PlaqueView
import plaque2.PlaqueViewHost
import plaque2.VisibilityObserver
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration.Companion.milliseconds
import app.log.LogSink
import observable.PlaqueConfigurationObservable
import observable.PlaqueContextObservable
import app.messaging.MessageHandler
import elneto.PlaqueTransitions
import app.plaque.IntPairAction
import widget.PlaqueViewAnimator

internal class PlaqueFeatureFactory(
    private val metricaSessionListener: View.OnAttachStateChangeListener,
    private val plaqueConfigurationObservable: PlaqueConfigurationObservable,
    private val plaqueContextObservable: PlaqueContextObservable,
    private val plaqueCallbackInteractor: SyncRepository,
    private val plaqueConditionInteractor: PlaqueConditionInteractor,
    private val plaqueAnalytics: PlaqueAnalytics,
    private val plaqueRouter: MessageHandler,
    private val visibilityDetector: VisibilityObserver,
    private val attachDetector: AttachDetector,
    private val getViewDisplayBenchmark: () -> Startable,
    private val logger: LogSink,
    private val sdkScope: CoroutineScope,
    private val dispatchersProvider: DispatchersProvider,
) : PlaqueFeatureFactoryContract {

    /**
     * Kept as a Lazy so createView can hand the same holder to every view, and every reader of
     * value gets the one PlaqueComponent instance.
     */
    private val component = lazy {
        createComponent()
    }

    /**
     * Declared above init because Kotlin runs property initializers and init blocks in source
     * order; if init came first, it would read these fields before they are assigned.
     */
    private val visibilityListener = VisibilityObserver.Listener { isActive -> setComponentVisible(isActive) }
    private val attachListener =
        AttachDetector.Listener { isAttached -> notifyComponentVisibility(isAttached) }

    /**
     * Reading component.value creates the component if no view has done so yet.
     */
    private fun notifyComponentVisibility(isAttached: Boolean) {
        component.value.onAttachStateChanged(isAttached)
    }

    private fun animatePlaque(
        plaqueAnimator: PlaqueAnimator,
        sceneRoot: ViewGroup,
        delayMillis: Long,
        destinationPlaqueType: PlaqueModel.Type,
        transitionCallback: E_2.i_2?,
    ) {
        // The delay becomes a Duration, so 300 becomes 300 ms. The model type maps one-to-one onto
        // the animator's type, and because the when is exhaustive, a new PlaqueModel.Type will not
        // compile until it is mapped here.
        plaqueAnimator.animate(
            sceneRoot,
            delayMillis.milliseconds,
            when (destinationPlaqueType) {
                PlaqueModel.Type.DEFAULT -> PlaqueAnimator.PlaqueType.DEFAULT
                PlaqueModel.Type.CONDITIONAL -> PlaqueAnimator.PlaqueType.CONDITIONAL
            },
            transitionCallback,
        )
    }

    private fun notifySize(plaqueViewHost: PlaqueViewHost, width: Int, height: Int) {
        plaqueViewHost.onSizeChanged(width, height)
    }

    private fun createComponent(): PlaqueComponent {
        return PlaqueComponent(
            plaqueConfigurationObservable = plaqueConfigurationObservable,
            plaqueContextObservable = plaqueContextObservable,
            plaqueCallbackInteractor = plaqueCallbackInteractor,
            plaqueConditionInteractor = plaqueConditionInteractor,
            plaqueAnalytics = plaqueAnalytics,
            plaqueRouter = plaqueRouter,
            logger = logger,
            sdkScope = sdkScope,
            ioDispatcher = dispatchersProvider.ioDispatcher,
            mainDispatcher = dispatchersProvider.mainDispatcher,
        )
    }

    private fun setComponentVisible(isActive: Boolean) {
        component.value.onVisibilityChanged(isActive)
    }

    init {
        visibilityDetector.addListener(visibilityListener)
        attachDetector.addListener(attachListener)
    }

    /**
     * Each view gets its own animator adapter, size callback and benchmark, since
     * getViewDisplayBenchmark is called once per view, but all views share the component. With no
     * animator the view uses PlaqueTransitions, and with no host the size callback is
     * IntPairAction.EMPTY.
     */
    override fun createView(context: Context, plaqueAnimator: PlaqueAnimator?, hostListener: PlaqueViewHost?): PlaqueView {
        return PlaqueViewImpl(
            context = context,
            componentProvider = component,
            plaqueAnimator = plaqueAnimator?.let { animator ->
                PlaqueViewAnimator { sceneRoot, delayMillis, destinationPlaqueType, transitionCallback ->
                    animatePlaque(animator, sceneRoot, delayMillis, destinationPlaqueType, transitionCallback)
                }
            } ?: PlaqueTransitions(),
            notifySize = hostListener?.let { host ->
                IntPairAction { width, height -> notifySize(host, width, height) }
            } ?: IntPairAction.EMPTY,
            viewDisplayBenchmark = getViewDisplayBenchmark(),
            logger = logger,
            mainDispatcher = dispatchersProvider.mainDispatcher,
        ).apply {
            // The same session listener and detector instances are added to every view built here,
            // so one detector receives attach events from all of them.
            view.addOnAttachStateChangeListener(metricaSessionListener)
            view.addOnAttachStateChangeListener(visibilityDetector)
            view.addOnAttachStateChangeListener(attachDetector)
        }
    }

    /**
     * Отписывает детекторы видимости и прикрепления и очищает состояние компонента
     */
    override fun onCleared() {
        visibilityDetector.removeListener(visibilityListener)
        attachDetector.removeListener(attachListener)
        // Reading value creates the component if it was never used, so clear always runs on a
        // PlaqueComponent instance.
        component.value.clear()
    }
}
