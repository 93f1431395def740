/*
 * Builds wallet API proxies on the app's shared HTTP client, using Gson for bodies and RxJava 2
 * types for results. A single static instance is shared.
 */
package com.fenretix.sdk.wepay.net.client;

import android.content.Context;

import app.chat.net.NetClient;
import app.chat.net.ServerConfig;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The wallet server's API, on the app's server (ServerConfig) and HTTP client.
 */
public class RetrofitClient {

    private static final RetrofitClient INSTANCE = new RetrofitClient();

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new Retrofit on every call and reads ServerConfig's base URL at that moment. A
     * change of base URL therefore affects only proxies created after the change.
     */
    public <T> T create(Context context, Class<T> api) {
        return new Retrofit.Builder()
                .baseUrl(ServerConfig.getBaseUrl())
                .client(NetClient.getInstance().getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(api);
    }
}
