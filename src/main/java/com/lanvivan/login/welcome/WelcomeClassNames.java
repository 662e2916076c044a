/*
 * Holds WelcomeViewModel's fully qualified name as text in a mutable static field.
 */
package com.lanvivan.login.welcome;

public final class WelcomeClassNames {
    public static String welcomeEntryClassName = "com.lanvivan.login.welcome.WelcomeViewModel";
}
