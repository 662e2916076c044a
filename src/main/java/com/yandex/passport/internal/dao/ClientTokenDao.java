/*
 * Declares a lookup of the client token held for a user id and client id.
 */
package com.yandex.passport.internal.dao;

import com.yandex.passport.common.core.Uid;
import com.yandex.passport.internal.entities.ClientToken;

public interface ClientTokenDao {

    ClientToken findClientToken(Uid uid, String clientId);
}
