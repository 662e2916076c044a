/*
 * Hosts social sign-in in a fragment. onCreate builds the authenticator view model through
 * LoginSocialFactory from the arguments newInstance packed, and collects its state flow in
 * lifecycleScope. onState renders each state: it toggles the progress view and sends the outcome
 * to the host activity or to the activity-scoped DomikViewModel. Activity results and instance
 * state are forwarded to the view model, which is how the external sign-in activity it asks for
 * reports back.
 */
package com.yandex.passport.internal.ui.social

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.R
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.ModernAccountBundles
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikViewModel
import com.yandex.passport.internal.ui.social.authenticators.BaseSocialViewModel
import com.yandex.passport.internal.ui.social.factory.LoginSocialFactory
import kotlinx.coroutines.launch

/**
 * The social sign-in screen: it runs the authenticator the factory picks for the configuration
 * (native, browser or web view) and follows its state. A signed-in account goes to the host
 * ([SocialAuthView]), a cancel too ([SocialAuthDelegate]); errors go to the shared sign-in model.
 */
internal class SocialFragment : Fragment() {

    private lateinit var viewModel: BaseSocialViewModel

    private var progressView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Track and configuration are required, so a fragment created without them in its
        // arguments fails here with IllegalArgumentException. The account is optional and is null
        // when newInstance was given none.
        val track = requireNotNull(args.getParcelable<AuthTrack>(KEY_TRACK))
        val configuration = requireNotNull(args.getParcelable<SocialConfiguration>(KEY_CONFIGURATION))
        val account = ModernAccountBundles.extractMasterAccountOrNull(args)
        // The factory is used only when no BaseSocialViewModel exists yet for this fragment. After
        // a configuration change the stored model is returned, and this factory, with its
        // savedInstanceState, is not called.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginSocialFactory(
                track,
                track.getProperties().loginHint,
                savedInstanceState,
                configuration,
                requireContext(),
                args.getBoolean(KEY_STARTED_FROM_NATIVE),
                account,
            ).create() as T
        }
        viewModel = ViewModelProvider(this, factory).get(BaseSocialViewModel::class.java)
        // Called on every onCreate, including the first, where savedInstanceState is null.
        viewModel.onRestoreInstanceState(savedInstanceState)
        // Collection starts in onCreate and lasts until the fragment is destroyed, so states can
        // arrive while there is no view. In that case progressView is null and the progress update
        // is skipped.
        lifecycleScope.launch {
            viewModel.state.collect { onState(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_fragment_social, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressView = view.findViewById(R.id.progress)
    }

    override fun onDestroyView() {
        // Cleared so that states handled after the view is gone do not reach the old view.
        progressView = null
        super.onDestroyView()
    }

    private fun onState(state: SocialState) {
        progressView?.visibility = if (state is SocialState.Loading) View.VISIBLE else View.GONE
        // The host casts use as?, so a host that does not implement SocialAuthView or
        // SocialAuthDelegate ignores the account or the cancel. Errors go to the DomikViewModel
        // scoped to the activity, not to this fragment.
        when (state) {
            is SocialState.ShowActivity ->
                startActivityForResult(state.request.createIntent(requireContext()), state.request.requestCode)
            is SocialState.Account -> (activity as? SocialAuthView)?.showAccount(state.account)
            is SocialState.Error -> ViewModelProvider(requireActivity()).get(DomikViewModel::class.java).showError(state.error)
            is SocialState.Idle -> (activity as? SocialAuthDelegate)?.onCancel()
            else -> Unit
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on, including those for the request code sent with ShowActivity.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the view model save its own state into the fragment's bundle; onCreate reads it
        // back through onRestoreInstanceState.
        viewModel.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * canonicalName is non-null for this named top-level class, so the !! holds.
         */
        @JvmField
        val TAG: String = SocialFragment::class.java.canonicalName!!

        private const val KEY_TRACK = "track"
        private const val KEY_CONFIGURATION = "social-type"
        private const val KEY_STARTED_FROM_NATIVE = "use-native"

        @JvmStatic
        fun newInstance(
            authTrack: AuthTrack,
            socialConfiguration: SocialConfiguration,
            isStartedFromNative: Boolean,
            acc: ModernAccount?,
        ): SocialFragment = SocialFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_TRACK, authTrack)
                putParcelable(KEY_CONFIGURATION, socialConfiguration)
                putBoolean(KEY_STARTED_FROM_NATIVE, isStartedFromNative)
                // The account is added only when given, as bundle entries merged into the
                // arguments, which extractMasterAccountOrNull reads back in onCreate.
                if (acc != null) putAll(ModernAccountBundles.masterAccountToBundle(acc))
            }
        }
    }
}
