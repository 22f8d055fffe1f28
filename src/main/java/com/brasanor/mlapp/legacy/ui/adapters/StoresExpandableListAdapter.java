/*
 * Backs an ExpandableListView of stores. Each store is one group row showing street and number,
 * city/state and distance, with exactly one child row holding the phone, a map pinned at the
 * store, call and directions buttons, and optionally the product's name, availability and round
 * image. Group and child both resolve to storesList.get(groupPosition), and both views reuse
 * convertView with a holder kept in its tag. The child starts its MapView's lifecycle and fills
 * the map asynchronously through OnMapReady, which clears earlier markers before adding one for
 * the current store.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.ProductDetail;
import com.brasanor.mlapp.legacy.bean.Store;
import com.brasanor.mlapp.legacy.util.CircularCropper;
import com.brasanor.mlapp.legacy.util.Intents;
import com.brasanor.mlapp.legacy.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoresExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Indexed by group position; it is held as given, not copied.
     */
    private List<Store> storesList;
    private Context ctx;
    /**
     * When null, the product section of every child row is hidden.
     */
    private ProductDetail productDetail;

    public StoresExpandableListAdapter(List<Store> storesList, ProductDetail productDetail,
                                       Context context) {
        this.storesList = storesList;
        this.ctx = context;
        this.productDetail = productDetail;
    }

    /**
     * A group represents an item in the list view that is not expanded
     */
    public class StoresViewHolder {
        @Bind(R.id.stores_title)
        TextView itemTitle;
        @Bind(R.id.stores_address)
        TextView itemSubtitle;
        @Bind(R.id.stores_distance)
        TextView itemDistance;

        public StoresViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * A child represents the item in the list view that is expanded
     */
    public class StoresExpandedViewHolder {

        @Bind(R.id.text_store_phone)
        TextView itemPhone;
        @Bind(R.id.map_container)
        MapView mapView;
        @Bind(R.id.relative_phone)
        RelativeLayout phone;
        @Bind(R.id.relative_directions)
        RelativeLayout directions;
        /**
         * Not bound from the layout; set when the map becomes ready, and null until then.
         */
        GoogleMap map;
        @Bind(R.id.image_product)
        ImageView buttomProduct;
        @Bind(R.id.product_name)
        TextView productName;
        @Bind(R.id.availability)
        TextView productAvailability;
        @Bind(R.id.product_info)
        RelativeLayout relativeProductInfo;


        public StoresExpandedViewHolder(View v) {
            ButterKnife.bind(this, v);

        }
    }

    /**
     * Captures the store at bind time. getChildView installs a new listener on every bind, so a
     * recycled view always routes to the store it currently shows.
     */
    class OnDirectionsClick implements View.OnClickListener {
        private Store store;

        public OnDirectionsClick(Store store) {
            this.store = store;
        }

        @Override
        public void onClick(View v) {
            route(store);
        }
    }

    /**
     * Replaced on every bind, like OnDirectionsClick, so a call always targets the row's current
     * store.
     */
    class OnPhoneClick implements View.OnClickListener {
        private Store store;

        public OnPhoneClick(Store store) {
            this.store = store;
        }

        @Override
        public void onClick(View v) {
            call(store);
        }
    }

    /**
     * Adds a fixed pin titled with the store id as text, then moves the camera without animation
     * to the same point at zoom 15. A null map does nothing.
     */
    private void createMarker(Store store, GoogleMap googleMap) {

        if (googleMap != null) {

            MarkerOptions newPlay;

            newPlay = new MarkerOptions().draggable(false)
                    .position(new LatLng(store.getLatitude(), store.getLongitude()))
                    .title(String.valueOf(store.getId()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pinlocation));

            googleMap.addMarker(newPlay);

            LatLng currentPosition = new LatLng(store.getLatitude(), store.getLongitude());

            if (googleMap != null)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPosition, 15));
        }
    }

    /**
     * Ties an asynchronously delivered map to the holder and store that were current when
     * getMapAsync was called.
     */
    class OnMapReady implements OnMapReadyCallback {

        Store store;
        StoresExpandedViewHolder holder;

        public OnMapReady(Store store, StoresExpandedViewHolder holder) {
            this.store = store;
            this.holder = holder;
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            holder.map = googleMap;
            holder.map.getUiSettings().setMapToolbarEnabled(false);
            if (holder.map != null) {
                // A recycled holder's map may still hold the previous store's marker, so it is
                // cleared before the new one is added.
                holder.map.clear();
            }
            createMarker(store, holder.map);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        StoresExpandedViewHolder h;
        // childPosition is ignored because each group has exactly one child.
        Store store = storesList.get(groupPosition);

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.store_expanded_item, parent, false);
            h = new StoresExpandedViewHolder(convertView);
            convertView.setTag(h);
        } else
            h = (StoresExpandedViewHolder) convertView.getTag();

        h.directions.setOnClickListener(new OnDirectionsClick(store));
        h.phone.setOnClickListener(new OnPhoneClick(store));

        // A null phone leaves the text untouched, so a reused view keeps its earlier text; the
        // phone row is hidden further below in that case.
        if (store.getPhone() != null)
            h.itemPhone.setText(String.valueOf(store.getPhone()));

        // MapView shows nothing until the host's lifecycle calls are forwarded to it. onCreate,
        // with no saved state, and onResume therefore run on every bind, before getMapAsync.
        h.mapView.onCreate(null);
        h.mapView.onResume();

        h.mapView.getMapAsync(new OnMapReady(store, h));

        // The product section is shown and filled only when a product is given; otherwise both the
        // info layout and the image are hidden.
        if (productDetail != null) {

            h.productName.setText(productDetail.getTitle());
            h.productAvailability.setText(productDetail.getAvailability());
            h.relativeProductInfo.setVisibility(View.VISIBLE);
            h.buttomProduct.setVisibility(View.VISIBLE);

            if (productDetail == null)
                h.buttomProduct.setImageDrawable(null);
            else {
                // Only the first image is used, and only when the list has one.
                if (productDetail.getDetails().getImages() != null
                        && !productDetail.getDetails().getImages().isEmpty()) {
                    // The size segment is built from the width_img_map and height_img_map
                    // dimensions.
                    String placeholderSize = Utils.dimensionForImageURL(ctx.getResources(),
                            R.dimen.width_img_map, R.dimen.height_img_map);
                    String imageURL;
                    // The URL joins the image path, "/", a size segment from the map image
                    // dimensions, "/" and the image name.
                    imageURL = productDetail.getImagePath() + "/" +
                            placeholderSize + "/" +
                            productDetail.getDetails().getImages().get(0);
                    // Loads the image cropped to a circle, a transform built from the URL, and
                    // fitted and center-cropped to the view. It decodes as RGB_565 and shows the
                    // list placeholder while loading and on error.
                    Picasso.with(ctx).load(imageURL).transform(
                            CircularCropper.withImageURL(imageURL)).
                            fit().centerCrop().
                            config(Bitmap.Config.RGB_565).
                            error(R.drawable.img_placeholder_list).
                            placeholder(R.drawable.img_placeholder_list).
                            into(h.buttomProduct);
                }
            }


        } else {
            h.relativeProductInfo.setVisibility(View.GONE);
            h.buttomProduct.setVisibility(View.GONE);
        }


        // The call button shows only when the store has a phone.
        if (store.getPhone() == null)
            h.phone.setVisibility(View.GONE);
        else
            h.phone.setVisibility(View.VISIBLE);


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1; // only one child - holds the info
    }

    @Override
    public Object getGroup(int groupPosition) {
        return storesList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return storesList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Because hasStableIds returns true, list state such as which groups are expanded is kept
        // by these hashCode-based ids.
        return storesList.get(groupPosition).hashCode();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        StoresViewHolder holder;
        Store store = storesList.get(groupPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx)
                    .inflate(R.layout.stores_list_item, parent, false);
            holder = new StoresViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (StoresViewHolder) convertView.getTag();
        holder.itemTitle.setText(store.getStreet() + " " + store.getNumber());
        holder.itemSubtitle.setText(store.getCity() + "/" + store.getState());
        // Uses the same rule as StoresAdapter: above 1000 is divided by 1000 and shown as km, so
        // 1500.0 shows "1.50 km" and 1000.0 shows "1000.00 m".
        String distanceText = store.getDistance() > 1000 ? String.format("%.2f km", store.getDistance() / 1000) : String.format("%.2f m", store.getDistance());
        holder.itemDistance.setText(distanceText);

        return convertView;
    }

    /**
     * The phone is turned into text with String.valueOf before it goes to the dialler helper; the
     * analytics event is sent after that.
     */
    private void call(Store store) {
        Intents.callDialler(ctx, String.valueOf(store.getPhone()));
        TrackerManager.getInstance().trackEvent(ctx, "Lookup Store", "Lista Detalhe", "ligar");
    }

    /**
     * Hands the store's coordinates to the routing helper, then sends the directions analytics
     * event.
     */
    private void route(Store store) {
        Intents.route(ctx, store.getLatitude(), store.getLongitude());
        TrackerManager.getInstance().trackEvent(ctx, "Lookup Store", "Lista Detalhe", "traçar rota");
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The single child shares its group's id, since both come from the same store.
        return storesList.get(groupPosition).hashCode();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return storesList.get(groupPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Returns true for the single child, so the list lets it be selected.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
