/*
 * Adapts a list of category groups to an ExpandableListView: each group is a header with the
 * category name and a background drawable, and each child row shows a vendor's name and discount.
 * The row views read mGroupCollection directly by position. Recycled views keep their looked-up
 * labels in holder objects stored as tags. The adapter also registers expand and collapse
 * listeners on the list view to record each group's open state in groupStatus. That replaces any
 * listeners an earlier adapter set.
 */
package com.welletix.ISIC;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class CategoryListAdapeter extends BaseExpandableListAdapter {

	private Context mContext;
	private ExpandableListView mExpandableListView;
	private List<CategoryGroupEntity> mGroupCollection;
	/**
	 * Open state per group position, 1 expanded and 0 collapsed; its length is fixed to the group
	 * count when set, so it must be rebuilt whenever the list changes.
	 */
	private int[] groupStatus;
	private CategoryList clist;

	/**
	 * Only the collection is taken from the arguments; the state array is resized and the
	 * listeners registered again on the stored list view.
	 */
	public void Reset(Context pContext,
			ExpandableListView pExpandableListView,
			List<CategoryGroupEntity> pGroupCollection,CategoryList categoryList) {
		
		mGroupCollection = pGroupCollection;

		groupStatus = new int[mGroupCollection.size()];

		setListEvent();
	}
	/**
	 * Sizes groupStatus from the list, so an empty list gives a zero-length array and no group
	 * events.
	 */
	public CategoryListAdapeter(Context pContext,
			ExpandableListView pExpandableListView,
			List<CategoryGroupEntity> pGroupCollection,CategoryList categoryList) {
		mContext = pContext;
		mGroupCollection = pGroupCollection;
		mExpandableListView = pExpandableListView;
        this.clist= categoryList;
		groupStatus = new int[mGroupCollection.size()];

		setListEvent();
	}

	/**
	 * Indexes groupStatus by the event's group position, which must be below the size it was built
	 * with.
	 */
	private void setListEvent() {
		mExpandableListView
				.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

					@Override
					public void onGroupExpand(int groupPosition) {
						groupStatus[groupPosition] = 1;
					}
				});

		mExpandableListView
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

					@Override
					public void onGroupCollapse(int groupPosition) {
						groupStatus[groupPosition] = 0;
					}
				});
	}

	/**
	 * Returns an empty string rather than the vendor; getChildView reads the vendor from
	 * mGroupCollection itself.
	 */
	@Override
	public String getChild(int pGroupPosition, int pChildPosition) {

		return "";
	}

	/**
	 * Ids are plain positions, so within a group child ids are 0, 1, 2 and so on.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder childHolder;

		// A new row is inflated and its labels looked up only once; reused rows get their holder
		// back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.categorylist_item, null);

			childHolder = new ChildHolder();
			childHolder.VendorNameLabel = (TextView) convertView
					.findViewById(R.id.VendorNameLabel);
			childHolder.discountLabel = (TextView) convertView
					.findViewById(R.id.discountLabel);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}

		childHolder.VendorNameLabel.setText(mGroupCollection.get(groupPosition).GroupItemCollection
				.get(childPosition).VendorName);
		childHolder.discountLabel.setText(mGroupCollection.get(groupPosition).GroupItemCollection
				.get(childPosition).Discount);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mGroupCollection.get(groupPosition).GroupItemCollection.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroupCollection.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mGroupCollection.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder groupHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.categorylist_header, null);
			groupHolder = new GroupHolder();
			groupHolder.CategoryHeaderLinearLayout = (LinearLayout) convertView
					.findViewById(R.id.CategoryHeaderLinearLayout);
			groupHolder.CategoryHeaderLbl = (TextView) convertView
					.findViewById(R.id.CategoryHeaderLbl);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}

		// Reassigned on every call because recycled headers still show the previous group's text
		// and background.
		String category = mGroupCollection.get(groupPosition).Category;
		groupHolder.CategoryHeaderLbl.setText(category);
		// The default background is also what the first comparison sets, so a category matching
		// none of the constants gets this header.
		Drawable d = mContext.getResources().getDrawable(R.drawable.bandaheader);
		if (category.equals(AdIconHelper.BA)) {
			d = mContext.getResources().getDrawable(R.drawable.bandaheader);
		} else if (category.equals(AdIconHelper.CE)) {
			d = mContext.getResources().getDrawable(R.drawable.candeheader);
		} else if (category.equals(AdIconHelper.ES)) {
			d = mContext.getResources().getDrawable(R.drawable.eandsheader);
		} else if (category.equals(AdIconHelper.FB)) {
			d = mContext.getResources().getDrawable(R.drawable.fandbheader);
		} else if (category.equals(AdIconHelper.GRE)) {
			d = mContext.getResources().getDrawable(R.drawable.gandrheader);
		} else if (category.equals(AdIconHelper.ST)) {
			d = mContext.getResources().getDrawable(R.drawable.sandtheader);
		} else if (category.equals(AdIconHelper.SE)) {
			d = mContext.getResources().getDrawable(R.drawable.sandeheader);
		}
		groupHolder.CategoryHeaderLinearLayout.setBackground(d);
		return convertView;
	}

	/**
	 * Reports stable ids although ids are positions, which change when the list is filtered.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	/**
	 * Cached labels of a vendor row, stored as the row view's tag.
	 */
	class ChildHolder {
		TextView VendorNameLabel;
		TextView discountLabel;

	}

	class GroupHolder {
		
		TextView CategoryHeaderLbl;
		LinearLayout CategoryHeaderLinearLayout;
	}

	public void filter(String charText) {

	}
}
