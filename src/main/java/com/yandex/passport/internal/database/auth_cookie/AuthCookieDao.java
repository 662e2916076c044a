/*
 * Declares lookup, removal and insertion of cookie entities keyed by a Uid.
 */
package com.yandex.passport.internal.database.auth_cookie;

import com.yandex.passport.common.core.Uid;

import java.util.List;

public interface AuthCookieDao {
    List<AuthCookieEntity> getByUid(Uid uid);

    int deleteByUid(Uid uid);

    void insert(AuthCookieEntity entity);
}
