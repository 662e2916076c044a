/*
 * Builds the SDK's dependency graph once per process and starts its background setup. initialize
 * must run before the lazy component is first read, because building it reads the lateinit
 * application context. A later initialize call replaces the stored context but still returns the
 * component that was already built. The setup steps run in a launched coroutine, so initialize
 * returns before they finish.
 */
package com.yandex.messaging.sdk

import profile.account.impl.ProfileAccountHolder
import android.content.Context
import config3.AppConfigHolder
import imageloader2.ImageLoaderConfiguration
import kotlinx.coroutines.launch
import logging.Logger2

object MessagingSdk {

    @Volatile
    private lateinit var applicationContext: Context

    /**
     * lazy defaults to synchronized mode, so concurrent first calls build the graph only once.
     */
    private val sdkComponent by lazy {
        buildSdkComponent()
    }

    fun initialize(context: Context): SdkComponent {
        // Stores the application context instead of the passed one, so an Activity handed in is
        // not held by this singleton.
        applicationContext = context.applicationContext
        return sdkComponent
    }

    private fun buildSdkComponent(): SdkComponent {
        val builder = DaggerSdkComponent.builder()
        val componentBuilder = builder
            .module(MessengerSdkProvider(applicationContext).createConfiguration())

        return launchSetup(componentBuilder.build())
    }

    // Runs the remaining setup asynchronously
    private fun launchSetup(sdkComponent: SdkComponent): SdkComponent {
        // These steps run in this order inside one coroutine, so global logging and image-loader
        // setup happen after sync has started.
        sdkComponent.coroutineScopes.createScope().launch {
            sdkComponent.maxVisibleLinesProvider().updateMaxLines(applicationContext)
            sdkComponent.syncController().start()
            configureLogging(sdkComponent)
            configureNotifications(sdkComponent)
            EmojiInitializer.initialize(sdkComponent.analytics)
            if (sdkComponent.messagingConfiguration.isLoggingEnabled) {
                Logger2.enable()
            }
        }
        return sdkComponent
    }

    private fun configureLogging(sdkComponent: SdkComponent) {
        val config = ProfileAccountHolder(
            stateDelegate = sdkComponent.userInfoProvider(),
            accountRepository = sdkComponent.userInfoProvider(),
            profileAccountStatusFactory = sdkComponent.statusProvider()
        )
        AppConfigHolder.setConfig(config)
    }

    private fun configureNotifications(sdkComponent: SdkComponent) {
        ImageLoaderConfiguration.setImageLoader(sdkComponent.imageLoader())
    }
}
