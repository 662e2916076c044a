/*
 * Holds the fully qualified UserViewModel class name in a mutable static string.
 */
package com.lanvivan.app.viewmodels.user;

public final class UserViewModelKeys {
    public static String qualifiedName = "com.lanvivan.app.viewmodels.user.UserViewModel";
}
