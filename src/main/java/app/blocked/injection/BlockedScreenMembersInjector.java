/*
 * Static setters that assign dependencies straight into fields of a BlockedScreen, for Dagger to
 * call when injecting members; each setter writes only its one field.
 */
package app.blocked.injection;

import com.yandex.div.core.j_2;
import com.yandex.xplat.payment.sdk.T0_2;

import dagger.MembersInjector;

import app.velnotia.PaymentStateSource;

public abstract class BlockedScreenMembersInjector implements MembersInjector {

    public static void injectDivContext(BlockedScreen screen, j_2 divContext) {
        screen.divContext = divContext;
    }

    public static void injectPaymentSdk(BlockedScreen screen, T0_2 paymentSdk) {
        screen.paymentSdk = paymentSdk;
    }

    /**
     * The PaymentStateSource argument is stored in the field named blockedChatDependency.
     */
    public static void injectBlockedChatDependency(BlockedScreen screen, PaymentStateSource stateSource) {
        screen.blockedChatDependency = stateSource;
    }
}
