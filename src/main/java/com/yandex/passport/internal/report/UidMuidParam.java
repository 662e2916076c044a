/*
 * Wraps a Uid as the report parameter "muid", the same name MuidParam uses, and serializes it with
 * UidSerializer; a null Uid gives the value "null" and is not reportable.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.common.core.Uid;
import com.yandex.passport.internal.serialization.UidSerializer;

public final class UidMuidParam implements ReportParameter {
    private final String name;
    private final String value;
    private final boolean present;

    public UidMuidParam(Uid uid) {
        this.name = "muid";
        String serialized;
        if (uid == null) serialized = String.valueOf(uid);
        else {
            serialized = UidSerializer.INSTANCE.serialize(uid);
            // If the serializer returns null, the value falls back to the Uid's toString through
            // String.valueOf.
            if (serialized == null) serialized = String.valueOf(uid);
        }

        this.value = serialized;
        this.present = uid != null;
    }

    @Override public boolean isReportable() {
        return present;
    }

    @Override public String getName() {
        return name;
    }

    @Override public String getValue() {
        return value;
    }
}
