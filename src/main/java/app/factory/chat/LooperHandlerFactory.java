/*
 * Dagger factory that builds a new PendingReactionsStore bound to the Looper its provider
 * supplies, once per get() call.
 */
package app.factory.chat;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LooperHandlerFactory implements Factory {
    private final Provider looperProvider;

    private LooperHandlerFactory(Provider looperProvider) { this.looperProvider = looperProvider; }
    
    public static LooperHandlerFactory create(Provider looperProvider) { return new LooperHandlerFactory(looperProvider); }
    
    public static PendingReactionsStore newInstance(Looper looper) { return new PendingReactionsStore(looper); }
    
    @Override
    public PendingReactionsStore get() { return newInstance((Looper)this.looperProvider.get()); }
}
