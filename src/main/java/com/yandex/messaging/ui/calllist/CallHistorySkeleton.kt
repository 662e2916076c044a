/*
 * Draws the call history's loading placeholder: a Spacer as tall as DsTheme2.opacity.height,
 * followed by the Skeleton built from the shared lambda.
 */
package com.yandex.messaging.ui.calllist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.colors.DsTheme2
import com.yx360.design.compose.atoms.Skeleton

@Composable
fun CallHistorySkeleton() {
    Spacer(Modifier.height(DsTheme2.opacity.height))
    Skeleton(CallHistorySkeletonSingletons.lambda_1)
}
