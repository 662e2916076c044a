/*
 * Declares attaching a PlaqueView to a Context through an options-building function, plus release
 * and a chainable animated-flag option.
 */
package app.plaque3;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public interface PlaqueHost {

    PlaqueView attach(Context context, Function1 optionsFactory);

    void release();

    interface PlaqueOptions {
        PlaqueOptions setAnimated(boolean animated);
    }
}
