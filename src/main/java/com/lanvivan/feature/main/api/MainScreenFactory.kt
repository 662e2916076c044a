/*
 * Builds the main screen through two overloads. The argument overload packs its values into
 * MainActivityParams and delegates to the single-parameter overload, which implementations
 * provide.
 */
package com.lanvivan.feature.main.api

import android.content.Intent
import com.lanvivan.conductor.api.presentation.navigation.LansaLixParams
import screen.Screen
import navigation.NavigationFacade

/**
 * The argument overload has no startCrmCommunication parameter, so screens built through it always
 * keep that flag at its default of true.
 */
interface MainScreen {
    /**
     * Собирает [MainActivityParams] из аргументов
     */
    fun MainScreen(
        animated: Boolean = true,
        moveToPosition: MainActivityParams.AdapterPosition = MainActivityParams.AdapterPosition.NO_POSITION,
        contentType: MainActivityParams.ShowcaseContentType? = null,
        intent: Intent? = null,
        flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
        params: LansaLixParams? = null,
    ): Screen = MainScreen(
        MainActivityParams(animated, moveToPosition, contentType, intent, flags, params)
    )

    /**
     * @param params {@see [MainActivityParams]}
     */
    fun MainScreen(params: MainActivityParams = MainActivityParams()): NavigationFacade
}
