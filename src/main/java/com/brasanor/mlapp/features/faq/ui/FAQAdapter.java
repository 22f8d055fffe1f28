/*
 * Backs an expandable FAQ list in which each model is one group, with its question as the group
 * row and its answer as the single child row. Items either replace the whole list with a refresh,
 * or are appended one at a time, leaving the caller to refresh. Group titles switch color while
 * expanded.
 */
package com.brasanor.mlapp.features.faq.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.faq.presentation.FAQViewModel;

import java.util.ArrayList;
import java.util.List;

public class FAQAdapter extends BaseExpandableListAdapter {

	/**
	 * Each group has exactly one child, the answer, so childPosition is ignored throughout.
	 */
	private static final int FAQ_CHILDREN_ITEM_COUNT = 1;

	private List<FAQViewModel> faqItems;
	private LayoutInflater inflater;
	private int normalGroupTitleColor;
	private int expandedGroupTitleColor;

	public FAQAdapter(Context context) {
		faqItems = new ArrayList<>();
		inflater = LayoutInflater.from(context);
		normalGroupTitleColor = ContextCompat.getColor(context, R.color.mine_shaft);
		expandedGroupTitleColor = ContextCompat.getColor(context, R.color.lochmara);
	}

	/**
	 * Replaces the contents and notifies the list; an empty list simply clears the adapter.
	 */
	public void add(List<FAQViewModel> items) {
		faqItems.clear();
		faqItems.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * No notifyDataSetChanged here, so the caller must refresh after appending, as
	 * FAQActivity.displayResults does.
	 */
	public void add(FAQViewModel item) {
		faqItems.add(item);
	}

	@Override
	public int getGroupCount() {
		return faqItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return FAQ_CHILDREN_ITEM_COUNT;
	}

	@Override
	public String getGroup(int groupPosition) {
		return faqItems.get(groupPosition).question();
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		return faqItems.get(groupPosition).answer();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are string hash codes, so questions with equal text share an id; hasStableIds
		// reports false.
		return faqItems.get(groupPosition).question().hashCode();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return faqItems.get(groupPosition).answer().hashCode();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Recycles convertView when one is given; the group layout's root is cast straight to
		// TextView.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_faq_expandable_group, parent, false);
		}

		TextView groupView = (TextView) convertView;
		FAQViewModel item = faqItems.get(groupPosition);

		groupView.setText(item.question());
		groupView.setTextColor(isExpanded ? expandedGroupTitleColor : normalGroupTitleColor);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_faq_expandable_child, parent, false);
		}

		// In the child layout, the answer text is a nested view found by id, not the root.
		TextView textView = (TextView) convertView.findViewById(R.id.txt_answer);
		FAQViewModel item = faqItems.get(groupPosition);
		textView.setText(item.answer());

		return convertView;
	}
}
