/*
 * Lets the user pick one of several launcher icons. Each button click stores the icon key in
 * Preferences, refreshes every button's selected state from that stored key, enables the matching
 * launcher component while disabling all the others, and shows a snackbar naming the chosen icon.
 * On creation the selection is read back from Preferences, so the highlighted button matches the
 * last saved choice before any listener is attached.
 */
package com.lanvivan.app

import app.a11y.AccessibilityHelpers
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.lanvivan.R
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.model.LauncherIcon
import com.lanvivan.databinding.ActivityChangeLogoBinding
import dagger.hilt.android.AndroidEntryPoint
import messages.showSnackbar

@AndroidEntryPoint
class ChangeLogoActivity :
    ChangeLogoActivityBase() {

    companion object {

        /**
         * Starts the screen with the plain intent from createIntent, which carries no extras.
         */
        fun start(
            context: Context
        ) {
            context.startActivity(
                createIntent(
                    context = context
                )
            )
        }

        fun createIntent(
            context: Context
        ): Intent {
            return Intent(
                context,
                ChangeLogoActivity::class.java
            )
        }
    }

    /**
     * Views are reached only through this binding, inflated by the base class delegate.
     */
    private val binding by viewBindingDelegate(ActivityChangeLogoBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup toolbar
        setupToolbar()

        // Update selection state
        updateSelection()

        // Set click listeners
        setupClickListeners()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.changeLogoToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation icon closes the screen directly rather than navigating up to a parent.
        binding.changeLogoToolbar.setNavigationOnClickListener { finish() }
        AccessibilityHelpers.setupToolbarAccessibility(binding.changeLogoToolbar)
    }

    private fun setupClickListeners() {
        binding.defaultIcon.setOnClickListener { selectIcon(LauncherIcon.DEFAULT) }
        binding.wormIcon.setOnClickListener { selectIcon(LauncherIcon.WORM) }
        binding.lanvivanIcon.setOnClickListener { selectIcon(LauncherIcon.LANVIVAN) }
        binding.violetIcon.setOnClickListener { selectIcon(LauncherIcon.VIOLET) }
        binding.softIcon.setOnClickListener { selectIcon(LauncherIcon.SOFT) }
        binding.spartakIcon.setOnClickListener { selectIcon(LauncherIcon.SPARTAK) }
        binding.leopardIcon.setOnClickListener { selectIcon(LauncherIcon.LEOPARD) }
        binding.pelevinIcon.setOnClickListener { selectIcon(LauncherIcon.PELEVIN) }
    }

    /**
     * Order matters: keyLogo is written first because updateSelection reads the stored key back
     * instead of using icon, and the snackbar comes last, after the components are switched. The
     * shouldShowChangeLogoSettings flag is also raised here, and nothing in this class resets it.
     */
    private fun selectIcon(icon: LauncherIcon) {
        Preferences.keyLogo = icon.key
        Preferences.shouldShowChangeLogoSettings = true

        updateSelection()
        updateComponentStates(icon)
        showLogoChangedSnackbar(icon)
    }

    /**
     * Each button compares its own key with the stored one, so a stored key that matches no button
     * here, such as the LANVIVAN_PLUS entry, leaves every button unselected.
     */
    private fun updateSelection() {
        binding.defaultIcon.isSelected = Preferences.keyLogo == LauncherIcon.DEFAULT.key
        binding.wormIcon.isSelected = Preferences.keyLogo == LauncherIcon.WORM.key
        binding.lanvivanIcon.isSelected = Preferences.keyLogo == LauncherIcon.LANVIVAN.key
        binding.violetIcon.isSelected = Preferences.keyLogo == LauncherIcon.VIOLET.key
        binding.softIcon.isSelected = Preferences.keyLogo == LauncherIcon.SOFT.key
        binding.spartakIcon.isSelected = Preferences.keyLogo == LauncherIcon.SPARTAK.key
        binding.leopardIcon.isSelected = Preferences.keyLogo == LauncherIcon.LEOPARD.key
        binding.pelevinIcon.isSelected = Preferences.keyLogo == LauncherIcon.PELEVIN.key
    }

    private fun updateComponentStates(selected: LauncherIcon) {
        // Walks every enum value, including LANVIVAN_PLUS which has no button here, so a
        // previously enabled entry of that kind is switched off too.
        for (i in LauncherIcon.values()) {
            val state = if (i == selected) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            // DONT_KILL_APP keeps the process alive while the launcher entries change; choosing
            // WORM, for example, enables the WORM component and disables the other eight,
            // LANVIVAN_PLUS included.
            packageManager.setComponentEnabledSetting(getComponentName(i), state, PackageManager.DONT_KILL_APP)
        }
    }

    private fun showLogoChangedSnackbar(icon: LauncherIcon) {
        // The label is inserted into logo_changed_message by String.format, so that string
        // resource needs a matching format placeholder.
        val message = String.format(resources.getString(R.string.logo_changed_message), getIconLabel(icon))
        showSnackbar(message)
    }

    /**
     * Each icon key maps to a component "com.lanvivan.<key>"; a key without a matching manifest
     * entry makes setComponentEnabledSetting fail.
     */
    private fun getComponentName(icon: LauncherIcon): ComponentName {
        return ComponentName(
            this,
            "com.lanvivan.${icon.key}",
        )
    }

    /**
     * The when covers every enum value without an else, so a new LauncherIcon value fails
     * compilation here until it gets a label.
     */
    private fun getIconLabel(icon: LauncherIcon): String {
        return resources.getString(
            when (icon) {
                // DEFAULT and LANVIVAN_PLUS share one label.
                LauncherIcon.DEFAULT, LauncherIcon.LANVIVAN_PLUS -> R.string.logo_lanvivan_plus
                LauncherIcon.WORM -> R.string.logo_worm
                LauncherIcon.LANVIVAN -> R.string.logo_lanvivan
                LauncherIcon.VIOLET -> R.string.logo_violet
                LauncherIcon.SOFT -> R.string.logo_soft
                LauncherIcon.SPARTAK -> R.string.logo_spartak
                LauncherIcon.LEOPARD -> R.string.logo_leopard
                LauncherIcon.PELEVIN -> R.string.logo_pelevin
            }
        )
    }
}
