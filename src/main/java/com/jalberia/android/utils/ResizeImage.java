package com.jalberia.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class ResizeImage {

    /**
     * Decodes the image file and scales it to the given width, keeping its aspect ratio. Throws
     * when the file can't be decoded as an image.
     */
    public Bitmap getScaledBitmap(String path, int width) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + path);
        }
        int height = Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
