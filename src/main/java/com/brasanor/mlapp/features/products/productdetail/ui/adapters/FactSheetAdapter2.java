/*
 * Turns a flat list of fact sheet models into RecyclerView rows, one view type per model type.
 * getItemViewType hands the model's own type constant to onCreateViewHolder, which picks a layout
 * and holder for it. onBindViewHolder then casts the model and holder back by that same type.
 * Key/value row backgrounds are worked out by walking back through the list to the nearest non
 * key/value row.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.FactSheetKeyValueViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.FactSheetSectionViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.FactSheetViewModel;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.factsheet.FactSheetWarningViewModel;

import java.util.List;

/**
 * Rows of one bundle's fact sheet: the warning, then each section's title followed by its
 * key/value rows, which alternate white and light grey from each title on.
 */
public class FactSheetAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate layouts and to resolve colour resources while binding.
     */
    private Context context;
    /**
     * May be null, in which case the adapter reports no rows.
     */
    private List<FactSheetViewModel> listFactSheet;

    public FactSheetAdapter2(Context context, List<FactSheetViewModel> listFactSheet) {
        this.context = context;
        this.listFactSheet = listFactSheet;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller decides when
     * the rows are refreshed.
     */
    public void setListFactSheet(List<FactSheetViewModel> listFactSheet) {
        this.listFactSheet = listFactSheet;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type constant doubles as the view type, so every model type must be handled
        // by onCreateViewHolder's switch.
        return listFactSheet.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Sections and warnings share one holder whose root view is the TextView. Every other
        // type, including any unknown one, gets the key/value layout.
        switch (viewType) {
            case FactSheetViewModel.SHEET_SECTION:
                return new SimpleViewHolder(inflater.inflate(R.layout.factsheet_group, parent, false));
            case FactSheetViewModel.SHEET_WARNING:
                return new SimpleViewHolder(inflater.inflate(R.layout.factsheet_warning, parent, false));
            default:
                return new KeyValueViewHolder(inflater.inflate(R.layout.factsheet_key_value, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below hold only because this holder was created for the same type that
        // getItemViewType returned for this position.
        FactSheetViewModel model = listFactSheet.get(position);
        switch (model.getType()) {
            case FactSheetViewModel.SHEET_SECTION:
                ((SimpleViewHolder) holder).textView.setText(((FactSheetSectionViewModel) model).getTitle());
                // Holders are recycled, so the background is set on every bind rather than left
                // over from an earlier row.
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                break;
            case FactSheetViewModel.SHEET_WARNING:
                FactSheetWarningViewModel warning = (FactSheetWarningViewModel) model;
                TextView text = ((SimpleViewHolder) holder).textView;
                // The warning row takes its text colour from the model and leaves the background
                // as the layout sets it.
                text.setText(warning.getText());
                // The mapper gives a parsed colour, or the default colour's resource id.
                text.setTextColor(warning.getColor() == R.color.orange_text
                        ? ContextCompat.getColor(context, R.color.orange_text) : warning.getColor());
                break;
            default:
                FactSheetKeyValueViewModel keyValue = (FactSheetKeyValueViewModel) model;
                KeyValueViewHolder keyValueHolder = (KeyValueViewHolder) holder;
                keyValueHolder.textKey.setText(keyValue.getKey());
                keyValueHolder.textValue.setText(keyValue.getValue());
                // The colour depends on the row's place within its section, so it is recomputed
                // each time the row is bound.
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, rowColor(position)));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return listFactSheet == null ? 0 : listFactSheet.size();
    }

    /**
     * The first row after a section title is light grey, the next white, and so on.
     */
    private int rowColor(int position) {
        // Counts this row and the unbroken run of key/value rows above it, stopping at the first
        // other type or at the list start. For [section, kv, kv, kv], position 1 counts 1 and is
        // grey, position 2 counts 2 and is white, and position 3 counts 3 and is grey. The cost
        // grows with the length of the section.
        int sinceTitle = 0;
        for (int i = position; i >= 0 && listFactSheet.get(i).getType() == FactSheetViewModel.SHEET_KEY_VALUE; i--) {
            sinceTitle++;
        }
        // The returned value is a colour resource id, not a colour; the caller resolves it through
        // ContextCompat.
        return sinceTitle % 2 == 1 ? R.color.grey_light : android.R.color.white;
    }

    /**
     * Requires the inflated layout's root to be a TextView, because the cast below is unchecked.
     */
    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        SimpleViewHolder(View view) {
            super(view);
            textView = (TextView) view;
        }
    }

    /**
     * Looks both text views up once, so binding only sets their text.
     */
    static class KeyValueViewHolder extends RecyclerView.ViewHolder {
        TextView textKey;
        TextView textValue;

        KeyValueViewHolder(View view) {
            super(view);
            textKey = (TextView) view.findViewById(R.id.txt_key);
            textValue = (TextView) view.findViewById(R.id.txt_value);
        }
    }
}
