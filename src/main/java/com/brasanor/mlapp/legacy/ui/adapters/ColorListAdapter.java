/*
 * Shows color swatches, each loaded by Picasso from a URL made of a base string resource, the
 * lowercased color name and .jpg. The selected color, compared ignoring case, gets a highlighted
 * border, and every other swatch gets a gray one. Tapping a swatch records its color as selected,
 * notifies the listener and rebinds all rows, so the old highlight clears.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.widget.BezelImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.ColorsViewHolder> {

    private List<String> colorNames;
    private Context context;

    private ColorListListener listener;
    private String colorSelected;

    public ColorListAdapter(Context context, List<String> colorNames, ColorListListener listener, String colorSelected) {
        this.colorNames = colorNames;
        this.context = context;
        this.listener = listener;
        this.colorSelected = colorSelected;
    }

    @Override
    public void onBindViewHolder(ColorsViewHolder holder, int position) {
        // For the color name "Red" the URL is the image_color_url string followed by red.jpg.
        String imageName = colorNames.get(position).toLowerCase();
        String url = context.getResources().getString(R.string.image_color_url) + imageName + ".jpg";

        Picasso.with(context)
                .load(url)
                .into(holder.imageColor);
        // OnImageClick reads this position from the tag to find which color was tapped.
        holder.imageColor.setTag(position);

        // Each bind sets one of the two borders, so a recycled swatch never keeps a stale
        // highlight.
        if (colorSelected.equalsIgnoreCase(colorNames.get(position))) {
            holder.imageColor.setBorderDrawable(ContextCompat.getDrawable(context, R.drawable.circle_border_selected));
        } else {
            holder.imageColor.setBorderDrawable(ContextCompat.getDrawable(context, R.drawable.circle_border_gray));
        }

        // The layout is requested again so the swatch is redrawn with its new border.
        holder.imageColor.requestLayout();
    }

    @Override
    public ColorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.product_detail_color_item, parent, false);
        return new ColorsViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return colorNames.size();
    }

    /**
     * Appends to the list the adapter reads without notifying, so the caller must notify before
     * the new swatch appears.
     */
    public void add(String object) {
        colorNames.add(object);
    }

    public void setSelectedColor(String color) {
        this.colorSelected = color;
    }

    public String getColorSelected() {
        return colorSelected;
    }

    public interface ColorListListener {
        void onColorSelected(String color);
    }

    class ColorsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_color)
        BezelImageView imageColor;

        public ColorsViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);

            imageColor.setOnClickListener(new OnImageClick());
        }
    }

    class OnImageClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Selection is updated before the listener runs, so getColorSelected already returns
            // the new color inside the callback.
            int tag = (int) v.getTag();
            setSelectedColor(colorNames.get(tag));
            BezelImageView imageView = (BezelImageView) v;
            imageView.setBorderDrawable(ContextCompat.getDrawable(context, R.drawable.circle_border_selected));
            imageView.requestLayout();
            listener.onColorSelected(colorNames.get(tag));

            // A full rebind clears the selected border from the swatch that was highlighted
            // before.
            notifyDataSetChanged();
        }
    }

}
