/*
 * Downloads one image per call on a single shared background thread, so loads run one after
 * another, then sets the decoded bitmap on the main thread.
 */
package com.evlador.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads the image at a URL off the main thread and sets it on the view. */
public class ImageLoader {
    /**
     * Shared by every loader; because there is one thread, a slow download delays every later
     * load.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Each call returns a new loader, but all loaders share the one executor.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public void load(ImageView view, String url) {
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Views may only be touched on the main thread; a stream that fails to decode
                // gives a null bitmap, which clears the image.
                main.post(() -> view.setImageBitmap(bitmap));
            } catch (IOException e) {
                // A failed connection or read is only logged, and the view keeps its old image.
                Log.w("ImageLoader", "cannot load " + url, e);
            }
        });
    }
}
