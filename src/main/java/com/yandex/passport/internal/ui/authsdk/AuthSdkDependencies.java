/*
 * Exposes three dependencies of the auth SDK screen: its AuthSdkUi, a MailReporter and an
 * ExperimentAwareFlagResolver.
 */
package com.yandex.passport.internal.ui.authsdk;

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.report.reporters.MailReporter;

public interface AuthSdkDependencies {
    AuthSdkUi getUi();
    MailReporter getReporter();
    ExperimentAwareFlagResolver getFlagRepository();
}
