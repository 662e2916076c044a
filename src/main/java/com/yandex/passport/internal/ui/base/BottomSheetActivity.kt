/*
 * Shows one bottom sheet fragment chosen by DialogType. createIntent packs the dialog type, the
 * caller's arguments bundle and a theme into the extras. onCreate applies the theme, then builds
 * the fragment from the whole extras bundle and shows it under TAG.
 */
package com.yandex.passport.internal.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.domik.openwith.OpenWithFragment
import com.yandex.passport.internal.ui.util.ThemeUtil

/**
 *  Активити для показа диалоговых фрагментов [BottomSheetDialogFragment].
 */
internal class BottomSheetActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires extras that hold a PassportTheme under EXTRA_THEME. The theme is set before any
        // fragment is created.
        setTheme(ThemeUtil.getThemeResId(intent.extras!!.getSerializable(EXTRA_THEME) as PassportTheme, this))

        // This runs only on first creation. After recreation the fragment manager restores the
        // shown dialog, so showing it again would add a duplicate.
        if (savedInstanceState == null) {
            val dialogType = intent.extras!!.getSerializable(EXTRA_DIALOG_TYPE) as DialogType
            // The factory gets the full extras, so the fragment's arguments also contain the
            // dialog type and theme keys.
            dialogType.creator.invoke(intent.extras!!)
                .show(supportFragmentManager, TAG)
        }
    }

    /**
     * Each entry holds a factory that turns the extras bundle into its fragment. A new dialog
     * needs a new entry here.
     */
    internal enum class DialogType(val creator: (Bundle) -> BottomSheetDialogFragment) {
        OPEN_WITH({ arguments ->
            val fragment = OpenWithFragment()
            fragment.arguments = arguments
            fragment
        })
    }

    companion object {

        private val TAG: String = BottomSheetActivity::class.java.canonicalName
        private const val EXTRA_DIALOG_TYPE = "extra_dialog_type"
        private const val EXTRA_THEME = "extra_theme"

        fun createIntent(
            context: Context,
            dialogType: DialogType,
            theme: PassportTheme,
            arguments: Bundle
        ): Intent =
            Intent(context, BottomSheetActivity::class.java).apply {
                putExtra(EXTRA_DIALOG_TYPE, dialogType)
                // Arguments are merged after the dialog type, so an arguments key equal to
                // EXTRA_DIALOG_TYPE would replace it. EXTRA_THEME is written last, so the theme
                // passed in always wins.
                putExtras(arguments)
                putExtra(EXTRA_THEME, theme)
            }
    }
}
