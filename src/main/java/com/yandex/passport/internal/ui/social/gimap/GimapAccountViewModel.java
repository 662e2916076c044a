/*
 * Supplies the account-creation step for the shared mail login flow: the track is serialized to
 * JSON and passed, with the reader view model's environment, to the login controller's
 * authorization by mail server settings.
 */
package com.yandex.passport.internal.ui.social.gimap;

import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.analytics.EventReporter;

public class GimapAccountViewModel extends GimapBase {

  private final LoginController accountManager;

  GimapAccountViewModel(ReaderViewModel viewModel,
                        EventReporter analyticsReporter, LoginController accountManager) {
    super(viewModel, analyticsReporter);
    this.accountManager = accountManager;
  }

  @Override
  protected ModernAccount createAccount(GimapTrack track) {
    return accountManager.authorizeMailAccountBySettings(viewModel.getEnvironment(), track.toJson());
  }
}
