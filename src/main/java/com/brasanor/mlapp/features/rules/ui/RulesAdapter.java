/*
 * Holds rule view models in insertion order and shows each as a row with a title and subtitle.
 * Rows are inflated from rule_item; binding stores the row's view model as the title's tag, and a
 * tap on the row posts that view model as an OnRuleClicked event on the default EventBus instead
 * of calling back directly.
 */
package com.brasanor.mlapp.features.rules.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.rules.presentation.RuleViewModel;
import com.brasanor.mlapp.legacy.events.OnRuleClicked;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RulesAdapter extends RecyclerView.Adapter<RulesAdapter.ViewHolder>{
    private Context context;
    private List<RuleViewModel> rules;

    public RulesAdapter(Context context) {
        this.rules = new ArrayList<>();
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rule_title) TextView title;
        @Bind(R.id.rule_subtitle) TextView subtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The bound rule is kept as the title's tag
            itemView.setOnClickListener((view)-> {
                // Reading the tag at click time yields the rule from the latest onBindViewHolder,
                // so recycled rows report their current rule.
                RuleViewModel rule = (RuleViewModel) title.getTag();
                EventBus.getDefault().post(new OnRuleClicked(rule));
            });
        }
    }

    public void add(final RuleViewModel items) {
        // No notify call here; the caller must refresh the RecyclerView after adding.
        rules.add(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.rule_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RuleViewModel ruleItem = rules.get(position);
        holder.title.setText(ruleItem.listTitle());
        holder.subtitle.setText(ruleItem.listSubtitle());
        holder.title.setTag(ruleItem);
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }
}
