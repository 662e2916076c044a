/*
 * Report keys for the suggested-language flow: a root with started and success leaves. Each leaf
 * is a singleton built with SuggestedLanguage.INSTANCE as its parent.
 */
package com.yandex.passport.internal.report;

public final class SuggestedLanguage extends DottedKey {
    public static final SuggestedLanguage INSTANCE = new SuggestedLanguage();

    private SuggestedLanguage() {
        // No parent is passed, so this key is the top of its chain.
        super(null, "suggested_language");
    }

    public static final class SuggestedLanguageStarted extends DottedKey {
        public static final SuggestedLanguageStarted INSTANCE = new SuggestedLanguageStarted();

        private SuggestedLanguageStarted() {
            super(SuggestedLanguage.INSTANCE, "started");
        }
    }

    public static final class SuggestedLanguageSuccess extends DottedKey {
        public static final SuggestedLanguageSuccess INSTANCE = new SuggestedLanguageSuccess();

        private SuggestedLanguageSuccess() {
            // No failure leaf is declared alongside this one, only started and success.
            super(SuggestedLanguage.INSTANCE, "success");
        }
    }
}
