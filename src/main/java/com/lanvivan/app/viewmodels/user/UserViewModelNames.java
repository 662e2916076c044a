/*
 * Holds the same fully qualified UserViewModel class name in a second mutable static string.
 */
package com.lanvivan.app.viewmodels.user;

public final class UserViewModelNames {
    public static String qualifiedName = "com.lanvivan.app.viewmodels.user.UserViewModel";
}
