/*
 * Gives code that is not injected, such as the composable footnote view, access to the
 * HtmlFootnoteBuilder from the singleton Hilt component.
 */
package com.lanvivan.feature.reader2.footnote.ui

import android.content.Context
import com.lanvivan.feature.reader2.footnote.HtmlFootnoteBuilder
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface FootnoteEntryPoint {
    companion object {
        fun getEntryPoint(context: Context): FootnoteEntryPoint {
            // Any Context works, because the lookup goes through its application.
            return EntryPointAccessors.fromApplication(
                context,
                FootnoteEntryPoint::class.java
            )
        }
    }
    fun getFootnoteBuilder(): HtmlFootnoteBuilder
}
