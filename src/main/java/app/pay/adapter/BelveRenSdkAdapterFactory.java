/*
 * Creates an SDK adapter from the given CoroutineDispatchers.
 */
package app.pay.adapter;

import app.factories.CoroutineDispatchers;

import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter;

public interface BelveRenSdkAdapterFactory {
    PlusPaySdkAdapter createAdapter(CoroutineDispatchers dispatchersProvider);
}
