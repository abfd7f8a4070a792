// Stand-in for the unserved com.thoughtbot:expandablerecyclerview library: only the members this app calls.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holder of a child row shown under an expanded group. */
public abstract class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
