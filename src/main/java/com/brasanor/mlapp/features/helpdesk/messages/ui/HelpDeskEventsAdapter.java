/*
 * Feeds a RecyclerView with help-desk events kept in one list in insertion order. Each model's
 * type() serves as the view type. onCreateViewHolder maps that number to a layout and a holder
 * class. onBindViewHolder maps the same number to a bind method that casts both holder and model
 * and fills the view. Types 1, 2 and 3 share ChatItemHolder but inflate different layouts. Types 4
 * and 5 only attach buttons that post events on the default EventBus.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.ComplaintNotificationViewModel;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.DateMarkerViewModel;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.HelpDeskEventViewModel;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.MessageViewModel;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.ProtocolNumberViewModel;
import com.brasanor.mlapp.features.helpdesk.messages.ui.events.OnRequireMediation;
import com.brasanor.mlapp.features.helpdesk.messages.ui.events.OnSellerFeedbackClicked;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HelpDeskEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list that is read by position in getItemCount, getItemViewType and onBindViewHolder.
     * It only changes through addItem, which appends.
     */
    private List<HelpDeskEventViewModel> models;

    public HelpDeskEventsAdapter() {
        this.models = new ArrayList<>();
    }

    /**
     * Builds a holder for a view type, which is a model's type() as returned by getItemViewType.
     * Any number other than 1 to 6, 8 or 10, for example 7, leaves holder null and ends in
     * IllegalStateException.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
            case 2:
            case 3:
                // viewType is passed on so that defineChatLayoutWith can choose among the three
                // chat layouts.
                holder = createAsChatItem(viewType, parent);
                break;
            case 4:
                holder = createAsMediationItem(parent);
                break;
            case 5:
                holder = createAsSellerFeedback(parent);
                break;
            case 6:
                holder = createAsDateEvent(parent);
                break;
            case 8:
                holder = createAsComplaintItem(parent);
                break;
            case 10:
                holder = createAsProtocolNumberItem(parent);
                break;
        }

        if (holder == null) {
            throw new IllegalStateException("Unsupported view type");
        }

        return holder;
    }

    /**
     * Reads the model at position and switches on its type again. The cases mirror
     * onCreateViewHolder, so each bind method receives the holder class that was built for that
     * same type and can cast it directly.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpDeskEventViewModel model = models.get(position);
        switch (model.type()) {
            case 1:
            case 2:
            case 3:
                bindAsMessage(holder, model);
                break;
            case 5:
                bindAsSellerFeedback(holder, model);
                break;
            case 4:
                bindAsMediationWarning(holder, model);
                break;
            case 6:
                bindAsDateMaker(holder, model);
                break;
            case 8:
                bindAsComplaintRequest(holder, model);
                break;
            case 10:
                bindAsProtocolNumberRequest(holder, model);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Returning the model's own type makes RecyclerView reuse a holder only for models with the
     * same type number. That keeps the casts in the bind methods valid.
     */
    @Override
    public int getItemViewType(int position) {
        return models.get(position).type();
    }

    /**
     * Appends the model to the end of the list. This method does not itself send any change
     * notification to the RecyclerView.
     */
    public void addItem(HelpDeskEventViewModel model) {
        models.add(model);
    }

    /**
     * Every seller-feedback row behaves the same whatever its model. A click posts a new
     * OnSellerFeedbackClicked on the default EventBus.
     */
    private void bindAsSellerFeedback(RecyclerView.ViewHolder holder, HelpDeskEventViewModel model) {
        SellerFeedbackHolder vh = (SellerFeedbackHolder) holder;
        vh.sellerFeedbackButton.setOnClickListener(v -> {
            EventBus.getDefault().post(new OnSellerFeedbackClicked());
        });
    }

    /**
     * Every mediation row behaves the same whatever its model. A click posts a new
     * OnRequireMediation on the default EventBus.
     */
    private void bindAsMediationWarning(RecyclerView.ViewHolder holder, HelpDeskEventViewModel model) {
        MediationItemHolder vh = (MediationItemHolder) holder;
        vh.requireMediationButton.setOnClickListener(v -> {
            EventBus.getDefault().post(new OnRequireMediation());
        });
    }

    /**
     * Used for types 1 to 3, whose models are cast to MessageViewModel. A model of those types
     * that is not a MessageViewModel throws ClassCastException here.
     */
    private void bindAsMessage(RecyclerView.ViewHolder holder, HelpDeskEventViewModel model) {
        ChatItemHolder vh = (ChatItemHolder) holder;
        MessageViewModel message = (MessageViewModel) model;
        vh.message.setText(message.text());
    }

    /**
     * Models of type 6 are cast to DateMarkerViewModel, and their formattedDate string becomes the
     * label text.
     */
    private void bindAsDateMaker(RecyclerView.ViewHolder holder, HelpDeskEventViewModel model) {
        DateMarkerViewModel marker = (DateMarkerViewModel) model;
        DateMakerHolder vh = (DateMakerHolder) holder;
        vh.dateLabel.setText(marker.formattedDate());
    }

    /**
     * Models of type 8 are cast to ComplaintNotificationViewModel, and their disclaimer becomes
     * the label text.
     */
    private void bindAsComplaintRequest(RecyclerView.ViewHolder holder, HelpDeskEventViewModel model) {
        ComplaintNotificationViewModel complaintNotification = (ComplaintNotificationViewModel) model;
        ComplaintRequestHolder vh = (ComplaintRequestHolder) holder;
        vh.disclaimerLabel.setText(complaintNotification.disclaimer());

    }

    /**
     * Models of type 10 are cast to ProtocolNumberViewModel, and their protocolNumber becomes the
     * label text.
     */
    private void bindAsProtocolNumberRequest(RecyclerView.ViewHolder holder, HelpDeskEventViewModel model) {
        ProtocolNumberViewModel protocolNumberViewModel = (ProtocolNumberViewModel) model;
        ProtocolNumberRequestHolder vh = (ProtocolNumberRequestHolder) holder;
        vh.protocolNumberLabel.setText(protocolNumberViewModel.protocolNumber());
    }

    /**
     * Each create method inflates with attachToRoot false, because RecyclerView attaches the item
     * view itself. The parent only supplies the layout parameters.
     */
    private RecyclerView.ViewHolder createAsDateEvent(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.list_item_helpdesk_date_marker, parent, false);
        return new DateMakerHolder(root);
    }

    private RecyclerView.ViewHolder createAsMediationItem(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.list_item_helpdesk_mediation, parent, false);
        return new MediationItemHolder(root);
    }

    private RecyclerView.ViewHolder createAsSellerFeedback(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.list_item_helpdesk_seller_feedback, parent, false);
        return new SellerFeedbackHolder(root);
    }

    /**
     * The layout depends on viewType; for example, type 2 inflates
     * list_item_helpdesk_user_message. Each of the three chat layouts needs a view with id message
     * for ChatItemHolder.
     */
    private RecyclerView.ViewHolder createAsChatItem(int viewType, ViewGroup parent) {
        int layout = defineChatLayoutWith(viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(layout, parent, false);
        return new ChatItemHolder(root);
    }

    private RecyclerView.ViewHolder createAsComplaintItem(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.list_item_helpdesk_complaint_requested, parent, false);
        return new ComplaintRequestHolder(root);
    }

    private RecyclerView.ViewHolder createAsProtocolNumberItem(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.list_item_helpdesk_protocol, parent, false);
        return new ProtocolNumberRequestHolder(root);
    }

    /**
     * Only reached from createAsChatItem with 1, 2 or 3, so on that path one of the cases always
     * sets layout.
     */
    private int defineChatLayoutWith(int viewType) {
        int layout = 0;
        switch (viewType) {
            case 1:
                layout = R.layout.list_item_helpdesk_seller_message;
                break;
            case 2:
                layout = R.layout.list_item_helpdesk_user_message;
                break;
            case 3:
                layout = R.layout.list_item_helpdesk_magazine_message;
                break;
        }
        return layout;
    }

    static class SellerFeedbackHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.btn_seller_feedback)
        Button sellerFeedbackButton;

        public SellerFeedbackHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 4. Its clickable view is typed TextView, which is enough for
     * setOnClickListener in bindAsMediationWarning.
     */
    static class MediationItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.btn_require_mediation)
        TextView requireMediationButton;

        public MediationItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by types 1 to 3, whichever of the three chat layouts was inflated.
     */
    static class ChatItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.message)
        TextView message;

        public ChatItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 6, filled by bindAsDateMaker.
     */
    static class DateMakerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_date_marker)
        TextView dateLabel;

        public DateMakerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 8, filled by bindAsComplaintRequest.
     */
    static class ComplaintRequestHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_complaint_disclaimer)
        TextView disclaimerLabel;

        public ComplaintRequestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 10, filled by bindAsProtocolNumberRequest.
     */
    static class ProtocolNumberRequestHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_complaint_protocol_number)
        TextView protocolNumberLabel;

        public ProtocolNumberRequestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
