/*
 * Checked exception that always carries the same fixed message.
 */
package com.yandex.passport.sloth;

public final class ActionForbiddenException extends Exception {
    public ActionForbiddenException() {
        super("Action is forbidden");
    }
}
