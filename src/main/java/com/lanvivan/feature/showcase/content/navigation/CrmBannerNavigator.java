/*
 * Navigation contract for banners and communications. The click handler reports its outcome
 * through three callbacks: payment success, payment error and loading-state changes. The nested
 * defaults helper resolves omitted arguments and then calls the implementation's
 * handleCrmBannerClick.
 */
package com.lanvivan.feature.showcase.content.navigation;

import com.lanvivan.core.model.UserProfile;
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction;

public interface CrmBannerNavigator {
    void openUrl(String url);

    void showCommunication(Communication communication, CrmAction action);

    /**
     * The source argument may be null when the caller omits it through the defaults helper.
     */
    void handleCrmBannerClick(Communication communication, CrmAction action, String source, Function0<Unit> onSuccessPaymentAction, Function1<? super Throwable, Unit> onErrorPaymentAction, Function1<? super Boolean, Unit> onLoadingStateChangedAction);

    void dismiss();

    void openProfile(UserProfile profile);

    abstract class CrmBannerNavigatorDefaults {
        // Applies default arguments: bit 4 of the mask replaces the source with null.
        public static void handleCrmBannerClickWithDefaults(CrmBannerNavigator navigator, Communication communication, CrmAction action, String source, Function0 onDismiss, Function1 onProfileClick, Function1 onUrlClick, int mask, Object superCall) {
            // A non-null superCall marks a super call with default arguments, which this helper
            // rejects.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleCrmBannerClick");
            }

            // For example, mask 5 gives 5 & 4 = 4, so source becomes null, while mask 3 gives 3 &
            // 4 = 0 and keeps source. The three callbacks are forwarded unchanged whatever the
            // mask.
            navigator.handleCrmBannerClick(communication, action, (mask & 4) != 0 ? null : source, onDismiss, onProfileClick, onUrlClick);
        }
    }
}
