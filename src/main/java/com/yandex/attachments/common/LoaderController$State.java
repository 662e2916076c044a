/*
 * Two constants, OPEN and CLOSED, with no data or behaviour attached.
 */
package com.yandex.attachments.common;

public enum LoaderController$State {
        OPEN,
        CLOSED
    }
