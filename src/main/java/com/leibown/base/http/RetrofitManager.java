/*
 * Lazily built singleton holding one Retrofit instance. Its OkHttp client adds the logged-in
 * user's token to every request, bodies are mapped with Gson, and service interfaces from create
 * return RxJava2 types.
 */
package com.leibown.base.http;

import com.leibown.base.manager.UserManager;
import com.leibown.base.utils.Utils;
import com.maomigs.android.R;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // Read per request, so login or logout changes the header on the next call
                        // without rebuilding the client.
                        if (UserManager.get().isLogin()) {
                            builder.header("token", UserManager.get().getToken());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Utils.getContext().getString(R.string.api_host))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
