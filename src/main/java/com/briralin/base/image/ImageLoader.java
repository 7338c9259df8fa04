/*
 * Records the latest URL for each view in pending, fetches and decodes the picture on the OkHttp
 * client's executor, then posts to the main thread. There the bitmap is set only if the view's
 * recorded URL still matches the one it was loaded for.
 */
package com.briralin.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.briralin.base.http.HttpUtils;
import com.briralin.base.utils.LogUtils;

import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a picture from its http(s) URL into an ImageView off the main thread. Only
 * the latest request made for a view is shown in it. The avatar and cache flags change nothing here.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    /**
     * Weak keys, so this map does not keep a dropped view reachable.
     */
    private final Map<ImageView, String> pending = new WeakHashMap<>();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void loadImage(String url, ImageView view, boolean isHead) {
        loadImage(url, view, isHead, false);
    }

    public void loadImage(final String url, final ImageView view, boolean isHead, boolean isCache) {
        // Returns before pending is touched, so an earlier load for the same view can still land
        // in it.
        if (url == null || url.isEmpty()) {
            return;
        }
        // Overwriting the view's entry makes any earlier, slower load for the same view discard
        // its result.
        pending.put(view, url);
        HttpUtils.getInstance().getClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(url);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && url.equals(pending.get(view))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String url) {
        try (Response response = HttpUtils.getInstance().getClient()
                .newCall(new Request.Builder().url(HttpUtils.rewriteUrl(url)).build()).execute()) {
            byte[] bytes = response.body().bytes();
            // The body is read before the status check. A failed status or an undecodable body
            // both yield null, which leaves the view untouched.
            return response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
        } catch (Exception e) {
            LogUtils.err(e.toString());
            return null;
        }
    }
}
