/*
 * Static helper that builds SbpFragment.SbpViewModelFactory through
 * CallPhoneDirectiveHandler.provideSbpViewModelFactory. Its inputs are the use cases, strings,
 * preferences, resources, reporter and polling controller supplied by the graph.
 */
package payment.di2;

import android.content.SharedPreferences;

import com.yandex.payment.common.sbp.SbpOperation;
import com.yandex.payment.evsanix.sbp.PollingController;
import com.yandex.payment.evsanix.sbp.SbpFragment;
import com.yandex.payment.evsanix.usecases.ListUseCase;
import com.yandex.payment.evsanix.usecases.SbpUseCase;
import com.yandex.xplat.payment.sdk.EventReporter;

import payment.resources.StringResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SbpOperationModule implements Factory<SbpFragment.SbpViewModelFactory> {
    public static SbpFragment.SbpViewModelFactory provideOperation(CallPhoneDirectiveHandler module, SbpUseCase parent, ListUseCase sourceDataset, String sectionTemplate, SbpOperation sectionName, SharedPreferences sectionId, String backgroundColor, StringResources header, EventReporter uiTheme, PollingController source) {
        // All nine dependencies pass through in declaration order, so the two String parameters
        // must not be swapped at the call site. A null result throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideSbpViewModelFactory(parent, sourceDataset, sectionTemplate, sectionName, sectionId, backgroundColor, header, uiTheme, source));
    }
}
