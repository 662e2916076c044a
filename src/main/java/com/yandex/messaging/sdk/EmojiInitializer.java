/*
 * Routes emoji load failures to analytics: when EmojiCompat is configured, a callback forwards any
 * initialization failure and its Throwable to the reporter.
 */
package com.yandex.messaging.sdk;

import androidx.emoji2.text.EmojiCompat;

import com.yandex.messaging.AppMetricaReporter;

public abstract class EmojiInitializer {

    public static final void initialize(AppMetricaReporter reporter) {
        initEmojiCompat(reporter);
    }

    // Reports emoji initialization failures once EmojiCompat is configured.
    private static final void initEmojiCompat(AppMetricaReporter reporter) {
        // EmojiCompat.get() throws when no configuration is set, so this check has to come before
        // it.
        if (!EmojiCompat.isConfigured()) {
            return;
        }

        EmojiCompat.get().registerInitCallback(new EmojiCompat.InitCallback() {
            @Override
            public void onFailed(Throwable throwable) {
                reporter.reportError("tech_emoji_initializaition_failed", throwable);
            }
        });
    }
}
