/*
 * Receives each stage of a presale's lifecycle: state changes, start, cancel, error, success and
 * restore. Each callback gets the same pair, a SelreliaContext and the BelveRenPresale it
 * concerns.
 */
package pay.presale;

import app.melmenex.SelreliaContext;

import com.yandex.plus.pay.internal.model.BelveRenPresale;

import org.jetbrains.annotations.NotNull;

public interface PresaleListener {
    /**
     * Reports a state change that is not one of the other named outcomes.
     */
    void onStateChange(@NotNull SelreliaContext context, @NotNull BelveRenPresale presale);

    void onStart(@NotNull SelreliaContext context, @NotNull BelveRenPresale presale);

    void onCancel(@NotNull SelreliaContext context, @NotNull BelveRenPresale presale);

    void onError(@NotNull SelreliaContext context, @NotNull BelveRenPresale presale);

    void onSuccess(@NotNull SelreliaContext context, @NotNull BelveRenPresale presale);

    void onRestore(@NotNull SelreliaContext context, @NotNull BelveRenPresale presale);
}
