/*
 * Sets the single injected field of FeatureTogglesSettingsActivity: injectMembers resolves the
 * FeaturesLocalStore provider and passes the value to the static setter, which assigns it
 * directly.
 */
package com.lanvivan.utils.test.toggles;

import com.lanvivan.core.data.local.store.FeaturesLocalStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FeatureTogglesSettingsActivity_MembersInjector implements MembersInjector<FeatureTogglesSettingsActivity> {
  private final Provider<FeaturesLocalStore> featuresLocalStoreProvider;

  public FeatureTogglesSettingsActivity_MembersInjector(
      Provider<FeaturesLocalStore> featuresLocalStoreProvider) {
    this.featuresLocalStoreProvider = featuresLocalStoreProvider;
  }

  @Override
  public void injectMembers(FeatureTogglesSettingsActivity instance) {
    // The provider is resolved on every injectMembers call, so injecting the same activity twice
    // replaces the store with whatever the binding yields the second time.
    injectFeaturesLocalStore(instance, featuresLocalStoreProvider.get());
  }

  public static MembersInjector<FeatureTogglesSettingsActivity> create(
      Provider<FeaturesLocalStore> featuresLocalStoreProvider) {
    return new FeatureTogglesSettingsActivity_MembersInjector(featuresLocalStoreProvider);
  }

  @InjectedFieldSignature("com.lanvivan.utils.test.toggles.FeatureTogglesSettingsActivity.featuresLocalStore")
  public static void injectFeaturesLocalStore(FeatureTogglesSettingsActivity instance,
      FeaturesLocalStore featuresLocalStore) {
    // Plain assignment without a null check; the field must not be private for this class to write
    // it.
    instance.featuresLocalStore = featuresLocalStore;
  }
}
