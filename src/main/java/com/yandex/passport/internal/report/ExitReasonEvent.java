package com.yandex.passport.internal.report;

/**
 * Root key "exit_reason", with no children.
 */
public final class ExitReasonEvent extends DottedKey {
    public static final ExitReasonEvent instance;
    
    static {
        instance = new ExitReasonEvent();
    }
    
    /**
     * A null parent makes this top-level.
     */
    private ExitReasonEvent() {
        super(null, "exit_reason");
    }
}
