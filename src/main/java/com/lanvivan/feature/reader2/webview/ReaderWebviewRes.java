/*
 * Empty holder class; the private constructor stops any other class from creating an instance.
 */
package com.lanvivan.feature.reader2.webview;

public final class ReaderWebviewRes {
    private ReaderWebviewRes() {}
}
