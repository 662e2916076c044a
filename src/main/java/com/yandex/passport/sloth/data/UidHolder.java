/*
 * Exposes one Uid through a single getter on any implementing object.
 */
package com.yandex.passport.sloth.data;

import com.yandex.passport.common.core.Uid;

public interface UidHolder {
    Uid getUid();
}
