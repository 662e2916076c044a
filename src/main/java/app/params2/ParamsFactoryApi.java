/*
 * Contract exposing a ComponentProvider and a ConfigHolder, plus onStart and onStop hooks taking
 * no-argument callbacks.
 */
package app.params2;

import kotlin.jvm.functions.Function0;

import unnamed.ComponentProvider;
import unnamed.ConfigHolder;

public interface ParamsFactoryApi {
    ComponentProvider getRouter();

    ConfigHolder getNavigator();

    void onStart(Function0 callback);

    void onStop(Function0 callback);
}
