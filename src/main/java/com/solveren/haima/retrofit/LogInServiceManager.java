package com.solveren.haima.retrofit;

import retrofit2.Retrofit;

/**
 * Retrofit for the SSO account service (app/sso/*), at the host most of its
 * signing URLs name.
 * Its base URL is http://sso.service.example/ unless the haima.server property names the
 * replacement server.
 */
public class LogInServiceManager {
    private static LogInServiceManager instance;
    private final Retrofit mRetrofit;

    private LogInServiceManager() {
        mRetrofit = RetrofitServiceManager.build(RetrofitServiceManager.baseUrl("http://sso.service.example/"));
    }

    public static synchronized LogInServiceManager getInstance() {
        if (instance == null) {
            instance = new LogInServiceManager();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
