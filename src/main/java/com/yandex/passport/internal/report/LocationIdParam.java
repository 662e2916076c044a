package com.yandex.passport.internal.report;

/**
 * Parameter "location_id". Unlike most parameters, it decides reportability itself from whether an
 * id was given.
 */
public final class LocationIdParam implements ReportParameter {
    private final String name;
    private final String value;
    private final boolean hasValue;
    
    public LocationIdParam(final Long value) {
        this.name = "location_id";
        // A null id is stored as the text "null", but hasValue then keeps the parameter from being
        // reported.
        this.value = String.valueOf(value);
        this.hasValue = (value != null);
    }
    
    /**
     * Reportable only when a non-null id was passed in.
     */
    @Override
    public boolean isReportable() {
        return this.hasValue;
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
