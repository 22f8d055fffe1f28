/*
 * Shows a list of DiscountDescriptionViewModel items as rows of text, each either a topic row or a
 * disclaimer row. The item's own viewType() picks the row kind in both getItemViewType and
 * onBindViewHolder: 101 means topic, and any other value means disclaimer. onCreateViewHolder
 * inflates the matching layout, and each holder binds its single TextView through ButterKnife in
 * its constructor. Binding copies the item's promotionText() into that TextView.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.DiscountDescriptionViewModel;

import java.util.List;

public class ReviewDiscountDescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * This is the caller's list, assigned directly, so the item count and content follow it, and
     * changes reach the RecyclerView only after a notify call.
     */
    private List<DiscountDescriptionViewModel> listPromotionText;

    public ReviewDiscountDescriptionAdapter(Context context, List<DiscountDescriptionViewModel> listPromotionText) {
        this.listPromotionText = listPromotionText;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType. For a list whose types are 101, 101 and one other
        // value, this creates two topic holders and one disclaimer holder.
        return viewType == 101 ? onCreateTopicViewHolder(parent) : onCreateDisclaimerViewHolder(parent);
    }

    private TopicsViewHolder onCreateTopicViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.review_promotions_topics_item, parent, false);
        return new TopicsViewHolder(view);
    }

    private DisclaimerViewHolder onCreateDisclaimerViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.review_promotions_disclaimer_item, parent, false);
        return new DisclaimerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The casts hold because getItemViewType returns this same viewType(), so RecyclerView
        // passes in a holder created for that type.
        if (listPromotionText.get(position).viewType() == 101) {
            onBindTopicViewHolder((TopicsViewHolder)holder, position);
        }else {
            onBindDisclaimerViewHolder((DisclaimerViewHolder)holder, position);
        }
    }

    private void onBindTopicViewHolder(TopicsViewHolder holder, int position) {
        holder.labelTopic.setText(listPromotionText.get(position).promotionText());
    }

    private void onBindDisclaimerViewHolder(DisclaimerViewHolder holder, int position) {
        holder.labelDisclaimer.setText(listPromotionText.get(position).promotionText());
    }

    @Override
    public int getItemCount() {
        return listPromotionText.size();
    }

    @Override
    public int getItemViewType(int position) {

        return listPromotionText.get(position).viewType();
    }

    class DisclaimerViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.label_disclaimer)
        TextView labelDisclaimer;

        public DisclaimerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TopicsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label_topic)
        TextView labelTopic;

        public TopicsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
