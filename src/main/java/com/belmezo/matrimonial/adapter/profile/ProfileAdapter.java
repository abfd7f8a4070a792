/*
 * Feeds the profile screen's expandable list: groups are section headers drawn by
 * PRFTitleViewHolder, and each child row takes one of two layouts chosen by its PRFDataItem's own
 * view type. getChildViewType reports that type, the library then asks onCreateChildViewHolder for
 * a matching holder, and onBindChildViewHolder casts the holder by the same type before filling in
 * key and value. Groups must be PRFTitleItem instances, since child typing and binding cast to
 * that type.
 */
package com.belmezo.matrimonial.adapter.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmezo.matrimonial.R;
import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.List;

public class ProfileAdapter extends MultiTypeExpandableRecyclerViewAdapter<PRFTitleViewHolder, ChildViewHolder> {

    /**
     * These are the only values PRFDataItem.getViewType may return; isChild accepts just these
     * two, and any other value makes onCreateChildViewHolder throw.
     */
    public static final int NAME_VIEW_TYPE = 3;
    public static final int NORMAL_VIEW_TYPE = 4;

    public ProfileAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public PRFTitleViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
        return new PRFTitleViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        ChildViewHolder childViewHolder;

        switch (viewType) {
            case NAME_VIEW_TYPE:
                View viewName = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_child_prf_name, parent, false);
                childViewHolder = new PRFNameViewHolder(viewName);
                break;

            case NORMAL_VIEW_TYPE:
                View viewNormal = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_child_prf_normal, parent, false);
                childViewHolder = new PRFNormallViewHolder(viewNormal);
                break;

            default:
                throw new IllegalArgumentException("Invalid viewType");
        }

        return childViewHolder;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

        // Reads the type for this position again so that the cast below matches the holder
        // onCreateChildViewHolder built for the same type.
        final int viewType = getItemViewType(flatPosition);

        final PRFTitleItem title = (PRFTitleItem) group;
        final PRFDataItem item = title.getItems().get(childIndex);

        switch (viewType) {
            case NAME_VIEW_TYPE:
                ((PRFNameViewHolder) holder).setDetail(item.getKey(), item.getValue());
                break;

            case NORMAL_VIEW_TYPE:
                ((PRFNormallViewHolder) holder).setDetail(item.getKey(), item.getValue());
                break;
        }
    }

    @Override
    public void onBindGroupViewHolder(PRFTitleViewHolder holder, int flatPosition, ExpandableGroup group) {

        // The match ignores case, so a section titled "Contact Details" also gets the red header.
        // Both branches set a background because holders are reused between groups, and a red
        // background would otherwise stay on the next header bound.
        if (group.getTitle().equalsIgnoreCase("CONTACT DETAILS")) {
            holder.itemView.setBackgroundResource(R.drawable.bg_list_header_red);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_list_header);
        }

        holder.setTitle(group);
    }

    @Override
    public int getChildViewType(int flatPosition, ExpandableGroup group, int childIndex) {
        final PRFTitleItem item = (PRFTitleItem) group;
        return item.getItems().get(childIndex).getViewType();
    }

    @Override
    public boolean isGroup(int viewType) {
        // Group rows are recognised only by the library's own group view type, not by the child
        // constants above.
        return viewType == ExpandableListPosition.GROUP;
    }

    @Override
    public boolean isChild(int viewType) {
        return viewType == NAME_VIEW_TYPE || viewType == NORMAL_VIEW_TYPE;
    }
}
