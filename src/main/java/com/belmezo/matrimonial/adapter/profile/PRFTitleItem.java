/*
 * A titled section of the profile list whose children are PRFDataItem rows; ProfileAdapter casts
 * groups to this type when typing and binding child rows.
 */
package com.belmezo.matrimonial.adapter.profile;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class PRFTitleItem extends ExpandableGroup<PRFDataItem> {

    public PRFTitleItem(String title, List<PRFDataItem> items) {
        super(title, items);
    }
}
