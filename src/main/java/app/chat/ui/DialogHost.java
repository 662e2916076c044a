/*
 * Contract for showing a dialog for a ChangeStatusData, with a Function0 passed alongside.
 */
package app.chat.ui;

import app.statuses.ChangeStatusData;

import kotlin.jvm.functions.Function0;

public interface DialogHost {
    void showDialog(ChangeStatusData changeStatusData, Function0 function0);
}
