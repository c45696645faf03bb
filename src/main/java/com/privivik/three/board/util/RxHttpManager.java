package com.privivik.three.board.util;

import android.app.Application;

import com.privivik.three.board.entity.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sets up RxHttp's client and base URL: ApiConfig.baseUrl, or the one the system property
 * board.baseUrl names (runs and tests point it at a local server).
 */
public class RxHttpManager {
    public static void init(Application context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client, System.getProperty("board.baseUrl", ApiConfig.baseUrl));
    }
}
