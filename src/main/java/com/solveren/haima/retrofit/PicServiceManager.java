package com.solveren.haima.retrofit;

import retrofit2.Retrofit;

/**
 * Retrofit for the profile picture upload (droid/upPortrait), served beside the SSO
 * profile calls.
 * Its base URL is http://sso.service.example/ unless the haima.server property names the
 * replacement server.
 */
public class PicServiceManager {
    private static PicServiceManager instance;
    private final Retrofit mRetrofit;

    private PicServiceManager() {
        mRetrofit = RetrofitServiceManager.build(RetrofitServiceManager.baseUrl("http://sso.service.example/"));
    }

    public static synchronized PicServiceManager getInstance() {
        if (instance == null) {
            instance = new PicServiceManager();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
