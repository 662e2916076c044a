/*
 * A payment flow made by PlusAcqResultCallback.create from a Context, analytics parameters, a
 * debug map and a callback; bindLifecycle ties it to a LifecycleOwner with another callback, and
 * dispose is the remaining operation.
 */
package paybutton;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.yandex.plus.acquisition.adapter.api.PlusAcquisitionSdkPaymentAnalyticsParams;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface PlusAcqPaymentFlow {

    void bindLifecycle(LifecycleOwner lifecycleOwner, Function1 callback);

    void dispose();

    interface PlusAcqResultCallback {

        PlusAcqPaymentFlow create(Context context, PlusAcquisitionSdkPaymentAnalyticsParams analyticsParams, Map debugParams, Function1 callback);
    }
}
