/*
 * Turns a list of special-offer view models into RecyclerView rows, using each model's layout
 * resource id as both its view type and the layout to inflate. Models are appended through add,
 * onCreateViewHolder picks a holder class per layout id, and onBindViewHolder dispatches to a bind
 * helper by the same id. Product and banner rows get click listeners that first record analytics
 * through the tracker or interactions requester, then start a product detail or selection screen
 * from the stored context.
 */
package com.brasanor.mlapp.features.products.promotions.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailSwitchActivity;
import com.brasanor.mlapp.features.products.promotions.presentation.models.BannerAnalyticsMeta;
import com.brasanor.mlapp.features.products.promotions.presentation.models.HotProduct;
import com.brasanor.mlapp.features.products.promotions.presentation.models.HotProductBanner;
import com.brasanor.mlapp.features.products.promotions.presentation.models.ProductAnalyticsMeta;
import com.brasanor.mlapp.features.products.promotions.presentation.models.ProductsMixBanner;
import com.brasanor.mlapp.features.products.promotions.presentation.models.SelectionTitle;
import com.brasanor.mlapp.features.products.promotions.presentation.models.SpecialOfferViewModel;
import com.brasanor.mlapp.features.products.promotions.ui.holders.BannerViewHolder;
import com.brasanor.mlapp.features.products.promotions.ui.holders.CardViewFooterViewHolder;
import com.brasanor.mlapp.features.products.promotions.ui.holders.CardViewHeaderViewHolder;
import com.brasanor.mlapp.features.products.promotions.ui.holders.EmptyProductViewHolder;
import com.brasanor.mlapp.features.products.promotions.ui.holders.ProductOfferViewHolder;
import com.brasanor.mlapp.features.products.promotions.ui.holders.TitleSelectionViewHolder;
import com.brasanor.mlapp.legacy.bean.DeepLinkingSelectionInfo;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.ui.activities.ProductActivity;
import com.brasanor.mlapp.networking.requesters.UserInteractionsRequester;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpecialOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private UserInteractionsRequester interactionsRequester;
  /**
   * Rows in display order; RecyclerView position n is models.get(n).
   */
  private List<SpecialOfferViewModel> models;
  private TrackerManager tracker;

  public SpecialOffersAdapter(Context context, UserInteractionsRequester interactionsRequester) {
    this.context = context;
    this.models = new ArrayList<>();
    this.interactionsRequester = interactionsRequester;
    this.tracker = TrackerManager.getInstance();
  }

  /**
   * Appends only and calls no notify method, so a list already on screen won't show the item until
   * the adapter is notified.
   */
  public void add(SpecialOfferViewModel model) {
    this.models.add(model);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is the layout id returned by getItemViewType, so it is inflated directly;
    // attachToRoot is false because RecyclerView attaches the view itself.
    View root = LayoutInflater.from(parent.getContext())
        .inflate(viewType, parent, false);
    RecyclerView.ViewHolder holder;
    switch (viewType) {
      case R.layout.list_item_home_special_empty_product:
        holder = new EmptyProductViewHolder(root);
        break;
      case R.layout.list_item_home_special_large_banner:
      case R.layout.list_item_home_special_medium_banner:
      case R.layout.list_item_home_special_small_banner:
        holder = new BannerViewHolder(root);
        break;
      case R.layout.list_item_home_special_product_offer:
        holder = new ProductOfferViewHolder(root);
        break;
      case R.layout.list_item_home_special_title_selection:
        holder = new TitleSelectionViewHolder(root);
        break;
      case R.layout.view_card_view_footer_home:
        holder = new CardViewFooterViewHolder(root);
        break;
      case R.layout.view_card_view_header_home:
        holder = new CardViewHeaderViewHolder(root);
        break;
      // A layout id with no holder class ends here, after it has already been inflated.
      default:
        throw new IllegalStateException("Invalid view type");
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SpecialOfferViewModel model = models.get(position);
    // The casts rely on each model's layoutResource matching its class: a product-offer id must
    // come from a HotProduct and a title id from a SelectionTitle, or a ClassCastException
    // follows. Empty product, header and footer rows have nothing bound.
    switch (model.layoutResource()) {
      case R.layout.list_item_home_special_large_banner:
      case R.layout.list_item_home_special_medium_banner:
      case R.layout.list_item_home_special_small_banner:
        bindAsBanner((BannerViewHolder) holder, model);
        break;
      case R.layout.list_item_home_special_product_offer:
        bindAsProduct((ProductOfferViewHolder) holder, (HotProduct) model);
        break;
      case R.layout.list_item_home_special_title_selection:
        bindAsTitleSelection((TitleSelectionViewHolder) holder, (SelectionTitle) model);
        break;
    }
  }

  @Override
  public int getItemCount() {
    return models.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Returning the layout id lets onCreateViewHolder inflate without a lookup table; the three
    // banner sizes share one holder class but stay separate view types.
    return models.get(position).layoutResource();
  }

  private void bindAsProduct(ProductOfferViewHolder holder, HotProduct model) {
    // Replaced on every bind because holders are recycled and would otherwise open the previously
    // shown product.
    holder.container.setOnClickListener(v -> {
      trackClick(model);
      toProductDetails(model.productId());
    });
    holder.nameLabel.setText(model.title());
    holder.priceLabel.setText(model.spotPrice());
    holder.priceWithParcelsLabel.setText(model.formattedPriceWithParcels());
    Picasso.with(context)
        .load(model.imageUrl())
        .fit()
        .centerCrop()
        .error(R.drawable.img_placeholder_grid)
        .into(holder.productImage);
    // Both branches set a background, so a recycled holder never keeps the other side's card body.
    if (model.isProductLeft()) holder.viewRoot.setBackgroundResource(R.drawable.img_card_view_body_left);
    else holder.viewRoot.setBackgroundResource(R.drawable.img_card_view_body_right);
  }

  private void bindAsBanner(BannerViewHolder holder, SpecialOfferViewModel model) {
    String imageURL = "";
    // A single-product banner is tapped on the image itself; the container listener is cleared so
    // a recycled holder that last showed a mix banner doesn't fire as well.
    if (model instanceof HotProductBanner) {
      HotProductBanner product = (HotProductBanner) model;
      imageURL = product.bannerURL();
      holder.container.setOnClickListener(null);
      holder.banner.setOnClickListener(v -> {
        trackClick(product.analyticsMeta());
        toProductDetails(product.productId());
      });
    }
    if (model instanceof ProductsMixBanner) {
      ProductsMixBanner mix = (ProductsMixBanner) model;
      imageURL = mix.bannerURL();
      // setOnClickListener(null) still leaves the banner clickable, so clickable is turned off to
      // let taps reach the container listener instead of being consumed by the image.
      holder.banner.setOnClickListener(null);
      holder.banner.setClickable(false);
      holder.container.setOnClickListener(v -> {
        trackClick(mix.analyticsMeta());
        toSelection(mix.selectionId(), mix.providedTitle());
      });
    }
    // Runs for every banner model; fit and centerCrop scale the image to the banner view's
    // measured size.
    Picasso.with(context)
        .load(imageURL)
        .fit()
        .centerCrop()
        .into(holder.banner);
  }

  private void trackClick(BannerAnalyticsMeta meta) {
    tracker.trackEvent(context, "Banner", meta.bannerType(), meta.campaingName());
  }

  /**
   * Product analytics is optional: with no meta, neither the recommendation view request nor the
   * tracker event is sent.
   */
  private void trackClick(HotProduct model) {
    ProductAnalyticsMeta meta = model.analyticsMeta();
    if (meta != null) {
      interactionsRequester.trackUserViewRecommendation(meta.recommendationURL());
      tracker.trackEvent(context, "Pra Voc\u00ea", meta.recommendationName(), model.productId());
    }
  }

  private void bindAsTitleSelection(TitleSelectionViewHolder holder, SelectionTitle model) {
    holder.labelTitle.setText(model.title());
  }

  private void toSelection(String selectionId, String title) {
    // The selection screen gets only the selection id and an empty list, with the banner's title
    // passed separately to launchIntent.
    DeepLinkingSelectionInfo landingInfo = new DeepLinkingSelectionInfo(Collections.emptyList(), selectionId);
    Intent landing = ProductActivity.launchIntent(context, landingInfo, title);
    context.startActivity(landing);
  }

  private void toProductDetails(String productId) {
    // Only the id is set on a fresh Product, so the detail screen receives nothing else about the
    // product from here.
    Product p = new Product();
    p.setId(productId);
    Intent productDetails = ProductDetailSwitchActivity.launchIntent(context, p, null);
    context.startActivity(productDetails);
  }

}
