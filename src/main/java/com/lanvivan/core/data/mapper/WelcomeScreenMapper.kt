package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.WelcomeScreenModel
import app.book.model.WelcomeScreen

fun WelcomeScreenModel.toWelcomeScreen(): WelcomeScreen {
    // Covers and pages keep their server order.
    return WelcomeScreen(
        covers = covers.map(ImageMapper::modelToDomain),
        pages = pages.map { welcomeScreenPage ->
            WelcomeScreen.Page(welcomeScreenPage.title, welcomeScreenPage.body)
        }
    )
}
