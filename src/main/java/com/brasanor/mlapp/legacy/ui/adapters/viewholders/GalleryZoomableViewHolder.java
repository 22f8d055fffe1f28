/*
 * Adds pinch zoom to the bound image through a PhotoViewAttacher, plus a subject that receives
 * load results: true makes the attacher update to the new image, false logs a warning.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;

import rx.subjects.PublishSubject;

import timber.log.Timber;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryZoomableViewHolder extends GalleryViewHolder {

    public final PhotoViewAttacher attacher;
    public final PublishSubject<Boolean> onSuccess;

    public GalleryZoomableViewHolder(View itemView) {
        super(itemView);

        // image is usable here because the parent constructor has already bound it.
        this.attacher = new PhotoViewAttacher(image);
        this.onSuccess = PublishSubject.create();

        onSuccess.subscribe(isSucess -> {
            if (isSucess) attacher.update();
            else Timber.w("Error on loading image");
        });
    }
}
