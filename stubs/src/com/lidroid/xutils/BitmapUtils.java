/*
 * Stand-in for xUtils 2's BitmapUtils, which is not served on the registries here: loads the
 * picture over HTTP on a background thread and sets it on the main thread; no cache.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {

    public BitmapUtils(Context context) {
    }

    public void display(final ImageView imageView, final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    main.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (IOException e) {
                // the view keeps what it shows
            }
        }).start();
    }
}
