/*
 * Callback that receives a ModernAccount together with the AuthTrack it belongs to.
 */
package com.yandex.passport.internal.ui.domik.samlsso;

import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.ui.domik.AuthTrack;

public interface SamlSsoAuthListener {

    void onAccountReceived(AuthTrack authTrack, ModernAccount account);
}
