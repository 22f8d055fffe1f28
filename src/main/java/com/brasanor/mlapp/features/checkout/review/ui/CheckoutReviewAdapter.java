/*
 * Renders the checkout review screen as a single RecyclerView built from a list of
 * ReviewCheckoutViewModel items, where each item chooses its layout through viewType(). Creation
 * and binding both switch on that integer: onCreateViewHolder inflates a layout for each type, and
 * onBindViewHolder fills it from the matching model. Types 5, 10, 11, 12 and 14 are static and
 * have no bind step. The payment row's layout and holder come from the payment model that the
 * constructor reads at a fixed list index. The adapter also keeps the chosen installment plan, so
 * the fragment can read or replace it. Edit icons, the voucher button and the continue row do not
 * act here; they record an analytics event and post a sticky EventBus event for other code to
 * handle.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.checkout.review.presentation.models.PurchaseSummaryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.VoucherViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.address.AddressViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.address.ConventionalScheduledViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.address.PickupStoreAddressViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.ConventionalDeliveryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.DeliveryTypeViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.PickupStoreDeliveryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.ScheduledDeliveryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.ScheduledPeriodViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.BankslipPaymentViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.CreditCardPaymentViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentInstallmentsViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentMethodViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaypalPaymentViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.PackageTitleViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.ProductViewModel;
import com.brasanor.mlapp.features.checkout.review.ui.events.OnAddVoucherClicked;
import com.brasanor.mlapp.features.checkout.review.ui.events.OnDeleteVoucherClicked;
import com.brasanor.mlapp.legacy.events.OnAddressEdit;
import com.brasanor.mlapp.legacy.events.OnCompletePurchaseClicked;
import com.brasanor.mlapp.legacy.events.OnDeliveryTypeEdit;
import com.brasanor.mlapp.legacy.events.OnOrderEdit;
import com.brasanor.mlapp.legacy.events.OnPaymentMethodEdit;
import com.brasanor.mlapp.legacy.events.OnRecipientEdit;
import com.brasanor.mlapp.legacy.events.OnShowInstallmentsEvent;
import com.brasanor.mlapp.legacy.events.OnStoreEdit;
import com.brasanor.mlapp.legacy.ui.adapters.ReviewProductAddonAdapter;
import com.brasanor.mlapp.legacy.ui.widget.util.ProductAddonDecoration;
import com.brasanor.mlapp.legacy.util.ProductUtils;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.utils.Preconditions;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Holds shared state for all rows. The last created credit card and continue holders are kept so
 * outside code can reach the CVV field and toggle continuing.
 */
public class CheckoutReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ReviewCheckoutViewModel> items;
    /**
     * Payment model read once in the constructor. It picks the payment row's layout and holder
     * class and is attached to the installments and complete-purchase events.
     */
    private PaymentMethodViewModel paymentMethod;
    /**
     * Last credit card holder built by getPaymentViewHolder. It stays null until a credit card
     * payment row is created and is overwritten if RecyclerView creates another.
     */
    private CreditCardViewHolder cardViewHolder;
    /**
     * Set when the continue row is created; enableContinue checks it for null before use.
     */
    private ContinueViewHolder continueViewHolder;
    /**
     * The fragment passed to the constructor, installed as the focus listener on every credit card
     * holder's CVV field.
     */
    private View.OnFocusChangeListener onFocusChange;
    /**
     * Installment plan shown in the credit card row. It is either set from outside or defaulted to
     * the card's first plan on the first bind.
     */
    private PaymentInstallmentsViewModel selectedPlan;
    /**
     * When true, the list has a voucher row. That shifts the payment item one index later and
     * allows the discount lines in the summary.
     */
    private boolean showsVoucher;
    /**
     * When true, the order label row hides its edit icon.
     */
    private boolean isOneClick;

    /**
     * The list is kept by reference rather than copied here, so its order must already match the
     * fixed positions read below.
     */
    public CheckoutReviewAdapter(Context context, List<ReviewCheckoutViewModel> listCheckoutViewModels,
                          ReviewPurchaseFragment fragment, boolean showsVoucher, boolean isOneClick) {
        this.context = context;
        this.items = listCheckoutViewModels;
        this.onFocusChange = fragment;
        this.showsVoucher = showsVoucher;
        this.isOneClick = isOneClick;

        // With a null or empty list the constructor stops here and leaves paymentMethod and
        // inflater null. With an empty list RecyclerView requests no holders, so neither field is
        // used.
        if (Preconditions.isNullOrEmpty(items))
            return;

        // The payment model sits at a fixed index: 3 when a voucher row is present, otherwise 2.
        // For example, with showsVoucher false the third item must be a PaymentMethodViewModel, or
        // this cast throws ClassCastException.
        paymentMethod = (PaymentMethodViewModel) items.get(showsVoucher ? 3 : 2);
        inflater = LayoutInflater.from(context);
    }

    public PaymentInstallmentsViewModel getSelectedPlan() { return selectedPlan; }

    /**
     * A new plan shows only on the next bind of the credit card row; this setter does not notify
     * the adapter of a change.
     */
    public void setSelectedPlan(PaymentInstallmentsViewModel plan) { selectedPlan = plan; }

    /**
     * Returns null until a credit card payment row has been created.
     */
    public CreditCardViewHolder getCardViewHolder() { return cardViewHolder; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // viewType values as returned by ReviewCheckoutViewModel.viewType()
        switch (viewType) {
            case 0:
                holder = onCreateSummaryViewHolder(parent);
                break;
            case 1:
                holder = onCreateVoucherViewHolder(parent);
                break;
            // Types 2 and 4 share one layout. The type is passed into the holder so its edit click
            // can tell which event to post.
            case 2:
                holder = onCreateLabelIconViewHolder(parent, viewType);
                break;
            case 3:
                holder = onCreatePaymentViewHolder(parent);
                break;
            case 4:
                holder = onCreateLabelIconViewHolder(parent, viewType);
                break;
            case 5:
                holder = onCreateCardViewHeaderViewHolder(parent);
                break;
            case 6:
                holder = onCreateTitlePackageViewHolder(parent);
                break;
            case 7:
                holder = onCreateProductViewHolder(parent);
                break;
            case 8:
                holder = onCreateDeliveryTypeViewHolder(parent);
                break;
            case 9:
                holder = onCreateAddressViewHolder(parent);
                break;
            case 10:
                holder = onCreateCardViewFooterViewHolder(parent);
                break;
            case 11:
                holder = onCreateAboutDeliveryTimeViewHolder(parent);
                break;
            case 12:
                holder = onCreateContinueViewHolder(parent);
                break;
            case 14:
                holder = onCreatePickupStoreAvailableViewHolder(parent);
                break;
            // A viewType() value not listed here yields no holder, so every type a model can
            // return needs a case.
            default:
                holder = null;
                break;
        }

        return holder;
    }

    /**
     * Summary totals row; all of its text is set later in onBindSummary.
     */
    private SummaryViewHolder onCreateSummaryViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.review_totals, parent, false);
        SummaryViewHolder holder = new SummaryViewHolder(view);

        return holder;
    }

    private VoucherViewHolder onCreateVoucherViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.review_voucher, parent, false);
        VoucherViewHolder holder = new VoucherViewHolder(view);

        return holder;
    }

    private LabelAndIconViewHolder onCreateLabelIconViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.view_checkout_label_and_icon, parent, false);
        LabelAndIconViewHolder labelIconViewHolder = new LabelAndIconViewHolder(view, type);

        return labelIconViewHolder;
    }

    /**
     * Uses the payment model captured in the constructor, not the bound item, so the layout and
     * the holder class are always chosen for the same payment type.
     */
    private RecyclerView.ViewHolder onCreatePaymentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(getPaymentLayoutResource(paymentMethod), parent, false);
        RecyclerView.ViewHolder holder = getPaymentViewHolder(view, paymentMethod);

        return holder;
    }

    private CardViewHeaderViewHolder onCreateCardViewHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_card_view_header, parent, false);
        CardViewHeaderViewHolder cardViewHeaderViewHolder = new CardViewHeaderViewHolder(view);

        return cardViewHeaderViewHolder;
    }

    private TitleDeliveryViewHolder onCreateTitlePackageViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_title_delivery, parent, false);
        TitleDeliveryViewHolder titleDeliveryViewHolder = new TitleDeliveryViewHolder(view);

        return titleDeliveryViewHolder;
    }

    /**
     * The screen view is tracked each time this holder is created, not when it is bound, so
     * rebinding a recycled holder sends no further event.
     */
    private PickupStoreAvailableViewHolder onCreatePickupStoreAvailableViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.review_pickup_store_available, parent, false);
        PickupStoreAvailableViewHolder pickupStoreAvailable = new PickupStoreAvailableViewHolder(view);
        TrackerManager.getInstance().trackScreen(context, "Retira loja Checkout _Revis\u00e3o do Pedido");
        return pickupStoreAvailable;
    }
    
    private ProductViewHolder onCreateProductViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.review_order_product, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);

        // The nested services list starts hidden and gets its vertical layout manager and
        // decoration once, here. onBindProduct only swaps its adapter and visibility, so adding
        // decorations there would stack them on reused holders.
        holder.viewServices.setVisibility(View.GONE);
        ProductAddonDecoration decoration = new ProductAddonDecoration(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        holder.viewServices.setLayoutManager(manager);
        holder.viewServices.addItemDecoration(decoration);

        return holder;
    }

    private DeliveryTypeViewHolder onCreateDeliveryTypeViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_delivery_type_checkout, parent, false);
        DeliveryTypeViewHolder deliveryTypeViewHolder = new DeliveryTypeViewHolder(view);

        return deliveryTypeViewHolder;
    }

    private AddressViewHolder onCreateAddressViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.review_address, parent, false);
        AddressViewHolder holder = new AddressViewHolder(view);

        return holder;
    }

    private CardViewFooterViewHolder onCreateCardViewFooterViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_card_view_footer, parent, false);
        CardViewFooterViewHolder cardViewFooterViewHolder = new CardViewFooterViewHolder(view);

        return cardViewFooterViewHolder;
    }

    private AboutDeliveryTimeViewHolder onCreateAboutDeliveryTimeViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_about_delivery_time, parent, false);
        AboutDeliveryTimeViewHolder aboutDeliveryTimeViewHolder = new AboutDeliveryTimeViewHolder(view);

        return aboutDeliveryTimeViewHolder;
    }

    private ContinueViewHolder onCreateContinueViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.review_continue, parent, false);
        // Keeps a reference so enableContinue can toggle this row later.
        continueViewHolder = new ContinueViewHolder(view);

        return continueViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the item's own viewType() and casts the item to the matching model, so a
        // model's type number and its class must agree. Types 5, 10, 11, 12 and 14 have nothing to
        // fill and fall through the switch.
        ReviewCheckoutViewModel item = items.get(position);

        switch (item.viewType()) {
            case 0:
                onBindSummary(holder, (PurchaseSummaryViewModel) item);
                break;
            case 1:
                onBindVoucher(holder, (VoucherViewModel) item);
                break;
            case 2:
                // The warranty payment label always shows its edit icon.
                onBindLabelIcon(holder, context.getString(R.string.extended_warranty_payment), false);
                break;
            case 3:
                onBindPayment(holder, (PaymentMethodViewModel) item);
                break;
            case 4:
                // In one-click mode the order label's edit icon is hidden.
                onBindLabelIcon(holder, context.getString(R.string.order_label), isOneClick);
                break;
            case 6:
                onBindTitleDelivery(holder, (PackageTitleViewModel) item);
                break;
            case 7:
                onBindProduct(holder, (ProductViewModel) item);
                break;
            case 8:
                onBindDeliveryType(holder, (DeliveryTypeViewModel) item);
                break;
            case 9:
                onBindAddress(holder, (AddressViewModel) item);
                break;
        }
    }

    private void onBindSummary(RecyclerView.ViewHolder holder, PurchaseSummaryViewModel purchaseSummary) {
        SummaryViewHolder h = (SummaryViewHolder) holder;

        // A positive shipping cost shows as an amount in lochmara. Zero or less shows the
        // free-delivery text in apple. Both branches set the color because holders are reused.
        if (purchaseSummary.shippingCost() > 0) {
            h.textShippingTotal.setTextColor(ContextCompat.getColor(context, R.color.lochmara));
            h.textShippingTotal.setText(Utils.getCurrencyNumberFormat(purchaseSummary.shippingCost()));
        } else {
            h.textShippingTotal.setTextColor(ContextCompat.getColor(context, R.color.apple));
            h.textShippingTotal.setText(R.string.basket_free_delivery);
        }

        h.textProductTotal.setText(Utils.getCurrencyNumberFormat(purchaseSummary.totalAmountForProducts()));
        // For example, three products give the products label followed by " (3)".
        h.textProductLabel.setText(context.getResources().getString(R.string.products_label) +
                " (" + purchaseSummary.productsCount() + ")");

        // The cash total shows only when it is a number and lower than the full total. In that
        // case the full total ends in " ou" and the cash line follows; for example, a total of 100
        // with 90 in cash shows both amounts. NaN, or a cash value equal to or above the total,
        // hides the cash line.
        if (!Float.isNaN(purchaseSummary.totalAmountInCash()) &&
                purchaseSummary.totalAmountInCash() < purchaseSummary.totalAmount()) {
            h.textTotalCash.setVisibility(View.VISIBLE);

            h.textTotal.setText(Utils.getCurrencyNumberFormat(purchaseSummary.totalAmount()) + " ou");
            h.textTotalCash.setText(Utils.getCurrencyNumberFormat(purchaseSummary.totalAmountInCash()) + " "
                    + context.getResources().getString(R.string.cash_label));

        } else {
            h.textTotalCash.setVisibility(View.GONE);
            h.textTotal.setText(Utils.getCurrencyNumberFormat(purchaseSummary.totalAmount()));
        }

        // Service lines appear only when the order has at least one service; otherwise both the
        // label and the value are hidden.
        if (purchaseSummary.servicesCount() > 0) {
            h.textServicesLabel.setVisibility(View.VISIBLE);
            h.textServicesTotal.setVisibility(View.VISIBLE);
            h.textServicesLabel.setText(context.getResources().getString(R.string.services_label)
                    + " (" + purchaseSummary.servicesCount() + ")");
            h.textServicesTotal.setText(
                    Utils.getCurrencyNumberFormat(purchaseSummary.totalAmountForServices()));
        } else {
            h.textServicesLabel.setVisibility(View.GONE);
            h.textServicesTotal.setVisibility(View.GONE);
        }

        // The discount line needs both a positive discount and a screen built with showsVoucher,
        // and its value is prefixed with a minus sign.
        if (purchaseSummary.totalAmountDiscount() > 0 && showsVoucher) {
            h.textVoucher.setVisibility(View.VISIBLE);
            h.textVoucherValue.setVisibility(View.VISIBLE);
            h.textVoucherValue.setText("-" +
                    Utils.getCurrencyNumberFormat(purchaseSummary.totalAmountDiscount()));
        } else {
            h.textVoucher.setVisibility(View.GONE);
            h.textVoucherValue.setVisibility(View.GONE);
        }
    }

    private void onBindLabelIcon(RecyclerView.ViewHolder holder, String title, boolean hideEditIcon) {
        LabelAndIconViewHolder h = (LabelAndIconViewHolder) holder;

        // Visibility is set on every bind, so a reused label holder never keeps the other type's
        // icon state.
        h.imageEdit.setVisibility(hideEditIcon ? View.GONE : View.VISIBLE);
        h.labelTitle.setText(title);
    }

    /**
     * Casts the bound item by its payment type; any type other than 0, 1 or 2 leaves the row as
     * inflated. The holder cast in each bind method works only when this type matches the one
     * getPaymentViewHolder used.
     */
    private void onBindPayment(RecyclerView.ViewHolder holder, PaymentMethodViewModel paymentMethod) {
        // 0 = bank slip, 1 = credit card, 2 = PayPal
        switch (paymentMethod.paymentType()) {
            case 0:
                bindBankslip(holder, (BankslipPaymentViewModel) paymentMethod);
                break;
            case 1:
                bindCreditCard(holder, (CreditCardPaymentViewModel) paymentMethod);
                break;
            case 2:
                bindPaypal(holder, (PaypalPaymentViewModel) paymentMethod);
                break;
        }
    }

    private void bindBankslip(RecyclerView.ViewHolder holder, BankslipPaymentViewModel bankslip) {
        BankSlipViewHolder h = (BankSlipViewHolder) holder;

        h.textValue.setText(Utils.getCurrencyNumberFormat(bankslip.value()));
    }

    private void bindPaypal(RecyclerView.ViewHolder holder, PaypalPaymentViewModel paypal) {
        PaypalViewHolder h = (PaypalViewHolder) holder;

        h.textValue.setText(Utils.getCurrencyNumberFormat(paypal.value()));

        // The discount list shows only when the description list has entries. A new layout manager
        // and adapter are set on every bind.
        if (Preconditions.notNullOrEmpty(paypal.discountDescription())) {
            h.recyclerDiscountDescription.setVisibility(View.VISIBLE);
            h.recyclerDiscountDescription.setLayoutManager(new LinearLayoutManager(context));
            h.recyclerDiscountDescription.setAdapter(new ReviewDiscountDescriptionAdapter(context, paypal.discountDescription()));
        } else {
            h.recyclerDiscountDescription.setVisibility(View.GONE);
        }
    }

    private void bindCreditCard(RecyclerView.ViewHolder holder, CreditCardPaymentViewModel creditCard) {
        CreditCardViewHolder h = (CreditCardViewHolder) holder;

        // Numbers that already contain an asterisk are treated as masked and shown as given; any
        // other number goes through Utils.mascarateCardNumber.
        if (!creditCard.cardNumber().contains("*")){
            h.textCardNumber.setText(Utils.mascarateCardNumber(creditCard.cardNumber()));
        } else{
            h.textCardNumber.setText(creditCard.cardNumber());
        }
        // The month is zero-padded to two digits, so month 3 becomes "03". It follows the validate
        // label and is joined to the year with a slash.
        h.textExpires.setText(context.getString(R.string.validate) +
                String.format("%02d", creditCard.expirationMonth()) + "/" + creditCard.expirationYear());
        h.imageIssuer.setImageResource(creditCard.iconResource());

        // When no plan has been chosen, the first bind defaults to the card's first installment
        // plan, so that list needs at least one entry.
        if (selectedPlan == null)
            selectedPlan = creditCard.paymentInstallmentsViewModel().get(0);

        // A plan whose description equals the select-complete string, ignoring case, shows the
        // select prompt instead of an amount. Any other plan shows its amount per parcel, then its
        // description in lower case, in lochmara.
        if (selectedPlan.description().equalsIgnoreCase(context.getResources().
                getString(R.string.payment_plan_select_complete))) {
            h.textInstallments.setText(R.string.payment_plan_select);
        } else {
            String value = Utils.getCurrencyNumberFormat(selectedPlan.amountPerParcel());
            h.textInstallments.setText(value + " " + selectedPlan.description().toLowerCase());
            h.textInstallments.setTextColor(ContextCompat.getColor(context, R.color.lochmara));
        }
    }

    private void onBindVoucher(RecyclerView.ViewHolder holder, VoucherViewModel voucher) {
        VoucherViewHolder h = (VoucherViewHolder) holder;
        // A voucher counts as applied when its description is non-empty. The same flag decides
        // whether the description line shows and, through the click lambda, which event the button
        // posts.
        boolean hasVoucher = !Preconditions.isNullOrEmpty(voucher.description());

        if (hasVoucher) {
            h.labelDescription.setVisibility(View.VISIBLE);
            h.labelDescription.setText(voucher.description());
            h.labelDescription.setTextColor(ContextCompat.getColor(context, voucher.textColorResId()));
        } else {
            h.labelDescription.setVisibility(View.GONE);
        }

        h.labelTitle.setText(voucher.titleText());
        h.buttonAddOrChange.setText(voucher.buttonNameResId());
        // hasVoucher is captured at bind time, so the button acts on the state from the last bind,
        // not on later changes to the model.
        h.buttonAddOrChange.setOnClickListener(__ -> onVoucherClicked(hasVoucher, __));
    }

    /**
     * Posts a sticky delete event when a voucher is applied and a sticky add event otherwise, and
     * tracks the click with a matching label. The view argument is not used.
     */
    void onVoucherClicked(boolean hasVoucher, View v) {
        String label = "Add cupom de desconto";
        if (hasVoucher) {
            label = "Remover cupom de desconto";
            EventBus.getDefault().postSticky(new OnDeleteVoucherClicked());
        } else EventBus.getDefault().postSticky(new OnAddVoucherClicked());

        TrackerManager.getInstance().trackEvent(context, "Checkout_Revis\u00e3o do Pedido",
                "Preenchimento", label);
    }

    private void onBindTitleDelivery(RecyclerView.ViewHolder holder, PackageTitleViewModel packageTitleViewModel) {
        TitleDeliveryViewHolder h = (TitleDeliveryViewHolder) holder;

        // For package 2 of 3 this reads the delivery label followed by "2 de 3"; the seller name
        // goes into a separate view after " por ".
        h.labelDeliveryNumber.setText(context.getString(R.string.delivery_label) +
                packageTitleViewModel.numberPackage() + " de " + packageTitleViewModel.totalNumberPackage());
        h.labelSellerDescription.setText(" por " + packageTitleViewModel.sellerName());
    }

    private void onBindProduct(RecyclerView.ViewHolder holder, ProductViewModel product) {
        ProductViewHolder h = (ProductViewHolder) holder;

        // Image width and height come from dimension resources. They are converted to pixels and
        // passed as strings to the image URL builder.
        String widthInPx = Utils.convertDpToPx(context.getResources(), R.dimen.width_img_list);
        String heightInPx = Utils.convertDpToPx(context.getResources(), R.dimen.height_img_list);
        String imageURL = ProductUtils.getCompleteImageUrlWithDimensions(product.completeImageUrl(),
                widthInPx, heightInPx);

        // Picasso's fit() scales the image to the ImageView's measured size. RGB_565 halves bitmap
        // memory compared with ARGB_8888 but drops alpha. The same placeholder shows while loading
        // and on error.
        Picasso.with(context)
                .load(imageURL)
                .fit()
                .centerInside()
                .config(Bitmap.Config.RGB_565)
                .error(R.drawable.img_placeholder_list)
                .placeholder(R.drawable.img_placeholder_list)
                .into(h.imageProduct);

        // Spec text is hidden for null or empty specifications; both branches set visibility
        // because holders are reused.
        if (Preconditions.isNullOrEmpty(product.specifications())) {
            h.textSpec.setVisibility(View.GONE);
        } else {
            h.textSpec.setText(product.specifications());
            h.textSpec.setVisibility(View.VISIBLE);
        }
        h.textQuantity.setText(context.getResources().getString(R.string.basket_quantity) + " " + product.quantity());

        // A lower cash price adds " ou" after the normal price and fills the cash line. Otherwise
        // the cash line is cleared, so a recycled row shows no stale value.
        if (product.valueInCash() < product.value()) {
            h.textPrice.setText(Utils.getCurrencyNumberFormat(product.value()) + " ou");
            h.textCashPrice.setText(Utils.getCurrencyNumberFormat(product.valueInCash()) + " "
                    + context.getResources().getString(R.string.cash_label));
        } else {
            h.textPrice.setText(Utils.getCurrencyNumberFormat(product.value()));
            h.textCashPrice.setText("");
        }

        h.textName.setText(product.name() + " - " + product.reference());

        // The services list and the warranty line show only when the product has services. A new
        // ReviewProductAddonAdapter is created on every bind.
        if (Preconditions.notNullOrEmpty(product.listServices())) {
            h.viewServices.setVisibility(View.VISIBLE);
            h.viewWarrantyLine.setVisibility(View.VISIBLE);

            ReviewProductAddonAdapter adapter = new ReviewProductAddonAdapter(context,
                    product.listServices());
            h.viewServices.setAdapter(adapter);
        } else {
            h.viewServices.setVisibility(View.GONE);
            h.viewWarrantyLine.setVisibility(View.GONE);
        }
    }

    private void onBindDeliveryType(RecyclerView.ViewHolder holder, DeliveryTypeViewModel deliveryType) {
        DeliveryTypeViewHolder h = (DeliveryTypeViewHolder) holder;
        // The model is stored as the row's tag so the edit click in DeliveryTypeViewHolder can
        // read its package at click time.
        holder.itemView.setTag(deliveryType);

        // 1 = conventional, 2 = pickup in store, 3 = scheduled
        switch (deliveryType.deliveryType()) {
            case 1:
                // Conventional delivery puts the delivery label first, while pickup and scheduled
                // rows start with the type name. Any other type leaves the label text from the
                // previous bind.
                h.labelDeliveryTypeAndTime.setText(context.getString(R.string.delivery_label) +
                        ((ConventionalDeliveryViewModel) deliveryType).deliveryTypeName() + " " +
                        calculateConventionalOrPickupStore(h, deliveryType));
                break;
            case 2:
                h.labelDeliveryTypeAndTime.setText(((PickupStoreDeliveryViewModel) deliveryType).deliveryTypeName() + " " +
                        calculateConventionalOrPickupStore(h, deliveryType));
                break;
            case 3:
                h.labelDeliveryTypeAndTime.setText(((ScheduledDeliveryViewModel) deliveryType).deliveryTypeName() + " " +
                        calculateScheduledDelivery(h, (ScheduledDeliveryViewModel) deliveryType));
                break;
        }

        // The shipping price comes from the package attached to the delivery model. A positive
        // price shows after the shipping label in lochmara; zero or less shows the free text in
        // apple.
        float shippingPrice = deliveryType.getPackageViewModel().shippingPrice();

        if (shippingPrice > 0) {
            h.labelShippingPrice.setTextColor(ContextCompat.getColor(context, R.color.lochmara));
            h.labelShippingPrice.setText(context.getString(R.string.shipping) +
                    Utils.getCurrencyNumberFormat(shippingPrice));
        } else {
            h.labelShippingPrice.setTextColor(ContextCompat.getColor(context, R.color.apple));
            h.labelShippingPrice.setText(context.getString(R.string.shipping_free));
        }
    }

    private void onBindAddress(RecyclerView.ViewHolder holder, AddressViewModel address) {
        AddressViewHolder h = (AddressViewHolder) holder;

        // 0 = conventional or scheduled address, otherwise pickup store
        if (address.addressType() == 0) {
            // Clearing the tag makes the edit icon post OnAddressEdit and the recipient icon do
            // nothing. Without it, a recycled pickup-store holder would keep its old model.
            h.itemView.setTag(null);
            ConventionalScheduledViewModel addressConventionalOrScheduled = (ConventionalScheduledViewModel) address;

            h.textZipcode.setVisibility(View.VISIBLE);
            h.viewRecipientPickupStore.setVisibility(View.GONE);

            h.textTitle.setText(context.getString(R.string.address_title));
            // Joined as "street, number complement" here and "village - city/state" on the next
            // line.
            h.textAddress.setText(addressConventionalOrScheduled.street() + ", " +
                    addressConventionalOrScheduled.number() + " " +
                    addressConventionalOrScheduled.complement());
            h.textVillageCityState.setText(addressConventionalOrScheduled.village() + " - " +
                    addressConventionalOrScheduled.city() + "/" +
                    addressConventionalOrScheduled.state());
            h.textZipcode.setText(addressConventionalOrScheduled.zipCode());
            // The restriction notice is visible only when the address has a zipcode restriction.
            h.viewZipcodeRestriction.setVisibility(!addressConventionalOrScheduled.hasZipcodeRestriction() ? View.GONE : View.VISIBLE);
        } else {
            PickupStoreAddressViewModel addressPickupStore = (PickupStoreAddressViewModel) address;
            // With the pickup model as its tag, the row's edit icons post OnStoreEdit with the
            // model's package id and OnRecipientEdit with the model itself.
            h.itemView.setTag(addressPickupStore);
            h.textZipcode.setVisibility(View.GONE);
            h.viewRecipientPickupStore.setVisibility(View.VISIBLE);

            h.textTitle.setText(context.getString(R.string.address_title_pickup_store));
            h.textAddress.setText(addressPickupStore.street() + ", " + addressPickupStore.number());
            h.textVillageCityState.setText(addressPickupStore.village() + " - " +
                    addressPickupStore.city() + "/" + addressPickupStore.state());
            // Recipient name and document come only from pickup store addresses; the conventional
            // branch hides the view that holds them.
            h.textNameRecipient.setText(addressPickupStore.recipient().name());
            h.textIdentifierDocument.setText(addressPickupStore.recipient().identifierDocument());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Type 0 builds a bank slip holder, type 2 a PayPal holder, and any other value a credit card
     * holder, which is also kept in cardViewHolder. This mapping must stay in step with
     * getPaymentLayoutResource so each holder gets the layout that contains its bound views.
     */
    private RecyclerView.ViewHolder getPaymentViewHolder(View view, PaymentMethodViewModel paymentMethod) {
        RecyclerView.ViewHolder holder;

        switch (paymentMethod.paymentType()) {
            case 0:
                holder = new BankSlipViewHolder(view);
                break;
            case 2:
                holder = new PaypalViewHolder(view);
                break;
            default:
                cardViewHolder = new CreditCardViewHolder(view);
                holder = cardViewHolder;
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The same type number drives both onCreateViewHolder and onBindViewHolder, so each row's
        // layout and the model bound into it stay paired.
        return items.get(position).viewType();
    }

    /**
     * Same mapping as getPaymentViewHolder: 0 to the bank slip layout, 2 to PayPal, and anything
     * else to the credit card layout.
     */
    private int getPaymentLayoutResource(PaymentMethodViewModel paymentMethod) {
        int layoutResource;

        switch (paymentMethod.paymentType()) {
            case 0:
                layoutResource = R.layout.review_bankslip;
                break;
            case 2:
                layoutResource = R.layout.review_paypal;
                break;
            default:
                layoutResource = R.layout.review_creditcard;
        }

        return layoutResource;
    }

    /**
     * Does nothing until the continue row has been created. Otherwise it sets both clickable and
     * enabled on the row view to the given value.
     */
    public void enableContinue(boolean enable) {
        if(continueViewHolder != null && continueViewHolder.itemView != null){
            continueViewHolder.itemView.setClickable(enable);
            continueViewHolder.itemView.setEnabled(enable);
        }
    }

    /**
     * Formats the available date as day/month with two digits each and appends the period label:
     * morning, afternoon, or evening for any other period. The holder argument is not used.
     */
    private String calculateScheduledDelivery(DeliveryTypeViewHolder h,
                                              ScheduledDeliveryViewModel scheduledDelivery) {
        String textToFormat;
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM");

        LocalDateTime availableDate = scheduledDelivery.avaliableDate();

        String scheduledDate = availableDate.format(formatter);
        String period = "";

        if (scheduledDelivery.period() == ScheduledPeriodViewModel.MORNING)
            period = context.getString(R.string.date_morning);
        else if (scheduledDelivery.period() == ScheduledPeriodViewModel.AFTERNOON)
            period = context.getString(R.string.date_afternoon);
        else period = context.getString(R.string.date_evening);

        textToFormat = scheduledDate + " - " + period;

        return textToFormat;
    }

    /**
     * Days above 1 use the plural text, so 0 and 1 both get the singular. The chosen text has its
     * "xdays" placeholder replaced by the count; for example, 3 days gives the plural string with
     * "3" in place of "xdays". The holder argument is not used.
     */
    private String calculateConventionalOrPickupStore(DeliveryTypeViewHolder h, DeliveryTypeViewModel delivery) {
        int days;
        int textResId;

        // Type 1 reads conventional days; any other type is cast to a pickup store model, so only
        // types 1 and 2 are passed here.
        if (delivery.deliveryType() == 1) {
            ConventionalDeliveryViewModel conventional = (ConventionalDeliveryViewModel) delivery;
            days = conventional.avalaibilityInDaysForDelivery();

            textResId = days > 1 ? R.string.delivery_text_plural_review : R.string.delivery_text_review;
        } else {
            PickupStoreDeliveryViewModel pickupStore = (PickupStoreDeliveryViewModel) delivery;
            days = pickupStore.avalaibilityInDaysForDelivery();

            textResId = days > 1 ? R.string.review_store_delivery_text_plural :
                    R.string.review_store_delivery_text;
        }

        return context.getResources().getString(textResId).replace("xdays", String.valueOf(days));
    }

    /**
     * ButterKnife binds each annotated field to the view with that id in the inflated summary
     * layout, once, when the holder is built.
     */
    public class SummaryViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.label_product)
        TextView textProductLabel;
        @Bind(R.id.label_product_value)
        TextView textProductTotal;
        @Bind(R.id.label_shipment_value)
        TextView textShippingTotal;
        @Bind(R.id.label_services_value)
        TextView textServicesTotal;
        @Bind(R.id.label_services)
        TextView textServicesLabel;
        @Bind(R.id.label_total_value)
        TextView textTotal;
        @Bind(R.id.label_total_cash_value)
        TextView textTotalCash;
        @Bind(R.id.label_voucher)
        TextView textVoucher;
        @Bind(R.id.label_voucher_value)
        TextView textVoucherValue;

        public SummaryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The add-or-change button's listener is set on every bind in onBindVoucher, not here, because
     * its action depends on the bound voucher.
     */
    public class VoucherViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.label_description)
        TextView labelDescription;
        @Bind(R.id.label_voucher_title)
        TextView labelTitle;
        @Bind(R.id.button_add_or_change)
        TextView buttonAddOrChange;

        public VoucherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by the warranty payment label (type 2) and the order label (type 4); the type given
     * at creation decides which event the edit icon posts.
     */
    public class LabelAndIconViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.label_title)
        TextView labelTitle;
        @Bind(R.id.img_edit)
        ImageView imageEdit;

        public LabelAndIconViewHolder(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageEdit.setOnClickListener(v -> onEditLabelIconClicked(type, v));
        }

        /**
         * Type 2 tracks a payment change and posts OnPaymentMethodEdit; any other type tracks a
         * cart edit and posts OnOrderEdit. The view argument is not used.
         */
        void onEditLabelIconClicked(int type, View v) {
            // type 2 is the extended warranty payment label
            if (type == 2) {
                TrackerManager.getInstance().trackEvent(context, "Checkout_Revis\u00e3o do Pedido",
                        "Preenchimento", "Alterar forma de pagamento");
                EventBus.getDefault().postSticky(new OnPaymentMethodEdit());
            } else {
                TrackerManager.getInstance().trackEvent(context, "Checkout_Revis\u00e3o do Pedido",
                        "Pedido", "Editar Carrinho");
                EventBus.getDefault().postSticky(new OnOrderEdit());
            }
        }
    }

    /**
     * Exposes its CVV field, CVV layout and installments text through getters for code outside the
     * adapter, which reaches the holder through getCardViewHolder.
     */
    public class CreditCardViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.label_creditcard_number)
        TextView textCardNumber;
        @Bind(R.id.label_creditcard_expire)
        TextView textExpires;
        @Bind(R.id.edit_cvv)
        EditText editCVV;
        @Bind(R.id.label_creditcard_cvv_info)
        TextView textViewInfo;
        @Bind(R.id.image_card_issuer)
        ImageView imageIssuer;
        @Bind(R.id.input_layout_cvv)
        TextInputLayout inputLayoutCVV;
        @Bind(R.id.text_installments)
        TextView textInstallments;

        public CreditCardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            textInstallments.setOnClickListener(v -> onInstallmentsClicked(v));
            // The fragment passed to the adapter's constructor receives focus changes on the CVV
            // field.
            editCVV.setOnFocusChangeListener(onFocusChange);
        }

        void onInstallmentsClicked(View v) {
            TrackerManager.getInstance().trackEvent(context, "Checkout_Revis\u00e3o do Pedido",
                    "Alterar forma de pagamento", "Selecionou");
            // Casts the adapter's payment model to a credit card model, which matches because this
            // holder is only built when that model is not a bank slip or PayPal type.
            EventBus.getDefault().postSticky(new OnShowInstallmentsEvent((CreditCardPaymentViewModel) paymentMethod));
        }

        public EditText getEditCVV() {
            return editCVV;
        }

        public TextInputLayout getInputLayoutCVV() {
            return inputLayoutCVV;
        }

        public TextView getTextInstallments() {
            return textInstallments;
        }

        /**
         * Returns the payment model captured by the adapter, not a value stored in the holder.
         */
        public CreditCardPaymentViewModel getCreditCardPaymentViewModel() {
            return (CreditCardPaymentViewModel) paymentMethod;
        }
    }

    public class BankSlipViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.label_boleto_value)
        TextView textValue;

        public BankSlipViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The discount list's layout manager and adapter are set in bindPaypal on each bind, not here.
     */
    public class PaypalViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label_paypal_value)
        TextView textValue;
        @Bind(R.id.recycler_discount_description)
        RecyclerView recyclerDiscountDescription;

        public PaypalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Static row with no fields to bind; the layout inflated in onCreateViewHolder is shown as is.
     */
    public class AboutDeliveryTimeViewHolder extends RecyclerView.ViewHolder {
        public AboutDeliveryTimeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Static row; its only side effect, the screen tracking, happens in
     * onCreatePickupStoreAvailableViewHolder.
     */
    public class PickupStoreAvailableViewHolder extends RecyclerView.ViewHolder {
        public PickupStoreAvailableViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class CardViewFooterViewHolder extends RecyclerView.ViewHolder {
        public CardViewFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class CardViewHeaderViewHolder extends RecyclerView.ViewHolder {
        public CardViewHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class TitleDeliveryViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.label_delivery_number)
        TextView labelDeliveryNumber;
        @Bind(R.id.label_seller_description)
        TextView labelSellerDescription;


        public TitleDeliveryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both edit icons read the row tag set by onBindAddress: null for a conventional or scheduled
     * address, and the pickup store model otherwise.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.label_title_address)
        TextView textTitle;
        @Bind(R.id.label_address)
        TextView textAddress;
        @Bind(R.id.label_village_city_state)
        TextView textVillageCityState;
        @Bind(R.id.label_address_zipcode)
        TextView textZipcode;
        @Bind(R.id.img_address_edit)
        ImageView imageEdit;
        @Bind(R.id.view_restriction_zipcode)
        View viewZipcodeRestriction;
        @Bind(R.id.view_recipient_delivery)
        View viewRecipientPickupStore;
        @Bind(R.id.label_name)
        TextView textNameRecipient;
        @Bind(R.id.label_identifier_document)
        TextView textIdentifierDocument;
        @Bind(R.id.img_edit_recipient)
        ImageView imageRecipientEdit;

        public AddressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            imageEdit.setOnClickListener(v -> onEditAddressClicked(v));
            imageRecipientEdit.setOnClickListener(v -> onEditRecipientClicked(v));
        }

        void onEditAddressClicked(View v) {
            TrackerManager.getInstance().trackEvent(context, "Checkout_Revis\u00e3o do Pedido",
                    "Alterar endere\u00e7o", "Selecionou");

            // No tag means a conventional or scheduled address, so a plain OnAddressEdit is
            // posted. A tag means a pickup store, and OnStoreEdit carries its package id.
            if (itemView.getTag() == null) {
                EventBus.getDefault().postSticky(new OnAddressEdit());
            } else {
                PickupStoreAddressViewModel addressViewModel =
                        (PickupStoreAddressViewModel) itemView.getTag();
                EventBus.getDefault().postSticky(new OnStoreEdit(addressViewModel.getPackageId()));
            }
        }

        /**
         * Recipient editing applies only to pickup store rows; with no tag the click is ignored
         * and nothing is tracked.
         */
        void onEditRecipientClicked(View v) {
            if (itemView.getTag() != null) {
                PickupStoreAddressViewModel addressViewModel =
                        (PickupStoreAddressViewModel) itemView.getTag();
                EventBus.getDefault().postSticky(new OnRecipientEdit(addressViewModel));
            }
        }
    }

    public class ContinueViewHolder extends RecyclerView.ViewHolder {
        public ContinueViewHolder(View view) {
            super(view);
            // Debounce emits a click only after 350 ms pass with no further click, so a burst of
            // taps gives one event. Because debounce runs on a background scheduler, observeOn
            // moves back to the main thread before tracking and posting.
            RxView.clicks(view)
                    .debounce(350, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onContinueClicked);
        }

        /**
         * The click payload is unused; the posted event carries the adapter's payment model.
         */
        void onContinueClicked(Void clicks) {
            TrackerManager.getInstance().trackEvent(context, "Checkout_Revis\u00e3o do Pedido",
                    "Continuar", "Concluido");
            EventBus.getDefault().postSticky(new OnCompletePurchaseClicked(paymentMethod));
        }
    }

    /**
     * The services list's layout manager and decoration are set in onCreateProductViewHolder; its
     * adapter is set per bind.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_product)
        ImageView imageProduct;
        @Bind(R.id.label_spec)
        TextView textSpec;
        @Bind(R.id.label_cash_price)
        TextView textCashPrice;
        @Bind(R.id.label_price)
        TextView textPrice;
        @Bind(R.id.label_name)
        TextView textName;
        @Bind(R.id.label_quantity)
        TextView textQuantity;
        @Bind(R.id.line_warranty)
        View viewWarrantyLine;
        @Bind(R.id.recycler_services)
        RecyclerView viewServices;

        public ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public class DeliveryTypeViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label_delivery_type_and_time)
        TextView labelDeliveryTypeAndTime;
        @Bind(R.id.label_shipping_price)
        TextView labelShippingPrice;
        @Bind(R.id.img_edit_delivery_type)
        ImageView imageEditDeliveryType;

        public DeliveryTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tag is read at click time, so the click uses the model from the latest bind.
            imageEditDeliveryType.setOnClickListener(v -> onEditDeliveryTypeClicked(itemView, v));
        }

        /**
         * Without a tag nothing is tracked or posted; otherwise the delivery's package model is
         * passed into OnDeliveryTypeEdit.
         */
        void onEditDeliveryTypeClicked(View itemView, View v) {
            if (itemView.getTag() != null) {
                TrackerManager.getInstance().trackEvent(context, "Checkout_Revis\u00e3o do Pedido",
                        "Pedido", "Alterar op\u00e7\u00e3o de entrega");
                DeliveryTypeViewModel delivery = (DeliveryTypeViewModel) itemView.getTag();
                EventBus.getDefault().postSticky(new OnDeliveryTypeEdit(delivery.getPackageViewModel()));
            }
        }
    }

}
