/*
 * Creates a PlaqueView for a Context, prepares through a suspend call, shows a PlaqueScreen,
 * switches visibility, and releases.
 */
package app.plaque8;

import android.content.Context;

import com.lanvivan.core.plus.home.plaque.PlaqueScreen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PlaqueController {

    PlaqueView createView(Context context);

    // Kotlin suspend function
    Object prepare(Continuation<? super Unit> continuation);

    void showScreen(PlaqueScreen screen);

    void setVisible(boolean visible);

    void release();
}
