/*
 * Declares two ways to get an Intent for binding a card, one from a String and one from an
 * activity Class. The nested helper fills in a defaulted Class argument before calling the
 * provider.
 */
package app.payment.bind;

import android.content.Intent;

import com.yandex.payment.sdk.ui.bind.BindCardActivity;

public interface BindIntentProvider {
    Intent createBindIntent(String str);

    Intent createBindWithVerifyCardIntent(Class cls);

    public static abstract class BindIntentDefaults {
        /**
         * Bit 0 of mask picks the class: mask 1 passes BindCardActivity.class and ignores cls,
         * while mask 0 passes cls through. Any non-null obj throws before the provider is called.
         */
        public static Intent createBindWithVerifyCardIntent(BindIntentProvider bindIntentProvider, Class cls, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createBindWithVerifyCardIntent");
            }
            return bindIntentProvider.createBindWithVerifyCardIntent((mask & 1) != 0 ? BindCardActivity.class : cls);
        }
    }
}
