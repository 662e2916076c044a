/*
 * Supplies a Boolean child-profile flag to a Compose subtree. provideChildProfileFlag resolves a
 * flags object, from the Hilt singleton graph through ChildProfileEntryPoint or, when
 * isComposePreview() is true, from NoPreviewFlag.INSTANCE, and provides its isChildProfile value
 * through LocalChildProfileFlag. localChildProfileFlag gives Java callers the same local.
 */
package com.lanvivan.core.ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.EntryPoints

/**
 * There is no default value: reading it anywhere outside provideChildProfileFlag throws
 * IllegalStateException.
 */
val LocalChildProfileFlag =
    compositionLocalOf<Boolean> {
        error("ChildProfileFlagProvider CompositionLocal не предоставлен")
    }

@Composable
fun provideChildProfileFlag(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val isPreview = isComposePreview()
    // A remember without keys looks the source up once and keeps it across recompositions, even if
    // the context or preview state changes later.
    val childProfileFlag =
        remember {
            if (isPreview) {
                NoPreviewFlag.INSTANCE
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

@get:JvmName("childProfileFlagLocal")
val localChildProfileFlag: ProvidableCompositionLocal<Boolean>
    get() = LocalChildProfileFlag
