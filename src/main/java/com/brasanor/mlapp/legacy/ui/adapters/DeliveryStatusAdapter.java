/*
 * Lists the history entries of an order delivery in a RecyclerView, one delivery_status_item row
 * per entry. Each row shows the entry's customer description and, when a date is present, that
 * date rewritten from ISO date-time text into day/month/year hours:minutes form. The list is held
 * by reference, so its size and contents at bind time decide what is shown.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.OrderDelivery;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class DeliveryStatusAdapter extends RecyclerView.Adapter<DeliveryStatusAdapter.StatusViewHolder> {
    private Context context;
    private List<OrderDelivery.History> trackings;
    private DateTimeFormatter dateFormat;
    private DateTimeFormatter dateFormatShow;


    public DeliveryStatusAdapter(Context context, List<OrderDelivery.History> trackings) {
        this.context = context;
        this.trackings = trackings;
        dateFormat = DateTimeFormatter.ISO_DATE_TIME;
        // Output pattern for the row: two-digit day, two-digit month and four-digit year, then
        // 24-hour hour and minute.
        dateFormatShow = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    }


    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //to inflate the layout
        View view = LayoutInflater.from(context).inflate(R.layout.delivery_status_item, parent, false);
        StatusViewHolder viewHolder = new StatusViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        OrderDelivery.History tracking = trackings.get(position);
        holder.textStatus.setText(tracking.getCustomerDescription());
        // Visibility is set in both branches because a recycled holder may still show the date of
        // an earlier entry; an empty date hides the field so it takes no space.
        if (Preconditions.isNullOrEmpty(tracking.getDate())) {
            holder.textTime.setText("");
            holder.textTime.setVisibility(View.GONE);
        } else {
            holder.textTime.setText(getDateToShow(tracking.getDate()));
            holder.textTime.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return trackings.size();
    }

    /**
     * LocalDateTime.parse throws DateTimeParseException for text that is not in ISO date-time
     * form; any offset or zone in the text is dropped, not converted.
     */
    private String getDateToShow(String statusDate) {
        String dateShow = LocalDateTime.parse(statusDate, dateFormat)
                .format(dateFormatShow);
        return dateShow;
    }


    static class StatusViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_status)
        TextView textStatus;

        @Bind(R.id.text_time)
        TextView textTime;

        public StatusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
