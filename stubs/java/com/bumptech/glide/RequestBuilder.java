// Stand-in for Glide's RequestBuilder (not served from Maven Central): puts a drawable id, a
// resource/file/content URI or an http(s) image into an ImageView; a failed load leaves the view
// as it was.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestBuilder {
    private static final String TAG = "Glide";
    private final Object model;

    RequestBuilder(Object model) {
        this.model = model;
    }

    /**
     * Returns nothing and sets local images at once on the calling thread with no memory or disk
     * cache, unlike Glide, whose into(ImageView) returns the target and throws when called off the
     * main thread.
     */
    public void into(ImageView view) {
        Uri uri = model instanceof Uri ? (Uri) model
                : model instanceof String && !((String) model).isEmpty() ? Uri.parse((String) model) : null;
        String scheme = uri == null ? "" : String.valueOf(uri.getScheme());
        if (scheme.equals("http") || scheme.equals("https")) {
            download(uri.toString(), view);
        } else if (model instanceof Integer || scheme.equals("android.resource") || scheme.equals("file")
                || scheme.equals("content")) {
            showLocal(uri, view);
        } else {
            Log.w(TAG, "Cannot load " + model);
        }
    }

    // ImageView blanks itself when it can't read the resource or URI: then put back what it showed.
    private void showLocal(Uri uri, ImageView view) {
        Drawable before = view.getDrawable();
        RuntimeException error = null;
        try {
            if (uri == null) {
                view.setImageResource((Integer) model);
            } else {
                view.setImageURI(uri);
            }
        } catch (RuntimeException e) {
            error = e;
        }
        if (error != null || view.getDrawable() == null) {
            Log.w(TAG, "Load failed: " + model, error);
            view.setImageDrawable(before);
        }
    }

    private static void download(String url, ImageView view) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
                if (bitmap == null) {
                    Log.w(TAG, "Not an image: " + url);
                } else {
                    main.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                Log.w(TAG, "Download failed: " + url, e);
            }
        }, "glide-load");
        thread.setDaemon(true);
        thread.start();
    }
}
