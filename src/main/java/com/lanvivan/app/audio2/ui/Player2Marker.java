/*
 * Empty abstract class with no members, so it cannot be instantiated directly.
 */
package com.lanvivan.app.audio2.ui;

public abstract class Player2Marker {

}
