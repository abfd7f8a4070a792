/*
 * Collects search criteria from six spinners and opens the search results. onCreateView fills five
 * spinners from string-array resources and the district spinner from HomeActivity.districts. The
 * search button validates the age, gender and religion spinners, checks the network, then starts
 * the intent that HomeActivity.searchIntent builds from all six.
 */
package com.belmezo.matrimonial.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.pojo.District;
import com.belmezo.matrimonial.util.StatusChecker;

public class SearchFragment extends Fragment {

    @BindView(R.id.spn_min_age)
    Spinner spnMinAge;
    @BindView(R.id.spn_max_age)
    Spinner spnMaxAge;
    @BindView(R.id.spn_gender)
    Spinner spnGender;
    @BindView(R.id.spn_religion)
    Spinner spnReligion;
    @BindView(R.id.spn_district)
    Spinner spnDistrict;
    @BindView(R.id.spn_photo)
    Spinner spnPhoto;

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding must come before the setAdapter calls, because the spinner fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this, v);
        spnMinAge.setAdapter(spinnerAdapter(getResources().getStringArray(R.array.array_min_age)));
        spnMaxAge.setAdapter(spinnerAdapter(getResources().getStringArray(R.array.array_max_age)));
        spnGender.setAdapter(spinnerAdapter(getResources().getStringArray(R.array.array_gender)));
        spnReligion.setAdapter(spinnerAdapter(getResources().getStringArray(R.array.array_religion)));
        spnPhoto.setAdapter(spinnerAdapter(getResources().getStringArray(R.array.array_photo)));

        // District objects display through toString, so the spinner shows names while each item
        // still carries its id.
        ArrayAdapter<District> aaDistrict = new ArrayAdapter<>(getActivity(), R.layout.view_spinner_item, HomeActivity.districts(getActivity()));
        aaDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnDistrict.setAdapter(aaDistrict);
        return v;
    }

    /**
     * view_spinner_item draws the closed spinner, and the platform dropdown layout draws the open
     * list.
     */
    private ArrayAdapter<String> spinnerAdapter(String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.view_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    @OnClick(R.id.btn_search)
    public void search() {
        // Stops here when validation fails; district and photo are not part of the check and are
        // only passed into the intent.
        if (!HomeActivity.validation(getActivity().findViewById(R.id.root_layout), spnMinAge, spnMaxAge, spnGender, spnReligion)) {
            return;
        }
        // Checking the network before leaving keeps the results screen from opening offline; the
        // snackbar attaches to the activity's root_layout.
        if (!StatusChecker.getInstance(getActivity()).isNetworkAvailable()) {
            Snackbar.make(getActivity().findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection...", Snackbar.LENGTH_LONG).show();
            return;
        }
        startActivity(HomeActivity.searchIntent(getActivity(), spnMinAge, spnMaxAge, spnGender, spnReligion, spnDistrict, spnPhoto));
    }
}
