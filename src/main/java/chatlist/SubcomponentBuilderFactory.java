/*
 * Dagger factory for ChatListAdapter, which takes a view holder subcomponent builder. Each get()
 * fetches the builder from the provider, casts it and constructs a new adapter around it.
 */
package chatlist;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubcomponentBuilderFactory implements Factory {
    public static SubcomponentBuilderFactory create(Provider builderProvider) {
        return new SubcomponentBuilderFactory(builderProvider);
    }

    public static ChatListAdapter newInstance(ViewHolderSubcomponent.ViewHolderSubcomponentBuilder viewHolderSubcomponentBuilder) {
        return new ChatListAdapter(viewHolderSubcomponentBuilder);
    }

    private final Provider builderProvider;

    @Override // javax.inject.Provider
    public ChatListAdapter get() {
        // The cast targets the nested builder type, so the provider must supply a
        // ViewHolderSubcomponentBuilder.
        return newInstance((ViewHolderSubcomponent.ViewHolderSubcomponentBuilder) this.builderProvider.get());
    }

    private SubcomponentBuilderFactory(Provider builderProvider) {
        this.builderProvider = builderProvider;
    }

}
