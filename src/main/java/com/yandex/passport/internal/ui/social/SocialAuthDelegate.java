/*
 * Contract for social sign-in: startAuth receives a SocialConfiguration, two flags and a
 * ModernAccount, and onCancel carries no data.
 */
package com.yandex.passport.internal.ui.social;

import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.SocialConfiguration;

public interface SocialAuthDelegate {
    void onCancel();

    void startAuth(boolean flag, SocialConfiguration socialConfiguration, boolean extraFlag, ModernAccount modernAccount);
}
