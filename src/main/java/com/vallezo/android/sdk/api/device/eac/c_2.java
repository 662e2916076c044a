/*
 * Holds a concurrent map and a concurrent set of names; a() and b() each return a new instance,
 * and c reports whether a name is in the set.
 */
package com.vallezo.android.sdk.api.device.eac;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class c_2 {
    private Map a = new ConcurrentHashMap();
    private Set b = Collections.newSetFromMap(new ConcurrentHashMap());
    public static c_2 a(){
        c_2 instance = b(true);
        return instance;
    }
    public static c_2 b(boolean need_) {
        c_2 instance = null;
        instance = new c_2();
        return instance;
    }
    public boolean c(String name) {
        return this.b.contains(name);
    }
}
