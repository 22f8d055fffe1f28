/*
 * Shows a list of payment choices in a RecyclerView: an optional warning row, the user's saved
 * cards, a new-card row, and bank slip and PayPal rows when those methods are valid. setupItems
 * builds one flat items list from the given cards plus the app-wide payment methods read through
 * MLApplication. getItemViewType, onCreateViewHolder and onBindViewHolder then turn each item's
 * type into one of three holder kinds. Row clicks go to the fragment passed in, which also
 * receives card deletions after the user confirms a dialog. setupItems and setIdSelected only
 * change state, so redrawing needs a separate notify call on the adapter.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.CreditCard;
import com.brasanor.mlapp.legacy.bean.PaymentListItem;
import com.brasanor.mlapp.legacy.bean.PaymentListItemBankslip;
import com.brasanor.mlapp.legacy.bean.PaymentListItemNewCard;
import com.brasanor.mlapp.legacy.bean.PaymentListItemPaypal;
import com.brasanor.mlapp.legacy.bean.PaymentListItemSavedCard;
import com.brasanor.mlapp.legacy.bean.PaymentListItemType;
import com.brasanor.mlapp.legacy.bean.PaymentListItemWarning;
import com.brasanor.mlapp.legacy.bean.PaymentMethod;
import com.brasanor.mlapp.legacy.ui.fragments.PaymentListFragment;
import com.brasanor.mlapp.legacy.util.CreditCardComparator;
import com.brasanor.mlapp.legacy.util.CreditcardIconsMapper;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class PaymentsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static String BOLETO_TYPE_ID = "bank_slip";
    public static String PAYPAL_TYPE_ID = "paypal";
    /**
     * These flags are recomputed by every setupItems call. isMktPlace becomes true when at least
     * one payment method is invalid, and it gates the warning row.
     */
    public boolean isPaypalValid = true;
    public boolean isBankslipValid = true;
    public boolean isMktPlace;
    /**
     * Resolved once in the constructor so that binding a row never looks the colors up again.
     */
    private int mineShaftColor = 0;
    private int mediumGrayColor = 0;
    private int expiredColor = 0;
    final CreditcardIconsMapper iconsMapper = CreditcardIconsMapper.create();
    private Activity activity;
    private CardMoreActionListener actionListener;
    private List<PaymentListItem> items;
    /**
     * The fragment given to the constructor, set as click listener on every option and saved-card
     * row; warning rows get no click listener.
     */
    private View.OnClickListener itemCLick;
    /**
     * Id of the card to highlight; while it is null the default card is highlighted instead.
     * Setting it does not redraw rows already shown.
     */
    private String idSelected;
    /**
     * Names of the valid payment methods, each followed by ", ", shown after the warning row's
     * title.
     */
    private StringBuilder warningInfo;

    /**
     * The fragment serves as both the delete callback and the row click listener, so it must
     * implement CardMoreActionListener and View.OnClickListener. Items are built before returning,
     * so the adapter has content as soon as it is attached.
     */
    public PaymentsListAdapter(Activity activity, List<CreditCard> creditCards,
                               PaymentListFragment listener) {
        this.activity = activity;
        this.actionListener = listener;
        this.items = new ArrayList<>();
        this.itemCLick = listener;

        mineShaftColor = ContextCompat.getColor(activity, R.color.mine_shaft);
        mediumGrayColor = ContextCompat.getColor(activity, R.color.grey_medium);
        expiredColor = ContextCompat.getColor(activity, R.color.cinnabar);

        setupItems(creditCards);
    }

    public void setIdSelected(String selected) {
        this.idSelected = selected;
    }

    /**
     * Rebuilds items in display order and sorts the caller's own list in place with
     * CreditCardComparator. The flags and warningInfo are reset first because setAcceptedPayments
     * only ever sets them one way, so values from a previous call would otherwise persist.
     */
    public void setupItems(List<CreditCard> creditCards) {

        Collections.sort(creditCards, new CreditCardComparator());
        items.clear();
        isBankslipValid = true;
        isPaypalValid = true;
        isMktPlace = false;
        warningInfo = new StringBuilder();

        setAcceptedPayments();

        // The warning row needs both an invalid method (isMktPlace) and at least one valid name to
        // list.
        if (isMktPlace && warningInfo != null && warningInfo.length() > 0) {
            // Removes the comma of the last ", " separator but keeps its space, e.g. "Visa,
            // Boleto, " becomes "Visa, Boleto ".
            int index = warningInfo.lastIndexOf(",");
            if (index > 0) {
                warningInfo.deleteCharAt(warningInfo.lastIndexOf(","));
            }
            items.add(new PaymentListItemWarning());
        }

        // Deleted cards are skipped. Observable.from with no scheduler emits synchronously, so the
        // sorted cards are added after the warning row and before the new-card row.
        Observable.from(creditCards)
                .filter(creditCard -> !creditCard.isDeleted())
                .subscribe(creditCard -> items.add(new PaymentListItemSavedCard(creditCard)));

        // The new-card row is always added, so the list is never empty after setupItems.
        items.add(new PaymentListItemNewCard());

        if (isBankslipValid) {
            items.add(new PaymentListItemBankslip());
        }
        if (isPaypalValid) {
            items.add(new PaymentListItemPaypal());
        }
    }

    /**
     * Scans the app-wide method list. An invalid PayPal or bank slip entry (ids compared ignoring
     * case) clears its flag, valid names are appended in list order, and any invalid entry sets
     * isMktPlace. A null or empty list keeps the defaults: both rows shown and no warning. For
     * example, [Visa valid, PayPal invalid] gives isPaypalValid false, isMktPlace true and
     * warningInfo "Visa, ".
     */
    private void setAcceptedPayments() {

        List<PaymentMethod> paymentMethods = MLApplication.getPaymentMethods();

        if (!Preconditions.isNullOrEmpty(paymentMethods)) {
            for (PaymentMethod paymentMethod : paymentMethods) {

                if (paymentMethod.getId().equalsIgnoreCase("paypal")
                        && !paymentMethod.isValid()) {
                    isPaypalValid = false;
                }

                if (paymentMethod.getId().equalsIgnoreCase("bank_slip")
                        && !paymentMethod.isValid()) {
                    isBankslipValid = false;
                }
                if (paymentMethod.isValid()) {
                    warningInfo.append(paymentMethod.getName()).append(", ");
                }

                if (!paymentMethod.isValid() && !isMktPlace) {
                    isMktPlace = true;
                }
            }
        }
    }

    /**
     * Deletion is only handed on to the listener. The adapter does not remove the item, so the row
     * stays until setupItems runs again.
     */
    private void deleteCard(CreditCard creditCard) {
        actionListener.onDelete(creditCard);
    }

    private OptionViewHolder createOptionViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(activity).inflate(R.layout.card_clickable_item, parent, false);
        OptionViewHolder viewHolder = new OptionViewHolder(v);
        return viewHolder;
    }

    private CreditcardViewHolder createCreditcardViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(activity).inflate(R.layout.card_item, parent, false);
        CreditcardViewHolder viewHolder = new CreditcardViewHolder(v);
        return viewHolder;
    }

    private WarningViewHolder createWarningViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(activity).inflate(R.layout.payments_warning, parent, false);
        WarningViewHolder viewHolder = new WarningViewHolder(v);
        return viewHolder;
    }

    /**
     * Every visual property is set on each bind because RecyclerView reuses holders. For example,
     * the expiration warning is hidden first so that a row reused from an expired card does not
     * show it for a valid one.
     */
    private void bindCreditcard(RecyclerView.ViewHolder vh, int position) {
        CreditcardViewHolder viewHolder = (CreditcardViewHolder) vh;
        PaymentListItem item = items.get(position);
        CreditCard creditCard = ((PaymentListItemSavedCard) item).getCreditCard();

        // Keeps the row's position as its tag so the shared click listener, which receives only
        // the view, can read it back.
        viewHolder.itemView.setTag(position);

        // Points the holder's single remove listener at this row's card, so confirming deletes the
        // card currently shown.
        viewHolder.removeClickListener.setCard(creditCard);
        viewHolder.textOwnerName.setText(creditCard.getOwnerName());
        viewHolder.textCardNumber.setText(creditCard.getCardNumber());
        viewHolder.textExpiration
                .setText(creditCard.getExpirationMonth() + "/" + creditCard.getExpirationYear());
        // Without an explicit selection the default card is highlighted. Otherwise only the card
        // whose id matches ignoring case is highlighted, e.g. idSelected "abc" marks card "ABC"
        // whatever its default flag.
        if (idSelected == null) {
            if (creditCard.isDefault()) {
                viewHolder.linearSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.linearSelected.setVisibility(View.GONE);
            }
        } else if (creditCard.getId().equalsIgnoreCase(idSelected)) {
            viewHolder.linearSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.linearSelected.setVisibility(View.GONE);
        }

        int resImg = iconsMapper.iconForIssuer(creditCard.getCardIssuer());
        viewHolder.imageIssuer.setImageResource(resImg);
        viewHolder.textExpirationWarning.setVisibility(View.GONE);

        // Unavailable cards are dimmed, and among them expired ones also get a red expiration date
        // and the warning text. An expired card that is still available gets no warning, because
        // the check runs only in the else branch.
        if (creditCard.isAvailable()) {
            viewHolder.imageIssuer.setAlpha(1.0f);
            viewHolder.textOwnerName.setTextColor(mineShaftColor);
            viewHolder.textCardNumber.setTextColor(mineShaftColor);
            viewHolder.textExpiration.setTextColor(mineShaftColor);
        } else {
            viewHolder.imageIssuer.setAlpha(0.5f);
            viewHolder.textOwnerName.setTextColor(mediumGrayColor);
            viewHolder.textCardNumber.setTextColor(mediumGrayColor);
            viewHolder.textExpiration.setTextColor(mediumGrayColor);
            if (creditCard.isExpired()) {
                viewHolder.textExpiration.setTextColor(expiredColor);
                viewHolder.textExpirationWarning.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Option rows cover every type except saved cards and the warning. Each gets the item's title
     * and an icon chosen by type, with the generic card icon as the fallback.
     */
    private void bindOption(RecyclerView.ViewHolder vh, int position) {
        OptionViewHolder viewHolder = (OptionViewHolder) vh;
        PaymentListItem item = items.get(position);

        viewHolder.itemView.setTag(position);

        viewHolder.textPayment.setText(item.getTitle());

        switch (item.getType()) {
            case BANKSLIP:
                viewHolder.imagePayment.setImageResource(R.drawable.boleto);
                break;
            case PAYPAL:
                viewHolder.imagePayment.setImageResource(R.drawable.ic_paypal);
                // The disclaimer is looked up again from the app-wide methods on each bind of the
                // PayPal row.
                String disclaimer = getTextIfHasDisclaimerPaypal(MLApplication.getPaymentMethods());

                if (Preconditions.isNullOrEmpty(disclaimer)) {
                    viewHolder.textDisclaimer.setVisibility(View.GONE);
                } else {
                    viewHolder.textDisclaimer.setVisibility(View.VISIBLE);
                    viewHolder.textDisclaimer.setText(disclaimer);
                }
                break;
            default:
                viewHolder.imagePayment.setImageResource(R.drawable.card);
                break;
        }
    }

    /**
     * Shows the item's title followed by the accepted method names, and hides the whole row when
     * there are no names.
     */
    private void bindWarning(RecyclerView.ViewHolder vh, int position) {
        WarningViewHolder viewHolder = (WarningViewHolder) vh;
        PaymentListItem item = items.get(position);

        if (warningInfo != null && warningInfo.length() > 0) {
            viewHolder.textWarning.setText(item.getTitle() + warningInfo.toString());
            viewHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textWarning.setText("");
            viewHolder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the disclaimer of the first PayPal entry (id compared ignoring case) that has a
     * non-empty discount disclaimer. It returns "" when the list is null or empty or no entry has
     * one, and bindOption treats that as no disclaimer.
     */
    private String getTextIfHasDisclaimerPaypal(List<PaymentMethod> paymentMethodList) {
        String disclaimer = "";
        if (Preconditions.isNullOrEmpty(paymentMethodList)) {
            return disclaimer;
        }
        for (PaymentMethod paymentMethod : paymentMethodList) {
            if (paymentMethod.getId().equalsIgnoreCase("paypal")) {
                if (paymentMethod.getDiscountDescription() != null && !Preconditions
                        .isNullOrEmpty(paymentMethod.getDiscountDescription().disclaimer)) {
                    disclaimer = paymentMethod.getDiscountDescription().disclaimer;
                    break;
                }
            }
        }

        return disclaimer;
    }

    public PaymentListItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is the value produced by getItemViewType, converted back to a type. Only
        // SAVED_CREDITCARD and WARNING get their own layouts, and all other types share the option
        // layout.
        PaymentListItemType type = PaymentListItemType.getTypeFrom(viewType);

        switch (type) {
            case SAVED_CREDITCARD:
                holder = createCreditcardViewHolder(parent);
                break;
            case WARNING:
                holder = createWarningViewHolder(parent);
                break;
            default:
                holder = createOptionViewHolder(parent);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, which must match the mapping in onCreateViewHolder. Any
        // holder that is neither an option nor a warning is treated as a saved card.
        if (holder instanceof OptionViewHolder) {
            bindOption(holder, position);
        } else if (holder instanceof WarningViewHolder) {
            bindWarning(holder, position);
        } else {
            bindCreditcard(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the type's numeric value as the view type, so RecyclerView reuses holders only
        // between rows of the same kind.
        return items.get(position).getType().getValue();
    }

    /**
     * The holders are inner classes rather than static ones because they use the adapter's
     * itemCLick and activity.
     */
    class WarningViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_warning) TextView textWarning;

        public WarningViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields through the matching ViewBinder and fails if
            // a required id is missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_payment) ImageView imagePayment;
        @Bind(R.id.payment_text) AppCompatTextView textPayment;
        @Bind(R.id.label_disclaimer) TextView textDisclaimer;

        public OptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(itemCLick);
        }
    }

    class CreditcardViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.card_name_text) AppCompatTextView textOwnerName;
        @Bind(R.id.card_text) AppCompatTextView textCardNumber;
        @Bind(R.id.card_expiration_text) AppCompatTextView textExpiration;
        @Bind(R.id.card_expiration_warning) TextView textExpirationWarning;
        @Bind(R.id.card_image_remove) ImageView imageRemove;
        @Bind(R.id.card_image_issuer) ImageView imageIssuer;
        @Bind(R.id.line_selected) View linearSelected;

        /**
         * Created once per holder; bindCreditcard swaps the card it points to on each bind instead
         * of creating a new listener.
         */
        RemoveClickListener removeClickListener;

        public CreditcardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView.setOnClickListener(itemCLick);

            removeClickListener = new RemoveClickListener();
            imageRemove.setOnClickListener(removeClickListener);
        }
    }

    /**
     * Asks for confirmation before deleting. OK logs an analytics event and then passes the card
     * to actionListener, while cancel only dismisses the dialog.
     */
    class RemoveClickListener implements View.OnClickListener {
        private CreditCard creditCard;

        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(activity, R.style.DefaultDialogStyle);
            builder.setMessage(activity.getString(R.string.delete_card_confirm_msg));
            builder.setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                TrackerManager.getInstance()
                        .trackEvent(activity, "Pagamento",
                                "Selecionar forma de pagamento",
                                "Excluir");
                deleteCard(creditCard);
            });
            builder.setNegativeButton(R.string.cancel_button, null);
            builder.create().show();
        }

        public void setCard(CreditCard creditCard) {
            this.creditCard = creditCard;
        }
    }

    /**
     * Implemented by the fragment given to the constructor, which receives the card after the user
     * confirms deletion.
     */
    public interface CardMoreActionListener {
        void onDelete(CreditCard creditCard);
    }
}
