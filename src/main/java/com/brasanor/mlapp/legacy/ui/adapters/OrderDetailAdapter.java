/*
 * Shows one order's details as a RecyclerView list of typed rows. The constructor fills details
 * once, in this order: header, one row per product of every delivery (warranty or regular),
 * totals, payment unless it is a past-due bank slip, delivery address, and suggestions when
 * present. getItemViewType turns each row's OrderDetailType into an int that onCreateViewHolder
 * maps back to pick a layout. onBindViewHolder fills the holder from the shared order or from the
 * row at that position. Payment layout, holder class and binder all switch on the same payment
 * option id, so they must stay in agreement.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Order;
import com.brasanor.mlapp.legacy.bean.OrderDelivery;
import com.brasanor.mlapp.legacy.bean.OrderDetail;
import com.brasanor.mlapp.legacy.bean.OrderDetailItem;
import com.brasanor.mlapp.legacy.bean.OrderDetailProduct;
import com.brasanor.mlapp.legacy.bean.OrderDetailType;
import com.brasanor.mlapp.legacy.bean.OrderDetailWarranty;
import com.brasanor.mlapp.legacy.bean.OrderProduct;
import com.brasanor.mlapp.legacy.bean.PaymentMethod;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.util.CreditcardIconsMapper;
import com.brasanor.mlapp.legacy.util.ProductUtils;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.utils.Preconditions;
import com.brasanor.mlapp.utils.ScheduleDatesUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<OrderDetail> details;
    private List<Product> suggestions;
    /**
     * One shared suggestion row instance; reusing it lets setSuggestions use contains() to avoid
     * adding the row twice.
     */
    private OrderDetailItem itemSuggestion;
    private Order order;
    /**
     * Parses the order's effective date as an ISO date-time; dateFormatShow below renders it as
     * day/month/year for the header.
     */
    private DateTimeFormatter dateFormat;
    private DateTimeFormatter dateFormatShow;
    /**
     * Computed once in the constructor from the list image dimens and used only in the fallback
     * image URL of onBindProduct.
     */
    private String imageDimensions;
    /**
     * Shared listener for the product image, the share icon and the bank slip copy label; those
     * views carry the product or the slip number as their tag, so the listener can tell what was
     * tapped.
     */
    private View.OnClickListener onClick;

    /**
     * Appends the suggestion row at the end of details the first time a non-empty list arrives. A
     * later null or empty list leaves the row in place, and onBindSuggestion then hides it.
     */
    public void setSuggestions(List<Product> suggestions) {
        this.suggestions = suggestions;
        if (suggestions != null && suggestions.size() > 0 && !details.contains(itemSuggestion))
            details.add(itemSuggestion);
    }

    /**
     * createItems reads order.getDeliveries() and order.getPayment() directly, so the order and
     * both of these must be non-null here.
     */
    public OrderDetailAdapter(Context context, Order order, List<Product> suggestions, View.OnClickListener click) {
        this.onClick = click;
        this.context = context;
        this.order = order;
        this.suggestions = suggestions;

        this.details = new ArrayList<OrderDetail>();
        this.dateFormat = DateTimeFormatter.ISO_DATE_TIME;
        this.dateFormatShow = DateTimeFormatter.ofPattern("dd/MM/yyyy");

        imageDimensions = Utils.dimensionForImageURL(context.getResources(), R.dimen.width_img_list, R.dimen.height_img_list);

        // Must exist before createItems runs, because createItems may add this same instance.
        itemSuggestion = new OrderDetailItem(OrderDetailType.SUGGESTION);

        createItems();
    }

    /**
     * Example: deliveries holding product A with warranty W, then product B, a payment with no
     * bank slip number, and two suggestions give HEADER, PRODUCT, WARRANTY, PRODUCT, TOTAL,
     * PAYMENT, DELIVERY, SUGGESTION. That is eight rows, whose positions the bind methods index
     * into.
     */
    private void createItems() {
        details.add(new OrderDetailItem(OrderDetailType.HEADER));

        for (OrderDelivery delivery : order.getDeliveries()) {
            for (OrderProduct product : delivery.getProducts()) {
                if (product.isWarranty())
                    details.add(new OrderDetailWarranty(product));
                else
                    details.add(new OrderDetailProduct(product));
            }
        }

        details.add(new OrderDetailItem(OrderDetailType.TOTAL));

        addPaymentIfNeeded();

        details.add(new OrderDetailItem(OrderDetailType.DELIVERY));

        if (suggestions != null && suggestions.size() > 0) {
            details.add(itemSuggestion);
        }
    }

    private void addPaymentIfNeeded() {

        // expired returns false for a null or empty due date, so such an order keeps its payment
        // row.
        String bankslipDueDate = order.getPayment().getDueDate();

        // an expired bank slip has no payment section
        if(!isBankslip() || !expired(bankslipDueDate)) {
            details.add(new OrderDetailItem(OrderDetailType.PAYMENT));
        }
    }

    /**
     * Decides bank slip by a non-empty slip number, whereas the payment layout and binder decide
     * by option id 3.
     */
    private boolean isBankslip() {

        return Preconditions.notNullOrEmpty(order.getPayment().getBankslipNumber());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the int from getItemViewType back to its enum, so each case here must match a case
        // in onBindViewHolder.
        OrderDetailType type = OrderDetailType.from(viewType);

        RecyclerView.ViewHolder holder = null;

        switch (type) {
            case HEADER:
                holder = onCreateHeaderViewHolder(parent);
                break;
            case DELIVERY:
                holder = onCreateDeliveryViewHolder(parent);
                break;
            case PAYMENT:
                holder = onCreatePaymentViewHolder(parent);
                break;
            case PRODUCT:
                holder = onCreateProductViewHolder(parent);
                break;
            case TOTAL:
                holder = onCreateTotalViewHolder(parent);
                break;
            case SUGGESTION:
                holder = onCreateSuggestionViewHolder(parent);
                break;
            case WARRANTY:
                holder = onCreateWarrantyViewHolder(parent);
                break;
        }

        return holder;
    }

    private RecyclerView.ViewHolder onCreateWarrantyViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.order_warranty_item, parent, false);
        WarrantyViewHolder holder = new WarrantyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the type from details rather than from the holder; both come from the same row, so
        // the holder matches the cast in each binder.
        OrderDetailType type = getItemType(position);

        switch (type) {
            case HEADER:
                onBindHeader(holder);
                break;
            case DELIVERY:
                onBindDelivery(holder);
                break;
            case PAYMENT:
                onBindPayment(holder);
                break;
            case PRODUCT:
                onBindProduct(holder, position);
                break;
            case TOTAL:
                onBindTotal(holder);
                break;
            case SUGGESTION:
                onBindSuggestion(holder);
                break;
            case WARRANTY:
                onBindWarranty(holder, position);
                break;
        }

    }

    private void onBindWarranty(RecyclerView.ViewHolder holder, int position) {
        WarrantyViewHolder h = (WarrantyViewHolder) holder;
        // The cast holds because createItems stores an OrderDetailWarranty for each warranty
        // product, and position indexes that same list.
        OrderDetailWarranty warranty = (OrderDetailWarranty) details.get(position);
        h.textName.setText(warranty.getProduct().getTitle());
        h.textPrice.setText(Utils.getCurrencyNumberFormat(warranty.getProduct().getPrice()));
    }

    public void onBindHeader(RecyclerView.ViewHolder holder) {
        HeaderViewHolder h = (HeaderViewHolder) holder;
        h.textOrderNumber.setText(order.getOrderClient());
        // getDateToShow throws DateTimeParseException if the effective date is not an ISO
        // date-time string.
        h.textOrderDate.setText(getDateToShow(order.getEffectiveDate()));
    }

    public void onBindDelivery(RecyclerView.ViewHolder holder) {
        DeliveryViewHolder h = (DeliveryViewHolder) holder;

        // Builds e.g. "Street, 100 - Apt 2", or "Street, 100" when the complement is null or
        // empty.
        StringBuilder sbAddress = new StringBuilder(order.getAddress().getAddress());
        sbAddress.append(", ").append(order.getAddress().getNumber());
        if (!TextUtils.isEmpty(order.getAddress().getComplement()))
            sbAddress.append(" - " + order.getAddress().getComplement());

        h.textAddress.setText(sbAddress.toString());
        h.textVillage.setText(order.getAddress().getVillage() + " - " + order.getAddress().getCity() + "/" + order.getAddress().getState());
        h.textZipcode.setText(order.getAddress().getZipcode());

        // Only the first delivery sets the type and the title, and scheduled is checked before
        // store pickup. With no deliveries, both views keep their previous text.
        if (order.getDeliveries() != null && order.getDeliveries().size() > 0) {
            if (order.getDeliveries().get(0).isScheduled()) {
                h.textDeliveryType.setText(R.string.type_scheduled);
                h.textDeliveryTitle.setText(R.string.address_title);
            } else if (order.getDeliveries().get(0).isStorePickup()) {
                h.textDeliveryType.setText(R.string.type_store);
                h.textDeliveryTitle.setText(R.string.address_store);
            } else {
                h.textDeliveryType.setText(R.string.type_conventional);
                h.textDeliveryTitle.setText(R.string.address_title);
            }
        }
    }

    public void onBindPayment(RecyclerView.ViewHolder holder) {

        // Must pick the same branch as getPaymentLayoutResource and getPaymentViewHolder, or the
        // cast inside the chosen binder fails with ClassCastException.
        switch (order.getPayment().getPaymentOptionId()) {
            case 3:// BOLETO BANCÁRIO
                onBindBankslipView(holder);
                break;
            case 29://PAYPAL
                onBindPaypalView(holder);
                break;
            default:// CARTÃO
                onBindCardView(holder);
        }
    }

    private void onBindCardView(RecyclerView.ViewHolder holder) {
        PaymentCardViewHolder h = (PaymentCardViewHolder) holder;

        // E.g. parcel id 3 and a first parcel of 50 give "3x de " followed by 50 in the currency
        // format of Utils.
        h.textInstallments.setText(String.valueOf(order.getPayment().getPaymentParcelId()) +
                "x de " + Utils.getCurrencyNumberFormat(order.getPayment().getFirstParcel()));

        // Cleared first so the label stays empty when the payment method list is not loaded; the
        // issuer icon and option text are set only when it is.
        h.textNumber.setText("");
        if(MLApplication.getPaymentMethods() != null) {
            checkIssuer(order.getPayment().getPaymentOptionId(), MLApplication.getPaymentMethods(), h.imageViewIssuer);
            h.textNumber.setText(order.getPayment().getPaymentOption());
        }
    }


    /**
     * The PayPal holder binds no views, so there is nothing to fill.
     */
    private void onBindPaypalView(RecyclerView.ViewHolder holder) {

    }

    private void onBindBankslipView(RecyclerView.ViewHolder holder) {
        PaymentBankslipViewHolder h = (PaymentBankslipViewHolder) holder;
        holder.itemView.setVisibility(View.VISIBLE);
        String bankslipNumber = order.getPayment().getBankslipNumber();
        h.textNumbers.setText(bankslipNumber);
        // Hidden on each bind and shown only below, so the copy label appears only when the first
        // delivery's current tracking level is 1 or 2 and a slip number exists. Its tag hands the
        // number to the click listener.
        h.textCopyNumbers.setVisibility(View.GONE);
        h.textCopyNumbers.setTag(bankslipNumber);

        if (order.getDeliveries() != null && order.getDeliveries().size() > 0 &&
                order.getDeliveries().get(0).getTracking() != null &&
                (order.getDeliveries().get(0).getTracking().getCurrent().getLevelId() == 1 ||
                        order.getDeliveries().get(0).getTracking().getCurrent().getLevelId() == 2) &&
                !Preconditions.isNullOrEmpty(bankslipNumber)) {
            h.textCopyNumbers.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when today is strictly after the due date, so a slip due today still counts as
     * open. A null, empty or unparseable date yields false, because the parse exception is
     * swallowed.
     */
    private boolean expired(String bankslipDueDate){
        if (Preconditions.notNullOrEmpty(bankslipDueDate)) {
            try {
                LocalDate now = LocalDate.now();
                LocalDate dueDate = ScheduleDatesUtils.localDateFromIso8601String(bankslipDueDate);

                return now.isAfter(dueDate);
            } catch (Exception ignore) {}
        }

        return false;
    }

    private void checkIssuer(int optionId, List<PaymentMethod> types, ImageView imageView) {

        String methodId = "";


        // The first method whose legacy id equals the option id wins; with no match, methodId
        // keeps its initial value.
        for (int i = 0; i < types.size(); i++) {
            if (optionId == types.get(i).getLegacyId()) {
                methodId = types.get(i).getId();
                break;
            }
        }

        CreditcardIconsMapper iconsMapper = CreditcardIconsMapper.create();

        int imageRes = iconsMapper.iconForPaymentMethod(methodId);
        imageView.setImageResource(imageRes);

    }

    public void onBindSuggestion(RecyclerView.ViewHolder h) {
        SuggestionViewHolder holder = (SuggestionViewHolder) h;
        // A new adapter and a horizontal LinearLayoutManager are created on every bind, replacing
        // whatever the nested list held.
        if (suggestions != null && suggestions.size() > 0) {
            SuggestionRecyclerAdapter suggestionsAdapter = new SuggestionRecyclerAdapter(context,suggestions);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.suggestionRecyclerView.setLayoutManager(manager);

            holder.suggestionRecyclerView.setAdapter(suggestionsAdapter);
            suggestionsAdapter.notifyDataSetChanged();

            holder.itemView.setVisibility(View.VISIBLE);
        } else
            holder.itemView.setVisibility(View.GONE);
    }

    public void onBindTotal(RecyclerView.ViewHolder holder) {
        TotalViewHolder h = (TotalViewHolder) holder;
        // The product subtotal is the invoice total minus the original shipment: a total of 150
        // with shipment 20 shows 130 for products, 20 for shipping and 150 as the total.
        float totalProducts = order.getPayment().getInvoiceTotal() - order.getOriginalShipment();
        h.textProductsValue.setText(Utils.getCurrencyNumberFormat(totalProducts));
        h.textTotalValue.setText(Utils.getCurrencyNumberFormat(order.getPayment().getInvoiceTotal()));
        // A shipment of zero or less shows the free string in a different color instead of an
        // amount.
        if (order.getOriginalShipment() > 0) {
            h.textShippingValue.setText(Utils.getCurrencyNumberFormat(order.getOriginalShipment()));
            h.textShippingValue.setTextColor(context.getResources().getColor(R.color.lochmara));
        } else {
            h.textShippingValue.setText(R.string.free);
            h.textShippingValue.setTextColor(context.getResources().getColor(R.color.apple));
        }
    }

    public void onBindProduct(RecyclerView.ViewHolder holder, int position) {

        ProductViewHolder h = (ProductViewHolder) holder;
        OrderDetailProduct detail = (OrderDetailProduct) details.get(position);

        String imageURL;

        // With a complete URL, ProductUtils adds pixel sizes converted from the list dimens;
        // otherwise the URL is assembled as imagePath/imageDimensions/image.
        if (!Preconditions.isNullOrEmpty(detail.getProduct().getCompleteImageUrl())) {
            String widthImage = Utils.convertDpToPx(context.getResources(),R.dimen.width_img_list);
            String heightImage = Utils.convertDpToPx(context.getResources(),R.dimen.height_img_list);

            imageURL = ProductUtils.getCompleteImageUrlWithDimensions(detail.getProduct().getCompleteImageUrl(), widthImage, heightImage);
        }
        else {
            imageURL = detail.getProduct().getImagePath() + "/" + imageDimensions + "/" + detail.getProduct().getImage();
        }


        // fit with centerInside scales the download to the ImageView's size, and RGB_565 uses two
        // bytes per pixel instead of four. The placeholder shows while loading and also on error.
        Picasso.with(context).load(imageURL)
                .fit()
                .centerInside()
                .config(Bitmap.Config.RGB_565)
                .error(R.drawable.img_placeholder_grid)
                .placeholder(R.drawable.img_placeholder_grid)
                .into(h.imageProduct);

        h.textPrice.setText(Utils.getCurrencyNumberFormat(detail.getProduct().getPrice()));
        // E.g. a sold quantity of 2 shows "Quantidade: 2".
        h.textQuantity.setText("Quantidade: " + String.valueOf(detail.getProduct().getSoldQuantity()));
        h.textTitle.setText(detail.getProduct().getTitle());
        h.textMarketplaceSeller.setText(detail.getProduct().getMarketplaceSellerDescription());
        // Both clickable views carry the product as their tag, so the shared onClick can read
        // which product was tapped.
        h.imageShare.setTag(detail.getProduct());
        h.imageProduct.setTag(detail.getProduct());
    }

    private RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_detail_header, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(view);
        return holder;
    }

    private RecyclerView.ViewHolder onCreateProductViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_detail_product, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        return holder;
    }

    private RecyclerView.ViewHolder onCreateTotalViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_detail_totals, parent, false);
        TotalViewHolder holder = new TotalViewHolder(view);
        return holder;
    }

    private RecyclerView.ViewHolder onCreatePaymentViewHolder(ViewGroup parent) {

        // Layout and holder are chosen separately but from the same option id, so the ids the
        // holder binds exist in the inflated layout.
        int res = getPaymentLayoutResource();

        View view = LayoutInflater.from(context).inflate(res, parent, false);
        RecyclerView.ViewHolder holder = getPaymentViewHolder(view);
        return holder;
    }

    private RecyclerView.ViewHolder getPaymentViewHolder(View view) {

        RecyclerView.ViewHolder holder;

        switch (order.getPayment().getPaymentOptionId()) {
            case 3:// BOLETO BANCÁRIO
                holder = new PaymentBankslipViewHolder(view);
                break;
            case 29://PAYPAL
                holder = new PaymentPaypalViewHolder(view);
                break;
            default:// CARTÃO
                holder = new PaymentCardViewHolder(view);
        }

        return holder;
    }

    private RecyclerView.ViewHolder onCreateDeliveryViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_detail_delivery, parent, false);
        DeliveryViewHolder holder = new DeliveryViewHolder(view);
        return holder;
    }

    private RecyclerView.ViewHolder onCreateSuggestionViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_suggestions, parent, false);
        SuggestionViewHolder holder = new SuggestionViewHolder(view);
        return holder;
    }

    private int getPaymentLayoutResource() {
        int res = R.layout.order_view_card;

        // Option id 3 picks the bank slip layout, 29 the PayPal one, and any other id the card
        // layout.
        if (order.getPayment().getPaymentOptionId() == 3)
            res = R.layout.order_view_bankslip;
        else if (order.getPayment().getPaymentOptionId() == 29)
            res = R.layout.order_view_paypal;

        return res;
    }

    @Override
    public int getItemViewType(int position) {
        // The int must round-trip through OrderDetailType.from in onCreateViewHolder.
        OrderDetail detail = details.get(position);
        return detail.getType().getValue();
    }

    private OrderDetailType getItemType(int position) {
        return details.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public static class WarrantyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.warranty_text)
        TextView textName;
        @Bind(R.id.warranty_price)
        TextView textPrice;

        public WarrantyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class DeliveryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label_delivery_type_value)
        TextView textDeliveryType;
        @Bind(R.id.label_address)
        TextView textAddress;
        @Bind(R.id.label_address_village)
        TextView textVillage;
        @Bind(R.id.label_address_zipcode)
        TextView textZipcode;
        @Bind(R.id.label_delivery_address)
        TextView textDeliveryTitle;

        public DeliveryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Non-static so the constructor can attach the adapter's onClick. The listener is set once at
     * creation, while the tags that identify the product are refreshed in onBindProduct.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.product_title)
        TextView textTitle;
        @Bind(R.id.product_price)
        TextView textPrice;
        @Bind(R.id.image_product)
        ImageView imageProduct;
        @Bind(R.id.quantity_text)
        TextView textQuantity;
        @Bind(R.id.menu_more)
        ImageView imageShare;
        @Bind(R.id.marketplace_seller_description)
        TextView textMarketplaceSeller;

        public ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            imageProduct.setOnClickListener(onClick);
            imageShare.setOnClickListener(onClick);

        }
    }

    class PaymentCardViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label_creditcard_parcel)
        TextView textInstallments;
        @Bind(R.id.label_creditcard_number)
        TextView textNumber;
        @Bind(R.id.image_card_issuer)
        ImageView imageViewIssuer;

        public PaymentCardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class PaymentBankslipViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label_boleto_numbers)
        TextView textNumbers;
        @Bind(R.id.label_copy_numbers)
        TextView textCopyNumbers;

        /**
         * The copy label gets onClick once at creation; onBindBankslipView sets its tag and
         * visibility on each bind.
         */
        public PaymentBankslipViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            textCopyNumbers.setOnClickListener(onClick);
        }

    }

    class PaymentPaypalViewHolder extends RecyclerView.ViewHolder {

        public PaymentPaypalViewHolder(View view) {
            super(view);
        }

    }

    class TotalViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label_product_value)
        TextView textProductsValue;
        @Bind(R.id.label_shipment_value)
        TextView textShippingValue;
        @Bind(R.id.label_total_value)
        TextView textTotalValue;

        public TotalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label_order_number)
        TextView textOrderNumber;
        @Bind(R.id.label_date_value)
        TextView textOrderDate;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class SuggestionViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.list_suggestions)
        RecyclerView suggestionRecyclerView;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Parses with ISO_DATE_TIME and reformats as dd/MM/yyyy. A date-only string or any other
     * format throws DateTimeParseException.
     */
    private String getDateToShow(String date) {
        return LocalDateTime.parse(date, dateFormat).format(dateFormatShow);
    }

}
