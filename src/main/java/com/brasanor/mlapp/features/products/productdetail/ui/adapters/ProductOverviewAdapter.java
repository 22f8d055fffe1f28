/*
 * Renders a product-details screen as one RecyclerView list of mixed rows, each row picked by the
 * integer displayType of its view model. getItemViewType reads that type from the list,
 * onCreateViewHolder maps it to a layout and holder class, and onBindViewHolder maps the same type
 * again to a binder that casts the model at that position to its concrete view-model class. A
 * model's displayType and its class must therefore agree, or the cast fails with a
 * ClassCastException. Nested lists (gallery, colours, voltages, suggestions) are rebuilt on each
 * bind, colour picks are posted on the default EventBus, and the favourite flag is read from
 * WishlistManager whenever the rating row binds.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableRatingFavoriteShareViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.MarketPlaceDescriptionViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsColorsViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsDescriptionViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsHeaderViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsPriceDiscountViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSellerFooterViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSellerItemViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSimilarViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSpecificationsViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsStoreViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsVoltagesViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.RatingFavoriteShareViewModel;
import com.brasanor.mlapp.legacy.events.OnVariationAttributeSelected;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.legacy.ui.adapters.ColorListAdapter;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.ActionsViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.DescriptionProductViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.DetailsColorsViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.DetailsHeaderViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.DetailsSpecificationsViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.DetailsVoltagesViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.MarketplaceViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.ProductDetailsAllSellersViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.ProductDetailsOptionsLabelViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.ProductDetailsPricingViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.ProductDetailsSellerItemViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.ProductDetailsStoreViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.ProductUnavailableViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.RatingFavoriteAndShareViewHolder;
import com.brasanor.mlapp.legacy.ui.adapters.viewholders.SuggestionsViewHolder;
import com.brasanor.mlapp.legacy.util.ImageHelper;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Single adapter for the whole details page; the row kind is chosen from each model's displayType
 * rather than from separate adapters per section.
 */
public class ProductOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept for building nested adapters and layout managers during binding, not only for
     * inflation.
     */
    private Context context;
    /**
     * The caller's list is stored as given, so the caller's later changes reach this adapter and
     * must be followed by a notify call so RecyclerView's view types and positions stay in step.
     */
    private List<ProductDetailsViewModel> listProductDetails;
    /**
     * Created once from the context so every row factory inflates with the same inflater.
     */
    private LayoutInflater inflater;


    /**
     * No copy or null check is made here; a null list fails later in getItemCount or
     * getItemViewType.
     */
    public ProductOverviewAdapter(Context context, List<ProductDetailsViewModel> listProductDetails) {
        this.context = context;
        this.listProductDetails = listProductDetails;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Maps a display type to a new holder; RecyclerView calls this only for types returned by
     * getItemViewType, and recycles holders per type, so each holder here is reused only for rows
     * of the same type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 1:
                holder = onCreateGalleryViewHolder(parent);
                break;
            case 2:
                holder = onCreateDescriptionViewHolder(parent);
                break;
            case 3:
                holder = onCreateRatingFavoriteAndShareViewHolder(parent);
                break;
            case 4:
                holder = onCreateMarketplaceViewHolder(parent);
                break;
            case 6:
                holder = onCreateColorsViewHolder(parent);
                break;

            case 7:
                holder = onCreateVoltagesViewHolder(parent);
                break;

            case 8:
                holder = onCreateSpecificationsViewHolder(parent);
                break;
            case 9:
                holder = onCreateActionsViewHolder(parent);
                break;
            case 10:
                holder = onCreateOptionsLabelViewHolder(parent);
                break;
            case 11:
                holder = onCreateSellerViewHolder(parent);
                break;
            case 12:
                holder = onCreateAllSellersViewHolder(parent);
                break;
            case 13:
                holder = onCreateStoreViewHolder(parent);
                break;
            case 14:
                holder = onCreateSuggestionsViewHolder(parent);
                break;
            // Types in the 100s are the pricing variants; all except 101 produce a
            // ProductDetailsPricingViewHolder, which onBindViewHolder casts to for types 102 to
            // 108.
            case 101:
                holder = onCreateUnavailableViewHolder(parent);
                break;
            case 102:
                holder = onCreatePriceOnlyViewHolder(parent);
                break;
            case 103:
                holder = onCreatePricingViewHolder(parent, viewType);
                break;
            // Types 104 and 106 share this factory, and the factory for 105 inflates the same
            // layout, so those three rows look alike until their binders set visibility and text.
            case 104:
                holder = onCreatePriceDroppedInstalmentsViewHolder(parent);
                break;
            case 105:
                holder = onCreatePriceDiscountViewHolder(parent);
                break;
            case 106:
                holder = onCreatePriceDroppedInstalmentsViewHolder(parent);
                break;
            case 107:
                holder = onCreatePriceCashDiscountAndDroppedInstalmentsViewHolder(parent);
                break;
            case 108:
                holder = onCreatePriceCashDiscountViewHolder(parent);
                break;
            // Any type without a case, for example a model returning 5, stops list creation here
            // with an exception instead of producing an empty row.
            default:
                throw new RuntimeException("Invalid Display Type");
        }

        return holder;
    }

    /**
     * Gallery header row; the root view is tagged with the Integer 1, while colour, voltage and
     * specification rows get 15, pricing rows 5 and the actions row 9. Nothing in this class reads
     * these tags back.
     */
    public DetailsHeaderViewHolder onCreateGalleryViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_header, parent, false);
        view.setTag(1);

        DetailsHeaderViewHolder holder = new DetailsHeaderViewHolder(view);

        return holder;
    }

    public DescriptionProductViewHolder onCreateDescriptionViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_description, parent, false);
        DescriptionProductViewHolder holder = new DescriptionProductViewHolder(view);
        return holder;
    }

    public RatingFavoriteAndShareViewHolder onCreateRatingFavoriteAndShareViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_rating_favorite_share, parent, false);
        RatingFavoriteAndShareViewHolder holder = new RatingFavoriteAndShareViewHolder(view);
        return holder;
    }

    public MarketplaceViewHolder onCreateMarketplaceViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_marketplace, parent, false);
        MarketplaceViewHolder holder = new MarketplaceViewHolder(view);
        return holder;
    }

    public DetailsColorsViewHolder onCreateColorsViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_colors, parent, false);
        view.setTag(15);
        DetailsColorsViewHolder holder = new DetailsColorsViewHolder(view);
        return holder;
    }

    public DetailsVoltagesViewHolder onCreateVoltagesViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_voltage, parent, false);
        view.setTag(15);
        DetailsVoltagesViewHolder holder = new DetailsVoltagesViewHolder(view);
        return holder;
    }

    public DetailsSpecificationsViewHolder onCreateSpecificationsViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_specifications, parent, false);
        view.setTag(15);
        DetailsSpecificationsViewHolder holder = new DetailsSpecificationsViewHolder(view);
        return holder;
    }

    /**
     * The viewType argument is not read; this inflates the same cash-discount layout as
     * onCreatePriceCashDiscountViewHolder.
     */
    public ProductDetailsPricingViewHolder onCreatePricingViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_product_details_pricing_cash_discount, parent, false);
        view.setTag(5);
        ProductDetailsPricingViewHolder holder = new ProductDetailsPricingViewHolder(view);
        return holder;
    }

    /**
     * The unavailable row has its own holder class, which is why its binder below takes a plain
     * ViewHolder and performs no cast.
     */
    public ProductUnavailableViewHolder onCreateUnavailableViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_pricing_unavailable, parent, false);
        view.setTag(5);
        ProductUnavailableViewHolder holder = new ProductUnavailableViewHolder(view);
        return holder;
    }

    public ProductDetailsPricingViewHolder onCreatePriceOnlyViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_pricing, parent, false);
        view.setTag(5);
        ProductDetailsPricingViewHolder holder = new ProductDetailsPricingViewHolder(view);
        return holder;
    }

    public ProductDetailsPricingViewHolder onCreatePriceCashDiscountViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_pricing_cash_discount, parent, false);
        view.setTag(5);
        ProductDetailsPricingViewHolder holder = new ProductDetailsPricingViewHolder(view);
        return holder;
    }

    public ProductDetailsPricingViewHolder onCreatePriceDroppedInstalmentsViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_pricing_droped_instalments, parent, false);
        view.setTag(5);
        ProductDetailsPricingViewHolder holder = new ProductDetailsPricingViewHolder(view);
        return holder;
    }

    public ProductDetailsPricingViewHolder onCreatePriceDiscountViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_pricing_droped_instalments, parent, false);
        view.setTag(5);
        ProductDetailsPricingViewHolder holder = new ProductDetailsPricingViewHolder(view);
        return holder;
    }

    public ProductDetailsPricingViewHolder onCreatePriceCashDiscountAndDroppedInstalmentsViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_pricing_discount_instalments, parent, false);
        view.setTag(5);
        ProductDetailsPricingViewHolder holder = new ProductDetailsPricingViewHolder(view);
        return holder;
    }

    /**
     * Actions row, created for type 9; onBindViewHolder has no branch for this type, so the row
     * shows only what the layout and holder set up.
     */
    public ActionsViewHolder onCreateActionsViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_actions, parent, false);
        view.setTag(9);
        ActionsViewHolder holder = new ActionsViewHolder(view);
        return holder;
    }

    /**
     * Type 10 and type 12 (onCreateAllSellersViewHolder) inflate the same label layout but wrap it
     * in different holder classes with different behaviour.
     */
    public ProductDetailsOptionsLabelViewHolder onCreateOptionsLabelViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_label, parent, false);
        ProductDetailsOptionsLabelViewHolder holder = new ProductDetailsOptionsLabelViewHolder(view);
        return holder;
    }

    public ProductDetailsSellerItemViewHolder onCreateSellerViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.seller_list_item, parent, false);
        ProductDetailsSellerItemViewHolder holder = new ProductDetailsSellerItemViewHolder(view);
        return holder;
    }

    public ProductDetailsStoreViewHolder onCreateStoreViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_store, parent, false);
        ProductDetailsStoreViewHolder holder = new ProductDetailsStoreViewHolder(view);
        return holder;
    }

    public SuggestionsViewHolder onCreateSuggestionsViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_suggestions, parent, false);
        SuggestionsViewHolder holder = new SuggestionsViewHolder(view);
        return holder;
    }

    public ProductDetailsAllSellersViewHolder onCreateAllSellersViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_details_label, parent, false);
        ProductDetailsAllSellersViewHolder holder = new ProductDetailsAllSellersViewHolder(view);
        return holder;
    }


    /**
     * The view type is the model's own displayType, so adding a row kind means updating this
     * value, both switches and the model's class together.
     */
    @Override
    public int getItemViewType(int position) {
        return listProductDetails.get(position).displayType();
    }


    /**
     * Dispatches to a binder per type; every binder overwrites what it shows, because a recycled
     * holder still carries the previous row's content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read from the list again instead of from the holder; it matches the holder only while
        // the list is unchanged between creation and binding.
        int viewType = listProductDetails.get(position).displayType();
        switch (viewType) {
            case 1:
                onBindHeaderViewHolder(holder, position);
                break;
            case 2:
                onBindDescriptionViewHolder(holder, position);
                break;
            case 3:
                onBindRatingFavoriteAndShareViewHolder(holder, position);
                break;
            case 4:
                onBindMarketplaceViewHolder(holder, position);
                break;
            case 6:
                onBindColorsViewHolder(holder, position);
                break;
            case 7:
                onBindVoltagesViewHolder(holder, position);
                break;
            case 8:
                onBindSpecsViewHolder(holder, position);
                break;
            case 10:
                onBindOtherSellersLabelViewHolder(holder, position);
                break;
            case 11:
                onBindSellerViewHolder(holder, position);
                break;
            case 12:
                onBindSeeAllSellersViewHolder(holder, position);
                break;
            case 13:
                onBindStoreViewHolder(holder, position);
                break;
            case 14:
                onBindSuggestionsViewHolder(holder, position);
                break;
            case 101:
                onBindPriceUnavailable(holder);
                break;
            case 102:
                onBindPricingOnly((ProductDetailsPricingViewHolder) holder);
                break;
            case 103:
                onBindPricingCashDiscount((ProductDetailsPricingViewHolder) holder);
                break;
            case 104:
                onBindPricingInstalments((ProductDetailsPricingViewHolder) holder);
                break;
            case 105:
                // Type 105 is the only pricing branch that passes its model to the binder, cast to
                // ProductDetailsPriceDiscountViewModel.
                onBindPricingDiscount((ProductDetailsPricingViewHolder) holder, (ProductDetailsPriceDiscountViewModel) listProductDetails.get(position));
                break;
            case 106:
                onBindPricingDroppedInstalments((ProductDetailsPricingViewHolder) holder);
                break;
            case 107:
                onBindPriceCashDiscountAndDroppedInstalments((ProductDetailsPricingViewHolder) holder);
                break;
            case 108:
                onBindPricingInstalmentsCashDiscount((ProductDetailsPricingViewHolder) holder);
                break;
            // Types without a binding branch, including 9, leave the holder as created or as last
            // bound.
            default:
                break;
        }
    }

    /**
     * Fills the image gallery and video button from a header model and stores the model on the
     * holder for its own handlers.
     */
    private void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductDetailsHeaderViewModel model = (ProductDetailsHeaderViewModel) listProductDetails.get(position);
        DetailsHeaderViewHolder holder = (DetailsHeaderViewHolder) viewHolder;
        holder.model = model;

        // Clearing first matters because the holder may be recycled; without it the images of the
        // previous product would remain ahead of the new ones.
        holder.galleryAdapter.clear();
        for (String image : model.images()) {
            // Each image name is turned into a full URL through ImageHelper, resolved with the
            // RecyclerView's resources, and added in list order, so the gallery order equals the
            // order of model.images().
            holder.galleryAdapter.add(ImageHelper.getAcmeImageURL(holder.rvImages.getContext().getResources(), image, 3));
        }
        // Page indicator and scroll position go back to the first image so a recycled gallery does
        // not open on the old page.
        holder.updatePaging(0);
        holder.rvImages.scrollToPosition(0);

        // The video button shows only when videoUrl is neither null nor empty.
        holder.btnVideo.setVisibility(Preconditions.isNullOrEmpty(model.videoUrl())? View.GONE: View.VISIBLE);
    }

    public void onBindDescriptionViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductDetailsDescriptionViewModel viewModel = (ProductDetailsDescriptionViewModel) listProductDetails.get(position);
        DescriptionProductViewHolder holder = (DescriptionProductViewHolder) viewHolder;

        // Builds one text block; title "Fan", reference "A12" and description "Quiet" give "Fan -
        // A12" on the first line and "Quiet" on the second. A null part is printed as the text
        // null by Java string concatenation.
        holder.labelDescription.setText(viewModel.title() + " - " + viewModel.reference() +
                "\n" + viewModel.description());
    }

    /**
     * Binds the rating bar, rating label and favourite icon; the favourite flag comes from the
     * wishlist at bind time, not from the list model.
     */
    public void onBindRatingFavoriteAndShareViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RatingFavoriteShareViewModel viewModel = (RatingFavoriteShareViewModel) listProductDetails.get(position);
        RatingFavoriteAndShareViewHolder holder = (RatingFavoriteAndShareViewHolder) viewHolder;

        // A copy with the current wishlist state is made because the model is immutable; the list
        // keeps the original, so each rebind checks the wishlist again.
        viewModel = ImmutableRatingFavoriteShareViewModel.copyOf(viewModel)
                .withIsFavorite(WishlistManager.instance().hasProduct(viewModel.productId()));

        // The holder receives the copy, so its handlers see the favourite state that was current
        // at the last bind.
        holder.model = viewModel;
        holder.ratingBar.setRating(viewModel.reviewScore());
        // Shows the score followed directly by the review count in parentheses, with no space
        // between them.
        holder.labelRatings.setText(viewModel.reviewScore() + "(" + viewModel.reviewCount() + ")");
        holder.imageFavorite.setImageResource(viewModel.isFavorite()? R.drawable.ic_favorite_on : R.drawable.ic_favorite);
    }

    /**
     * Shows the seller description text of the marketplace model.
     */
    public void onBindMarketplaceViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MarketPlaceDescriptionViewModel viewModel = (MarketPlaceDescriptionViewModel) listProductDetails.get(position);
        MarketplaceViewHolder holder = (MarketplaceViewHolder) viewHolder;

        holder.labelSeller.setText(viewModel.sellerDescription());
    }

    /**
     * Shows the colour label and a horizontal list of available colours whose clicks update that
     * label.
     */
    public void onBindColorsViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductDetailsColorsViewModel viewModel = (ProductDetailsColorsViewModel) listProductDetails.get(position);
        DetailsColorsViewHolder holder = (DetailsColorsViewHolder) viewHolder;

        holder.colorName.setText(viewModel.label());
        // A new ColorListAdapter is built on each bind so its listener captures this row's label
        // and model, not those of a recycled row.
        ColorListAdapter colorAdapter = new ColorListAdapter(context, viewModel.availableColors(),
                onColorSelected(holder.colorName, viewModel), viewModel.label());

        // The layout manager is also replaced on each bind, since a RecyclerView keeps only one
        // and this one must be horizontal.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.colorsList.setLayoutManager(manager);

        holder.colorsList.setAdapter(colorAdapter);
    }

    /**
     * Builds the click callback for a colour: it writes the chosen name into the label and then
     * posts the selection, keyed by the model's attribute name, to the default EventBus for
     * whoever is subscribed there.
     */
    private ColorListAdapter.ColorListListener onColorSelected(TextView labelColorName, ProductDetailsColorsViewModel model){
        return name -> {
            labelColorName.setText(name);
            // The event carries model.name() and the chosen colour name; nothing in this adapter
            // re-renders the list after posting.
            EventBus.getDefault().post(new OnVariationAttributeSelected(model.name(),name));
        };
    }

    /**
     * Shows the voltage choices; a fresh VoltagesAdapter over this model is attached on each bind,
     * and the model is also kept on the holder.
     */
    private void onBindVoltagesViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductDetailsVoltagesViewModel model = (ProductDetailsVoltagesViewModel) listProductDetails.get(position);
        DetailsVoltagesViewHolder holder = (DetailsVoltagesViewHolder) viewHolder;
        holder.model = model;
        VoltagesAdapter adapter = new VoltagesAdapter(context,model);

        // Three columns, so six voltages fill two rows and four fill one full row plus one cell.
        GridLayoutManager manager = new GridLayoutManager(context,3);
        holder.recyclerViewVoltages.setLayoutManager(manager);
        holder.recyclerViewVoltages.setAdapter(adapter);
    }

    /**
     * Stores the specifications model on the holder and shows its label text.
     */
    private void onBindSpecsViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductDetailsSpecificationsViewModel model = (ProductDetailsSpecificationsViewModel) listProductDetails.get(position);
        DetailsSpecificationsViewHolder holder = (DetailsSpecificationsViewHolder) viewHolder;
        holder.model = model;
        holder.specifications.setText(model.label());
    }


    public void onBindPricingOnly(ProductDetailsPricingViewHolder holder) {
        holder.labelPrice.setText("1.034,91");
    }

    public void onBindPricingCashDiscount(ProductDetailsPricingViewHolder holder) {
        holder.labelInstalments.setVisibility(View.GONE);
        holder.labelPrice.setText("R$ 1.999,99");
        holder.labelCashPrice.setText("1.299,99");
    }

    public void onBindPricingInstalments(ProductDetailsPricingViewHolder holder) {
        holder.labelFrom.setVisibility(View.GONE);
        holder.labelOldPrice.setVisibility(View.GONE);
        holder.labelInstalments.setVisibility(View.VISIBLE);
        holder.labelInstalments.setText("em 10x de R$103,49 sem juros");
        holder.labelPrice.setText("1.034,91");
    }

    /**
     * Unlike the other pricing binders, this reads both prices from the model; each is converted
     * to float before formatting and placed in the old-price and current-price labels, while the
     * from and old-price labels are shown and instalments hidden.
     */
    public void onBindPricingDiscount(ProductDetailsPricingViewHolder holder, ProductDetailsPriceDiscountViewModel priceDiscountViewModel) {
        holder.labelFrom.setVisibility(View.VISIBLE);
        holder.labelOldPrice.setVisibility(View.VISIBLE);
        holder.labelInstalments.setVisibility(View.GONE);
        holder.labelOldPrice.setText(Utils.getCurrencyNumberFormat(priceDiscountViewModel.priceFrom().floatValue()));
        holder.labelPrice.setText(Utils.getCurrencyNumberFormat(priceDiscountViewModel.priceTo().floatValue()));
    }

    public void onBindPricingDroppedInstalments(ProductDetailsPricingViewHolder holder) {
        holder.labelFrom.setVisibility(View.VISIBLE);
        holder.labelOldPrice.setVisibility(View.VISIBLE);
        holder.labelInstalments.setVisibility(View.VISIBLE);
        holder.labelOldPrice.setText("1.999,99");
        holder.labelPrice.setText("1.299,00");
        holder.labelInstalments.setText("em 10x de R$129,90 sem juros");
    }

    public void onBindPriceCashDiscountAndDroppedInstalments(ProductDetailsPricingViewHolder holder) {
        holder.labelOldPrice.setText("R$ 1.159,00");
        holder.labelInstalmentPrice.setText("R$ 1.149,00");
        holder.labelInstalments.setText("em 10x de R$114,90 sem juros");
    }

    public void onBindPricingInstalmentsCashDiscount(ProductDetailsPricingViewHolder holder) {
        holder.labelInstalments.setVisibility(View.VISIBLE);
        holder.labelPrice.setText("R$ 1.149,00");
        holder.labelCashPrice.setText("1.034,91");
    }

    private void onBindPriceUnavailable(RecyclerView.ViewHolder holder) {
    }

    /**
     * The position is not used; the label text comes from a string resource and the container is
     * made non-clickable, so this row acts only as a heading.
     */
    public void onBindOtherSellersLabelViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductDetailsOptionsLabelViewHolder holder = (ProductDetailsOptionsLabelViewHolder) viewHolder;
        holder.labelSeeOtherSellers.setText(R.string.see_other_sellers);
        holder.containerMoreSellers.setClickable(false);
    }

    /**
     * Fills one seller row from its model and stores the seller id and SKU on the holder so the
     * row keeps the identity of the offer it shows.
     */
    public void onBindSellerViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductDetailsSellerItemViewModel viewModel = (ProductDetailsSellerItemViewModel) listProductDetails.get(position);
        ProductDetailsSellerItemViewHolder holder = (ProductDetailsSellerItemViewHolder) viewHolder;

        holder.labelSellerName.setText(viewModel.description());
        holder.labelPrice.setText(Utils.getCurrencyNumberFormat(viewModel.priceTo()));
        // The instalment text is the formatted amount, then " em ", then the quantity and "x"; a
        // quantity of 10 ends the text with "em 10x".
        holder.labelInstalments.setText(Utils.getCurrencyNumberFormat(viewModel.installmentAmount()) + " em " + viewModel.installmentQuantity() + "x");
        holder.sellerId = viewModel.id();
        holder.sku = viewModel.sku();
    }

    /**
     * Stores the footer model on the holder and shows the total seller count; a count of 7 reads
     * "Ver todas as lojas (7)".
     */
    public void onBindSeeAllSellersViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductDetailsSellerFooterViewModel model = (ProductDetailsSellerFooterViewModel) listProductDetails.get(position);
        ProductDetailsAllSellersViewHolder holder = (ProductDetailsAllSellersViewHolder) viewHolder;

        holder.itemViewModel = model;
        holder.labelSeeOtherSellers.setText("Ver todas as lojas (" + model.getCount() + ")");
    }

    /**
     * Shows store availability, switching text and icon on whether the model has an address.
     */
    public void onBindStoreViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductDetailsStoreViewHolder holder = (ProductDetailsStoreViewHolder) viewHolder;
        ProductDetailsStoreViewModel storeViewModel = (ProductDetailsStoreViewModel) listProductDetails.get(position);
        // Null and empty addresses both take the search branch with the blue icon; any other
        // address is shown as given with the green icon.
        if(Preconditions.isNullOrEmpty(storeViewModel.address())){
            holder.labelNearStores.setText(R.string.availability_stores);
            holder.labelStoreAddress.setText(R.string.search_stores);
            holder.imageView.setImageResource(R.drawable.ic_store_blue);
        }else{
            holder.labelNearStores.setText(R.string.store_availability);
            holder.labelStoreAddress.setText(storeViewModel.address());
            holder.imageView.setImageResource(R.drawable.ic_store_green);
        }
    }

    /**
     * Shows the similar products as a horizontal list built from the model's recommended products.
     */
    public void onBindSuggestionsViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SuggestionsViewHolder holder = (SuggestionsViewHolder) viewHolder;

        ProductDetailsSimilarViewModel similarViewModel = (ProductDetailsSimilarViewModel) listProductDetails.get(position);

        // The progress indicator is hidden on each bind, since by now the suggestion list is
        // already in the model.
        holder.progress.setVisibility(View.GONE);

        // A new adapter and horizontal layout manager are attached on each bind, so a recycled row
        // never keeps the previous product's suggestions.
        ProductOverviewSuggestionRecyclerAdapter suggestionsAdapter = new ProductOverviewSuggestionRecyclerAdapter(context, similarViewModel.getRecommendedProductViewModelList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setAdapter(suggestionsAdapter);
        holder.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * One row per model in the shared list; an empty list gives an empty screen.
     */
    @Override
    public int getItemCount() {
        return listProductDetails.size();
    }
}
