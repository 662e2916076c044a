/*
 * Static helper that builds an SbpViewFactory through
 * CallPhoneDirectiveHandler.provideSbpViewFactory from a Context, a ContextThemeWrapper, a
 * DeepLinkMatcher and a ViewBinder, forwarded in that order.
 */
package payment.di2;

import android.content.Context;
import android.view.ContextThemeWrapper;

import app.velnotia.DeepLinkMatcher;

import com.yandex.payment.evsanix.di.ViewBinder;
import com.yandex.payment.evsanix.sbp.SbpViewFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SbpSheetModule implements Factory<SbpViewFactory> {
    public static SbpViewFactory provideSbpController(CallPhoneDirectiveHandler module, Context binder, ContextThemeWrapper clickListenerHolder, DeepLinkMatcher fragment, ViewBinder handler) {
        // A null factory from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideSbpViewFactory(binder, clickListenerHolder, fragment, handler));
    }
}
