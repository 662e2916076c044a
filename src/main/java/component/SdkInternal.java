/*
 * Declares the accessors one component exposes to others: the platform Context, a Retrofit
 * instance, navigation, analytics, feature flags, state flows and several service objects, so
 * consumers depend on this interface instead of building them. Three lookups take a String key,
 * and the methods taking a Continuation follow the Kotlin suspend calling convention and return
 * Object.
 */
package component;

import app.benchmark.LifecycleCallbacks;
import app.benchmark.Operation2;
import app.benchmark.Startable;

import android.content.Context;
import android.view.View;

import com.yandex.plus.home.featureflags.FeatureFlags;

import image.loader2.ImageLoader;

import plus.request.RequestBuilder;

import dispatchers.DispatchersProvider;

import auth5.GlobalAuthSession;

import network3.ResultProcessor;

import navigation.Navigator;

import resources.ResourceProvider;

import unnamed.EvgenAnalytics;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import retrofit2.Retrofit;

public interface SdkInternal {

    LifecycleCallbacks openSession(String sourceMethod, String revision);

    O3.b_2 imageLoader();

    Retrofit retrofit();

    Context context();

    Navigator navigator();

    Startable lookupState(String activeQueries);

    EvgenAnalytics analytics();

    RequestBuilder cacheStore();

    StateFlow stateFlow();

    LN.M_2 coroutineScope();

    View.OnAttachStateChangeListener attachStateListener();

    Operation2 lookupItem(String cacheKey);

    DispatchersProvider networkClient();

    GlobalAuthSession routerProvider();

    StateFlow updatesFlow();

    ResultProcessor timeSource();

    ResourceProvider resourceProvider();

    /**
     * loadConfig, refresh and syncData must be called from a coroutine passing its Continuation;
     * the returned Object is either the result or a suspension marker.
     */
    Object loadConfig(Continuation continuation);

    Object refresh(Continuation continuation);

    Object syncData(Continuation continuation);

    FeatureFlags featureFlags();

    ImageLoader sxRepository();
}
