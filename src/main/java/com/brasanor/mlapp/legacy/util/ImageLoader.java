/*
 * Fluent contract for configuring and running an image load: option calls return the loader for
 * chaining, and into() ends the chain by targeting an ImageView, optionally with a
 * PublishSubject<Boolean>.
 */
package com.brasanor.mlapp.legacy.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import rx.subjects.PublishSubject;

public interface ImageLoader {

    ImageLoader centerCrop();

    ImageLoader centerInside();

    ImageLoader error(int resId);

    ImageLoader fit();

    ImageLoader load(String url);

    ImageLoader config(Bitmap.Config config);

    void into(ImageView target, PublishSubject<Boolean> callback);

    void into(ImageView target);

}
