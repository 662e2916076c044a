/*
 * Declares the bouncer graph's accessors: builders for chooser and Sloth compose subcomponents,
 * network status, progress settings, the event reporter, the wish processor shared with roundabout
 * code, and the white-label flag.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.common.ui.progress.ProgressProperties;
import com.yandex.passport.internal.report.reporters.BouncerEventReporter;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutDependencies;
import com.yandex.passport.sloth.ui.SlothNetworkStatus;

import javax.inject.Provider;

public interface BouncerComponent extends RoundaboutDependencies {
    /**
     * Builds a BouncerComponent; BouncerControllerFactory receives one and passes it on to the
     * BouncerController.
     */
    public interface Builder {
        BouncerComponent build();
    }

    Provider getBouncerMasterChooserComponentBuilderProvider();

    Provider getBouncerSlothComposeComponentBuilderProvider();

    SlothNetworkStatus getNetworkObserver();

    ProgressProperties getProgressProperties();

    BouncerEventReporter getReporter();

    @Override // com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutDependencies
    BouncerWishProcessor getWishSource();

    boolean isWhiteLabel();
}
