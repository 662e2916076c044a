/*
 * Lets Glide load an InputStream over HTTP with OkHttp, asynchronously. loadData builds a request
 * from the GlideUrl's address and headers, saves Glide's callback, and enqueues the call with this
 * object as the OkHttp Callback. onResponse wraps a successful body's stream with its content
 * length and hands it to Glide, and reports any other status as an HttpException. onFailure
 * reports IOExceptions. cleanup closes the stream and the body and drops the callback; cancel
 * stops the call if one was started.
 */
package app.network.okhttp;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher, Callback {
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    /**
     * Set only after a successful response, and closed by cleanup.
     */
    private InputStream stream;
    private ResponseBody response;
    private DataFetcher.DataCallback callback;
    /**
     * Volatile so that a cancel from another thread sees the Call set by loadData.
     */
    private volatile Call call;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        this.callFactory = client;
        this.glideUrl = url;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        // An IOException from closing the stream is ignored so the response body is still closed
        // below.
        try {
            if(stream != null) {
                stream.close();
            }
        } catch(IOException e) {
            // no-op
        }
        if(response != null) {
            response.close();
        }
        callback = null;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void cancel() {
        // The field is read once, so the null check and the cancel act on the same Call.
        Call local = call;
        if(local != null) {
            local.cancel();
        }
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        // Copies every GlideUrl header onto the request; addHeader keeps repeated names instead of
        // replacing them.
        for(Map.Entry headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = (String) headerEntry.getKey();
            requestBuilder.addHeader(key, (String) headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Stored before enqueue, so the OkHttp callbacks that may run on another thread find it
        // set.
        this.callback = callback;
        call = callFactory.newCall(request);
        // Enqueued on the client; results come back through this
        // Callback.
        call.enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // 3 is Log.DEBUG, so the message is written only when debug logging is enabled for this
        // tag.
        if(Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is kept even for a failed status so that cleanup can close it.
        this.response = response.body();
        if(response.isSuccessful()) {
            // checkNotNull throws if the body is null. The body's length and byte stream are
            // passed to ContentLengthInputStream.obtain.
            long contentLength = Preconditions.checkNotNull(this.response).contentLength();
            stream = ContentLengthInputStream.obtain(this.response.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // Status codes outside the 2xx range become an HttpException with the response message
            // and code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
