package com.lanvivan.core.ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.EntryPoints

private val LocalChildProfileFlag =
    compositionLocalOf<Boolean> {
        error("ChildProfileFlagProvider CompositionLocal не предоставлен")
    }

@Composable
fun ProvideIsChildProfileFlag(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val isPreview = isComposePreview()
    val childProfileFlag =
        remember {
            if (isPreview) {
                NoPreviewFlag
            } else {
                EntryPoints
                    .get(
                        context.applicationContext,
                        ChildProfileEntryPoint::class.java,
                    ).getChildProfileSource()
            }
        }
    val flags =
        remember(childProfileFlag) {
            childProfileFlag
        }
    CompositionLocalProvider(LocalChildProfileFlag provides flags.isChildProfile) {
        content()
    }
}

val ChildProfileFlagProvider: ProvidableCompositionLocal<Boolean>
    get() = LocalChildProfileFlag
