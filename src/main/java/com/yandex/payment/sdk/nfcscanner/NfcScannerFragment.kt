/*
 * Hosts the NFC card reader. On creation it registers the reader controller as a lifecycle
 * observer, starts reader mode, and sends each scanned result as a fragment result under the key
 * that setCardDetectedListener listens on. Once its view exists, it collects the controller's
 * state, shows or hides its root view to match, and reports visibility to the view model.
 * setCallbacks must run before onCreate, because the presenter getter reads callbacks. The
 * controller is kept in the view model, so the same instance survives configuration changes.
 */
package com.yandex.payment.sdk.nfcscanner

import LN.c0_2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch
import nfc.NfcReaderController
import nfc.StateMarker
import app.payment2.EventReporterHolder

class NfcScannerFragment : Fragment() {

    private val binding: databinding.NfcScannerBinding
        get() = _binding!!

    private var _binding: databinding.NfcScannerBinding? = null

    private val viewModel: NfcScannerViewModel by viewModels { NfcScannerViewModel.FACTORY }

    /**
     * Each access calls the view model, which returns the controller built on the first access and
     * ignores any callbacks passed later.
     */
    private val presenter: NfcReaderController
        get() = viewModel.createPresenter(callbacks)

    /**
     * Every presenter access reads this field, so reading it before setCallbacks throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callbacks: EventReporterHolder

    fun setCallbacks(callbacks: EventReporterHolder) {
        this.callbacks = callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(presenter)
        presenter.startReaderMode()
        // Runs in the fragment's lifecycle scope, so results are forwarded for the fragment's
        // whole life, even while it has no view.
        lifecycleScope.launch(c0_2.a()) {
            presenter.events.collect { result ->
                setFragmentResult(
                    "nfc_fragment_request_key",
                    bundleOf(
                        "nfc_fragment_bundle_key" to result
                    )
                )
            }
        }
    }

    private fun observeScanState() {
        // Uses the view's lifecycle scope because the loop touches binding, which is null after
        // onDestroyView; collection stops along with the view.
        viewLifecycleOwner.lifecycleScope.launch(c0_2.c()) {
            presenter.state.collect { state ->
                when (state) {
                    StateMarker.StateVariantA -> {
                        viewModel.setScanVisible(false)
                        binding.root.visibility = View.GONE
                    }
                    StateMarker.StateVariantB -> {
                        viewModel.setScanVisible(true)
                        binding.root.visibility = View.VISIBLE
                    }
                    // Variant C hides the view without reporting visibility, so the view model
                    // keeps whatever value it recorded first.
                    StateMarker.StateVariantC -> {
                        binding.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = databinding.NfcScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeScanState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference to release the destroyed view; any binding access after this throws
        // NullPointerException.
        _binding = null
    }

    companion object
}
