/*
 * Lazily creates one shared b_2 whose constructor reads a config version and picks one of three
 * EacDelegate implementations; e and f then forward their calls to that delegate.
 */
package com.vallezo.android.sdk.api.device.eac;

import json.JsonObject;

import app.util3.LazyValue;
import app.util3.ReflectUtil;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;

public class b_2 {

    private eacbase.EacDelegate a;

    private static final LazyValue b = new LazyValue() {
        @Override
        protected b_2 create() {
            return new b_2();
        }
    };

    private b_2() {
        this.d();
    }

    /**
     * Returns the jsonVersion field of a JSON string fetched by reflection; it falls back to c()
     * when isMissing flags the string, and yields 0 for empty text, a missing key or a parse
     * failure.
     */
    private int a() {
        String jsonStr = (String) ReflectUtil.invokeMethod(a_2.o, null, Collections.EMPTY_LIST);
        if (strings.StringChecks.isMissing(jsonStr)) {
            return this.c();
        } else if (TextUtils.isEmpty(jsonStr)) {
            return 0;
        } else {
            try {
                JsonObject obj = json.JsonParser.parse(jsonStr);
                return obj != null && obj.containsKey("jsonVersion") ? obj.getInt("jsonVersion") : 0;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    public static b_2 b() {
        return (b_2) b.get();
    }

    private int c() {
        Integer res = (Integer) ReflectUtil.invokeMethod(a_2.q, null);
        return ReflectUtil.unboxOrZero(res);
    }

    // Picks the implementation that matches the reported config version
    private void d() {
        // For example, a version of 107 or more gets V107, 106 gets V100, and the 0 from a failed
        // parse gets the legacy delegate.
        int version = this.a();
        if (version >= 107) {
            this.a = new eacv107.EacDelegateV107();
        } else if (version >= 100) {
            this.a = new eacv100.EacDelegateV100();
        } else {
            this.a = new eaclegacy.LegacyEacDelegate();
        }

    }

    public boolean e(String appName) {
        return this.a.isSupported(appName);
    }

    public void f(final Context context, boolean control) {
        this.a.configure(context, control);
    }
}
