/*
 * Lists cancellation reasons, one label per row, built from items appended with add. Each row's
 * label carries its reason as the view tag. A click posts that reason as a sticky
 * OnReasonCancellationClicked event, which CancellationActivity consumes to record the chosen
 * reason.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.helpdesk.cancellation.presentation.CancellationReasonsViewModel;
import com.brasanor.mlapp.features.helpdesk.cancellation.ui.events.OnReasonCancellationClicked;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReasonCancellationAdapter extends RecyclerView.Adapter<ReasonCancellationAdapter.ReasonViewHolder>{

    private Context context;
    /**
     * The backing list starts empty, so getItemCount returns 0 until add is called.
     */
    private List<CancellationReasonsViewModel> listReasons = new ArrayList<>();

    public ReasonCancellationAdapter(Context context) {
        this.context = context;
    }


    class ReasonViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label_reason)
        TextView labelReason;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tag is read at click time, so a recycled holder posts whichever reason it was
            // last bound to.
            labelReason.setOnClickListener(view -> EventBus.getDefault().postSticky(new OnReasonCancellationClicked((CancellationReasonsViewModel) view.getTag())));
        }
    }

    public void add(CancellationReasonsViewModel reasonCancellation){
        listReasons.add(reasonCancellation);
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reason_cancellation_item, parent, false);
        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        holder.labelReason.setText(listReasons.get(position).description());
        // The click listener casts this tag back, so it must stay a CancellationReasonsViewModel.
        holder.labelReason.setTag(listReasons.get(position));
    }

    @Override
    public int getItemCount() {
        return listReasons.size();
    }


}
