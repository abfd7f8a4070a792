package com.belmezo.matrimonial.ui;

import android.app.Fragment;
import android.content.Intent;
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
import com.belmezo.matrimonial.util.ObjectDB;
import com.belmezo.matrimonial.util.StatusChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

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
        ButterKnife.bind(this, v);
        spnMinAge.setAdapter(spinnerAdapter(getResources().getStringArray(R.array.array_min_age)));
        spnMaxAge.setAdapter(spinnerAdapter(getResources().getStringArray(R.array.array_max_age)));
        spnGender.setAdapter(spinnerAdapter(getResources().getStringArray(R.array.array_gender)));
        spnReligion.setAdapter(spinnerAdapter(getResources().getStringArray(R.array.array_religion)));
        spnPhoto.setAdapter(spinnerAdapter(getResources().getStringArray(R.array.array_photo)));

        List<District> listDistrict = new ArrayList<>();
        listDistrict.add(new District("", "RESIDING DISTRICT"));
        listDistrict.add(new District("", "Any"));
        try {
            List<District> savedDistrict = ObjectDB.getInstance(getActivity()).getDistricts().getDistricts();
            Collections.sort(savedDistrict, new Comparator<District>() {
                @Override
                public int compare(District lhs, District rhs) {
                    return lhs.getName().compareTo(rhs.getName());
                }
            });
            listDistrict.addAll(savedDistrict);
        } catch (Exception e) {
        }
        ArrayAdapter<District> aaDistrict = new ArrayAdapter<>(getActivity(), R.layout.view_spinner_item, listDistrict);
        aaDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnDistrict.setAdapter(aaDistrict);
        return v;
    }

    private ArrayAdapter<String> spinnerAdapter(String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.view_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    @OnClick(R.id.btn_search)
    public void search() {
        if (!validation()) {
            return;
        }
        if (!StatusChecker.getInstance(getActivity()).isNetworkAvailable()) {
            Snackbar.make(getActivity().findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection...", Snackbar.LENGTH_LONG).show();
            return;
        }
        String religion = "0", photo = "3";
        switch ((String) spnReligion.getSelectedItem()) {
            case "Any":
                religion = "6";
                break;
            case "Muslim":
                religion = "2";
                break;
        }
        switch ((String) spnPhoto.getSelectedItem()) {
            case "Yes":
                photo = "1";
                break;
            case "No":
                photo = "2";
                break;
        }
        startActivity(new Intent(getActivity(), SearchResultActivity.class)
                .putExtra("minage", (String) spnMinAge.getSelectedItem())
                .putExtra("maxage", (String) spnMaxAge.getSelectedItem())
                .putExtra("gender", (String) spnGender.getSelectedItem())
                .putExtra("religion", religion)
                .putExtra("district", ((District) spnDistrict.getSelectedItem()).getId())
                .putExtra("photo", photo));
    }

    private boolean validation() {
        String message = null;
        if (spnMinAge.getSelectedItemPosition() == 0) {
            message = "Please select min age...";
        } else if (spnMaxAge.getSelectedItemPosition() == 0) {
            message = "Please select max age...";
        } else if (Integer.parseInt((String) spnMinAge.getSelectedItem()) > Integer.parseInt((String) spnMaxAge.getSelectedItem())) {
            message = "Min age should be equal or lower than max age...";
        } else if (spnGender.getSelectedItemPosition() == 0) {
            message = "Please select gender...";
        } else if (spnReligion.getSelectedItemPosition() == 0) {
            message = "Please select religion...";
        }
        if (message != null) {
            Snackbar.make(getActivity().findViewById(R.id.root_layout), message, Snackbar.LENGTH_SHORT).show();
        }
        return message == null;
    }
}
