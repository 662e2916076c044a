/*
 * Wraps a uid as the report parameter "uid_disabled_autologin". The uid is a primitive long, so it
 * can't be null, and 123 gives the value "123"; reportability is left to ReportParameterHelper.
 */
package com.yandex.passport.internal.report;

public final class UidDisabledAutologinParam implements ReportParameter {
    private final String UidDisabledAutologinName = "uid_disabled_autologin";
    private final String value;

    public UidDisabledAutologinParam(long uid) {
        this.value = String.valueOf(uid);
    }

    @Override public boolean isReportable() {
        return ReportParameter.ReportParameterHelper.isReportable(this);
    }

    @Override public String getName() {
        return UidDisabledAutologinName;
    }

    @Override public String getValue() {
        return value;
    }
}
