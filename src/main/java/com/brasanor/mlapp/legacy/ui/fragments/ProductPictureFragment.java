/*
 * Shows the hosting ProductActivity's products as a picture list, asks for more products when the
 * user scrolls near the end, and feeds touches to a gesture detector. onAttach saves the activity.
 * onCreateView takes the activity's product list, builds the adapter and listeners, and restores a
 * saved position. refreshView redraws the list after those products change. The adapter is built
 * on the list returned by getProducts, so changes to that list only appear once refreshView
 * notifies it.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.events.OnLoadNextProducts;
import com.brasanor.mlapp.legacy.ui.activities.EndlessScrollListener;
import com.brasanor.mlapp.legacy.ui.activities.ProductActivity;
import com.brasanor.mlapp.legacy.ui.adapters.ProductPictureAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProductPictureFragment extends ProductBaseFragment {

    private static final String TAG = "PROD_PICTURE";

    /**
     * Set only in onAttach, and only when the host is a ProductActivity. onCreateView reads it, so
     * attaching must come first.
     */
    private ProductActivity productActivity;
    @Bind(R.id.list_products)
    ListView listView;
    private List<Product> products;
    private ProductPictureAdapter productAdapter;
    private GestureDetector detector;
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v;
        v = inflater.inflate(R.layout.fragment_product_picture, container, false);
        ButterKnife.bind(this, v);

        products = productActivity.getProducts();

        productAdapter = new ProductPictureAdapter(getActivity(), products);
        listView.setAdapter(productAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // LAST_POSITION reads as 0 when absent from the arguments, so the list then starts at
            // the top.
            position = bundle.getInt("LAST_POSITION");
            listView.setSelection(position);
        }

        // endlessScrollListener is not declared here, so it comes from the base class, which can
        // reach it too. Reaching the end only posts OnLoadNextProducts on the default EventBus;
        // this callback never touches the list itself.
        endlessScrollListener = new EndlessScrollListener(this) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                EventBus.getDefault().post(new OnLoadNextProducts());
            }
        };
        listView.setOnScrollListener(endlessScrollListener);

        ListViewGestureDetectionListener gesture =
                new ListViewGestureDetectionListener(getActivity(), listView, true);
        detector = new GestureDetector(getActivity(), gesture);
        // Returning false lets the detector only observe the events, so the ListView still handles
        // them for scrolling and item clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return false;
            }
        });

        return v;
    }

    @Override
    public void refreshView(boolean scrollTop) {

        // The scroll listener is reset before the adapter is notified, so its paging state starts
        // over for the refreshed list.
        endlessScrollListener.reset();
        productAdapter.notifyDataSetChanged();
        listView.requestLayout();

        if (scrollTop)
            listView.smoothScrollToPosition(0);
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public int getFirstVisiblePosition() {
        // -1 means the list does not exist, for example before onCreateView or after unbinding
        // nulls the field.
        return listView != null ? listView.getFirstVisiblePosition() : -1;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof ProductActivity){
            productActivity = (ProductActivity) activity;
        }
    }
}
