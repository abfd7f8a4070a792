/*
 * Shows the signed-out landing screen, where six spinners describe a quick partner search. Age,
 * gender, religion and photo options come from string-array resources, and districts come from a
 * local cache that a background service is started to refresh. Clicks arrive in buttonClick, which
 * either validates the spinners and launches a search or moves on to sign-in or registration. The
 * three static helpers, districts, validation and searchIntent, receive their Context and spinners
 * as parameters and read no fields of this activity.
 */
package com.belmezo.matrimonial.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.pojo.District;
import com.belmezo.matrimonial.sync.GetDistrictsService;
import com.belmezo.matrimonial.util.ObjectDB;
import com.belmezo.matrimonial.util.StatusChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate. For min age, max age, gender and religion,
     * validation treats position 0 as nothing chosen.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in place when the window and layout
        // are created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come after setContentView because it looks the spinner IDs up in the
        // inflated layout; until then the fields are null.
        ButterKnife.bind(this);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/niagara.ttf");
        Typeface fontNormal = Typeface.createFromAsset(getAssets(), "fonts/lato.ttf");
        ((TextView) findViewById(R.id.txtHeader)).setTypeface(font);
        ((TextView)findViewById(R.id.txtTagLine)).setTypeface(fontNormal);
        ArrayAdapter<String> aaMinAge = new ArrayAdapter<>(this, R.layout.view_spinner_item, getResources().getStringArray(R.array.array_min_age));
        ArrayAdapter<String> aaMaxAge = new ArrayAdapter<>(this, R.layout.view_spinner_item, getResources().getStringArray(R.array.array_max_age));
        ArrayAdapter<String> aaGender = new ArrayAdapter<>(this, R.layout.view_spinner_item, getResources().getStringArray(R.array.array_gender));
        ArrayAdapter<String> aaReligion = new ArrayAdapter<>(this, R.layout.view_spinner_item, getResources().getStringArray(R.array.array_religion));

        // This adapter holds District objects, so each row shows the text from District.toString.
        // searchIntent later casts the selected item back to District to read its id.
        ArrayAdapter<District> aaDistrict = new ArrayAdapter<>(this, R.layout.view_spinner_item, districts(this));
        ArrayAdapter<String> aaPhoto = new ArrayAdapter<>(this, R.layout.view_spinner_item, getResources().getStringArray(R.array.array_photo));

        // The drop-down layout only affects the open list; the closed spinner keeps using
        // view_spinner_item.
        aaMinAge.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aaMaxAge.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aaGender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aaReligion.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aaDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aaPhoto.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spnMinAge.setAdapter(aaMinAge);
        spnMaxAge.setAdapter(aaMaxAge);
        spnGender.setAdapter(aaGender);
        spnReligion.setAdapter(aaReligion);
        spnDistrict.setAdapter(aaDistrict);
        spnPhoto.setAdapter(aaPhoto);

        // UPDATE SAVED DISTRICT FROM NETWORK
        startService(new Intent(HomeActivity.this, GetDistrictsService.class));
    }

    /**
     * One handler serves three buttons and dispatches on view ID. Search goes ahead only if
     * validation passes and the network check succeeds; otherwise a Snackbar explains why and the
     * screen stays. Sign-in and register both finish this activity, so pressing back from those
     * screens does not return here.
     */
    @OnClick({R.id.btn_search, R.id.btn_signin, R.id.btn_register})
    public void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                if (validation(findViewById(R.id.root_layout), spnMinAge, spnMaxAge, spnGender, spnReligion)) {
                    if (!StatusChecker.getInstance(HomeActivity.this).isNetworkAvailable()) {
                        Snackbar.make(findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection...", Snackbar.LENGTH_LONG).show();
                    } else {
                        startActivity(searchIntent(HomeActivity.this, spnMinAge, spnMaxAge, spnGender, spnReligion, spnDistrict, spnPhoto));
                    }
                }
                break;
            case R.id.btn_signin:
                startActivity(new Intent(HomeActivity.this, SignInActivity.class));
                // Overriding the transition right after startActivity replaces the default
                // animation; register below slides in the opposite direction.
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
                break;
            case R.id.btn_register:
                startActivity(new Intent(HomeActivity.this, RegisterActivity.class));
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                finish();
                break;
        }
    }

    /**
     * Builds the spinner list as two fixed entries with empty ids, followed by the cached
     * districts sorted by name. For example, a cache holding districts named "B" and "A" yields
     * [RESIDING DISTRICT, Any, A, B].
     */
    static List<District> districts(Context context) {
        List<District> listDistrict = new ArrayList<>();
        listDistrict.add(new District("", "RESIDING DISTRICT"));
        listDistrict.add(new District("", "Any"));
        // Any exception while reading or sorting the cache is swallowed, and the list then holds
        // only the two fixed entries.
        try {
            List<District> savedDistrict = ObjectDB.getInstance(context).getDistricts().getDistricts();
            // String.compareTo is case-sensitive, so names starting with an uppercase letter sort
            // before lowercase ones.
            Collections.sort(savedDistrict, new Comparator<District>() {
                @Override
                public int compare(District lhs, District rhs) {
                    return lhs.getName().compareTo(rhs.getName());
                }
            });
            listDistrict.addAll(savedDistrict);
        } catch (Exception e) {
        }
        return listDistrict;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one click shows at most one
     * Snackbar. With min 30 and max 25 the ordering check fails because 30 > 25, while equal ages
     * pass.
     */
    static boolean validation(View root, Spinner spnMinAge, Spinner spnMaxAge, Spinner spnGender, Spinner spnReligion) {
        boolean validation = true;
        if (spnMinAge.getSelectedItemPosition() == 0) {
            Snackbar.make(root, "Please select min age...", Snackbar.LENGTH_SHORT).show();
            validation = false;
        } else if (spnMaxAge.getSelectedItemPosition() == 0) {
            Snackbar.make(root, "Please select max age...", Snackbar.LENGTH_SHORT).show();
            validation = false;
        } else if (Integer.parseInt((String) spnMinAge.getSelectedItem()) > Integer.parseInt((String) spnMaxAge.getSelectedItem())) {
            Snackbar.make(root, "Min age should be equal or lower than max age...", Snackbar.LENGTH_SHORT).show();
            validation = false;
        } else if (spnGender.getSelectedItemPosition() == 0) {
            Snackbar.make(root, "Please select gender...", Snackbar.LENGTH_SHORT).show();
            validation = false;
        } else if (spnReligion.getSelectedItemPosition() == 0) {
            Snackbar.make(root, "Please select religion...", Snackbar.LENGTH_SHORT).show();
            validation = false;
        }
        return validation;
    }

    /**
     * Packs the search into extras for SearchResultActivity. Ages and gender travel as their
     * selected labels, religion and photo are mapped to code strings, and district carries the
     * selected District's id.
     */
    static Intent searchIntent(Context context, Spinner spnMinAge, Spinner spnMaxAge, Spinner spnGender, Spinner spnReligion, Spinner spnDistrict, Spinner spnPhoto) {
        // Religion keeps "0" for any label other than "Any" or "Muslim". Photo's default "3"
        // matches its "Any" mapping, so an unmatched photo label acts like "Any".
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
            case "Any":
                photo = "3";
                break;
            case "Yes":
                photo = "1";
                break;
            case "No":
                photo = "2";
                break;
        }
        // Both fixed entries from districts have an empty id, so choosing either the prompt or
        // "Any" sends an empty district.
        return new Intent(context, SearchResultActivity.class)
                .putExtra("minage", (String) spnMinAge.getSelectedItem())
                .putExtra("maxage", (String) spnMaxAge.getSelectedItem())
                .putExtra("gender", (String) spnGender.getSelectedItem())
                .putExtra("religion", religion)
                .putExtra("district", ((District) spnDistrict.getSelectedItem()).getId())
                .putExtra("photo", photo);
    }
}
