/*
 * A payment-SDK screen that renders server-driven div layouts into a Div2View. The host must call
 * attachCallbacks first; onCreateView then uses those callbacks to inject the fields, and
 * onViewCreated builds the div context and starts observing. Deep-link actions from
 * actionFlowReceiver switch the paymentScreen model between error and content. Once that model
 * reports SUCCESS, every result from ExitScreenViewModel.resultFlow is drawn by renderDivData.
 */
package injection

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.velnotia.PaymentStateSource
import app.ui.binding2.ExitFragmentBinding
import app.util.DivParsingEnvironment
import app.util.Variable
import com.yandex.div.core.Div2Context
import com.yandex.div.core.DivConfiguration
import com.yandex.div.core.view2.Div2View
import com.yandex.payment.evsanix.DivEventHelper
import com.yandex.payment.evsanix.ThemeColors
import com.yandex.payment.evsanix.di.EvsaNixDependencies
import com.yandex.payment.evsanix.di.UseCaseComponentProvider
import com.yandex.payment.sdk.ui.R
import com.yandex.payment.sdk.ui.ScreenState
import host.CallbacksAttachable
import host.PaymentSdkHost
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import tags.DivTag

class PaymentScreenFragment : Fragment(), CallbacksAttachable {

    private var isLightTheme = true
    /**
     * Set only by attachCallbacks; onCreateView reads it, so it throws
     * UninitializedPropertyAccessException if the host has not attached callbacks by then.
     */
    private lateinit var callbacks: PaymentSdkHost
    private var isPaymentContext = false

    private var divView: Div2View? = null

    private var resultJob: Job? = null

    @Inject
    lateinit var actionFlowReceiver: PaymentStateSource

    @Inject
    lateinit var divConfiguration: DivConfiguration

    @Inject
    lateinit var viewModelFactory: ExitScreenViewModelFactory

    @Inject
    lateinit var reporter: DivParsingEnvironment

    /**
     * Resolved from callbacks on first read, which happens in onViewCreated, so attachCallbacks
     * must have run earlier.
     */
    private val paymentViewModelLazy by lazy { callbacks.paymentScreen }

    /**
     * The factory is read only when the view model is first created, in onViewCreated, after
     * onCreateView has injected viewModelFactory.
     */
    private val viewModelLazy  by viewModels<ExitScreenViewModel> { viewModelFactory }

    /**
     * Built in onViewCreated from the current viewLifecycleOwner, so it must not be read before
     * then.
     */
    private lateinit var divViewLazy: Div2Context

    private lateinit var layoutChangeListener: View.OnLayoutChangeListener

    private var binding: ExitFragmentBinding? = null
    private val requireBinding: ExitFragmentBinding
        get() = requireNotNull(binding)

    /**
     * Reuses the current Div2View unless none exists or its parent is not this binding's layout,
     * for example after the view was recreated. A view is added only while the layout has no
     * children.
     */
    private fun renderDivData(divData: DivEventHelper) {

        if (divView == null || divView?.parent != requireBinding.layout) {
            val newDivView = Div2View(divViewLazy)
            newDivView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            newDivView.id = View.generateViewId()
            divView = newDivView
        }

        if (requireBinding.layout.childCount == 0) {
            requireBinding.layout.addView(divView)
        }

        divView?.setData(
            divData.data(),
            DivTag(divData.data().b)
        )

        // Variables are applied once the view has processed the new data.
        divView?.post {
            divData.variables().forEach { (name, value) ->
                divView?.setVariable(name, value)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to true when the theme lacks the attribute; the value is later handed to the
        // div layouts.
        isLightTheme = ThemeColors.getBoolean(
            requireContext().theme,
            R.attr.paymentsdk_is_light_theme, true
        )

        // requireArguments throws if the fragment has no arguments; newInstance always sets them,
        // and a missing key yields false.
        isPaymentContext = requireArguments().getBoolean(IS_PAYMENT_CONTEXT, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fills the @Inject fields. This must come before anything reads actionFlowReceiver,
        // divConfiguration, viewModelFactory or reporter.
        UseCaseComponentProvider.factory().build(
            callbacks.resolve(this, EvsaNixDependencies::class.java),
            requireActivity(),
            requireActivity().applicationContext,
            requireActivity().application,
            callbacks.evsaNixScreen
        ).inject(this)

        // requireBinding throws IllegalArgumentException whenever binding is null.
        binding = ExitFragmentBinding.inflateAttached(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt on every view creation and bound to the view lifecycle. renderDivData needs it,
        // so it must not run earlier.
        divViewLazy = Div2Context(requireActivity(), divConfiguration, lifecycleOwner = viewLifecycleOwner)
        val globalVariables = divViewLazy.b()
        // The theme flag from onCreate is stored in the holder returned by b() under the name
        // isLightTheme.
        globalVariables.put(Variable.BooleanVariable("isLightTheme", isLightTheme))

        viewModelLazy.setIsPayment(isPaymentContext)

        // Kept in a field so the same listener instance stays reachable after it is registered on
        // the root.
        layoutChangeListener = TransitionEndingLayoutListener(requireBinding.root)
        requireBinding.root.addOnLayoutChangeListener(layoutChangeListener)

        // Deep links of the "payment-sdk" scheme confirm or decline the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            // "confirm" calls showError and "decline" calls showContent. Any other host or scheme
            // is ignored, and both checks run on every action.
            actionFlowReceiver.observeState().collect { action ->
                if (action.host == "confirm" && action.scheme == "payment-sdk") {
                    paymentViewModelLazy.showError()
                }

                if (action.host == "decline" && action.scheme == "payment-sdk") {
                    paymentViewModelLazy.showContent()
                }
            }
        }

        // Cancelling the previous job first keeps a single collector running, so a repeated
        // SUCCESS restarts collection rather than duplicating renders.
        paymentViewModelLazy.lifecycleOwner.observe(viewLifecycleOwner) { screenState ->
            if (screenState == ScreenState.SUCCESS) {
                resultJob?.cancel()
                resultJob = viewLifecycleOwner.lifecycleScope.launch {

                    // Collection is restarted each time the view reaches CREATED again.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        // Every emitted result is rendered.
                        viewModelLazy.resultFlow.collect {
                            renderDivData(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Must be called before onCreateView, because injection and paymentViewModelLazy both depend
     * on these callbacks.
     */
    override fun attachCallbacks(callbacks: PaymentSdkHost) {
        this.callbacks = callbacks
    }

    // Ends running transitions whenever the target is laid out again.
    private class TransitionEndingLayoutListener(private val target: ViewGroup) : View.OnLayoutChangeListener
    {
        // The coordinates are ignored; any layout pass ends all running transitions under the
        // target.
        override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            TransitionManager.endTransitions(target)
        }
    }

    companion object {
        private const val IS_PAYMENT_CONTEXT = "isPaymentContext"

        /**
         * The flag travels in the arguments bundle, which the framework restores when it recreates
         * the fragment, so onCreate can always read it.
         */
        fun newInstance(isPaymentContext: Boolean): PaymentScreenFragment = PaymentScreenFragment().apply {
            arguments = bundleOf(IS_PAYMENT_CONTEXT to isPaymentContext)
        }
    }
}
