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
     * A null Long is passed on as null, so this constructor then marks the param
     * not present.
     */
    public MuidParam(Long muid) {
        this(muid == null ? null : String.valueOf(muid));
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
