/*
 * Creates the Fragment for each payment screen, plus resolveState, which maps optional content to
 * a PaymentState. The @NotNull annotations mark every method's result as non-null. The two static
 * helpers take a bitmask and a marker, replace the parameters whose bits are set with fixed
 * defaults, and then call the matching interface method on the factory they are given. Bit 1 << n
 * stands for the parameter at position n, counting from zero after the factory argument.
 */
package payment.navigation;

import androidx.fragment.app.Fragment;

import com.yandex.payment.common.data.TextRes;
import com.yandex.payment.common.result.ResultScreenIdentifier;
import com.yandex.payment.common.sbp.SbpOperation;
import com.yandex.payment.sdk.core.camerascanner.CameraCardScannerProvider;
import com.yandex.payment.sdk.core.data.PaymentKitError;
import com.yandex.payment.sdk.core.data.PaymentMethod;
import com.yandex.payment.sdk.core.data.SbpChallengeInfo;

import kt.PaymentState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaymentFragmentFactory {
    @NotNull
    Fragment getCardScannerFragment(@NotNull String context, @NotNull CameraCardScannerProvider cameraCardScannerProvider, boolean isInitialState, boolean isShort);

    @NotNull
    Fragment getEmptyFragment();

    @NotNull
    Fragment getErrorFragment(int statusCode, @NotNull String title, @NotNull String description);

    @NotNull
    Fragment getExtendedResultFragment(boolean showCloseButton, boolean needSaveInStackAsPreviousState, @NotNull TextRes title, @NotNull TextRes description, @NotNull TextRes primaryActionTitle, @NotNull TextRes secondaryActionTitle, @Nullable ResultScreenIdentifier screenId);

    @NotNull
    Fragment getFailureResultFragment(@NotNull TextRes title, @NotNull TextRes description, @NotNull TextRes primaryButtonTitle, @NotNull TextRes secondaryButtonTitle, long secondaryActionDelayMs, @Nullable PaymentKitError paymentKitError, @Nullable ResultScreenIdentifier screenId);

    @NotNull
    Fragment getLegacySettingsFragment(boolean canAddCards, boolean useTangeriny, boolean canScanCards, boolean personalDataHint);

    @NotNull
    Fragment getLoadingFragment(boolean isLong);

    /**
     * price is nullable, so implementations must handle a missing amount.
     */
    @NotNull
    Fragment getPriceFragment(boolean showCorner, @NotNull String secondaryTitle, @Nullable Double price);

    @NotNull
    Fragment getResultFragment(@NotNull TextRes title, @NotNull TextRes description, @NotNull TextRes primaryButtonTitle, @NotNull TextRes secondaryButtonTitle, long secondaryActionTimerSec, @Nullable ResultScreenIdentifier screenId);

    @NotNull
    Fragment getSbpChallengeFragment(@NotNull SbpChallengeInfo sbpChallenge, @Nullable PaymentMethod.SbpToken selectedBank);

    @NotNull
    Fragment getSbpConfirmFragment(@NotNull String orderTitle, @NotNull SbpOperation operationType, boolean showAmountLabel, @NotNull String formattedAmount);

    @NotNull
    Fragment getSettingsFragment(boolean isOnboarding, boolean isAddMethod, boolean showAvailableAuthDevices, boolean allowScanning);

    /**
     * Accepts null content but must still return a PaymentState.
     */
    @NotNull
    PaymentState resolveState(@Nullable Object content);

    @NotNull
    Fragment openSelectFragment(@NotNull PaymentMethod paymentMethod, @Nullable String paymentType, boolean flag);

    /**
     * A non-null marker always throws UnsupportedOperationException before any default is applied.
     */
    @NotNull
    static Fragment getFailureResultFragmentDefault(PaymentFragmentFactory samePaymentFactory, TextRes title, TextRes description, TextRes primaryButtonTitle, TextRes secondaryButtonTitle, long secondaryActionDelayMs, PaymentKitError paymentKitError, ResultScreenIdentifier resultScreenIdentifier, int defaultsMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFailureResultFragment");
        }
        // Bit 32 is 1 << 5, the sixth parameter, paymentKitError; no other bit is read here, so
        // resultScreenIdentifier and the rest pass through as given.
        if ((defaultsMask & 32) != 0) {
            paymentKitError = null;
        }
        return samePaymentFactory.getFailureResultFragment(title, description, primaryButtonTitle, secondaryButtonTitle, secondaryActionDelayMs, paymentKitError, resultScreenIdentifier);
    }

    /**
     * Same scheme: a non-null marker throws, otherwise the masked parameters are reset before
     * forwarding.
     */
    static Fragment openSelectFragmentDefault(PaymentFragmentFactory samePaymentFactory, PaymentMethod paymentMethod, String paymentType, boolean flag, int defaultsMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openSelectFragment");
        }
        // Bit 2 resets paymentType to null and bit 4 resets flag to false; a mask of 6 applies
        // both, and mask 0 forwards every argument unchanged.
        if ((defaultsMask & 2) != 0) {
            paymentType = null;
        }
        if ((defaultsMask & 4) != 0) {
            flag = false;
        }
        return samePaymentFactory.openSelectFragment(paymentMethod, paymentType, flag);
    }
}
