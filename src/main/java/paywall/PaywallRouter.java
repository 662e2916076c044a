/*
 * Routing contract for screens related to the paywall. A helper fills in omitted openPaywall
 * arguments from a bit mask and then delegates to the interface method.
 */
package paywall;

import com.lanvivan.analytics.payment.PaymentPlace;
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository;

import app.book.model.Book;

import app.screen.Screen2;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

public interface PaywallRouter {

    public static abstract class PaywallDefaults {
        /**
         * Bits of defaultsMask mark which arguments were omitted: 2 for book, 4, 8, 16 and 32 for
         * bookIsOnlyForAnalytics, isTranslator, isSynthesis and preferYear. An omitted book becomes
         * null and an omitted flag becomes false.
         */
        public static ActivityScreen openPaywall$default(PaywallRouter paywallRouter, PaymentPlace paymentPlace, Book book, boolean bookIsOnlyForAnalytics, boolean isTranslator, boolean isSynthesis, boolean preferYear, int defaultsMask, Object superHandler) {
            // Any non-null superHandler is rejected, so the helper serves only plain calls made
            // through an interface reference.
            if (superHandler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: PaywallScreen");
            }
            // paymentPlace is never masked. For example, defaultsMask 6 (2 | 4) passes null as
            // book and false as bookIsOnlyForAnalytics, while isTranslator, isSynthesis and
            // preferYear keep the caller's values.
            return paywallRouter.openPaywall(paymentPlace, (defaultsMask & 2) != 0 ? null : book, (defaultsMask & 4) != 0 ? false : bookIsOnlyForAnalytics, (defaultsMask & 8) != 0 ? false : isTranslator, (defaultsMask & 16) != 0 ? false : isSynthesis, (defaultsMask & 32) != 0 ? false : preferYear);
        }
    }

    Screen2 getEvents();

    ActivityScreen getPaywall();

    ActivityScreen observeDownloadStatus(MixedBooksRepository.DownloadStatus status);

    ActivityScreen openPaywall(PaymentPlace paymentPlace, Book book, boolean bookIsOnlyForAnalytics, boolean isTranslator, boolean isSynthesis, boolean preferYear);
}
