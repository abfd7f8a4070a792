/*
 * Runs the sign-up form: it collects name, birth date, contact, gender, religion, caste, login and
 * referral fields, checks them in validation(), then posts them as a map of strings through the
 * API that RestAPIAdapter supplies. buttonClick handles the submit, cancel and date views. Submit
 * runs validation, checks the network, builds the parameters, and sends the request from inside
 * the progress indicator's onShow callback, so cancelling that indicator can abort registerCall.
 * registerCallBack handles the reply, showing either the server's error text or an activation
 * notice that leads to SignInActivity. The date label also serves as state: while it holds its
 * placeholder no date has been chosen, and now holds the picker's last date so reopening starts
 * there.
 */
package com.belmezo.matrimonial.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.api.APIs;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.pojo.RegisterPojo;
import com.belmezo.matrimonial.util.StatusChecker;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as its own date listener, so the picker opened in buttonClick reports back to onDateSet.
 */
public class RegisterActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Service interface built once at the end of onCreate with a Gson converter; it is used only
     * when submit is pressed.
     */
    private APIs api;
    /**
     * Most recent registration request, kept so the progress cancel callback can reach it; null
     * until a submit first reaches onShow.
     */
    private Call<RegisterPojo> registerCall;
    private RestAPIAdapter rest;
    /**
     * These views are filled by ButterKnife.bind in onCreate; reading them before that call finds
     * null.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.eFirstName)
    EditText eFirstName;
    @BindView(R.id.eLastName)
    EditText eLastName;
    @BindView(R.id.txt_selected_date)
    TextView txtDate;
    @BindView(R.id.eEmail)
    EditText eEmail;
    @BindView(R.id.ePhone)
    EditText ePhone;
    @BindView(R.id.chkMale)
    CheckBox chkMale;
    @BindView(R.id.chkFemale)
    CheckBox chkFemale;
    @BindView(R.id.eUsername)
    EditText eUsername;
    @BindView(R.id.ePassword)
    EditText ePW;
    @BindView(R.id.eConfirmPassword)
    EditText eConfirmPW;
    @BindView(R.id.spn_hered_about)
    Spinner spnHeredAbout;
    @BindView(R.id.spn_religion)
    Spinner spnReligion;
    @BindView(R.id.spn_caste)
    Spinner spnCaste;
    /**
     * Date the picker opens on. It is null until the picker is first opened and is set back to
     * null by cancel, so the next open starts again at the 18-year default.
     */
    private Calendar now;
    /**
     * Receives the register result on the main thread. Both paths hide the progress first, so the
     * indicator doesn't stay up after the request ends.
     */
    private Callback<RegisterPojo> registerCallBack = new Callback<RegisterPojo>() {
        @Override
        public void onResponse(Call<RegisterPojo> call, Response<RegisterPojo> response) {
            rest.hideProgress();
            RegisterPojo pojo = response.body();
            // Retrofit leaves the body null when the server answers with a non-success code, so
            // that case gets a generic snackbar and the form stays as it was.
            if (pojo == null) {
                final Snackbar snackbar = Snackbar.make(findViewById(R.id.root_layout),
                        "Unable to communicate with the server now, please try again later.", Snackbar.LENGTH_LONG);
                snackbar.show();
                return;
            }
            // Status 0 means the server refused the sign-up; its message is shown and the user
            // stays on the form to correct it. Any other status is treated as success.
            if (pojo.getStatus() == 0) {
                new MaterialDialog.Builder(RegisterActivity.this)
                        .title("ERROR")
                        .content(pojo.getMessage())
                        .positiveText("OK")
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                // Back and outside taps can't dismiss this dialog, so OK is the only way out; it
                // closes this screen and opens SignInActivity with the slide animation.
                new MaterialDialog.Builder(RegisterActivity.this)
                        .title("PLEASE ACTIVATE YOUR ACCOUNT")
                        .content("Before you can login, you must active your account with the activation link sent to your email address<"+eEmail.getText().toString()+">. If you did not receive this email, please check your junk/spam folder.")
                        .positiveText("OK")
                        .callback(new MaterialDialog.ButtonCallback() {

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                finish();
                                overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                                startActivity(new Intent(RegisterActivity.this, SignInActivity.class));

                            }

                        }).cancelable(false).canceledOnTouchOutside(false).show();
            }
        }

        @Override
        public void onFailure(Call<RegisterPojo> call, Throwable e) {
            rest.hideProgress();
            // Cancelling the progress also ends here with a cancelled call; isCanceled filters
            // that out so only real network or parsing failures show their message.
            if (!call.isCanceled()) {
                final Snackbar snackbar = Snackbar.make(findViewById(R.id.root_layout),
                        e.getMessage(), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run before any bound field below is used.
        ButterKnife.bind(this);
        // Both fonts are read from assets; the two header views have no bound fields, so they are
        // looked up by id directly.
        Typeface typefaceNiagara = Typeface.createFromAsset(getAssets(),  "fonts/niagara.ttf");
        Typeface typefaceLato = Typeface.createFromAsset(getAssets(),  "fonts/lato.ttf");
        ((TextView)findViewById(R.id.txtHeader)).setTypeface(typefaceNiagara);
        ((TextView)findViewById(R.id.txtTagLine)).setTypeface(typefaceLato);
        // The toolbar becomes the action bar with its own title hidden in favour of txtTitle, plus
        // an up arrow that onOptionsItemSelected sends to the back-confirm dialog.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtTitle.setText(getString(R.string.title_activity_register).toUpperCase());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each spinner shows a string array from resources. For religion, caste and heard-about,
        // validation treats position 0 as nothing chosen.
        ArrayAdapter<String> aAdptHrdAbt = new ArrayAdapter<String>(this,
                R.layout.view_spinner_register_item, getResources().getStringArray(R.array.array_hered_about));
        aAdptHrdAbt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnHeredAbout.setAdapter(aAdptHrdAbt);

        ArrayAdapter<String> regReligionAdapter = new ArrayAdapter<String>(this,
                R.layout.view_spinner_register_item, getResources().getStringArray(R.array.array_religion_register));
        regReligionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnReligion.setAdapter(regReligionAdapter);

        ArrayAdapter<String> casteAdapter = new ArrayAdapter<String>(this,
                R.layout.view_spinner_register_item, getResources().getStringArray(R.array.array_caste));
        casteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnCaste.setAdapter(casteAdapter);

        // Religion positions 0 and 1 need no caste: the caste spinner is hidden and reset to 0, so
        // validation and the caste id mapping both see no caste. Any later position shows it and
        // moves focus there.
        spnReligion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0 || position == 1) {
                    spnCaste.setVisibility(View.GONE);
                    spnCaste.setSelection(0);
                } else {
                    spnCaste.setVisibility(View.VISIBLE);
                    spnCaste.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // One shared listener keeps the two gender boxes mutually exclusive.
        chkMale.setOnCheckedChangeListener(chkGenderListener);
        chkFemale.setOnCheckedChangeListener(chkGenderListener);
        // Nothing network-related is set up until here; the adapter's progress callbacks decide
        // when the request is actually sent.
        rest = RestAPIAdapter.getInstance(this);
        api = rest.getAPIs(GsonConverterFactory.create());
    }
    /**
     * Asks before leaving instead of closing at once. Yes finishes this screen and opens
     * HomeActivity, while No only closes the dialog and keeps the typed data.
     */
    @Override
    public void onBackPressed() {
        new MaterialDialog.Builder(this)
                .content("Sure you want to quit the registration process?")
                .negativeText("No")
                .positiveText("Yes")
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        finish();
                        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                        startActivity(new Intent(RegisterActivity.this, HomeActivity.class));

                    }

                }).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar up arrow uses the same confirm dialog as the back button; other items get
        // the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    /**
     * One handler for three views, told apart by id.
     */
    @OnClick({R.id.btn_submit, R.id.btn_cancel, R.id.datePicker})
    public void buttonClick(View v) {
        switch (v.getId()) {
            // Restores an empty form. The date label goes back to the placeholder that validation
            // reads as unset, and now is cleared so the picker reopens at the default. Checking
            // male also unchecks female through the gender listener.
            case R.id.btn_cancel:
                eFirstName.setText("");
                eLastName.setText("");
                now = null;
                txtDate.setText("DATE OF BIRTH*");
                eEmail.setText("");
                ePhone.setText("");
                chkMale.setChecked(true);
                spnReligion.setSelection(0);
                spnCaste.setSelection(0);
                eUsername.setText("");
                ePW.setText("");
                eConfirmPW.setText("");
                spnHeredAbout.setSelection(0);
                break;
            case R.id.btn_submit:
                // Nothing is sent unless every check passes; validation stops at the first failing
                // field.
                if (validation()) {
                    // Hides the soft keyboard of whichever view has focus before any snackbar or
                    // progress appears.
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // Without a connection the user gets a snackbar and no parameters or request
                    // are built.
                    if (!StatusChecker.getInstance(this).isNetworkAvailable()) {
                        final Snackbar snackbar = Snackbar.make(findViewById(R.id.root_layout),
                                "Unable to connect, make sure you have a working internet connection...",
                                Snackbar.LENGTH_LONG);
                        snackbar.show();
                        return;
                    }
                    // Keys are the field names the register endpoint receives, and every value is
                    // a string. dob is the label text written by onDateSet, already checked to no
                    // longer be the placeholder.
                    final Map<String, String> params = new HashMap<>();
                    params.put("fname", eFirstName.getText().toString());
                    params.put("lname", eLastName.getText().toString());
                    params.put("dob", txtDate.getText().toString());
                    params.put("email", eEmail.getText().toString());
                    params.put("mobilenumber", ePhone.getText().toString());
                    // The gender listener keeps exactly one box checked, so male unchecked means
                    // female.
                    params.put("gender", chkMale.isChecked() ? "Male" : "Female");
                    params.put("religion", (String)spnReligion.getSelectedItem());
                    // Map the caste spinner position to the server-side caste id
                    String casteId = "";
                    switch (spnCaste.getSelectedItemPosition()) {
                        case 1: casteId = "195"; break;
                        case 2: casteId = "212"; break;
                        case 3: casteId = "217"; break;
                        case 4: casteId = "194"; break;
                        case 5: casteId = "193"; break;
                    }
                    params.put("caste", casteId);
                    params.put("username", eUsername.getText().toString());
                    params.put("password", ePW.getText().toString());
                    params.put("heard", (String)spnHeredAbout.getSelectedItem());
                    // The request is created inside onShow, so it goes out only once the adapter
                    // calls that callback. onCancel aborts it, and registerCallBack.onFailure then
                    // sees a cancelled call and stays silent.
                    rest.setProgress("REGISTERING...", new RestAPIAdapter.OnRestProgress() {
                        @Override
                        public void onShow() {
                            registerCall = api.register(params);
                            registerCall.enqueue(registerCallBack);
                        }

                        @Override
                        public void onCancel() {
                            // registerCall is still null if cancel arrives before any onShow has
                            // created a call.
                            if (registerCall != null) {
                                registerCall.cancel();
                            }
                        }
                    });
                    rest.showProgress();
                }
                break;
            case R.id.datePicker:
                // Opens by default 18 years before today: on day D of month M in year Y it starts
                // at D, M, Y-18, which is also the latest date allowed below.
                if (now==null) {
                    now = Calendar.getInstance();
                    now.set(Calendar.YEAR, now.get(Calendar.YEAR)-18);
                }
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setThemeDark(false);
                dpd.setVersion(DatePickerDialog.Version.VERSION_2);
                dpd.setAccentColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                dpd.setCancelColor(ContextCompat.getColor(this, R.color.clr_dialog_btn_negative));
                dpd.setOkColor(ContextCompat.getColor(this, R.color.clr_dialog_btn_positive));
                // The latest selectable birth date is today minus 18 years, so the picker offers
                // no date that would make the user younger than 18.
                Calendar max = Calendar.getInstance();
                max.add(Calendar.YEAR, -18);
                dpd.setMaxDate(max);
                dpd.show(getFragmentManager(),"Datepickerdialog");
                break;
        }
    }
    /**
     * Saves the chosen date to now so the picker reopens on it, and writes it to the label as
     * year-month-day with no zero padding. monthOfYear is zero-based like Calendar, hence the +1:
     * monthOfYear 0 and dayOfMonth 5 give a label ending in -1-5.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // now is normally already set here, because buttonClick creates it before showing the
        // picker.
        if (now!=null) {
            now.set(year,monthOfYear,dayOfMonth);
        }
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        txtDate.setText(date);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Each time the screen starts, focus goes to the title view.
        txtTitle.requestFocus();
    }
    /**
     * Keeps exactly one gender box checked: checking one unchecks the other, and unchecking one
     * checks the other. Unchecking male checks female; female's callback then sets male to false,
     * which is already its state, so no further change event fires and the chain stops.
     */
    private CompoundButton.OnCheckedChangeListener chkGenderListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.chkMale:
                    if (isChecked) {
                        chkFemale.setChecked(false);
                    } else {
                        chkFemale.setChecked(true);
                    }
                    break;
                case R.id.chkFemale:
                    if (isChecked) {
                        chkMale.setChecked(false);
                    } else {
                        chkMale.setChecked(true);
                    }
                    break;
            }
        }
    };
    /**
     * Checks fields in screen order and returns false at the first failure, focusing that field
     * and showing either an inline error or a toast. Each failing text field also gets a watcher
     * that updates its error as the user types, using the same rule as the check.
     */
    private boolean validation() {
        // Needs at least 4 characters: "abcd" passes and "abc" fails.
        if (eFirstName.getText().toString().length() <= 3) {
            eFirstName.setError("We want names with more than 3 letters");
            eFirstName.requestFocus();
            eFirstName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 3) {
                        eFirstName.setError(null);
                    } else {
                        eFirstName.setError("We want names with more than 3 letters");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            return false;
        }

        // The date counts as unset while the label still shows the placeholder containing BIRTH;
        // onDateSet replaces it with digits and dashes.
        if (txtDate.getText().toString().contains("BIRTH")) {
            Toast.makeText(getApplicationContext(), "Please select your date of birth",
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        if (eEmail.getText().toString().isEmpty()) {
            eEmail.setError("Email is required");
            eEmail.requestFocus();
            eEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        eEmail.setError(null);
                    } else {
                        eEmail.setError("Email is required");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            return false;
        }

        // Uses the platform email pattern. It runs only after the empty check above, so an empty
        // field and a malformed one each get their own message.
        if (!Patterns.EMAIL_ADDRESS.matcher(eEmail.getText().toString()).matches()) {
            eEmail.setError("Not a valid Email ID");
            eEmail.requestFocus();
            eEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (Patterns.EMAIL_ADDRESS.matcher(eEmail.getText().toString()).matches()) {
                        eEmail.setError(null);
                    } else {
                        eEmail.setError("Not a valid Email ID");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            return false;
        }

        // Needs exactly 10 characters; only the length is checked, not the content.
        if (ePhone.getText().toString().length() != 10) {
            ePhone.setError("Mobile number should be in 10 digit");
            ePhone.requestFocus();
            ePhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 10) {
                        ePhone.setError(null);
                    } else {
                        ePhone.setError("Mobile number should be in 10 digit");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            return false;
        }

        // Position 0 is the unselected entry.
        if (spnReligion.getSelectedItemPosition() == 0) {
            Toast.makeText(getApplicationContext(), "Please Select Your Religion",
                    Toast.LENGTH_SHORT).show();
            spnReligion.requestFocus();
            return false;
        }

        // Caste is required only for religion positions above 1, matching the religion listener
        // that hides the caste spinner at 0 and 1.
        if (spnReligion.getSelectedItemPosition() > 1 && spnCaste.getSelectedItemPosition() == 0) {
            Toast.makeText(getApplicationContext(), "Please Select Your Caste",
                    Toast.LENGTH_SHORT).show();
            spnCaste.requestFocus();
            return false;
        }

        // Needs 7 or more characters, so a 6-character username fails.
        if (eUsername.getText().toString().length() <= 6) {
            eUsername.setError("We want username with more than 6 letters");
            eUsername.requestFocus();
            eUsername.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 6) {
                        eUsername.setError(null);
                    } else {
                        eUsername.setError("We want username with more than 6 letters");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            return false;
        }

        // 8 characters is the minimum, so exactly 8 passes, unlike the strict limits on name and
        // username.
        if (ePW.getText().toString().length() < 8) {
            ePW.setError("Minimum password length should be 8-character long");
            ePW.requestFocus();
            ePW.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() >= 8) {
                        ePW.setError(null);
                    } else {
                        ePW.setError("Minimum password length should be 8-character long");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            return false;
        }

        // The two passwords must match exactly, including case and spaces.
        if (!ePW.getText().toString().equals(eConfirmPW.getText().toString())) {
            eConfirmPW.setError("Entered passwords did not match");
            eConfirmPW.requestFocus();
            eConfirmPW.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (ePW.getText().toString().equals(s.toString())) {
                        eConfirmPW.setError(null);
                    } else {
                        eConfirmPW.setError("Entered passwords did not match");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            return false;
        }

        // This is the last check; reaching the end means every field passed.
        if (spnHeredAbout.getSelectedItemPosition() == 0) {
            Toast.makeText(getApplicationContext(), "How Did You Know About Us? Please Select One",
                    Toast.LENGTH_SHORT).show();
            spnHeredAbout.requestFocus();
            return false;
        }
        return true;
    }
}
