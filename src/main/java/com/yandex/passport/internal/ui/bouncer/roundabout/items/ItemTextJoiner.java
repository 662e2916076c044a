package com.yandex.passport.internal.ui.bouncer.roundabout.items;

public abstract class ItemTextJoiner {
    // Joins the two optional parts with a bullet; returns whichever is present, or null if neither is.
    public static final String joinWithBullet(String str, String str2) {
        // Both present: "a" and "b" give "a • b".
        if (str != null && str2 != null) {
            return str + " • " + str2;
        } else if (str == null || str2 != null) {
            return (str != null || str2 == null) ? null : str2;
        } else {
            return str;
        }
    }
}
