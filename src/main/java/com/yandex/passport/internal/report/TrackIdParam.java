package com.yandex.passport.internal.report;

public final class TrackIdParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public TrackIdParam(final String s) {
        this.name = "track_id";
        String hexDigest;
        // A null id, or a null result from hexDigest, leaves the text "null" as the value.
        if (s == null || (hexDigest = ReportFormatter.hexDigest(s, "SHA-256")) == null) {
            hexDigest = "null";
        }
        this.value = hexDigest;
    }
    
    @Override
    public boolean isReportable() {
        return ReportParameter.ReportParameterHelper.isReportable(this);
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
