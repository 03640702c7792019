/*
 * Builds the network layer. One method wires the remote service into a DataManager together with
 * the local sources. The other builds the HTTP client, image loader and Retrofit service through
 * which requests go. Both results are singletons, and building the service has side effects on
 * stored preferences and on Picasso's process-wide instance.
 */
package com.cyritro.mouserApplication.injection.module;

import android.app.Application;

import com.google.gson.Gson;
import com.cyritro.mouserApplication.data.local.PreferencesHelper;
import com.cyritro.mouserApplication.data.local.cache.Provider;
import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource;
import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.data.remote.MouserService;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@Module
public class NetModule {


    @Provides
    @Singleton
    public DataManager providesDataManager(MouserService mouserServices, GoogleAnalyticsHelper googleAnalyticsHelper,
                                    Provider provider, Gson gson, FiltersSource filtersSource,
                                    SettingsSource settingsSource, PreferencesHelper preferencesHelper) {
        return new DataManager(mouserServices, googleAnalyticsHelper, provider, settingsSource, filtersSource, gson);
    }

    @Provides
    @Singleton
    public MouserService providesMouserServices(Application application, Gson gson, PreferencesHelper preferencesHelper) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        //If app has not deviceId set, then we generate a random one
        if (preferencesHelper.getDeviceId().isEmpty()) {
            preferencesHelper.setDeviceId(UUID.randomUUID().toString());
        }

        // Connect, read and write each time out after 30 seconds, for API calls and image
        // downloads alike, since both use this one client.
        okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        // Runs on every request and reads the device ID again each time, so a changed ID shows up
        // in the next User-Agent. It adds a JSON Content-Type and the User-Agent with addHeader,
        // which does not remove headers already present, and logs the agent string.
        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Timber.d("Partsapp-Mobile/Android 2.4.4 UUID/" + preferencesHelper.getDeviceId());
                return chain.proceed(
                        request.newBuilder()
                                .addHeader("Content-Type", "application/json")
                                .addHeader("User-Agent", "Partsapp-Mobile/Android 2.4.4 UUID/" + preferencesHelper.getDeviceId())
                                .build()
                );
            }
        });
        // With the parts.api.url system property set (e.g. http://127.0.0.1:8080), every request of
        // this client, Picasso's included, goes to that server with its own path and query.
        final HttpUrl partsApiUrl = HttpUrl.parse(System.getProperty("parts.api.url", ""));
        // HttpUrl.parse yields null for text it cannot parse, in which case no rewriting
        // interceptor is installed and requests keep their own host.
        if (partsApiUrl != null) {
            okHttpClientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request();
                    // Only scheme, host and port are replaced, so path, query and the headers set
                    // by the first interceptor survive; being added second, this interceptor sees
                    // the request after those headers.
                    return chain.proceed(request.newBuilder()
                            .url(request.url().newBuilder().scheme(partsApiUrl.scheme()).host(partsApiUrl.host()).port(partsApiUrl.port()).build())
                            .build());
                }
            });
        }
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        // Picasso.setSingletonInstance throws if a singleton already exists, so this must run
        // before anything calls Picasso.get and at most once per process. The shared client gives
        // image downloads the same headers, timeouts and redirect.
        Picasso.setSingletonInstance(new Picasso.Builder(application)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .build());

        // Responses are decoded with the injected Gson and service methods may return RxJava 2
        // types; passing the same client applies both interceptors to API calls.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.partsapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(MouserService.class);
    }


}
