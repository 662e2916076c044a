/*
 * Exposes the emoji panel controller as an injectable view class.
 */
package app.chat.ui

import android.app.Activity
import android.content.SharedPreferences
import app.factories.ScopeProvider
import app.fonts2.FontProvider
import app.input.EmojiPanelController
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.view.input.emojipanel.EmojiPanel
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

/**
 * Only forwards its injected dependencies to EmojiPanelController and fixes the last constructor
 * flag to false; sharedPreferences comes from the binding named sdk_view_preferences.
 */
class MessageInputView @Inject constructor(
    activity: Activity,
    @Named("sdk_view_preferences") private val sharedPreferences: SharedPreferences,
    emojiPanelFactory: Provider<EmojiPanel>,
    typefaceProvider: FontProvider,
    analytics: AppMetricaReporter,
    coroutineScopes: ScopeProvider
) : EmojiPanelController(activity, sharedPreferences, emojiPanelFactory, typefaceProvider, analytics, coroutineScopes, false)
