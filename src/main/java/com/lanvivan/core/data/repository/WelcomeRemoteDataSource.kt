/*
 * Fetches a language's welcome screen over REST, unwraps the response as WelcomeScreenResult and
 * maps its welcomeScreen to the domain model.
 */
package com.lanvivan.core.data.repository

import network.unwrap
import com.lanvivan.core.data.mapper.toWelcomeScreen
import com.lanvivan.core.data.remote.rest.WelcomeRestApi
import com.lanvivan.core.data.remote.results.WelcomeScreenResult
import javax.inject.Inject

class WelcomeRemoteDataSource @Inject constructor(
    private val api: WelcomeRestApi
) {

    suspend fun fetchWelcomeScreen(language: String) = api
    .getWelcomeScreen(language)
    .unwrap<WelcomeScreenResult>()
    .welcomeScreen
    .toWelcomeScreen()

}
