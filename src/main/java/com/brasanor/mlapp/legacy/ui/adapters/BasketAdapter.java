/*
 * Backs a RecyclerView that shows a shopping basket as one row per basket product, followed by a
 * subtotals row and a continue row. The constructor and refreshBasket flatten the Basket into the
 * items list. getItemViewType reads each item's type value, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder dispatches to a per-type bind method that reads the shared
 * basket and zipcode fields. Whether the basket has shipment packages decides the total label, the
 * delivery estimates and which shipping controls are visible. Clicks go to the listeners given to
 * the constructor, which the inner holders attach when created, and buy-more posts an event on the
 * default EventBus.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.EstimateShippingEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.Address;
import com.brasanor.mlapp.legacy.bean.Basket;
import com.brasanor.mlapp.legacy.bean.BasketObject;
import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.BasketTypeContinue;
import com.brasanor.mlapp.legacy.bean.BasketTypeProduct;
import com.brasanor.mlapp.legacy.bean.BasketTypeSubtotals;
import com.brasanor.mlapp.legacy.bean.DeliveryTypeBasket;
import com.brasanor.mlapp.legacy.bean.ShipmentPackage;
import com.brasanor.mlapp.legacy.events.OnBuyMoreClicked;
import com.brasanor.mlapp.legacy.ui.fragments.BasketFragment;
import com.brasanor.mlapp.legacy.ui.widget.util.ProductAddonDecoration;
import com.brasanor.mlapp.legacy.util.ProductUtils;
import com.brasanor.mlapp.legacy.util.ShipmentUtils;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.utils.Preconditions;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BasketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View type ids are compared with the value each BasketObject's type returns; any other value,
   * including -1 from getItemViewType, is handled as the continue row.
   */
  private static final int TYPE_PRODUCT = 0;
  private static final int TYPE_SUBTOTALS = 1;
  private static final int TYPE_CONTINUE = 2;

  /**
   * Flat row model rebuilt by createItemsWith: products come first, then the two marker items, so
   * its size is the product count plus two.
   */
  private List<BasketObject> items;
  private Basket basket;
  /**
   * Created once and re-added on every rebuild, so the same subtotals and continue instances are
   * reused across refreshes.
   */
  private BasketTypeSubtotals itemSubtotalsType;
  private BasketTypeContinue itemContinueType;
  private Context context;
  private View.OnClickListener onClickListener;
  private BasketFragment.MoreClickListener onMoreClick;
  private BasketFragment.CalculateClicked onShippingCalc;
  /**
   * Zipcode supplied by the caller; the shipping row prefers it over the address zipcode, and it
   * fills the unavailable-product message.
   */
  private String zipcode;
  /**
   * Defaults to false and is read only when the continue row is bound.
   */
  private boolean hideContinueButton;

  public BasketAdapter(Context context, Basket basket, String zipcode, View.OnClickListener listener,
                       BasketFragment.MoreClickListener onMoreClick,
                       BasketFragment.CalculateClicked onShippingCalc) {
    this.context = context;
    this.basket = basket;
    this.zipcode = zipcode;
    this.onClickListener = listener;
    this.onMoreClick = onMoreClick;
    this.onShippingCalc = onShippingCalc;
    itemSubtotalsType = new BasketTypeSubtotals();
    itemContinueType = new BasketTypeContinue();
    items = new ArrayList<>();
    // A null basket leaves items empty, so getItemCount returns 0 until refreshBasket supplies a
    // basket.
    if (basket != null) {
      createItemsWith(basket);
    }
  }


  /**
   * Does not notify the adapter, so the new value appears only when the continue row is next
   * bound, for example after refreshBasket.
   */
  public void setHideContinueButton(boolean hideContinueButton) {
    this.hideContinueButton = hideContinueButton;
  }


  /**
   * Rebuilds items in place and returns that same list. It needs a non-null basket with a non-null
   * product list. With two products the result is product, product, subtotals, continue: four
   * rows.
   */
  private List<BasketObject> createItemsWith(Basket basket) {
    if (items.size() > 0) {
      items.clear();
    }
    List<BasketProduct> products = basket.getProducts();
    for (BasketProduct product : products) {
      items.add(new BasketTypeProduct(product));
    }

    items.add(itemSubtotalsType);
    items.add(itemContinueType);

    return items;
  }


  /**
   * Unlike the constructor, this does not check basket for null. notifyDataSetChanged rebinds
   * every row because the count and positions may all change.
   */
  public void refreshBasket(Basket basket, String zipcode) {
    this.basket = basket;
    this.zipcode = zipcode;
    createItemsWith(basket);
    notifyDataSetChanged();
  }


  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    // The position's type selects the bind method; only the product path also needs the position,
    // to fetch its BasketProduct.
    int itemType = getItemViewType(position);
    switch (itemType) {
      case TYPE_PRODUCT:
        onBindProductViewHolder(holder, position);
        break;

      case TYPE_SUBTOTALS:
        onBindSubtotalsViewHolder(holder);
        break;

      default:
        onBindContinueViewHolder(holder);
    }
  }

  /**
   * The zipcode button is visible only while getShipmentPackages returns null. Once packages
   * exist, the calculated block from onBindShipping takes its place, so exactly one of the two is
   * shown.
   */
  private void onBindShippingButton(SubtotalViewHolder holder) {
    if (basket.getShipmentPackages() == null) {
      holder.buttonZipcode.setVisibility(View.VISIBLE);
    } else {
      holder.buttonZipcode.setVisibility(View.GONE);
    }
  }

  private void onBindContinueViewHolder(RecyclerView.ViewHolder holder) {
    ContinueViewHolder continueViewHolder = (ContinueViewHolder) holder;
    // Visibility is set in both branches because a recycled holder may carry the other state.
    if (hideContinueButton) {
      continueViewHolder.buttonContinue.setVisibility(View.GONE);
    } else {
      continueViewHolder.buttonContinue.setVisibility(View.VISIBLE);
    }
  }

  private void onBindSubtotalsViewHolder(RecyclerView.ViewHolder holder) {
    SubtotalViewHolder subtotalViewHolder = (SubtotalViewHolder) holder;

    // Null packages label the amount as a subtotal; when packages are present the label reads
    // total.
    if (basket.getShipmentPackages() == null) {
      subtotalViewHolder.viewTotal.setText(R.string.basket_subtotal);
    } else {
      subtotalViewHolder.viewTotal.setText(R.string.basket_total);
    }

    // A NaN total is shown as a dash instead of a formatted currency value.
    if (!Float.isNaN(basket.getTotal())) {
      subtotalViewHolder.viewTotalPrice.setText(Utils.getCurrencyNumberFormat(basket.getTotal()));
    } else {
      subtotalViewHolder.viewTotalPrice.setText("-");
    }

    // The cash price shows only when it is a number and strictly below the total. For example, a
    // total of 100.0 with cash 95.0 shows it, and cash 100.0 hides it. A NaN total makes the
    // comparison false and also hides it.
    if (!Float.isNaN(basket.getTotalInCashAmount()) && basket.getTotalInCashAmount() < basket.getTotal()) {
      subtotalViewHolder.viewCashPrice.setVisibility(View.VISIBLE);
      subtotalViewHolder.viewCashPrice.setText(subtotalViewHolder.viewCashPrice.getText().toString() + " ou");
      subtotalViewHolder.viewCashPrice.setText(Utils.getCurrencyNumberFormat(basket.getTotalInCashAmount()) + " " + context.getResources().getString(R.string.cash_label));
    } else {
        // Clearing the text and hiding the view undoes what an earlier bind of this holder may
        // have shown.
        subtotalViewHolder.viewCashPrice.setText("");
        subtotalViewHolder.viewCashPrice.setVisibility(View.GONE);
    }

    onBindShippingButton(subtotalViewHolder);
    onBindShipping(subtotalViewHolder);
  }


  private void onBindShipping(SubtotalViewHolder holder) {

    // Without packages the calculated view and the edit icon are hidden, and nothing else in this
    // method runs.
    if (basket.getShipmentPackages() == null) {
      holder.viewCalculated.setVisibility(View.GONE);
      holder.imageEdit.setVisibility(View.GONE);
      holder.viewZipcode.setTag("");
    } else {
      holder.viewCalculated.setVisibility(View.VISIBLE);
      holder.imageEdit.setVisibility(View.VISIBLE);
      holder.viewZipcode.setTag("");

      // The restriction notice follows the shipping address flag and stays hidden when there is no
      // address.
      if (basket.getShippingAddress() != null && basket.getShippingAddress().isZipcodeRestriction()) {
        holder.containerRestrictionZipcode.setVisibility(View.VISIBLE);
      } else {
        holder.containerRestrictionZipcode.setVisibility(View.GONE);
      }

      String zipCodeText = context.getResources().getString(R.string.basket_cep_text);
      Address address = basket.getShippingAddress();

      // The adapter's zipcode wins. The address zipcode is used only when zipcode is null or
      // empty; with neither, the label has no number.
      if (!Preconditions.isNullOrEmpty(zipcode)) {
        zipCodeText = zipCodeText + " " + zipcode;
      } else if (address != null) {
        zipCodeText = zipCodeText + " " + address.getZipcode();
      }

      holder.viewZipcode.setText(zipCodeText);

      // A missing or empty amount, or one that ShipmentUtils treats as an empty value, is shown as
      // free delivery.
      if (Preconditions.isNullOrEmpty(basket.getTotalShippingAmount())
          || ShipmentUtils.isShippingValueEmpty(basket.getTotalShippingAmount())) {
        holder.viewPrice.setTextColor(ContextCompat.getColor(context, R.color.apple));
        holder.viewPrice.setText(R.string.basket_free_delivery);
      } else {
        // Otherwise the amount string is parsed; a non-numeric string makes Float.parseFloat throw
        // NumberFormatException.
        float shipValue = Float.parseFloat(basket.getTotalShippingAmount());
        holder.viewPrice.setTextColor(ContextCompat.getColor(context, R.color.lochmara));
        holder.viewPrice.setText(Utils.getCurrencyNumberFormat(shipValue));
      }

      // Called from bind, so an event is sent each time the subtotals row is bound with packages,
      // including rebinds after scrolling or notifyDataSetChanged.
      trackEstimateShipping();
    }

  }

  /**
   * Builds a shipping-estimate event that carries the whole basket under a fixed screen name, and
   * sends it through the shared TrackerManager instance.
   */
  private void trackEstimateShipping() {
    EstimateShippingEvent event = new EstimateShippingEvent();
    event.setScreenView("Carrinho");
    event.setBasket(basket);
    TrackerManager.getInstance().trackCustom(context, event);
  }


  @Override
  public int getItemViewType(int position) {
    // Positions past the end map to -1, which the default branches of onCreateViewHolder and
    // onBindViewHolder treat as the continue row.
    return position < items.size() ? items.get(position).getType().getValue() : -1;
  }

  /**
   * Returns null for the subtotals and continue marker items, and onBindProductViewHolder then
   * skips binding.
   */
  private BasketProduct getProductAt(int position) {
    BasketObject object = items.get(position);
    return object instanceof BasketTypeProduct
        ? ((BasketTypeProduct) object).getBasketProduct()
        : null
        ;
  }

  private void onBindProductViewHolder(RecyclerView.ViewHolder holder, int position) {
    ProductViewHolder productViewHolder = (ProductViewHolder) holder;
    BasketProduct product = getProductAt(position);

    // Each view below is set or reset on every bind because holders are recycled between products.
    if (product != null) {

      productViewHolder.productText.setText(product.getBasicInformation().getName() + " - " + product.getBasicInformation().getReference());
      productViewHolder.quantityText.setText(context.getResources().getString(R.string.basket_quantity) + " " + product.getQuantity());
      productViewHolder.marketplaceSellerDescription.setText(product.getSellerDescription());
      // The image carries the product as its tag; its clicks go to the onClickListener attached in
      // ProductViewHolder.
      productViewHolder.imageProduct.setTag(product);

      // Target width and height come from dimension resources and are passed as strings into
      // getCompleteImageUrlWithDimensions to build the image URL.
      String w = Utils.convertDpToPx(context.getResources(), R.dimen.width_img_list);
      String h = Utils.convertDpToPx(context.getResources(), R.dimen.height_img_list);
      String completeUrlImage = ProductUtils.getCompleteImageUrlWithDimensions(
          product.getBasicInformation().getCompleteImageUrl(), w, h);
      // Picasso scales the image to fit inside the view and decodes it as RGB_565, which uses two
      // bytes per pixel and has no alpha. It shows the list placeholder while loading and on
      // error.
      Picasso.with(context)
          .load(completeUrlImage)
          .fit()
          .centerInside()
          .config(Bitmap.Config.RGB_565)
          .error(R.drawable.img_placeholder_list)
          .placeholder(R.drawable.img_placeholder_list)
          .into(productViewHolder.imageProduct);

      // Same rule as the subtotals row. With a price of 50.0 and cash 45.0, the price gets the "
      // ou" suffix and the cash line is filled; otherwise the cash line is emptied.
      if (!Float.isNaN(product.getInCashPrice()) && product.getInCashPrice() < product.getPrice()) {
        productViewHolder.priceText.setText(Utils.getCurrencyNumberFormat(product.getPrice()) + " ou");
        productViewHolder.cashPriceText.setText(Utils.getCurrencyNumberFormat(product.getInCashPrice()) + " " + context.getResources().getString(R.string.cash_label));
      } else {
        productViewHolder.priceText.setText(Utils.getCurrencyNumberFormat(product.getPrice()));
        productViewHolder.cashPriceText.setText("");
      }

      List<ShipmentPackage> packages = basket.getShipmentPackages();
      // Both delivery views start hidden so a reused holder does not keep the previous product's
      // delivery info.
      productViewHolder.deliveryText.setVisibility(View.GONE);
      productViewHolder.viewPickupStoreAvailable.setVisibility(View.GONE);
      if (packages != null && !packages.isEmpty()) {
        // The package is matched by product id; when nothing matches, both views stay hidden.
        ShipmentPackage productPackage = ShipmentUtils.getPackageForProduct(product.getId(), packages);
        if (productPackage != null) {
          DeliveryTypeBasket deliveryType = productPackage.getDeliveryType();
          if (deliveryType != null) {
            int days = deliveryType.getTime();
            // More than one day picks the plural string, and the literal xdays in it is replaced
            // by the count. For example, 3 yields the plural text with 3, while 1 or 0 use the
            // singular string.
            int plural = days > 1 ? R.string.delivery_text_plural : R.string.delivery_text;
            String deliveryText = context.getResources().getString(plural).replace("xdays", String.valueOf(days));
            productViewHolder.deliveryText.setText(deliveryText);
            productViewHolder.deliveryText.setVisibility(View.VISIBLE);
          }

          // Pickup visibility is hidden above and only shown here when a matching package has a
          // pickup store.
          if (productPackage.hasPickupStore()) {
            productViewHolder.viewPickupStoreAvailable.setVisibility(View.VISIBLE);
          } else {
            productViewHolder.viewPickupStoreAvailable.setVisibility(View.GONE);
          }

        }
      }

      // A null spec string hides the specs line; otherwise the string is trimmed before display.
      String specs = ProductUtils.getProductSpecs(product);

      if (specs == null) {
        productViewHolder.specsText.setVisibility(View.GONE);
      } else {
        productViewHolder.specsText.setText(specs.trim());
        productViewHolder.specsText.setVisibility(View.VISIBLE);
      }

      // Records whether this product is in the basket's out-of-stock list; the flag also decides
      // the styling reset and the services block below.
      boolean zipcodeUnavailable = false;
      productViewHolder.zipcodeUnavailableText.setVisibility(View.GONE);

      if (basket != null) {
        if (basket.getOutOfStockProducts() != null && basket.getOutOfStockProducts().size() > 0) {
          for (Basket.OutOfStockProduct outOfStockProduct : basket.getOutOfStockProducts()) {
            // Skus are compared with the product id ignoring case, and the loop stops at the first
            // match.
            if (outOfStockProduct.getSku().equalsIgnoreCase(product.getId())) {
              zipcodeUnavailable = true;
              productViewHolder.zipcodeUnavailableText.setVisibility(View.VISIBLE);
              String textUnavailable = context.getResources().getString(R.string.basket_unavailable_to_zipcode);
              // The zipcode field fills the format placeholder; String.format writes a null
              // zipcode as the text null.
              textUnavailable = String.format(textUnavailable, zipcode);
              productViewHolder.zipcodeUnavailableText.setText(textUnavailable);
              productViewHolder.productText.setTextColor(ContextCompat.getColor(context, R.color.gray));
              productViewHolder.priceText.setTextColor(ContextCompat.getColor(context, R.color.gray));
              productViewHolder.cashPriceText.setTextColor(ContextCompat.getColor(context, R.color.gray));
              // A matching product is greyed out: the title and prices turn gray and the image
              // drops to 80% opacity.
              productViewHolder.imageProduct.setAlpha(0.8f);
              break;
            }
          }
        }
      }

      // Recycled holders may still carry the out-of-stock styling
      if (!zipcodeUnavailable) {
        productViewHolder.productText.setTextColor(ContextCompat.getColor(context, R.color.mine_shaft));
        productViewHolder.priceText.setTextColor(ContextCompat.getColor(context, R.color.lochmara));
        productViewHolder.cashPriceText.setTextColor(ContextCompat.getColor(context, R.color.lochmara));
        productViewHolder.imageProduct.setAlpha(1f);
      }

      // The more icon carries the product as its tag; its clicks go to onMoreClick, attached in
      // the holder.
      productViewHolder.imageMore.setTag(product);

      // Services are listed only for an available product with a non-null service list, and a new
      // BasketProductAddonAdapter is created on each such bind.
      if (!zipcodeUnavailable && product.getServices() != null) {
        productViewHolder.viewServices.setVisibility(View.VISIBLE);
        productViewHolder.viewWarrantyLine.setVisibility(View.VISIBLE);

        BasketProductAddonAdapter serviceAddonAdapter = new BasketProductAddonAdapter(context, product, onClickListener);
        productViewHolder.viewServices.setAdapter(serviceAddonAdapter);
      } else {

        // Before hiding, the addon list returned by the adapter from an earlier bind is cleared.
        if (productViewHolder.viewServices.getAdapter() != null) {
          ((BasketProductAddonAdapter) productViewHolder.viewServices.getAdapter()).getAddons().clear();
        }

        productViewHolder.viewServices.setVisibility(View.GONE);
        productViewHolder.viewWarrantyLine.setVisibility(View.GONE);
      }

    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    // Unknown types fall through to the continue layout, matching the default branch in
    // onBindViewHolder.
    switch (viewType) {
      case TYPE_PRODUCT:
        holder = onCreateProductViewHolder(parent);
        break;

      case TYPE_SUBTOTALS:
        holder = onCreateSubtotalViewHolder(parent);
        break;

      default:
        holder = onCreateContinueViewHolder(parent);

    }
    return holder;
  }

  private SubtotalViewHolder onCreateSubtotalViewHolder(ViewGroup parent) {
    // attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
    // so the layout params resolve.
    View view = LayoutInflater.from(context).inflate(R.layout.basket_subtotal_item, parent, false);
    SubtotalViewHolder holder = new SubtotalViewHolder(view);
    return holder;
  }

  private ContinueViewHolder onCreateContinueViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.basket_continue_item, parent, false);
    ContinueViewHolder holder = new ContinueViewHolder(view);
    return holder;
  }

  private ProductViewHolder onCreateProductViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.basket_product_item, parent, false);
    ProductViewHolder holder = new ProductViewHolder(view);
    // The nested services list is configured once per holder: hidden until a bind shows it, with a
    // vertical linear layout and one addon decoration. Doing this in bind would add another
    // decoration on every rebind.
    holder.viewServices.setVisibility(View.GONE);
    ProductAddonDecoration productAddonDecoration = new ProductAddonDecoration(context);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    holder.viewServices.setLayoutManager(layoutManager);
    holder.viewServices.addItemDecoration(productAddonDecoration);
    return holder;
  }

  /*
    ##### ViewHolders
   */

  class SubtotalViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.total_text)
    TextView viewTotal;
    @Bind(R.id.total_price)
    TextView viewTotalPrice;
    @Bind(R.id.total_cash_price)
    TextView viewCashPrice;
    @Bind(R.id.zipcode_text)
    TextView viewZipcode;
    @Bind(R.id.zipcode_price)
    TextView viewPrice;
    @Bind(R.id.view_delivery_calculated)
    View viewCalculated;
    @Bind(R.id.image_edit)
    ImageView imageEdit;
    @Bind(R.id.zipcode_button)
    Button buttonZipcode;
    @Bind(R.id.container_restriction_zipcode)
    View containerRestrictionZipcode;

    /**
     * ButterKnife.bind must run first because it fills the fields used next. As an inner class,
     * the holder reads the adapter's onShippingCalc at creation, and both the edit icon and the
     * zipcode button use it.
     */
    public SubtotalViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      imageEdit.setOnClickListener(onShippingCalc);
      buttonZipcode.setOnClickListener(onShippingCalc);

    }
  }

  class ContinueViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.button_continue)
    Button buttonContinue;

    @Bind(R.id.button_buy_more_products)
    TextView buttonBuyMore;

    /**
     * The continue button uses the adapter's onClickListener, while buy-more posts an
     * OnBuyMoreClicked event on the default EventBus instead of calling a listener.
     */
    public ContinueViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      buttonContinue.setOnClickListener(onClickListener);

      buttonBuyMore.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          EventBus.getDefault().post(new OnBuyMoreClicked());
        }
      });

    }
  }

  class ProductViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.product_title)
    TextView productText;
    @Bind(R.id.specification_text)
    TextView specsText;
    @Bind(R.id.quantity_text)
    TextView quantityText;
    @Bind(R.id.product_price)
    TextView priceText;
    @Bind(R.id.product_cash_price)
    TextView cashPriceText;
    @Bind(R.id.zipcode_unavailable)
    TextView zipcodeUnavailableText;
    @Bind(R.id.delivery_text)
    TextView deliveryText;
    @Bind(R.id.menu_more)
    ImageView imageMore;
    @Bind(R.id.image_product)
    ImageView imageProduct;
    @Bind(R.id.marketplace_seller_description)
    TextView marketplaceSellerDescription;
    @Bind(R.id.recycler_services)
    RecyclerView viewServices;
    @Bind(R.id.line_warranty)
    View viewWarrantyLine;
    @Bind(R.id.view_pickup_store_available)
    View viewPickupStoreAvailable;

    /**
     * After the views are bound, the more icon is routed to onMoreClick and the image to
     * onClickListener; the tags set in onBindProductViewHolder hold the product each view shows.
     */
    public ProductViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      imageMore.setOnClickListener(onMoreClick);
      imageProduct.setOnClickListener(onClickListener);
    }
  }


}
