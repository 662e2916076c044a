package com.yandex.messaging.activity

import com.yandex.messaging.sdk.MessagingSdk
import com.yandex.messaging.sdk.SdkComponent

/**
 * The messenger screens' activityComponent(), as MessengerActivity2 and SplashController call it:
 * the SDK component (lifecycle dispatcher, chat component builder, clock, configuration,
 * analytics, profile holder). Kept outside BaseActivity, which is built without the SDK.
 */
fun BaseActivity.activityComponent(): SdkComponent = MessagingSdk.initialize(this)
