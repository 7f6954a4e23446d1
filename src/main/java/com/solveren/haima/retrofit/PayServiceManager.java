package com.solveren.haima.retrofit;

import retrofit2.Retrofit;

/**
 * Retrofit for the pay service (app/order/* and mch/order/*), at the host the buyer's
 * signing URLs name.
 * Its base URL is http://pay.app.shop.example/ unless the haima.server property names the
 * replacement server.
 */
public class PayServiceManager {
    private static PayServiceManager instance;
    private final Retrofit mRetrofit;

    private PayServiceManager() {
        mRetrofit = RetrofitServiceManager.build(RetrofitServiceManager.baseUrl("http://pay.app.shop.example/"));
    }

    public static synchronized PayServiceManager getInstance() {
        if (instance == null) {
            instance = new PayServiceManager();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
