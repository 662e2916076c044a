package com.lanvivan.injection

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import splash.SplashPresenter

/**
 * Gives screens that build their presenters by hand the factories of the singleton graph. Any
 * context works: the graph is reached through the application.
 */
object ComponentHolder {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Component {
        fun splashPresenterFactory(): SplashPresenter.Factory
    }

    fun get(context: Context): Component =
        EntryPointAccessors.fromApplication(context, Component::class.java)
}
