/*
 * Singleton RequiredStringArgument under key "process_tag", reached only through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class ProcessTagKey extends RequiredStringArgument {

    public static final ProcessTagKey INSTANCE = new ProcessTagKey();

    private ProcessTagKey() {
        super("process_tag");
    }
}
