package com.yandex.passport.internal.methods;

/**
 * Singleton required string argument keyed "service"; the private constructor keeps INSTANCE the
 * only one.
 */
public final class ServiceMethod extends RequiredStringArgument {
    public static final ServiceMethod INSTANCE = new ServiceMethod();

    private ServiceMethod() {
        super("service");
    }
}
