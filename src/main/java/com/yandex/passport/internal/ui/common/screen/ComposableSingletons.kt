/*
 * Keeps composable lambdas as shared values: one draws the error-slab icon tinted with the theme's
 * primary color, and the others render ErrorScreenContent with a state from createErrorState and
 * callbacks that do nothing.
 */
package com.yandex.passport.internal.ui.common.screen

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.yandex.passport.R

object ComposableSingletons {
    /**
     * The icon has a null content description, so accessibility services treat it as decorative.
     */
    val errorSlabIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.passport_error_slab_copy),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    // Error screen content with the state built from its default argument.
    val errorScreenLambdaTwo: @Composable () -> Unit = {
        ErrorScreenContent(createErrorState(), {}, { _: String -> })
    }

    /**
     * Passes false to createErrorState instead of relying on its default argument.
     */
    val errorScreenLambdaThree: @Composable () -> Unit = {
        ErrorScreenContent(createErrorState(false), {}, { _: String -> })
    }

    /**
     * Builds the same content as errorScreenLambdaThree, with identical arguments.
     */
    val errorScreenLambdaFour: @Composable () -> Unit = {
        ErrorScreenContent(createErrorState(false), {}, { _: String -> })
    }
}
