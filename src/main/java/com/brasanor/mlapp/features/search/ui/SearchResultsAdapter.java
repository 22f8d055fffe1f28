/*
 * Shows the list handed to setResults in the order given and turns row taps into listener calls.
 * setResults replaces the whole list and redraws every row. onBindViewHolder picks the icon and
 * the remove button by result type and wires both clicks to the result at that position. Each
 * inflated row looks up its three views once in ResultViewHolder and reuses them when it is
 * recycled.
 */
package com.brasanor.mlapp.features.search.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.search.presentation.SearchResultViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the search screen: recent terms (with a button that takes them out of the history)
 * first, then the service's suggestions.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ResultViewHolder> {

    public interface OnSearchResultListener {
        void onResultChosen(SearchResultViewModel result);

        void onRemoveFromHistory(SearchResultViewModel result);
    }

    private final OnSearchResultListener listener;
    /**
     * Starts empty, so getItemCount is 0 until the first setResults.
     */
    private List<SearchResultViewModel> results = new ArrayList<>();

    public SearchResultsAdapter(OnSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps a copy: the presenter refills its own list on each search, before telling the view.
     */
    public void setResults(List<SearchResultViewModel> results) {
        this.results = new ArrayList<>(results);
        notifyDataSetChanged();
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row gets fitting layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        SearchResultViewModel result = results.get(position);
        // Any type other than history is drawn as a suggestion, with the suggestion icon and no
        // remove button.
        boolean fromHistory = result.resultType() == SearchResultViewModel.TYPE_FROM_HISTORY;

        holder.term.setText(result.term());
        holder.icon.setImageResource(fromHistory ? R.drawable.ic_search_history : R.drawable.ic_search_suggestion);
        holder.remove.setVisibility(fromHistory ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind because holders are recycled, and each lambda captures
        // this position's result. The remove listener is set even when the button is GONE, and in
        // that state it cannot be tapped.
        holder.itemView.setOnClickListener(v -> listener.onResultChosen(result));
        holder.remove.setOnClickListener(v -> listener.onRemoveFromHistory(result));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class ResultViewHolder extends RecyclerView.ViewHolder {
        final TextView term;
        final ImageView icon;
        final ImageView remove;

        ResultViewHolder(View itemView) {
            super(itemView);
            term = (TextView) itemView.findViewById(R.id.text_search_term);
            icon = (ImageView) itemView.findViewById(R.id.image_search_result_type);
            remove = (ImageView) itemView.findViewById(R.id.image_remove_term);
        }
    }
}
