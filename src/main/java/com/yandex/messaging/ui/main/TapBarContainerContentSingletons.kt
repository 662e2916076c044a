/*
 * Holds six composable lambdas, each built once through composableLambdaInstance around one
 * TapBarContentLambda render function, with its own fixed integer and false for the tracked flag.
 * TapBarContentLambda6 passes lambda4 and lambda5 on to VeltevanMainScaffoldContent.
 */
package com.yandex.messaging.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import cases.MessengerCasesScope

object TapBarContainerContentSingletons {
    val lambda1: @Composable (() -> Unit) = composableLambdaInstance(
        788652531,
        false,
        TapBarContentLambda1::render
    )

    val lambda2: @Composable (() -> Unit) = composableLambdaInstance(
        -1955765088,
        false,
        TapBarContentLambda2::render
    )

    val lambda3: @Composable (() -> Unit) = composableLambdaInstance(
        -1155734319,
        false,
        TapBarContentLambda3::render
    )

    val lambda4: @Composable (() -> Unit) = composableLambdaInstance(
        -610530868,
        false,
        TapBarContentLambda4::render
    )

    val lambda5: @Composable (() -> Unit) = composableLambdaInstance(
        1610415626,
        false,
        TapBarContentLambda5::render
    )

    /**
     * Private, and typed with a MessengerCasesScope receiver, unlike the five public lambdas that
     * take no arguments.
     */
    private val lambda6: @Composable (MessengerCasesScope.() -> Unit) = composableLambdaInstance(
        800806811,
        false,
        TapBarContentLambda6::render
    )
}
