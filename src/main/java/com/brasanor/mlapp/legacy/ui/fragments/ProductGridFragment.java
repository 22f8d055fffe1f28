/*
 * Shows the host activity's products in a grid. onAttach keeps the host when it is a
 * ProductActivity. onCreateView then takes the product list from it, wires the adapter, restores a
 * saved position, and attaches the paging and gesture listeners. Whenever the shared
 * EndlessScrollListener calls onLoadMore, the fragment posts OnLoadNextProducts on the default
 * EventBus. refreshView resets that listener and redraws the grid.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.events.OnLoadNextProducts;
import com.brasanor.mlapp.legacy.ui.activities.EndlessScrollListener;
import com.brasanor.mlapp.legacy.ui.activities.ProductActivity;
import com.brasanor.mlapp.legacy.ui.adapters.ProductGridAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProductGridFragment extends ProductBaseFragment {

	private static final String TAG = "PROD_GRID";

	@Bind(R.id.grid_view)
	GridView gridView;
	
	private ProductGridAdapter productAdapter;
	
	private List<Product> products;

	private int position;
	
	private ProductActivity productActivity;
	
	private GestureDetector detector;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_product_grid, container, false);
		
		ButterKnife.bind(this, v);
		
		// Relies on onAttach having stored a ProductActivity host; productActivity stays null for
		// any other activity.
		products = productActivity.getProducts();
		productAdapter = new ProductGridAdapter(getActivity(), products);
		gridView.setAdapter(productAdapter);
		
		final Bundle bundle = getArguments();
		// LAST_POSITION is optional: with no arguments the grid starts at the top, and a bundle
		// without the key reads as 0.
		if(bundle != null) {
			position = bundle.getInt("LAST_POSITION");
			gridView.setSelection(position);
		}
		
		endlessScrollListener = new EndlessScrollListener(this) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				EventBus.getDefault().post(new OnLoadNextProducts());
			}
		};
		gridView.setOnScrollListener(endlessScrollListener);

		ListViewGestureDetectionListener gesture = new ListViewGestureDetectionListener(getActivity(), gridView, true);
		detector = new GestureDetector(getActivity(), gesture);
		
		gridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The detector only observes touches; the view is redrawn, and returning false
				// leaves scrolling and item clicks to the grid itself.
				detector.onTouchEvent(event);
				v.invalidate();
				return false;
			}
		});

		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof ProductActivity) {
			productActivity = (ProductActivity) activity;
		}
	}

	@Override
	public void refreshView(boolean scrollTop) {
		// Resetting first lets paging start over for the refreshed data. A true scrollTop then
		// smooth-scrolls back to item 0.
		endlessScrollListener.reset();
		productAdapter.notifyDataSetChanged();
		gridView.requestLayout();
		if (scrollTop) gridView.smoothScrollToPosition(0);
	}

	@Override
	public String getTagName() {
		return TAG;
	}

	@Override
	public int getFirstVisiblePosition() {
		// Returns -1 while gridView is not bound.
		return gridView != null ? gridView.getFirstVisiblePosition() : -1;
	}
}
