/*
 * Picasso Transformation that cuts a centred square from the source, then paints it through a
 * clamped shader as a circle on a new transparent bitmap. The image URL is used only in the cache
 * key.
 */
package com.brasanor.mlapp.legacy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops an image to the largest centred circle.
 */
public class CircularCropper implements Transformation {

    private final String imageURL;

    private CircularCropper(String imageURL) {
        this.imageURL = imageURL;
    }

    public static CircularCropper withImageURL(String imageURL) {
        return new CircularCropper(imageURL);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square: a 300x200 source gives size 200, x 50, y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the square is the whole image. Recycling
        // only when they differ keeps the bitmap still being read alive; Picasso expects the
        // source to be recycled when a new bitmap is returned.
        if (squared != source) {
            source.recycle();
        }
        // ARGB_8888 has an alpha channel, so the corners outside the circle stay transparent.
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        new Canvas(circle).drawCircle(radius, radius, radius, paint);
        // The square, which may be the source itself, is recycled once drawn; only the circle is
        // returned.
        squared.recycle();
        return circle;
    }

    @Override
    public String key() {
        // Picasso caches transformed images by this key, so it must differ per image; the prefix
        // keeps it apart from the plain URL.
        return "circle:" + imageURL;
    }
}
