/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.lanvivan.app.main;

public abstract class MainActivityStub {
}
