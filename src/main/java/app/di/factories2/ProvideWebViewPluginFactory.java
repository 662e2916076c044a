/*
 * Dagger factory that derives a WebViewPlugin from the built PlusSdk via the module; a null result
 * throws.
 */
package app.di.factories2;

import app.plaque3.WebViewPlugin;

import component.PlusSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideWebViewPluginFactory implements Factory<WebViewPlugin> {
    public static WebViewPlugin provideWebViewPlugin(PlusModule instance, PlusSdk plusSdk) {
        return Preconditions.checkNotNullFromProvides(instance.provideWebViewPlugin(plusSdk));
    }
}
