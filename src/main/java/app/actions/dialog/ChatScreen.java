/*
 * Extends DialogHost with a refresh call and a dismiss3 call.
 */
package app.actions.dialog;

import app.chat.ui.DialogHost;

public interface ChatScreen extends DialogHost {
    void refresh();
    void dismiss3();
}
