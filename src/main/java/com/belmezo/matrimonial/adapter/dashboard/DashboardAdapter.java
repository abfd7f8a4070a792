/*
 * Feeds an expandable RecyclerView with header rows and two kinds of child rows: plain key/value
 * rows and Yes/No permission rows. Headers always use DashboardTitleViewHolder, while each child's
 * layout comes from its DashboardDataItem's getViewType, which the library hands back to
 * onCreateChildViewHolder and to binding. Permission rows don't show the item's value: they show
 * the saved setting, read from the default SharedPreferences under the row's localized label and
 * defaulting to "0". isGroup and isChild let the library sort the view types into headers and
 * children.
 */
package com.belmezo.matrimonial.adapter.dashboard;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmezo.matrimonial.R;
import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.List;

public class DashboardAdapter extends MultiTypeExpandableRecyclerViewAdapter<DashboardTitleViewHolder, ChildViewHolder> {

    /**
     * Child view type values as returned by DashboardDataItem.getViewType; isGroup and isChild
     * tell types apart only by value, so these must not equal ExpandableListPosition.GROUP.
     */
    public static final int NORMAL_VIEW_TYPE = 3;
    public static final int PERMISSION_VIEW_TYPE = 4;


    /**
     * Passed to every child holder and used during binding for string lookups and
     * SharedPreferences reads.
     */
    private Context context;

    public DashboardAdapter(List<? extends ExpandableGroup> groups, Context context) {
        super(groups);
        this.context = context;
    }

    @Override
    public DashboardTitleViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
        return new DashboardTitleViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view;

        ChildViewHolder viewHolder;
        // Only the two child types are built; any other value from getChildViewType throws
        // IllegalArgumentException.
        switch (viewType) {
            case NORMAL_VIEW_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_child_dashboard_normal, parent, false);
                viewHolder = new DashboardNormallViewHolder(view, context);
                break;
            case PERMISSION_VIEW_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_child_dashboard_permission, parent, false);
                viewHolder = new DashboardPermissionlViewHolder(view, context);
                break;
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }
        return viewHolder;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Comes from the same getChildViewType lookup that chose the holder, so the cast in each
        // case matches the holder created for it.
        final int viewType = getItemViewType(flatPosition);
        // Assumes every group given to the adapter is a DashboardTitleItem; any other group type
        // throws ClassCastException.
        DashboardDataItem item = ((DashboardTitleItem) group).getItems().get(childIndex);
        switch (viewType) {
            case NORMAL_VIEW_TYPE:
                ((DashboardNormallViewHolder) holder).setDetail(item.getKey(), item.getValue());
                break;
            case PERMISSION_VIEW_TYPE:
                // The key is matched case-insensitively against the localized labels, and the same
                // label is the preference key that DashboardPermissionlViewHolder writes, so saved
                // choices are read back here; a missing entry gives "0", which shows No. A
                // permission item matching none of the three labels is not bound.
                if (item.getKey().equalsIgnoreCase(context.getString(R.string.str_show_address))) {
                    ((DashboardPermissionlViewHolder) holder).setDetail(item.getKey(), PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.str_show_address), "0"));
                } else if (item.getKey().equalsIgnoreCase(context.getString(R.string.str_show_contact_no))) {
                    ((DashboardPermissionlViewHolder) holder).setDetail(item.getKey(), PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.str_show_contact_no), "0"));
                } else if (item.getKey().equalsIgnoreCase(context.getString(R.string.str_show_email_id))) {
                    ((DashboardPermissionlViewHolder) holder).setDetail(item.getKey(), PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.str_show_email_id), "0"));
                }
                break;
        }

    }

    @Override
    public void onBindGroupViewHolder(DashboardTitleViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.setTitle(group);
    }

    @Override
    public int getChildViewType(int flatPosition, ExpandableGroup group, int childIndex) {
        // This one value decides both the layout in onCreateChildViewHolder and the cast in
        // onBindChildViewHolder.
        return ((DashboardTitleItem) group).getItems().get(childIndex).getViewType();
    }

    @Override
    public boolean isGroup(int viewType) {
        return viewType == ExpandableListPosition.GROUP;
    }

    @Override
    public boolean isChild(int viewType) {
        // Only the two dashboard child types count as children.
        return viewType == NORMAL_VIEW_TYPE || viewType == PERMISSION_VIEW_TYPE;
    }

}
