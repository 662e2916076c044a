package com.lanvivan.app.audio2.ui;

/**
 * Holds the class name of P, used as a lazy class key.
 */
public final class Player2ClassNameHolderA {
    /**
     * Must match P's fully qualified name; a rename of P breaks this string silently.
     */
    public static String playerClassName = "com.lanvivan.app.audio2.ui.P";
}
