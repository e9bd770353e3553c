/*
 * Builds one Retrofit with Gson conversion and RxJava2 call adapters over an OkHttp client whose
 * interceptor appends common query parameters. getInstance caches a single wrapper and replaces it
 * whenever a different base URL is asked for.
 */
package com.valvaren.shengda.widget.library.http;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 封装: 每个请求的 url 上附加 OnParamsListener 提供的公共参数
 */
public class RetrofitWrapper {

    private static RetrofitWrapper instance;

    private final String baseUrl;
    private final Retrofit retrofit;

    private RetrofitWrapper(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The listener is read per request, so parameters registered after the client
                    // is built still apply, and getCommentParams is called anew for every request.
                    Request request = chain.request();
                    LibraryListenerProvider.OnParamsListener listener = LibraryListenerProvider.getInstance().onParamsListener;
                    // Without a registered listener requests go out unchanged.
                    if (listener == null) return chain.proceed(request);
                    HttpUrl.Builder url = request.url().newBuilder();
                    for (Map.Entry<String, String> entry : listener.getCommentParams().entrySet()) {
                        // addQueryParameter appends rather than replaces, so a key already present
                        // in the URL is sent twice.
                        url.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                    return chain.proceed(request.newBuilder().url(url.build()).build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitWrapper getInstance(String baseUrl) {
        // Only one wrapper is kept: another base URL rebuilds the client and drops the previous
        // instance, so alternating between URLs rebuilds it each time.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitWrapper(baseUrl);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
