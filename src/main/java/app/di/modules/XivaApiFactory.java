/*
 * Creates an XivaApi through XivaModule from a Gson instance and an OkHttpClient.Builder. A null
 * result throws NullPointerException from checkNotNullFromProvides.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.XivaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class XivaApiFactory implements Factory<XivaApi> {

    public static XivaApi provideXivaApi(XivaModule module, com.google.gson.Gson gson, OkHttpClient.Builder builder) {
        XivaApi result = module.provideXivaApi(gson, builder);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
