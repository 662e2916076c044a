/*
 * Abstract class with no members, declaring nothing to override.
 */
package com.yandex.bricks;

public abstract class EmptyBrick {
}
