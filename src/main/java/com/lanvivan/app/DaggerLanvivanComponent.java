package com.lanvivan.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.di.AnalyticsModule;
import app.analytics.di.EventTracker;
import app.analytics.di.PlatformParamsProvider;
import app.analytics.events.CiceroneModule;
import app.di4.DalroLioFactory;
import app.di4.FontProviderFactory;
import app.di4.ReporterFactory;
import app.div.DivFactory;
import app.splash.SplashStorage;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;
import com.lanvivan.architecture.activity.ActivityMembersInjector;
import com.lanvivan.analytics.SessionParamsProvider;
import com.lanvivan.analytics.evgen.EvgenAnalytics;
import com.lanvivan.architecture.activity.BaseActivity;
import com.lanvivan.feature.brandedsplash.impl.SplashScreenRepositoryImpl;

import com.lanvivan.utils.test.EnableableImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import di.factory.DivModule;

import initializer.AppInitializer;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import uuid.InitUuidToggle;

/**
 * The application's singleton component, written in the shape Dagger gives it: a builder that
 * takes the application context module, and nested implementations of the activity-retained,
 * activity, view-model, fragment, view and service components that Hilt's managers ask for.
 * Each part of the app that joins adds its provisions and injectors here.
 */
public final class DaggerLanvivanComponent implements LanvivanEntryPoint, SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
  private final ApplicationContextModule applicationContextModule;

  private DaggerLanvivanComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  private final InitUuidToggle initUuidToggle = new InitUuidToggle();

  private final AppInitializer appInitializer = new AppInitializer(Collections.emptySet());

  private final CiceroneModule ciceroneModule = new CiceroneModule();

  private final Cicerone<Router> cicerone = ciceroneModule.provideCicerone();

  /** AnalyticsModule's one analytics instance for the whole graph. */
  private final Provider<EvgenAnalytics> evgenAnalyticsProvider = DoubleCheck.provider(() ->
      new AnalyticsModule().provideAnalytics(new EventTracker(), new SessionParamsProvider(), new PlatformParamsProvider()));

  private final Provider<SplashStorage> splashStorageProvider = DoubleCheck.provider(() ->
      new SplashScreenRepositoryImpl(applicationContextModule.provideContext()));

  /** DivModule's builder factory; its image loader, fonts and variables come from ProvidersModule on each create(). */
  private DivFactory divFactory() {
    return DivModule.Providers.provideDivDataProvider(
        () -> ReporterFactory.provideReporter(applicationContextModule.provideContext()),
        () -> FontProviderFactory.provideFontProvider(applicationContextModule.provideContext()),
        () -> DalroLioFactory.provideDalroLio(applicationContextModule.provideContext()));
  }

  @Override
  public void inject(Lanvivan application) {
    LanvivanMembersInjector.injectInitUuidToggle(application, initUuidToggle);
    // AppModule.provideOptionalOverride: no debug override is bound, so the plain toggle.
    LanvivanMembersInjector.injectInitBooksMigration(application, new EnableableImpl());
    LanvivanMembersInjector.injectAppInitializer(application, appInitializer);
    LanvivanMembersInjector.injectWorkerFactory(application,
        WorkerFactoryModule_ProvideFactoryFactory.provideFactory(Collections.emptyMap()));
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public DaggerLanvivanComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerLanvivanComponent(applicationContextModule);
    }
  }

  private final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl();
    }
  }

  private final class ActivityRetainedCImpl extends ActivityRetainedComponentHolder {
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }
  }

  private final class ActivityCBuilder implements ActivityComponentBuilder {
    private final ActivityRetainedCImpl retained;
    private Activity activity;

    ActivityCBuilder(ActivityRetainedCImpl retained) {
      this.retained = retained;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(retained, activity);
    }
  }

  private final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, ChangeLogoInjector {
    private final ActivityRetainedCImpl retained;
    private final Activity activity;

    ActivityCImpl(ActivityRetainedCImpl retained, Activity activity) {
      this.retained = retained;
      this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelCBuilder(retained));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(retained);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(this);
    }

    @Override
    public void injectChangeLogoActivity(ChangeLogoActivity changeLogoActivity) {
      injectBaseActivity(changeLogoActivity);
    }

    /**
     * BaseActivity's members: the app's one router and its navigator holder. The mini panel's
     * factory, the playback controller and the base destinations join as their parts build.
     */
    private void injectBaseActivity(BaseActivity instance) {
      ActivityMembersInjector.injectSettings(instance, ciceroneModule.provideRouter(cicerone));
      ActivityMembersInjector.injectSessionStore(instance, ciceroneModule.provideNavigatorHolder(cicerone));
    }
  }

  /** The view models the Hilt factory may create, keyed by class; each maps to its provider. */
  private Map<Class<?>, Boolean> viewModelKeys() {
    return Collections.emptyMap();
  }

  private Map<Class<?>, Provider<ViewModel>> viewModelProviders(SavedStateHandle savedStateHandle) {
    return Collections.emptyMap();
  }

  private final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final ActivityRetainedCImpl retained;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    ViewModelCBuilder(ActivityRetainedCImpl retained) {
      this.retained = retained;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(savedStateHandle);
    }
  }

  private final class ViewModelCImpl extends LanvivanViewModelComponent {
    private final SavedStateHandle savedStateHandle;

    ViewModelCImpl(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      return viewModelProviders(savedStateHandle);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  private final class FragmentCBuilder implements FragmentComponentBuilder {
    private final ActivityCImpl activityC;
    private Fragment fragment;

    FragmentCBuilder(ActivityCImpl activityC) {
      this.activityC = activityC;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(activityC);
    }
  }

  private final class FragmentCImpl implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
    private final ActivityCImpl activityC;

    FragmentCImpl(ActivityCImpl activityC) {
      this.activityC = activityC;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }
  }

  private final class ViewCBuilder implements ViewComponentBuilder {
    private final ActivityCImpl activityC;
    private View view;

    ViewCBuilder(ActivityCImpl activityC) {
      this.activityC = activityC;
    }

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }
  }

  private static final class ViewCImpl implements ViewComponent, GeneratedComponent {
  }

  private final class ViewWithFragmentCBuilder implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    private View view;

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  private static final class ViewWithFragmentCImpl implements dagger.hilt.android.components.ViewWithFragmentComponent,
      GeneratedComponent {
  }

  private final class ServiceCBuilder implements ServiceComponentBuilder {
    private Service service;

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl();
    }
  }

  private static final class ServiceCImpl implements ServiceComponent, GeneratedComponent {
  }
}
