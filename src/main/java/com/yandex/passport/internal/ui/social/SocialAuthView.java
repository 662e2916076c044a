/*
 * View side of social sign-in: showAccount receives a ModernAccount, and startAuth takes the same
 * four arguments as SocialAuthDelegate.startAuth.
 */
package com.yandex.passport.internal.ui.social;

import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.SocialConfiguration;

public interface SocialAuthView {
    void showAccount(ModernAccount modernAccount);

    void startAuth(boolean flag, SocialConfiguration socialConfiguration, boolean extraFlag, ModernAccount modernAccount);
}
