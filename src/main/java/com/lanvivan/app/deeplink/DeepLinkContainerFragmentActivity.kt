/*
 * Hosts a deep link screen: the activity reads a URI from its intent data, resolves it to a root
 * screen on the IO dispatcher, then adds a RootScreenFragment, which asks this activity for that
 * screen through getScreenProvider. The fragment is added only after resolvedRootScreen is set,
 * since reading the lateinit field earlier throws. A missing URI or an unresolved screen finishes
 * the activity.
 */
package com.lanvivan.app.deeplink

import kotlinx.coroutines.Dispatchers
import databinding.FragmentContainerBinding
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.fragment.FragmentScreen2
import app.navigation5.RootScreenFragment
import app.ui.fragment.ContainerFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DeepLinkContainerFragmentActivity : DeepLinkBaseActivity(), RootScreenFragment.RootScreenProvider {

    @Inject
    lateinit var deepLinkHandler: DeepLinkHandler
    private val binding: FragmentContainerBinding by viewBinding(FragmentContainerBinding::inflate)

    private lateinit var resolvedRootScreen: FragmentScreen2

    override fun getScreenProvider(): FragmentScreen2 {
        return resolvedRootScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is not passed on to the base class
        super.onCreate(null)
        val recoveryUri = intent?.data
        if (recoveryUri == null) {
            finish()
            return
        }

        onBackPressedDispatcher.addCallback(this@DeepLinkContainerFragmentActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back goes to the hosted container's router when one is present, otherwise it
                // closes the activity.
                val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? ContainerFragment
                if (fragment != null) {
                    fragment.getRouter().exit()
                } else {
                    finish()
                }
            }
        })

        lifecycleScope.launch {
            val screen = withContext(Dispatchers.IO) {
                deepLinkHandler.handleUri(recoveryUri)
            }

            // The activity may have been closed while the link was resolving, so no fragment work
            // is done then.
            if (isFinishing || isDestroyed) {
                return@launch
            }

            if (screen == null) {
                finish()
                return@launch
            }

            resolvedRootScreen = screen

            // Guards against adding a second root fragment when the container is already filled.
            if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
                supportFragmentManager.beginTransaction()
                    .replace(binding.fragmentContainer.id, RootScreenFragment())
                    .commit()
            }
        }
    }

    companion object {
        fun createIntent(context: Context, recoveryUri: Uri): Intent {
            return Intent(context, DeepLinkContainerFragmentActivity::class.java).apply { data = recoveryUri }
        }
    }
}
