/*
 * Builds one shared Retrofit setup when the class loads. It combines a Gson with a fixed date
 * pattern, an OkHttp client with 60-second connect, write and read timeouts and a logging
 * interceptor, and a Retrofit instance that parses JSON bodies and returns RxJava 2 Observables.
 * getService then creates the ApiService proxy on first use and hands the same instance to every
 * caller.
 */
package com.almerio.loan.api;

import android.util.Log;

import okhttp3.OkHttpClient;

import com.almerio.loan.api.logging.Level;
import com.almerio.loan.api.logging.LoggingInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;
    private static ApiService service;
    protected static final Object lock = new Object();

    static {
        //默认的builder
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .create();

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);

        //LoggingInterceptor拦截器
        builder.addInterceptor(new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BODY)
                .log(Log.INFO)
                .build());

        okHttpClient = builder.build();

        // The base URL can be overridden through the api.base.url system property. Retrofit
        // requires it to end in a slash so that relative paths such as userlogin resolve beneath
        // it.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "http://api.lender.example/finance/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiService getService() {
        // The lock makes the null check and the creation one step, so two threads calling at once
        // still share a single proxy.
        synchronized (lock) {
            if (service == null) {
                service = retrofit.create(ApiService.class);
            }
            return service;
        }
    }
}
