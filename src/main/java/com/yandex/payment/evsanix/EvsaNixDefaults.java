package com.yandex.payment.evsanix;

import viewmodel.DivKitModel;

public abstract class EvsaNixDefaults {
    /**
     * Returns a new EvsaNixViewModel on every call, typed as DivKitModel.
     */
    public static final DivKitModel create() {
        return new EvsaNixViewModel();
    }
}
