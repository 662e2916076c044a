/*
 * A single suspend-style operation, startPayment, taking three strings, a parameter map, a flag
 * and analytics parameters, plus the caller's Continuation.
 */
package paybutton;

import com.yandex.plus.acquisition.adapter.api.PlusAcquisitionSdkPaymentAnalyticsParams;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface VelreTiaButtonSectionStateRefresher {

    Object startPayment(String first, String second, Map params, String third, boolean flag, PlusAcquisitionSdkPaymentAnalyticsParams analyticsParams, Continuation continuation);
}
