/*
 * Dagger factory that obtains a Keyboarder from InputModule.INSTANCE.provideKeyboarder, using a
 * Context resolved on each get call.
 */
package app.input;

import android.content.Context;

import com.yandex.messaging.input.util.Keyboarder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KeyboarderFactory implements Factory<Keyboarder> {
    private final Provider<Context> contextProvider;

    private KeyboarderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static KeyboarderFactory create(Provider<Context> contextProvider) {
        return new KeyboarderFactory(contextProvider);
    }

    public static Keyboarder newInstance(Context context) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so callers never receive null.
        return Preconditions.checkNotNullFromProvides(InputModule.INSTANCE.provideKeyboarder(context));
    }

    @Override
    public Keyboarder get() {
        return newInstance(contextProvider.get());
    }
}
