/*
 * Implements SlothIntHolder with two fixed colour resource ids and one mutable value. getStoredInt
 * returns the text colour, getDefaultValue returns the background colour, and getOptionalValue
 * returns whatever setOptionalValue last stored.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.R;
import com.yandex.passport.sloth.ui.dependencies.SlothIntHolder;

import javax.inject.Inject;

/**
 * Colors holder for sloth UI: default colors and an optional custom one.
 */
public final class SlothUiColors implements SlothIntHolder {
    
    private final int textColorRes = R.color.passport_roundabout_text_primary;
    private final int backgroundColorRes = R.color.passport_roundabout_background;
    /**
     * Null until setOptionalValue is called; passing null again restores that unset state.
     */
    private Integer customColor = null;
    
    @Inject
    public SlothUiColors(){}
    
    @Override 
    public int getStoredInt() {
        return textColorRes;
    }
    
    @Override
    public int getDefaultValue() {
        return backgroundColorRes;
    }
    
    @Override
    public Integer getOptionalValue() {
        return customColor;
    }
    
    @Override
    public void setOptionalValue(Integer i) {
        customColor = i;
    }
}
