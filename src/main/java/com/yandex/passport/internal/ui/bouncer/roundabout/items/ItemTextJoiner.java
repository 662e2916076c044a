package com.yandex.passport.internal.ui.bouncer.roundabout.items;

public abstract class ItemTextJoiner {
    // Joins the two optional parts with a bullet; returns whichever is present, or null if neither is.
    public static final String joinWithBullet(String first, String second) {
        // Both present: "a" and "b" give "a • b".
        if (first != null && second != null) {
            return first + " • " + second;
        } else if (first == null || second != null) {
            return (first != null || second == null) ? null : second;
        } else {
            return first;
        }
    }
}
