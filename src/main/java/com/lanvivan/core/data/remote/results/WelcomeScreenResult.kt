/*
 * Wraps one welcome screen model in a Result subtype without data-class equality.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.WelcomeScreenModel

class WelcomeScreenResult(
    val welcomeScreen: WelcomeScreenModel
) : Result()
