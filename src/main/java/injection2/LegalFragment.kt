/*
 * Shows a legal screen inside a host payment flow by filling a scroll view with a Div2View built
 * from data that LicenseViewModel emits. The host must call setCallbacks first, because
 * onCreateView reads callbacks to build the dependency graph and the lazy sdkViewModel comes from
 * them. Once the view exists, the fragment turns off the host's loading and close controls and
 * watches incoming URIs for a close request. Rendering starts only after the host screen state
 * equals i_2.e_2. Later data reuses one Div2View for as long as it stays attached to the scroll
 * view.
 */
package injection2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.velnotia.PaymentStateSource
import app.ui.binding2.LicenseFragmentBinding
import analytics.EventTracker
import com.yandex.div.core.Div2Context
import com.yandex.div.core.DivConfiguration
import com.yandex.div.core.view2.Div2View
import com.yandex.payment.evsanix.d
import com.yandex.payment.evsanix.h_2
import com.yandex.payment.evsanix.di.A_2
import com.yandex.payment.evsanix.di.r_2
import com.yandex.payment.sdk.ui.R
import com.yandex.payment.sdk.ui.i_2
import host.LegalCallbacks
import host.LegalView
import divview.DivViewConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

internal class LegalFragment : Fragment(), LegalView {

    private val sdkViewModel by lazy {
        callbacks.getPaymentScreen()
    }

    /**
     * Built on first use, which happens inside renderDivData. viewLifecycleOwner is only available
     * while the view exists, so reading this any earlier would throw.
     */
    private val divViewBuilder by lazy {
        Div2Context(requireActivity(), divConfiguration, lifecycleOwner = viewLifecycleOwner)
    }

    @Inject
    lateinit var actionFlowReceiver: PaymentStateSource

    @Inject
    lateinit var viewModelFactory: LegalViewModelFactory

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var divConfiguration: DivConfiguration

    private val legalViewModel by viewModels<LicenseViewModel> { viewModelFactory }

    private lateinit var callbacks: LegalCallbacks

    /**
     * Defaults to true. onCreate replaces it with the theme attribute and falls back to true if
     * the theme doesn't set it.
     */
    private var isLightTheme: Boolean = true

    private var divView: Div2View? = null

    private var binding: LicenseFragmentBinding? = null

    companion object {
        fun createInstance(): LegalFragment = LegalFragment().apply {
            "ARG_TYPE" to true
        }
    }

    override fun setCallbacks(callbacks: LegalCallbacks) {
        this.callbacks = callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isLightTheme = requireContext().theme.d(
            R.attr.paymentsdk_is_light_theme,
            true
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built from the host's dependency lookup, the activity and the host's state source. The
        // @Inject fields are first read in onViewCreated, after this step.
        val dependencies = r_2.a().a(
            callbacks.findDependency(this, A_2::class.java),
            requireActivity(),
            requireActivity().applicationContext,
            requireActivity().application,
            callbacks.getPaymentStateSource(),
        )
        dependencies.a(this)
        binding = LicenseFragmentBinding.inflateAttached(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(legalViewModel) {
            updateTheme(isLightTheme)
        }
        callbacks.setLoadingEnabled(false)
        callbacks.setCloseEnabled(false)
        lifecycleScope.launch {
            actionFlowReceiver
                .observeState()
                .collect { uri ->
                    if (uri.host == "close_legal" && uri.scheme == "payment-sdk")
                        sdkViewModel.K()
                }
        }
        sdkViewModel.s().observe(viewLifecycleOwner) { screenState ->
            when (screenState) {
                i_2.e_2 -> {
                    lifecycleScope.launch {
                        // Collection restarts whenever the fragment returns to CREATED. drop(1)
                        // skips the first emission of each new collection, so only later values
                        // are rendered.
                        repeatOnLifecycle(Lifecycle.State.CREATED) {
                            legalViewModel.getEventFlow().drop(1).collect {
                                renderDivData(it)
                            }
                        }
                    }
                }

                else -> Unit
            }
        }

    }

    private fun renderDivData(divData: h_2) {
        // A null divView has a null parent, so the first call always builds a view. So does any
        // call made after the old view was detached from the scroll view.
        if (divView?.parent != requireBinding().scrollView) {
            val view = Div2View(divViewBuilder).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                id = View.generateViewId()
            }
            divView = view
        }
        // Adds only into an empty scroll view, so repeated renders never stack a second child.
        if (requireBinding().scrollView.childCount == 0)
            requireBinding().scrollView.addView(divView)
        val divConfiguration = DivViewConfig(divData.a().b)
        divView?.r0(divData.a(), divConfiguration)
        // post defers this until after r0 has run and the view's earlier queued work is done. It
        // then passes every name/value pair from divData.b() to u0.
        divView?.post { applyDalroLio(divData) }
    }


    private fun applyDalroLio(divData: h_2) {
        divData.b().forEach { (name, value) ->
            divView?.u0(name, value)
        }
    }

    private fun requireBinding(): LicenseFragmentBinding {
        // Throws IllegalArgumentException when called before onCreateView has set binding.
        return requireNotNull(binding)
    }
}
