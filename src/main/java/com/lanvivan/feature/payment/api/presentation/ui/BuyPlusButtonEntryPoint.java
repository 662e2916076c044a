/*
 * Hilt entry point in the view component. BuyPlusButtonBase casts its generated component to this
 * type and calls inject on it, filling BuyPlusButton's injected fields.
 */
package com.lanvivan.feature.payment.api.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ViewComponent.class)
@OriginatingElement(topLevelClass = BuyPlusButton.class)
@GeneratedEntryPoint
public interface BuyPlusButtonEntryPoint {
    void inject(BuyPlusButton myCustomView);
}
