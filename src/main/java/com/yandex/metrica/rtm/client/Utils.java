/*
 * Delegates to StacktraceShrinker to turn a Throwable into a shortened stacktrace string.
 */
package com.yandex.metrica.rtm.client;

import rtmlib.StacktraceShrinker;

public class Utils {

    public static String getShrunkStacktrace(Throwable e) {
        return StacktraceShrinker.shrink(e);
    }
}
