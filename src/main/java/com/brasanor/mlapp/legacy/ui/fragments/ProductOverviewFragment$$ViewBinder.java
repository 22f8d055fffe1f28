/*
 * Connects the views of the product overview layout to the fields of a ProductOverviewFragment,
 * and later clears them. bind looks up each id in the given source and checks that it exists. For
 * typed fields it then casts the view to the field's declared type before storing it on the
 * target. unbind sets the same fields back to null. bind must run before the fragment reads any of
 * these fields, and unbind follows once the views are gone so the fragment stops holding them.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.widget.MLPageIndicator;

/**
 * Typed to ProductOverviewFragment or a subclass so it can write the fragment's view fields
 * directly. Every field set in bind has a matching null assignment in unbind, and the two must be
 * kept in step when a field is added or removed.
 */
public class ProductOverviewFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.ProductOverviewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched. Each lookup is required, so a layout missing any
   * one of these ids makes bind fail with an exception whose message carries the quoted field
   * description. Fields after the failing one stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for every lookup; only its latest value matters.
    View view;
    view = finder.findRequiredView(source, R.id.product_images_pager, "field 'imagesViewPager'");
    // castView converts the found view to the declared type of imagesViewPager. If the layout puts
    // a different widget under this id, the cast fails and the description string names the field
    // in the error.
    target.imagesViewPager = finder.castView(view, R.id.product_images_pager, "field 'imagesViewPager'");
    view = finder.findRequiredView(source, R.id.spinner_inches, "field 'inchesSpinner'");
    target.inchesSpinner = finder.castView(view, R.id.spinner_inches, "field 'inchesSpinner'");
    view = finder.findRequiredView(source, R.id.listColors, "field 'colorsList'");
    target.colorsList = finder.castView(view, R.id.listColors, "field 'colorsList'");
    view = finder.findRequiredView(source, R.id.color_name, "field 'colorName'");
    target.colorName = finder.castView(view, R.id.color_name, "field 'colorName'");
    view = finder.findRequiredView(source, R.id.list_suggestions, "field 'suggestionsList'");
    target.suggestionsList = finder.castView(view, R.id.list_suggestions, "field 'suggestionsList'");
    view = finder.findRequiredView(source, R.id.image_share, "field 'imageShare'");
    target.imageShare = finder.castView(view, R.id.image_share, "field 'imageShare'");
    view = finder.findRequiredView(source, R.id.image_favorite, "field 'imageFavorite'");
    target.imageFavorite = finder.castView(view, R.id.image_favorite, "field 'imageFavorite'");
    // The buy and add buttons come in two pairs: buttonBuy1 and buttonAdd1 map to the fixed ids,
    // while buttonBuy2 and buttonAdd2 map to the one-click and add-to-cart ids. Swapping ids here
    // changes which button the fragment wires.
    view = finder.findRequiredView(source, R.id.button_buy_fixed, "field 'buttonBuy1'");
    target.buttonBuy1 = finder.castView(view, R.id.button_buy_fixed, "field 'buttonBuy1'");
    view = finder.findRequiredView(source, R.id.button_one_click_buy, "field 'buttonBuy2'");
    target.buttonBuy2 = finder.castView(view, R.id.button_one_click_buy, "field 'buttonBuy2'");
    view = finder.findRequiredView(source, R.id.button_add_fixed, "field 'buttonAdd1'");
    target.buttonAdd1 = finder.castView(view, R.id.button_add_fixed, "field 'buttonAdd1'");
    view = finder.findRequiredView(source, R.id.button_add_to_cart, "field 'buttonAdd2'");
    target.buttonAdd2 = finder.castView(view, R.id.button_add_to_cart, "field 'buttonAdd2'");
    view = finder.findRequiredView(source, R.id.radiogroup_voltage, "field 'groupVoltage'");
    target.groupVoltage = finder.castView(view, R.id.radiogroup_voltage, "field 'groupVoltage'");
    view = finder.findRequiredView(source, R.id.text_prod_description, "field 'textProductDescription'");
    target.textProductDescription = finder.castView(view, R.id.text_prod_description, "field 'textProductDescription'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.ratings_text, "field 'textRatings'");
    target.textRatings = finder.castView(view, R.id.ratings_text, "field 'textRatings'");
    // The five price detail fields are plain View, so they are stored without castView and accept
    // whatever widget sits under each id.
    view = finder.findRequiredView(source, R.id.view_detail_cash_and_parcel, "field 'viewDetailCashParcel'");
    target.viewDetailCashParcel = view;
    view = finder.findRequiredView(source, R.id.view_detail_cash_price, "field 'viewDetailCashPrice'");
    target.viewDetailCashPrice = view;
    view = finder.findRequiredView(source, R.id.view_detail_from_to_parcel, "field 'viewDetailFromToParcel'");
    target.viewDetailFromToParcel = view;
    view = finder.findRequiredView(source, R.id.view_detail_parcel_price, "field 'viewDetailParcelPrice'");
    target.viewDetailParcelPrice = view;
    view = finder.findRequiredView(source, R.id.view_details_from_to_cash, "field 'viewDetailFromToCash'");
    target.viewDetailFromToCash = view;
    view = finder.findRequiredView(source, R.id.progress_availability, "field 'progressAvailability'");
    target.progressAvailability = finder.castView(view, R.id.progress_availability, "field 'progressAvailability'");
    view = finder.findRequiredView(source, R.id.progress_suggestions, "field 'progressSuggestions'");
    target.progressSuggestions = finder.castView(view, R.id.progress_suggestions, "field 'progressSuggestions'");
    view = finder.findRequiredView(source, R.id.text_marketplace, "field 'labelMarketplace'");
    target.labelMarketplace = finder.castView(view, R.id.text_marketplace, "field 'labelMarketplace'");
    view = finder.findRequiredView(source, R.id.text_marketplace_seller, "field 'labelMarketplaceSeller'");
    target.labelMarketplaceSeller = finder.castView(view, R.id.text_marketplace_seller, "field 'labelMarketplaceSeller'");
    view = finder.findRequiredView(source, R.id.store, "field 'labelNearStore'");
    target.labelNearStore = finder.castView(view, R.id.store, "field 'labelNearStore'");
    view = finder.findRequiredView(source, R.id.text_unavailable, "field 'labelUnavailable'");
    target.labelUnavailable = finder.castView(view, R.id.text_unavailable, "field 'labelUnavailable'");
    // The fixed and scrollable buy-button containers get whatever type the fragment declares for
    // these fields, whatever the ids or field names suggest.
    view = finder.findRequiredView(source, R.id.relative_buy_buttons_fixed, "field 'linearBuyButtons1'");
    target.linearBuyButtons1 = finder.castView(view, R.id.relative_buy_buttons_fixed, "field 'linearBuyButtons1'");
    view = finder.findRequiredView(source, R.id.relative_buy_buttons_scrollable, "field 'linearBuyButtons2'");
    target.linearBuyButtons2 = finder.castView(view, R.id.relative_buy_buttons_scrollable, "field 'linearBuyButtons2'");
    view = finder.findRequiredView(source, R.id.linear_inches, "field 'linearInches'");
    target.linearInches = finder.castView(view, R.id.linear_inches, "field 'linearInches'");
    // relativeColors is bound from linear_colors, so searching the code for the field name alone
    // will not reveal which layout id feeds it.
    view = finder.findRequiredView(source, R.id.linear_colors, "field 'relativeColors'");
    target.relativeColors = finder.castView(view, R.id.linear_colors, "field 'relativeColors'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.img_empty_product_image, "field 'imgEmptyProductImage'");
    target.imgEmptyProductImage = finder.castView(view, R.id.img_empty_product_image, "field 'imgEmptyProductImage'");
    view = finder.findRequiredView(source, R.id.availability_store, "field 'relativeNearStore'");
    target.relativeNearStore = finder.castView(view, R.id.availability_store, "field 'relativeNearStore'");
    view = finder.findRequiredView(source, R.id.view_pickup_store, "field 'viewPickupStore'");
    target.viewPickupStore = finder.castView(view, R.id.view_pickup_store, "field 'viewPickupStore'");
    view = finder.findRequiredView(source, R.id.img_add_fixed, "field 'imageAddFixed'");
    target.imageAddFixed = finder.castView(view, R.id.img_add_fixed, "field 'imageAddFixed'");
    // The last lookup, again an uncast View, so any widget type under this id is accepted.
    view = finder.findRequiredView(source, R.id.linear_suggestions, "field 'suggestionView'");
    target.suggestionView = view;
  }

  /**
   * Clears every field bind set, in the same order, so the target no longer references the views
   * after its layout is torn down. It does not touch the views themselves, and it can run on a
   * target that was never bound.
   */
  @Override public void unbind(T target) {
    target.imagesViewPager = null;
    target.inchesSpinner = null;
    target.colorsList = null;
    target.colorName = null;
    target.suggestionsList = null;
    target.imageShare = null;
    target.imageFavorite = null;
    target.buttonBuy1 = null;
    target.buttonBuy2 = null;
    target.buttonAdd1 = null;
    target.buttonAdd2 = null;
    target.groupVoltage = null;
    target.textProductDescription = null;
    target.ratingBar = null;
    target.textRatings = null;
    target.viewDetailCashParcel = null;
    target.viewDetailCashPrice = null;
    target.viewDetailFromToParcel = null;
    target.viewDetailParcelPrice = null;
    target.viewDetailFromToCash = null;
    target.progressAvailability = null;
    target.progressSuggestions = null;
    target.labelMarketplace = null;
    target.labelMarketplaceSeller = null;
    target.labelNearStore = null;
    target.labelUnavailable = null;
    target.linearBuyButtons1 = null;
    target.linearBuyButtons2 = null;
    target.linearInches = null;
    target.relativeColors = null;
    target.indicator = null;
    target.scrollView = null;
    target.imgEmptyProductImage = null;
    target.relativeNearStore = null;
    target.viewPickupStore = null;
    target.imageAddFixed = null;
    target.suggestionView = null;
  }
}
