/*
 * Builds one list at class load that joins the entries of four full-screen template types,
 * FullScreen, PaymentFullScreen, PaymentFullScreenV2 and WebViewFullScreen in that order, and
 * gives that same list to every caller.
 */
package app.template;

import com.lanvivan.feature.crmCommunication.api.domain.model.template.FullScreen;
import com.lanvivan.feature.crmCommunication.api.domain.model.template.PaymentFullScreen;
import com.lanvivan.feature.crmCommunication.api.domain.model.template.PaymentFullScreenV2;
import com.lanvivan.feature.crmCommunication.api.domain.model.template.WebViewFullScreen;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FullScreenTemplates {
    private static final List fullScreens;

    static {
        // Each plus appends its right side to a new list, so entries keep the order in which the
        // four types are listed; the casts select the Collection overload.
        fullScreens = CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus(FullScreen.getEntries(), PaymentFullScreen.getEntries()), PaymentFullScreenV2.getEntries()), WebViewFullScreen.getEntries());
    }

    /**
     * Returns the shared field itself, not a fresh copy.
     */
    public static final List getFullScreens() {
        return fullScreens;
    }
}
