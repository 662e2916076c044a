/*
 * Holds a single SessionInfo: save stores it, get reads it and remove clears it.
 */
package com.lanvivan.core.account.session.storage;

import com.lanvivan.core.account.session.SessionInfo;

public interface SessionInfoStorage {

    void save(SessionInfo sessionInfo);

    SessionInfo get();

    void remove();
}
