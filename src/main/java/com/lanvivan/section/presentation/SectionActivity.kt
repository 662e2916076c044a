/*
 * Launches a Compose screen: createIntent packs a section uuid, an optional name and optional
 * filters into intent extras, and onCreate renders SectionContent after base setup.
 */
package com.lanvivan.section.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.lanvivan.architecture.activity.BaseActivity
import app.section.ContentFilters

class SectionActivity : BaseActivity() {

    companion object {
        /**
         * Re-exposes the base theme id as a static Java field.
         */
        @Suppress("HasPlatformType")
        @JvmField
        val themeResId = BaseActivity.themeResId

        /**
         * Extras use literal keys that readers must match; a null name or null filters is still
         * put under its key.
         */
        fun createIntent(
            context: Context,
            uuid: String,
            sectionName: String?,
            filters: ContentFilters?
        ) = Intent(context, SectionActivity::class.java)
            .putExtra("section_uuid_extra", uuid)
            .putExtra("section_name_extra", sectionName)
            .putExtra("filters_extra", filters)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SectionContent()
        }
    }
}
