/*
 * Shows a product's images as a horizontal pager with a "position/total" counter and a video
 * button, and turns user actions into EventBus events. The constructor binds the views, then
 * attaches a GalleryAdapter, an image click handler and a page-change listener; each page change
 * updates the counter and posts the old and new positions. Image and video clicks post events
 * built from the model field, which the holder never assigns itself.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsHeaderViewModel;
import com.brasanor.mlapp.legacy.events.OnProductImageBrowseEvent;
import com.brasanor.mlapp.legacy.events.OnProductImageClickedEvent;
import com.brasanor.mlapp.legacy.events.OnVideoClickedEvent;
import com.brasanor.mlapp.legacy.ui.adapters.GalleryAdapter;
import com.brasanor.mlapp.legacy.ui.widget.util.ItemClickSupport;

import de.greenrobot.event.EventBus;

public class DetailsHeaderViewHolder extends RecyclerView.ViewHolder implements ItemClickSupport.OnItemClickListener {

    @Bind(R.id.rv_images)
    public RecyclerViewPager rvImages;

    @Bind(R.id.label_paging)
    public TextView labelPaging;

    @Bind(R.id.btn_video)
    public ImageView btnVideo;

    /**
     * Both click handlers read this at click time, so events carry whatever model was last
     * assigned, not one captured at construction.
     */
    public ProductDetailsHeaderViewModel model;
    public GalleryAdapter galleryAdapter;

    public DetailsHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rvImages.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // ItemClickSupport routes taps on any gallery page to onItemClicked below, whatever the
        // page position.
        ItemClickSupport.addTo(rvImages).setOnItemClickListener(this);
        galleryAdapter = new GalleryAdapter(itemView.getContext(), 2);
        rvImages.setAdapter(galleryAdapter);

        // updatePaging uses only the new position while the event carries both, so listeners can
        // tell the browse direction.
        rvImages.addOnPageChangedListener((int oldPosition, int newPosition) -> {
            updatePaging(newPosition);
            EventBus.getDefault().post(new OnProductImageBrowseEvent(oldPosition, newPosition));
        });

    }

    @OnClick(R.id.btn_video)
    public void onVideoClicked(View v) {
        // Without a model nothing is posted, so a video tap before assignment is dropped.
        if (model != null)
            EventBus.getDefault().post(new OnVideoClickedEvent(model));
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        EventBus.getDefault().post(new OnProductImageClickedEvent(model));
    }

    /**
     * Converts the zero-based position to one-based over the adapter's count read at call time,
     * e.g. position 2 with 5 images reads "3/5"; nothing in this class calls it before the first
     * page change.
     */
    public void updatePaging(int pos) {
        labelPaging.setText((pos+1) + "/" + galleryAdapter.getItemCount());
    }

}
