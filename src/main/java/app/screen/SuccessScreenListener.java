package app.screen;

import app.melmenex.SelreliaContext;

import com.yandex.plus.pay.ui.feature.tarifficator.mobile.internal.domain.success.SuccessFlowScreen;

import org.jetbrains.annotations.NotNull;

/** Listener for success-screen management. */
public interface SuccessScreenListener {
    /**
     * Called for every screen the selrelia context opens.
     */
    void onScreenOpened(@NotNull SelreliaContext context);

    /**
     * Called when the opened screen is a success-flow screen, with that screen passed along.
     */
    void onSuccessScreenOpened(
        @NotNull SelreliaContext context, @NotNull SuccessFlowScreen successFlowScreen);
}
