package com.yandex.passport.internal.report;

import kotlin.text.StringsKt;

public final class ThrowableMessageParam implements ReportParameter {
    private final String name;
    private final String value;
    private final boolean hasMessage;
    
    public ThrowableMessageParam(final Throwable t) {
        this.name = "throwable-message";
        String value;
        // A missing throwable or a missing message gives an empty value, which is not reported
        // because hasMessage is then false.
        if (t == null || (value = t.getMessage()) == null) {
            value = "";
        }
        this.value = value;
        String message;
        boolean hasMessage;
        if (t != null && (message = t.getMessage()) != null) {
            // Blank text such as "   " is still stored as the value but makes the parameter
            // unreportable.
            hasMessage = !StringsKt.isBlank(message);
        }
        else {
            hasMessage = false;
        }
        this.hasMessage = hasMessage;
    }
    
    @Override
    public boolean isReportable() {
        return this.hasMessage;
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    @Override
    public String getValue() {
        return this.value;
    }
}
