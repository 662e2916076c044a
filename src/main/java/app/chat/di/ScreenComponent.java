/*
 * Declares a Dagger component yielding a CallScreen; its builder binds no instances.
 */
package app.chat.di;

import calls.ui.CallScreen;

public interface ScreenComponent {

    CallScreen getScreenHelper();

    interface Builder {

        ScreenComponent build();
    }
}
