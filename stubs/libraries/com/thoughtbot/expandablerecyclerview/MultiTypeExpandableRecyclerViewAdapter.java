// Stand-in for the unserved com.thoughtbot:expandablerecyclerview library: only the members this app calls.
package com.thoughtbot.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Shows groups as header rows followed, when expanded, by their children. Groups start collapsed;
 * a tap on a header inserts/removes its children and calls expand()/collapse() on its holder.
 */
public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<? extends ExpandableGroup> groups;
    private final boolean[] expanded;
    /** Group holders whose header currently shows the expanded state. */
    private final Set<GroupViewHolder> shownExpanded =
            Collections.newSetFromMap(new WeakHashMap<GroupViewHolder, Boolean>());

    public MultiTypeExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups != null ? groups : Collections.<ExpandableGroup>emptyList();
        this.expanded = new boolean[this.groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public int getChildViewType(int position, ExpandableGroup group, int childIndex) {
        return ExpandableListPosition.CHILD;
    }

    public boolean isGroup(int viewType) {
        return viewType == ExpandableListPosition.GROUP;
    }

    public boolean isChild(int viewType) {
        return viewType == ExpandableListPosition.CHILD;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < groups.size(); g++) {
            count += 1 + (expanded[g] ? groups.get(g).getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            return ExpandableListPosition.GROUP;
        }
        return getChildViewType(position, groups.get(at[0]), at[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isGroup(viewType)) {
            final GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        toggle(holder, position);
                    }
                }
            });
            return holder;
        }
        if (isChild(viewType)) {
            return onCreateChildViewHolder(parent, viewType);
        }
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] < 0) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            // This stub calls expand() or collapse() on a group holder only when that holder's
            // shown state changes, tracking each holder in shownExpanded, whereas the library's
            // adapter calls one of them on every bind of a group row.
            showState(groupHolder, expanded[at[0]]);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    private void toggle(GroupViewHolder holder, int position) {
        int g = locate(position)[0];
        int children = groups.get(g).getItemCount();
        expanded[g] = !expanded[g];
        if (expanded[g]) {
            notifyItemRangeInserted(position + 1, children);
        } else {
            notifyItemRangeRemoved(position + 1, children);
        }
        showState(holder, expanded[g]);
    }

    /** Calls expand()/collapse() only when the holder's header shows the other state. */
    private void showState(GroupViewHolder holder, boolean expand) {
        if (expand == shownExpanded.contains(holder)) {
            return;
        }
        if (expand) {
            shownExpanded.add(holder);
            holder.expand();
        } else {
            shownExpanded.remove(holder);
            holder.collapse();
        }
    }

    /** Maps a flat position to {group index, child index}; child index is -1 for the group row. */
    private int[] locate(int flatPosition) {
        int remaining = flatPosition;
        for (int g = 0; g < groups.size(); g++) {
            if (remaining == 0) {
                return new int[]{g, -1};
            }
            remaining--;
            int children = expanded[g] ? groups.get(g).getItemCount() : 0;
            if (remaining < children) {
                return new int[]{g, remaining};
            }
            remaining -= children;
        }
        throw new IndexOutOfBoundsException("No item at flat position " + flatPosition);
    }
}
