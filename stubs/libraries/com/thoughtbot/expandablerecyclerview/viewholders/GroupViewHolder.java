// Stand-in for the unserved com.thoughtbot:expandablerecyclerview library: only the members this app calls.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holder of a group header row; the adapter calls expand()/collapse() when a tap toggles the group. */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public void expand() {
    }

    public void collapse() {
    }
}
