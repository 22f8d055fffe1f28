/*
 * Renders the user's saved credit cards as list rows and passes remove taps to a listener from the
 * caller. Count, item lookup and add all go through the adapter's own cards list, not the
 * ArrayAdapter storage. Each row holder owns one remove listener, which getView points at the card
 * the row is showing. Row styling depends on whether the card is the default, available or
 * expired.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.CreditCard;
import com.brasanor.mlapp.legacy.util.CreditcardIconsMapper;

import java.util.List;

public class MyCreditCardListAdapter extends ArrayAdapter<CreditCard> {
    /**
     * The caller's list object itself, used for count, lookup and add.
     */
    private List<CreditCard> cards;
    private CardMoreActionListener actionListener;
    /**
     * Colors are resolved once in the constructor, so binding a row needs no resource lookups.
     */
    private int expiredColor = 0;
    private int mineShaftColor = 0;
    private int mediumGrayColor = 0;

    /**
     * Maps a card issuer to the drawable id shown in the row.
     */
    final CreditcardIconsMapper iconsMapper = CreditcardIconsMapper.create();

    /**
     * One instance per holder; setCard runs on each bind, so a tap on a recycled row deletes the
     * card the row shows now, not the one it showed first.
     */
    class RemoveClickListener implements View.OnClickListener {
        private CreditCard card;

        @Override
        public void onClick(View v) {
            deleteCard(card);
        }

        public void setCard(CreditCard card) {
            this.card = card;
        }
    }

    class ViewHolder {
        @Bind(R.id.line_selected) View linearSelected;
        @Bind(R.id.card_text) AppCompatTextView textCardNumber;
        @Bind(R.id.card_name_text) AppCompatTextView textOwnerName;
        @Bind(R.id.card_expiration_text) AppCompatTextView textExpiration;
        @Bind(R.id.card_image_remove) ImageView imageRemove;
        @Bind(R.id.card_image_issuer) ImageView imageIssuer;
        @Bind(R.id.card_expiration_warning) TextView textExpirationWarning;
        RemoveClickListener onRemoveClickListener;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The listener is created and attached once per row; getView only changes its target
            // card.
            onRemoveClickListener = new RemoveClickListener();
            imageRemove.setOnClickListener(onRemoveClickListener);
        }
    }

    public MyCreditCardListAdapter(Context context, List<CreditCard> cards, CardMoreActionListener actionListener) {
        // The superclass stores this layout id, but getView inflates card_item itself.
        super(context, R.layout.card_item);
        this.cards = cards;
        this.actionListener = actionListener;
        this.expiredColor = ContextCompat.getColor(context, R.color.cinnabar);
        this.mineShaftColor = ContextCompat.getColor(context, R.color.mine_shaft);
        this.mediumGrayColor = ContextCompat.getColor(context, R.color.grey_medium);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public void add(CreditCard object) {
        // Appends straight to the backing list rather than to the superclass storage, and sends no
        // change notification.
        cards.add(object);
    }

    @Override
    public CreditCard getItem(int position) {
        return cards.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        /*
         * A non-null convertView is a recycled row: reuse it and only update its contents
         * instead of inflating a new row layout.
         */
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if(convertView==null) {
            convertView = inflater.inflate(R.layout.card_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CreditCard card = cards.get(position);
        viewHolder.onRemoveClickListener.setCard(card);

        viewHolder.textOwnerName.setText(card.getOwnerName());
        viewHolder.textCardNumber.setText(card.getCardNumber());
        // Month and year are joined with a slash exactly as the getters return them, with no
        // padding.
        viewHolder.textExpiration.setText(card.getExpirationMonth() + "/" + card.getExpirationYear());

        if (card.isDefault()) {
            viewHolder.linearSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.linearSelected.setVisibility(View.GONE);
        }

        int resImg = iconsMapper.iconForIssuer(card.getCardIssuer());
        viewHolder.imageIssuer.setImageResource(resImg);

        // Reset first, since a recycled row may still show the warning from an expired card.
        viewHolder.textExpirationWarning.setVisibility(View.GONE);

        // Available cards get full opacity and dark text. Unavailable cards are dimmed to half
        // opacity and grey text, and only these are checked for expiry, which turns the expiration
        // text to the expired color and shows the warning.
        if (card.isAvailable()) {
            viewHolder.imageIssuer.setAlpha(1.0f);
            viewHolder.textOwnerName.setTextColor(mineShaftColor);
            viewHolder.textCardNumber.setTextColor(mineShaftColor);
            viewHolder.textExpiration.setTextColor(mineShaftColor);

        } else {
            viewHolder.imageIssuer.setAlpha(0.5f);
            viewHolder.textOwnerName.setTextColor(mediumGrayColor);
            viewHolder.textCardNumber.setTextColor(mediumGrayColor);
            viewHolder.textExpiration.setTextColor(mediumGrayColor);

            if (card.isExpired()) {
                viewHolder.textExpiration.setTextColor(expiredColor);
                viewHolder.textExpirationWarning.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Only forwards the card to the caller's listener; the adapter does not remove it from its own
     * list.
     */
    private void deleteCard(CreditCard card) {
        actionListener.onDelete(card);
    }

    public interface CardMoreActionListener {
        void onDelete(CreditCard card);
    }
}
