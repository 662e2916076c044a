package paywall;

import com.lanvivan.analytics.payment.PaymentPlace;
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository;

import app.book.model.Book;

import app.screen.Screen2;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

public interface PaywallRouter {

    /**
     * Holder for the generated default-argument bridge of openPaywall.
     */
    public static abstract class PaywallDefaults {
        /**
         * Bit i10 marks which arguments were omitted: 2 for book, 4, 8, 16 and 32 for z1 to z4. An
         * omitted book becomes null and an omitted flag becomes false.
         */
        public static ActivityScreen openPaywall$default(PaywallRouter paywallRouter, PaymentPlace paymentPlace, Book book, boolean z1, boolean z2, boolean z3, boolean z4, int i10, Object obj) {
            // A non-null trailing marker would mean a super call with defaults, which is rejected.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: PaywallScreen");
            }
            return paywallRouter.openPaywall(paymentPlace, (i10 & 2) != 0 ? null : book, (i10 & 4) != 0 ? false : z1, (i10 & 8) != 0 ? false : z2, (i10 & 16) != 0 ? false : z3, (i10 & 32) != 0 ? false : z4);
        }
    }

    Screen2 getEvents();

    ActivityScreen getPaywall();

    ActivityScreen observeDownloadStatus(MixedBooksRepository.DownloadStatus status);

    ActivityScreen openPaywall(PaymentPlace paymentPlace, Book book, boolean z1, boolean z2, boolean z3, boolean z4);
}
