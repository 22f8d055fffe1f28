/*
 * Turns a product's fact sheet into a flat list of TechnicalDetail rows and shows them in a
 * RecyclerView with four row layouts. createElements rebuilds the list for the selected bundle: a
 * header group row and a code row, an optional warning, then rows from either the deprecated group
 * layout or the tabbed layout. Each row's type picks its view type, and the view type picks the
 * layout and the bind method. Value and key-value rows alternate between grey and white
 * backgrounds through the shared currentColor field, which group and header rows reset to white,
 * so the order in which elements are built matters.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.FactSheet;
import com.brasanor.mlapp.legacy.bean.ProductDetail;
import com.brasanor.mlapp.legacy.bean.TechnicalDetail;
import com.brasanor.mlapp.legacy.bean.TechnicalDetailGroup;
import com.brasanor.mlapp.legacy.bean.TechnicalDetailKeyValue;
import com.brasanor.mlapp.legacy.bean.TechnicalDetailValue;
import com.brasanor.mlapp.legacy.bean.TechnicalDetailWarning;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class FactSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are view type codes; onCreateViewHolder and onBindViewHolder switch on the same
     * literal numbers, so a changed code must also be changed in those switch cases.
     */
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_KEY_VALUE = 1;
    public static final int TYPE_VALUE = 2;
    public static final int TYPE_WARNING = 3;

    private static final String ITEM = "item";

    private Context context;
    private ProductDetail product;
    private FactSheet factSheet;
    private List<TechnicalDetail> technicalDetails;
    /**
     * Index into both the product's bundles and its fact sheet list; it must be a valid index into
     * the fact sheet list whenever the details carry one, and into the bundles whenever any exist.
     */
    private int selectedBundle;
    /**
     * Color resource id of the last row that took part in the alternation; getElementColor reads
     * and flips it.
     */
    private int currentColor;

    public FactSheetAdapter(Context context, ProductDetail product, int currentBundle) {
        this.context = context;
        this.product = product;
        this.selectedBundle = currentBundle;
        technicalDetails = new ArrayList<>();
        currentColor = android.R.color.white;
        createElements();
        notifyDataSetChanged();
    }


    /**
     * Rebuilds all rows for the bundle at index and redraws the whole list.
     */
    public void setSelectedBundle(int index) {
        selectedBundle = index;
        createElements();
        notifyDataSetChanged();
    }

    private void createElements() {
        if (product.getDetails() != null && product.getDetails().getFactSheet() != null) {
            // get(selectedBundle) throws IndexOutOfBoundsException when the list has no entry at
            // that index.
            factSheet = product.getDetails().getFactSheet().get(selectedBundle);
        }
        // The list is cleared rather than replaced, so the same instance backs getItemCount across
        // rebuilds.
        if (technicalDetails != null && technicalDetails.size() > 0) {
            technicalDetails.clear();
        }
        // With bundles, the header names the selected bundle; otherwise it uses the product's own
        // title, reference and id. Both header rows reset the color to white.
        if (product.getBundles() != null && product.getBundles().size() > 0) {
            ProductDetail.Bundle bundle = product.getBundles().get(selectedBundle);
            technicalDetails.add(getGroupElement(bundle.getDescription() + "-" + bundle.getReference()));
            technicalDetails.add(getHeaderInfoElement("cód. magazineluiza.com " + bundle.getId()));
        } else {
            technicalDetails.add(getGroupElement(product.getTitle() + "-" + product.getReference()));
            technicalDetails.add(getHeaderInfoElement("cód. magazineluiza.com " + product.getId()));
        }

        // Without a fact sheet, only the two header rows are shown.
        if (factSheet == null) {
            return;
        }

        if (factSheet.getWarning() != null && !Preconditions.isNullOrEmpty(factSheet.getWarning().getText())) {
            technicalDetails.add(getWarningElement(factSheet.getWarning().getText()));
        }

        // A type of deprecated, in any letter case, uses the flat group list; otherwise non-empty
        // tabs are used, and when neither applies no detail rows follow.
        if (factSheet.getType() != null && factSheet.getType().equalsIgnoreCase("deprecated")) {
            handleDeprecated(factSheet.getGroups());
        } else if (factSheet.getTabs() != null && factSheet.getTabs().size() > 0) {
            handleTabs(factSheet.getTabs());
        }
    }


    /**
     * Adds each group's name as a group row followed by one value row per element; each group's
     * element list is iterated without a null check, so it must not be null.
     */
    private void handleDeprecated(List<FactSheet.DeprecatedGroup> groups) {
        if (groups != null) {
            for (FactSheet.DeprecatedGroup group : groups) {
                List<FactSheet.Element> elements = group.getElements();
                technicalDetails.add(getGroupElement(group.getGroupName()));
                for (FactSheet.Element element : elements) {
                    technicalDetails.add(getValueElement(element.getValue()));
                }
            }
        }
    }

    /**
     * Only tabs whose group name equals one of three string resources, ignoring case, add rows;
     * other tabs and tabs without a name are skipped.
     */
    private void handleTabs(List<FactSheet.Tab> tabs) {
        //for each item in tabs
        for (FactSheet.Tab tab : tabs) {
            if (tab.getGroupName() != null) {
                if (tab.getGroupName().equalsIgnoreCase(context.getResources().getString(R.string.group_name_technical))
                        || tab.getGroupName().equalsIgnoreCase(context.getResources().getString(R.string.group_name_presentation))
                        || tab.getGroupName().equalsIgnoreCase(context.getResources().getString(R.string.group_name_included_items))) {
                    if (tab.getElements() != null && tab.getElements().size() > 0) {
                            for (FactSheet.Element element : tab.getElements()) {
                                // An element whose group type is Group adds a group row with its
                                // name, then one key-value row per attribute, keyed by the
                                // attribute's display name.
                                if (element.getGroupTypeName() != null && element.getGroupTypeName().equalsIgnoreCase("Group")) {
                                    technicalDetails.add(getGroupElement(element.getGroupName()));
                                    if(element.getAttributes()!= null && element.getAttributes().size()>0){
                                        for(FactSheet.Attribute attribute : element.getAttributes()){

                                            List<FactSheet.MultipleValue> multipleValues = attribute.getMultipleValues();
                                            StringBuilder sb= new StringBuilder();
                                            if(multipleValues != null && multipleValues.size() >0){
                                                for(FactSheet.MultipleValue value : multipleValues){
                                                    sb.append(value.getDescription()+"\n");
                                                }
                                            }

                                            // Drops the newline after the last description, and
                                            // the attribute value (empty when null) is placed
                                            // directly before them: value X with descriptions A
                                            // and B gives XA, a newline, then B.
                                            if(sb.length() > 0) sb.deleteCharAt(sb.length()-1);
                                            String s = attribute.getValue()!=null ? attribute.getValue():"";
                                            technicalDetails.add(getKeyValueElement(attribute.getDisplayName(), s+sb.toString()));
                                        }
                                    }
                                }
                                // These checks are independent of the Group branch and of each
                                // other, so one element can add a group row, then several value
                                // rows, then one more value row.
                                if(element.getDisplayName() != null){
                                    technicalDetails.add(getGroupElement(element.getDisplayName()));
                                }

                                if(element.getMultipleValues()!=null && element.getMultipleValues().size()> 0) {
                                    for (FactSheet.MultipleValue value : element.getMultipleValues()) {
                                        technicalDetails.add(getValueElement(value.getDescription()));
                                    }
                                }

                                if (element.getValue()!= null){
                                    technicalDetails.add(getValueElement(element.getValue()));
                                }

                            }
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                holder = onCreateGroupViewHolder(parent);
                break;
            case 1:
                holder = onCreateKeyValueViewHolder(parent);
                break;
            case 3:
                holder = onCreateWarningViewHolder(parent);
                break;
            default:
                holder = onCreateValueViewHolder(parent);
                break;
        }
        return holder;
    }

    private RecyclerView.ViewHolder onCreateValueViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.factsheet_value, parent, false);
        RecyclerView.ViewHolder viewHolder = new SimpleViewHolder(view);
        return viewHolder;
    }

    private RecyclerView.ViewHolder onCreateKeyValueViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.factsheet_key_value, parent, false);
        KeyValueViewHolder viewHolder = new KeyValueViewHolder(view);
        return viewHolder;
    }

    private RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.factsheet_group, parent, false);
        SimpleViewHolder viewHolder = new SimpleViewHolder(view);
        return viewHolder;
    }

    private RecyclerView.ViewHolder onCreateWarningViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.factsheet_warning, parent, false);
        SimpleViewHolder viewHolder = new SimpleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row's background is set from the color resource stored on its element, so a
        // recycled holder never keeps an old color.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, technicalDetails.get(position).getColor()));
        switch (getItemViewType(position)) {
            case 0:
                onBindGroup(holder, position);
                break;
            case 1:
                onBindKeyValue(holder, position);
                break;
            case 3:
                onBindWarning(holder, position);
                break;
            default:
                onBindValue(holder, position);
                break;
        }
    }

    private void onBindWarning(RecyclerView.ViewHolder holder, int position) {
        TechnicalDetailWarning element = (TechnicalDetailWarning) technicalDetails.get(position);
        SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
        viewHolder.textView.setText(element.getValue());
    }

    private void onBindKeyValue(RecyclerView.ViewHolder holder, int position) {
        TechnicalDetailKeyValue element = (TechnicalDetailKeyValue) technicalDetails.get(position);
        KeyValueViewHolder viewHolder = (KeyValueViewHolder) holder;
        viewHolder.textKey.setText(element.getKey());
        viewHolder.textValue.setText(element.getValue());
    }

    private void onBindValue(RecyclerView.ViewHolder holder, int position) {
        // The default view type also ends here, so any element type that getItemViewType does not
        // match must be a TechnicalDetailValue, or the cast throws.
        TechnicalDetailValue element = (TechnicalDetailValue) technicalDetails.get(position);
        SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
        viewHolder.textView.setText(element.getValue());
    }

    private void onBindGroup(RecyclerView.ViewHolder holder, int position) {
        TechnicalDetailGroup element = (TechnicalDetailGroup) technicalDetails.get(position);
        SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
        viewHolder.textView.setText(element.getValue());
    }

    @Override
    public int getItemCount() {
        return technicalDetails.size();
    }

    /**
     * Maps the element's own type to a view code: group gives 0, key-value gives 1, warning gives
     * 3 and anything else gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        TechnicalDetail element = technicalDetails.get(position);
        int i;
        switch (element.getType()) {
            case TYPE_GROUP:
                i = 0;
                break;
            case TYPE_ATTRIBUTE_KEY_VALUE:
                i = 1;
                break;
            case TYPE_WARNING:
                i = 3;
                break;
            default:
                i = 2;
                break;
        }
        return i;
    }

    private TechnicalDetail getGroupElement(String displayName) {
        // Group rows are always white and restart the alternation, so the next value or key-value
        // row comes out grey.
        TechnicalDetailGroup groupElement = new TechnicalDetailGroup(displayName, android.R.color.white);
        currentColor = android.R.color.white;
        return groupElement;
    }

    private TechnicalDetail getHeaderInfoElement(String value) {
        TechnicalDetailValue attributeElement = new TechnicalDetailValue(value, android.R.color.white);
        currentColor = android.R.color.white;
        return attributeElement;
    }

    private TechnicalDetail getKeyValueElement(String key, String value) {
        // Takes the next alternating color, so each call flips currentColor.
        TechnicalDetailKeyValue attributeElement = new TechnicalDetailKeyValue(key, value, getElementColor());
        return attributeElement;
    }

    private TechnicalDetail getValueElement(String value) {
        TechnicalDetailValue attributeElement = new TechnicalDetailValue(value, getElementColor());
        return attributeElement;
    }

    private TechnicalDetailWarning getWarningElement(String value) {
        // Warnings are white but leave currentColor untouched, so the alternation carries on past
        // them.
        TechnicalDetailWarning attributeElement = new TechnicalDetailWarning(value, android.R.color.white);
        return attributeElement;
    }

    // Alternates row background between white and light grey
    private int getElementColor() {
        // Worked order: group (white, reset), value (grey), key-value (white), value (grey); a new
        // group resets the color, so its first row is grey again.
        if (currentColor == R.color.grey_light) {
            currentColor = android.R.color.white;
        } else {
            currentColor = R.color.grey_light;
        }
        return currentColor;
    }

    /**
     * Used for group, value and warning rows; the root view of each of those layouts must itself
     * be a TextView, or the cast throws.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public SimpleViewHolder(View view) {
            super(view);
            textView = (TextView) view;
        }
    }


    /**
     * ButterKnife.bind fills these fields from txt_key and txt_value in factsheet_key_value.
     */
    class KeyValueViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_key)
        TextView textKey;

        @Bind(R.id.txt_value)
        TextView textValue;


        public KeyValueViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
