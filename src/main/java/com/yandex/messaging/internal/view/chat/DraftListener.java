/*
 * Callbacks to save, restore, clear and validate a draft string.
 */
package com.yandex.messaging.internal.view.chat;

public interface DraftListener {
    void clearDraft(String str);

    boolean isValidDraft(String str);

    void restoreDraft(String str);

    void saveDraft(String str);
}
