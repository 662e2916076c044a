/*
 * Launches a Compose screen: createIntent stores one showcase model under a single extra, and
 * onCreate renders ShowcaseContent after base setup.
 */
package com.lanvivan.showcase.presentation.showcase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.lanvivan.architecture.activity.BaseActivity
import app.showcase.Showcase as ShowcaseModel

class ShowcaseActivity : BaseActivity() {

    companion object {
        @Suppress("HasPlatformType")
        @JvmField
        val themeResId = BaseActivity.themeResId
        /**
         * The extra key is a literal string, so whatever reads the showcase back must use the same
         * key.
         */
        fun createIntent(context: Context, showcase: ShowcaseModel) =
            Intent(context, ShowcaseActivity::class.java)
                .putExtra("showcase_extra", showcase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ShowcaseContent()
        }
    }
}
