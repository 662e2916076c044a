package com.lanvivan.app.audio2.ui;

/**
 * Holds the class name of P, used as a lazy class key.
 */
public final class Player2ClassNameHolderB {
    /**
     * Same name as the other holder, and it must be kept in step with it.
     */
    public static String playerClassNameAlias = "com.lanvivan.app.audio2.ui.P";
}
