package com.yandex.passport.internal.report;

import com.yandex.passport.internal.ui.bouncer.model.BouncerParamsKt;
import com.yandex.passport.internal.ui.bouncer.model.BouncerState;

public final class BouncerParametersParam implements ReportParameter {
    private final String name;
    private final String value;
    
    public BouncerParametersParam(final BouncerState bouncerState) {
        this.name = "bouncer_parameters";
        String value;
        // The condition both assigns value and tests it, and the empty branch keeps asString's
        // result; a null state skips asString entirely and falls through to "null".
        if (bouncerState != null && (value = BouncerParamsKt.asString(bouncerState)) != null) {}
        else {
            value = "null";
        }
        this.value = value;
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
