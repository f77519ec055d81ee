/*
 * Glide library module that swaps Glide's loader for GlideUrl-to-InputStream requests with an
 * OkHttp-backed one.
 */
package sg.cylera.sdkosp.net.https;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Routes Glide's URL loading through OkHttp, using a fresh default client built here.
 */
public class OkHttpGlideModule extends LibraryGlideModule {
  @Override public void registerComponents(Context context, Glide glide, Registry registry) {
    // This client does not get the interceptors, timeouts or TrustKit setup of the API client in
    // CyleraSDKApplication.
    OkHttpClient okHttpClient = new OkHttpClient();
    // replace drops the loaders already registered for this model/data pair and installs only the
    // OkHttp factory, so every GlideUrl fetch goes through okHttpClient.
    registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
  }
}
