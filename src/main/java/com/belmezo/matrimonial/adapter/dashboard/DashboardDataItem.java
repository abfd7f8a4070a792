/*
 * Reuses the key, value and view-type row item, including its Parcelable methods, under a
 * dashboard type.
 */
package com.belmezo.matrimonial.adapter.dashboard;

import com.belmezo.matrimonial.adapter.profile.PRFDataItem;

public class DashboardDataItem extends PRFDataItem {

    public DashboardDataItem(String key, String value, int viewType) {
        super(key, value, viewType);
    }
}
