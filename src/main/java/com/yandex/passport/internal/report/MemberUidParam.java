/*
 * Wraps a nullable uid as the report parameter "member_uid": 42 gives the value "42" and is
 * reportable, while null gives the text "null" and is not.
 */
package com.yandex.passport.internal.report;

public final class MemberUidParam implements ReportParameter {
    private final String name;
    private final String value;
    private final boolean present;

    public MemberUidParam(Long uid) {
        this.name = "member_uid";
        this.value = String.valueOf(uid);
        this.present = uid != null;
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
