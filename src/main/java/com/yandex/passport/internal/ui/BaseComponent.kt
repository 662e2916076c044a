/*
 * Exposes one held AppCompatActivity to Dagger through several provider methods, so code can
 * depend on it as a plain Activity, a ComponentActivity or an AppCompatActivity and get the same
 * instance.
 */
package com.yandex.passport.internal.ui

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import dagger.Provides

abstract class BaseComponent(myActivity: AppCompatActivity) {

    private val activity: AppCompatActivity = myActivity

    @Provides
    fun provideActivity(): Activity {
        return activity
    }

    @Provides
    fun provideAppCompatActivity(): AppCompatActivity {
        return activity
    }

    @Provides
    fun provideComponentActivity(): ComponentActivity {
        return activity
    }

    @Provides
    fun provideAppCompatActivityInstance(): AppCompatActivity {
        return activity
    }
}
