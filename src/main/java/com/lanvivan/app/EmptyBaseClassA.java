/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package com.lanvivan.app;

public abstract class EmptyBaseClassA {
}
