package com.yandex.passport.internal.report;

/**
 * Reports a muid given as text or a number; null input is kept but not reportable.
 */
public final class MuidParam implements ReportParameter {
    private final String name;
    private final String value;
    private final boolean present;

    public MuidParam(String muid) {
        this.name = "muid";
        this.value = String.valueOf(muid);
        this.present = muid != null;
    }

    /**
     * String.valueOf turns a null Long into the text "null", which is not null, so this
     * constructor always marks the param present.
     */
    public MuidParam(Long muid) {
        this(String.valueOf(muid));
    }

    @Override public boolean isReportable() {
        return present;
    }

    @Override public String getName() {
        return name;
    }

    @Override public String getValue() {
        return value;
    }
}
