package com.yandex.passport.internal.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.di.PassportProcessComponents

/**
 * The base of the library's activities: an AppCompat activity that holds the library's event
 * reporter, taken from the process component when the activity is created.
 */
@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    protected lateinit var eventReporter: EventReporter

    override fun onCreate(savedInstanceState: Bundle?) {
        eventReporter = PassportProcessComponents.getPassportProcessGlobalComponent().eventReporter
        super.onCreate(savedInstanceState)
    }
}
