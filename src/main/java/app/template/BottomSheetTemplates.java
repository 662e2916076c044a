/*
 * Builds one list at class load that joins the entries of four bottom-sheet template types,
 * BottomSheet, PaymentBottomSheet, PaymentBottomSheetV2 and PromoBottomSheet in that order, and
 * gives that same list to every caller.
 */
package app.template;

import com.lanvivan.feature.crmCommunication.api.domain.model.template.BottomSheet;
import com.lanvivan.feature.crmCommunication.api.domain.model.template.PaymentBottomSheet;
import com.lanvivan.feature.crmCommunication.api.domain.model.template.PaymentBottomSheetV2;
import com.lanvivan.feature.crmCommunication.api.domain.model.template.PromoBottomSheet;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class BottomSheetTemplates {
    private static final List bottomSheets;

    static {
        // Each plus appends its right side to a new list, so entries keep the order in which the
        // four types are listed; the casts select the Collection overload.
        bottomSheets = CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.plus(BottomSheet.getEntries(), PaymentBottomSheet.getEntries()), PaymentBottomSheetV2.getEntries()), PromoBottomSheet.getEntries());
    }

    /**
     * Returns the shared field itself, not a fresh copy.
     */
    public static final List getBottomSheets() {
        return bottomSheets;
    }
}
