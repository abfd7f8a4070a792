/*
 * Shows a list of ExpressInterestMSG names as radio buttons in a RecyclerView and keeps at most
 * one of them selected. Each bound button carries its row position as a tag. A click copies that
 * tag into selectedPosition and redraws every row, and binding checks only the row equal to
 * selectedPosition. getSelectedItem then reads the chosen entry back.
 */
package com.belmezo.matrimonial.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.pojo.ExpressInterestMSG;

import java.util.ArrayList;
import java.util.List;

public class ExpressInterestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ExpressInterestMSG> itemList = new ArrayList<ExpressInterestMSG>();
    /**
     * -1 means nothing has been chosen yet; any other value is an index into itemList.
     */
    private int selectedPosition = -1;


    public ExpressInterestAdapter(Context c) {
        context = c;
    }

    @Override
    public int getItemCount()
    {
        return itemList.size();
    }

    /**
     * With no selection, this returns a new ExpressInterestMSG(null, null) rather than null, so
     * callers must check its fields.
     */
    public ExpressInterestMSG getSelectedItem() {
        if (selectedPosition != -1) {
            return itemList.get(selectedPosition);
        } else {
            return new ExpressInterestMSG(null,null);
        }
    }

    /**
     * Appends to the existing rows instead of replacing them, and leaves selectedPosition as it
     * is.
     */
    public void updateItems(List<ExpressInterestMSG> items) {
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        final ExpressInterestMSG item = itemList.get(position);
        final ViewHolder vh = (ViewHolder) holder;
        vh.radioButton.setText(item.getName());

        // radio buttons are reused in a RecyclerView, so we need to set this explicitly
        vh.radioButton.setChecked(position == selectedPosition);
        // The tag carries the position to itemCheckChanged, because the click listener receives
        // only the view.
        vh.radioButton.setTag(position);

        vh.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCheckChanged(v);
            }

        });


    }

    /**
     * For example, clicking the third row stores 2; the full refresh then unchecks the row chosen
     * before and checks row 2.
     */
    private void itemCheckChanged(View v) {
        selectedPosition = (Integer) v.getTag();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_express_interest_item, parent, false);
        RecyclerView.ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radioBtn_express_interest) RadioButton radioButton;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
