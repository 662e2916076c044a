/*
 * Holds WelcomeViewModel's fully qualified name as text in a mutable static field.
 */
package com.lanvivan.login.welcome;

public final class WelcomeClassNameAlias {
    public static String welcomeAliasClassName = "com.lanvivan.login.welcome.WelcomeViewModel";
}
