package com.lanvivan.utils

import android.app.Activity
import app.book.model.Book
import app.book.model.Impression
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.core.ui.R
import com.lanvivan.injection.AppEntryPoint

/**
 * Opens the impression editor on [book] from a screen that has no router of its own: a new
 * impression when [impression] is null, else that one to edit (the app's impression screen).
 */
object ImpressionEditor {

    fun open(activity: Activity, book: Book?, impression: Impression?) {
        if (book == null) return
        val screen = AppEntryPoint.fromContext(activity).getAppScreenRouter()
            .impressionScreen(R.style.Theme_Lanvivan, book, impression) as ActivityScreen
        activity.startActivity(screen.createIntent(activity), screen.startActivityOptions)
    }
}
