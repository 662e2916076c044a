package com.yandex.passport.internal.ui.domik.common

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.yandex.passport.R
import com.yandex.passport.internal.ViewModelProviders
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikComponentProvider
import com.yandex.passport.internal.ui.domik.base.DomikBaseViewModel
import com.yandex.passport.internal.ui.domik.di.DomikComponent

/**
 * Written from its caller (the name screen, UsernameInputFragment): the base of the sign-in
 * screens that ask for a first and last name. It keeps the screen's track (from the arguments, as
 * the other sign-in screens keep it) and view model, shows the model's loading and errors, lets
 * the next button go once both names are typed and hands them, trimmed, to [submitName]. The
 * screen is reported opened and closed under [getStatefulScreen] (none: not reported).
 */
internal abstract class DomikFragment<V : DomikBaseViewModel, T : BaseTrack> : Fragment() {

    protected lateinit var viewModel: V

    protected lateinit var track: T

    protected lateinit var statefulReporter: DomikStatefulReporter

    protected lateinit var firstNameView: EditText

    protected lateinit var lastNameView: EditText

    private var nextButton: Button? = null

    private var errorView: TextView? = null

    private var progressView: View? = null

    abstract fun getStatefulScreen(): DomikStatefulReporter.Screen?

    abstract fun submitName(firstName: String, lastName: String)

    abstract fun createViewModel(component: PassportProcessGlobalComponent): V

    /** Throws ClassCastException if the host activity is not a DomikComponentProvider. */
    fun getComponent(): DomikComponent = (requireActivity() as DomikComponentProvider).getDomikComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        track = checkNotNull(requireArguments().getParcelable(BaseTrack.KEY_TRACK))
        val component = PassportProcessComponents.getPassportProcessGlobalComponent()
        viewModel = ViewModelProviders.of(this) { createViewModel(component) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_fragment_domik_username, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstNameView = view.findViewById(R.id.edit_first_name)!!
        lastNameView = view.findViewById(R.id.edit_last_name)!!
        nextButton = view.findViewById(R.id.button_next)
        errorView = view.findViewById(R.id.text_error)
        progressView = view.findViewById(R.id.progress)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = updateNextButton()
        }
        firstNameView.addTextChangedListener(watcher)
        lastNameView.addTextChangedListener(watcher)
        nextButton?.setOnClickListener {
            errorView?.visibility = View.GONE
            submitName(firstNameView.text.toString().trim(), lastNameView.text.toString().trim())
        }
        updateNextButton()
        viewModel.errorEvent.observe(viewLifecycleOwner) { error -> showError(error) }
        viewModel.loadingState.observeOnMain(viewLifecycleOwner) { loading -> showProgress(loading as Boolean) }
    }

    override fun onDestroyView() {
        nextButton = null
        errorView = null
        progressView = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        getStatefulScreen()?.let { statefulReporter.reportScreenOpened(it) }
    }

    override fun onStop() {
        super.onStop()
        getStatefulScreen()?.let { statefulReporter.reportCloseScreen(it) }
    }

    /** The names came filled (from the host's parameters): the user may go on at once. */
    protected open fun onNamesPrefilled() {
        updateNextButton()
    }

    private fun updateNextButton() {
        nextButton?.isEnabled = firstNameView.text.isNotBlank() && lastNameView.text.isNotBlank()
    }

    private fun showProgress(show: Boolean) {
        progressView?.visibility = if (show) View.VISIBLE else View.INVISIBLE
        nextButton?.isEnabled = !show && firstNameView.text.isNotBlank() && lastNameView.text.isNotBlank()
    }

    private fun showError(error: EventError) {
        statefulReporter.reportError(error)
        errorView?.let {
            it.setText(viewModel.errors.getMessageResId(error.errorCode))
            it.visibility = View.VISIBLE
        }
    }

    companion object {
        /** The screen [creator] makes, with [track] in its arguments as the sign-in screens read it. */
        fun <F : DomikFragment<*, *>> baseNewInstance(track: BaseTrack, creator: () -> F): F =
            creator().apply { arguments = track.toBundle() }
    }
}
