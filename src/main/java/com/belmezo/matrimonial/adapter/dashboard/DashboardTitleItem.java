/*
 * Pairs a header title with its list of DashboardDataItem rows; the adapter casts every group to
 * this type.
 */
package com.belmezo.matrimonial.adapter.dashboard;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class DashboardTitleItem extends ExpandableGroup<DashboardDataItem> {

    public DashboardTitleItem(String title, List<DashboardDataItem> items) {
        super(title, items);
    }
}
