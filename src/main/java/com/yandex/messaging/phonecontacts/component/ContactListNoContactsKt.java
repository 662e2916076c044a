/*
 * Shows the empty state for a contact list with no contacts: DsEmpty with a title, no description
 * and an image picked for the light or dark theme. It follows the same restart-group pattern as
 * ContactListEmptySearch: change flags decide whether the body can be skipped, and
 * restartContactListNoContacts is registered to run it again.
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

public abstract class ContactListNoContactsKt {

    public static final void ContactListNoContacts(Modifier modifier, Composer composer, int i, int i2) {
        Composer composer1 = composer.startRestartGroup(125994331);
        // With i = 0 and i2 = 1 the modifier is defaulted, so i3 = 0 | 6 = 6. Since 6 & 3 = 2, the
        // body may be skipped when the composer permits it.
        int i3 = (i2 & 1) != 0 ? i | 6 : (i & 6) == 0 ? (composer1.changed(modifier) ? 4 : 2) | i : i;
        if ((i3 & 3) != 2 || !composer1.getSkipping()) {
            // When bit value 1 of i2 is set, whatever modifier was passed is replaced with
            // Modifier.Companion.
            Modifier modifier2 = (i2 & 1) != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(125994331, i3, -1, "com.yandex.messaging.phonecontacts.component.ContactListNoContacts (ContactListNoContacts.kt:17)");
            }
            final int i4 = DsTheme2.INSTANCE.isDarkTheme(composer1, DsTheme2.DIMENSION_TYPE) ? AppResources.drawable.msg_contact_list_no_contacts_dark : AppResources.drawable.msg_contact_list_no_contacts;
            // The description is null and the last argument is 18, which is 16 plus 2. The flag
            // arithmetic matches the empty-search variant, so i3 = 2 gives (2 << 6) & 896 = 128
            // and flags of 3200.
            DsEmpty.DsEmpty(
                    StringResources.stringResource(AppResources.string.contact_list_no_contacts_title, composer1, 0),
                    null,
                    modifier2,
                    ComposableLambdaKt.rememberComposableLambda(-1866802261, true, new Function2() {
                        public final void content(Composer composer2, int i5) {
                            // The image lambda applies the same skip rule to its own flags, i5.
                            if ((i5 & 3) != 2 || !composer2.getSkipping()) {
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventStart(-1866802261, i5, -1, "com.yandex.messaging.phonecontacts.component.ContactListNoContacts.<anonymous> (ContactListNoContacts.kt:26)");
                                }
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
                    18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The resolved modifier is stored back so the restart lambda reuses it; on the skip
            // path the caller's modifier is kept.
            modifier = modifier2;
        } else {
            composer1.skipToGroupEnd();
        }
        // endRestartGroup may return null, and then no restart callback is registered.
        ScopeUpdateScope scope = composer1.endRestartGroup();
        if (scope != null) {
            final Modifier modifier1 = modifier;
            scope.updateScope((Function2<Composer, Integer, Unit>) (composer2, changedBits) ->
                    restartContactListNoContacts(modifier1, i, i2, composer2, (int) changedBits));
        }
    }

    private static final Unit restartContactListNoContacts(Modifier modifier, int i, int i2, Composer composer, int i3) {
        // i | 1 makes i3 & 3 odd on re-entry, so the restarted body is not skipped.
        ContactListNoContacts(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
