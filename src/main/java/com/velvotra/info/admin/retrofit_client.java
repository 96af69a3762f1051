/*
 * The Retrofit instance for api_endpoints, on the provider's host (or the server that
 * general.host points at), with Gson and replies delivered on the main thread.
 */
package com.velvotra.info.admin;

import android.os.Handler;
import android.os.Looper;

import com.velvotra.info.general.host;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class retrofit_client {
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        String base = host.url("https://provider.example/");
        if (retrofit == null || !retrofit.baseUrl().toString().equals(base)) {
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(base).callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
