/*
 * Declares an element that exposes a single string value through getValue.
 */
package com.yandex.div2;

public interface DivAction2 {
    String getValue();
}
