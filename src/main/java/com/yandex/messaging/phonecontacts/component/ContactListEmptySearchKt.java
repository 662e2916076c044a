/*
 * Shows the empty state for a contact search with no results: DsEmpty with a title, a description
 * and an image whose drawable follows the dark theme. The body runs inside a Compose restart group
 * and is skipped when the modifier is unchanged and the composer allows it. Afterwards
 * restartContactListEmptySearch is registered so the runtime can run the body again with the same
 * arguments.
 */
package com.yandex.messaging.phonecontacts.component;

import app.colors.DsTheme2;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.yandex.messaging.AppResources;
import com.yx360.design.compose.atoms.DsEmpty;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import resources.PainterResources;
import resources.StringResources;

public abstract class ContactListEmptySearchKt {

    public static final void ContactListEmptySearch(Modifier modifier, Composer composer, int i, int i2) {
        Composer composer1 = composer.startRestartGroup(341062123);
        // If the lowest bit of i2 is set, the modifier is defaulted and 6 is added. Otherwise, if
        // i has no bits in 6, the composer is asked whether the modifier changed, adding 4 if so
        // and 2 if not. Example: i = 0, i2 = 0 and an unchanged modifier give i3 = 2.
        int i3 = (i2 & 1) != 0 ? i | 6 : (i & 6) == 0 ? (composer1.changed(modifier) ? 4 : 2) | i : i;
        // The body is skipped only when i3 & 3 equals 2 and the composer allows skipping, as with
        // the example i3 = 2.
        if ((i3 & 3) != 2 || !composer1.getSkipping()) {
            Modifier modifier2 = (i2 & 1) != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(341062123, i3, -1, "com.yandex.messaging.phonecontacts.component.ContactListEmptySearch (ContactListEmptySearch.kt:17)");
            }
            // The drawable is chosen in the outer body and captured as i4 by the image lambda.
            final int i4 = DsTheme2.INSTANCE.isDarkTheme(composer1, DsTheme2.DIMENSION_TYPE) ? AppResources.drawable.msg_contact_list_empty_search_dark : AppResources.drawable.msg_contact_list_empty_search;
            // The flags shift the modifier's change bits from bits 1 to 3 of i3 to bits 7 to 9,
            // matching its third-argument position, and add 3072. With i3 = 4, (4 << 6) & 896 =
            // 256, so 3328 is passed.
            DsEmpty.DsEmpty(
                    StringResources.stringResource(AppResources.string.contact_list_empty_search_title, composer1, 0),
                    StringResources.stringResource(AppResources.string.contact_list_empty_search_description, composer1, 0),
                    modifier2,
                    ComposableLambdaKt.rememberComposableLambda(818951227, true, new Function2() {
                        public final void content(Composer composer2, int i5) {
                            if ((i5 & 3) != 2 || !composer2.getSkipping()) {
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventStart(818951227, i5, -1, "com.yandex.messaging.phonecontacts.component.ContactListEmptySearch.<anonymous> (ContactListEmptySearch.kt:27)");
                                }
                                // A null content description leaves the image without an
                                // accessibility label.
                                ImageKt.Image(PainterResources.painterResource(i4, composer2, 0), null, null, null, null, 0.0F, null, composer2, 48, 124);
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventEnd();
                                }
                            } else {
                                composer2.skipToGroupEnd();
                            }
                        }

                        @Override
                        public Object invoke(Object p1, Object p2) {
                            content((Composer) p1, ((Number) p2).intValue());
                            return Unit.INSTANCE;
                        }
                    }, composer1, 54),
                    null,
                    composer1,
                    (i3 << 6) & 896 | 3072,
                    16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier = modifier2;
        } else {
            composer1.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer1.endRestartGroup();
        if (scope != null) {
            final Modifier modifier1 = modifier;
            scope.updateScope((Function2<Composer, Integer, Unit>) (composer2, changedBits) ->
                    restartContactListEmptySearch(modifier1, i, i2, composer2, (int) changedBits));
        }
    }

    private static final Unit restartContactListEmptySearch(Modifier modifier, int i, int i2, Composer composer, int i3) {
        // Forcing the lowest bit of i makes i3 & 3 odd, so the restarted call runs the body
        // instead of skipping it.
        ContactListEmptySearch(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
