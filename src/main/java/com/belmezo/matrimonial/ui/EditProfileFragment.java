/*
 * Lets a signed-in user edit their profile. The locally cached dashboard record fills the form,
 * and the user can change the photo, names, birth date, email, phone, religion and caste. Submit
 * sends everything as one multipart request. On success a second request reloads the dashboard,
 * stores it back in the local object store and, once the user confirms, swaps this screen for the
 * dashboard fragment. The photo arrives as an EventBus event and the birth date through the
 * date-picker callback; both are held in fields until submit reads them. The two in-flight calls
 * are also kept in fields, so that cancelling the progress dialog or destroying the fragment can
 * cancel them.
 */
package com.belmezo.matrimonial.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.belmezo.matrimonial.pojo.DETAIL;
import com.belmezo.matrimonial.pojo.DashboardPojo;
import com.belmezo.matrimonial.pojo.EditProfilePojo;
import com.belmezo.matrimonial.util.MessangerImage;
import com.belmezo.matrimonial.util.ObjectDB;
import com.belmezo.matrimonial.util.StatusChecker;
import com.mvc.imagepicker.ImagePicker;
import com.mvc.imagepicker.ImageUtils;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class EditProfileFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.imgProfile)
    CircleImageView imgProfile;

    /**
     * Saved file of the newly picked photo. It is set only by onEvent and cleared back to null by
     * populateDetails, so after a cancel no new image is uploaded.
     */
    private File imageFile;

    @BindView(R.id.eFirstName)
    EditText eFirstName;

    @BindView(R.id.eLastName)
    EditText eLastName;

    @BindView(R.id.txt_selected_date)
    TextView txtDate;

    /**
     * Birth date text mirrored in txtDate. When it is empty, the picker opens 18 years before
     * today. onDateSet writes it as year-month-day with a 1-based month and no padding, for
     * example 1995-3-7, and the date-picker branch parses that same shape back.
     */
    private String dateOfBirth = "";

    @BindView(R.id.eEmail)
    EditText eEmail;

    @BindView(R.id.ePhone)
    EditText ePhone;

    @BindView(R.id.spn_religion)
    Spinner spnReligion;

    @BindView(R.id.spn_caste)
    Spinner spnCaste;

    @BindView(R.id.txtCaste)
    TextView txtCaste;

    private DashboardPojo dashboardPojo;
    private RestAPIAdapter rest;
    private Call<DashboardPojo> dashboardCall;
    private Call<EditProfilePojo> editProfilePojoCall;
    private APIs api;
    /**
     * Upload part for the photo. It is built at submit from imageFile and read later, inside the
     * progress callback that actually sends the request.
     */
    private MultipartBody.Part image = null;
    /**
     * First entry of the dashboard's details list. The religion listener reads its caste to
     * preselect the caste spinner.
     */
    private DETAIL detail;
    /**
     * Calendar the date picker opens on. It is created on the first open and then kept, and
     * onDateSet moves it to each chosen date.
     */
    private Calendar now;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cached dashboard is loaded before the view exists, so that populateDetails can fill
        // the form from it.
        dashboardPojo = ObjectDB.getInstance(getActivity()).getDashboard();
        // Registered here and unregistered in onDestroy, so picture events reach this fragment
        // between those two calls.
        EventBus.getDefault().register(this);
        ImagePicker.setMinQuality(400, 400);
        rest = RestAPIAdapter.getInstance(getActivity());
        // One API instance with a Gson converter serves both the edit call and the dashboard
        // reload.
        api = rest.getAPIs(GsonConverterFactory.create());
    }

    @Override
    public void onDestroy() {
        // Cancels any request still running so its callback does not touch a destroyed fragment. A
        // cancelled call reports to onFailure, which skips the error message for it.
        if (editProfilePojoCall != null) {
            editProfilePojoCall.cancel();
        }
        if (dashboardCall != null) {
            dashboardCall.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding because populateDetails writes into the bound views.
        populateDetails();
        imgProfile.requestFocus();
        return view;
    }

    /**
     * Resets the form to the cached dashboard data; the cancel button also uses it to discard
     * edits. If there is no cached dashboard, nothing happens. If the details list is missing or
     * empty, the exception is caught and detail keeps its previous value, which is null on the
     * first call.
     */
    private void populateDetails() {
        if (dashboardPojo != null) {
            try {
                detail = dashboardPojo.getDETAILS().get(0);
            } catch (Exception e) {
            }
            if (detail != null) {
                Picasso.with(getActivity()).load(dashboardPojo.getImage())
                        .placeholder(R.drawable.photo).error(R.drawable.photo).into(imgProfile);
                // Drops any photo picked since the last load, so a following submit sends no new
                // image part.
                imageFile = null;
                image = null;
                eFirstName.setText(detail.getfNAME());
                eLastName.setText(detail.getlNAME());
                try {
                    // The age field holds comma-separated parts, and the birth date is the second
                    // one. If there is no second part, the exception is swallowed and dateOfBirth
                    // keeps its previous value.
                    dateOfBirth = detail.getAGE().split(",")[1];
                } catch (Exception e) {
                }
                txtDate.setText(dateOfBirth);
                eEmail.setText(detail.getEMAIL());
                ePhone.setText(detail.getpHONE());
                // The adapters are rebuilt on every call, and the listener below matches the
                // stored caste against this call's caste adapter.
                final ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.view_spinner_register_item, getResources().getStringArray(R.array.array_religion_edit_profile));
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnReligion.setAdapter(adapter);

                final ArrayAdapter casteAdapter = new ArrayAdapter<String>(getActivity(), R.layout.view_spinner_register_item, getResources().getStringArray(R.array.array_caste_edit_profile));
                casteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnCaste.setAdapter(casteAdapter);

                // Religion positions 0 and 1 hide the caste row and reset it to position 0. Any
                // later position shows the row and preselects the stored caste by a
                // case-insensitive match, leaving the selection unchanged if nothing matches.
                // Validation uses the same split and requires a caste only above position 1.
                spnReligion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (i == 0 || i == 1) {
                            spnCaste.setVisibility(View.GONE);
                            txtCaste.setVisibility(View.GONE);
                            spnCaste.setSelection(0);
                        } else {
                            for (int j = 0; j < casteAdapter.getCount(); j++) {
                                String comp = (String) casteAdapter.getItem(j);
                                if (comp.equalsIgnoreCase(detail.getCASTE())) {
                                    spnCaste.setSelection(j);
                                    break;
                                }
                            }
                            txtCaste.setVisibility(View.VISIBLE);
                            spnCaste.setVisibility(View.VISIBLE);
                            spnCaste.requestFocus();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Selecting the stored religion after the listener is attached lets the resulting
                // selection show or hide the caste row. If no entry matches, position 0 stays
                // selected, which validation rejects.
                for (int i = 0; i < adapter.getCount(); i++) {
                    String comp = (String) adapter.getItem(i);
                    if (comp.equalsIgnoreCase(detail.getRELIGION())) {
                        spnReligion.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The picker passes a zero-based month and the stored text adds 1, so picking day 7 of month
     * index 2 in 1995 gives 1995-3-7.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        if (now != null) {
            now.set(year, month, day);
        }
        dateOfBirth = year + "-" + (month + 1) + "-" + day;
        txtDate.setText(dateOfBirth);
    }

    /**
     * Receives the bitmap posted once the image picker returns. It shows the bitmap at once and
     * saves it to a file; that file is what submit uploads.
     */
    @Subscribe
    public void onEvent(MessangerImage messangerImage) {
        imgProfile.setImageBitmap(messangerImage.getBitmap());
        String path = ImageUtils.savePicture(getActivity(), messangerImage.getBitmap(), "Belmezo_prf");
        imageFile = new File(path);
    }

    /**
     * Single handler for the four clickable views, whose listeners the binding class attaches.
     */
    @OnClick({R.id.imgProfile, R.id.datePicker, R.id.btn_cancel, R.id.btn_submit})
    public void buttonClick(View view) {
        switch (view.getId()) {

            case R.id.imgProfile:
                ImagePicker.pickImage(getActivity(), "Select your image:");
                break;

            case R.id.datePicker:
                // now is built only on the first open. Later opens reuse it, and onDateSet keeps
                // it at the last chosen date.
                if (now == null) {
                    if (dateOfBirth == null || dateOfBirth.isEmpty()) {
                        // With no date yet, the picker starts on the same day and month, 18 years
                        // earlier than today.
                        now = Calendar.getInstance();
                        int year = now.get(Calendar.YEAR);
                        int month = now.get(Calendar.MONTH);
                        int day = now.get(Calendar.DAY_OF_MONTH);
                        now.set(Calendar.YEAR, year - 18);
                        now.set(Calendar.MONTH, month);
                        now.set(Calendar.DATE, day);
                    } else {
                        // Parses the year-month-day text and turns the month back into Calendar's
                        // zero-based index, so 1995-3-7 opens on month index 2. Text without three
                        // dash-separated numbers throws here.
                        String[] parts = dateOfBirth.split("-");
                        int year = Integer.parseInt(parts[0]);
                        int month = Integer.parseInt(parts[1]) - 1;
                        int day = Integer.parseInt(parts[2]);
                        now = Calendar.getInstance();
                        now.set(Calendar.YEAR, year);
                        now.set(Calendar.MONTH, month);
                        now.set(Calendar.DATE, day);
                    }
                }
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setThemeDark(false);
                datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                datePickerDialog.setAccentColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                datePickerDialog.setCancelColor(ContextCompat.getColor(getActivity(), R.color.clr_dialog_btn_negative));
                datePickerDialog.setOkColor(ContextCompat.getColor(getActivity(), R.color.clr_dialog_btn_positive));
                // The latest selectable day is 18 years before today, so only birth dates of users
                // aged at least 18 can be chosen.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, -18);
                datePickerDialog.setMaxDate(calendar);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.btn_cancel:
                // Cancel discards edits by reloading the cached data into the form.
                populateDetails();
                break;
            case R.id.btn_submit:
                if (!validation()) {
                    return;
                }
                // Hides the soft keyboard before the progress dialog appears.
                View v = getActivity().getCurrentFocus();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // When offline, stops before building any request and reports it on the activity's
                // root layout.
                if (!StatusChecker.getInstance(getActivity()).isNetworkAvailable()) {
                    Snackbar.make(getActivity().findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection...", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // Each field is sent as a text part built by rest.getString, under the form names
                // the edit call takes.
                final Map<String, RequestBody> params = new HashMap<>();
                // Session token read from default shared preferences under the key token; the
                // dashboard reload reads the same key.
                RequestBody token = rest.getString(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("token", null));
                params.put("token", token);
                params.put("fname", rest.getString(eFirstName.getText().toString()));
                params.put("lname", rest.getString(eLastName.getText().toString()));
                // Sends the shown date text. populateDetails and onDateSet keep it equal to
                // dateOfBirth.
                params.put("dob", rest.getString(txtDate.getText().toString()));
                params.put("email", rest.getString(eEmail.getText().toString()));
                params.put("mobilenumber", rest.getString(ePhone.getText().toString()));
                params.put("religion", rest.getString((String) spnReligion.getSelectedItem()));
                // Caste spinner positions 1 to 5 map to fixed codes. Any other position, including
                // 0 while the caste row is hidden for religion positions 0 and 1, sends an empty
                // string.
                String caste = "";
                switch (spnCaste.getSelectedItemPosition()) {
                    case 1:
                        caste = "195";
                        break;
                    case 2:
                        caste = "212";
                        break;
                    case 3:
                        caste = "217";
                        break;
                    case 4:
                        caste = "194";
                        break;
                    case 5:
                        caste = "193";
                        break;
                }
                params.put("caste", rest.getString(caste));
                // Builds the userimage part from the saved photo file. Without a new photo, image
                // keeps its current value, which populateDetails sets to null.
                if (imageFile != null) {
                    image = MultipartBody.Part.createFormData("userimage", imageFile.getName(), rest.getPick(imageFile));
                }
                // The request starts in onShow, so it goes out only once the progress dialog is
                // showing. Cancelling the dialog cancels whichever of the two calls exists.
                rest.setProgress("UPDATING...", new RestAPIAdapter.OnRestProgress() {
                    @Override
                    public void onShow() {
                        editProfilePojoCall = api.editProfile(params, image);
                        editProfilePojoCall.enqueue(editProfilePojoCallback);
                    }

                    @Override
                    public void onCancel() {
                        if (editProfilePojoCall != null) {
                            editProfilePojoCall.cancel();
                        }
                        if (dashboardCall != null) {
                            dashboardCall.cancel();
                        }
                    }
                });
                rest.showProgress();
                break;
        }
    }

    /**
     * Success message of the edit call, held until the dashboard reload finishes and then shown.
     */
    private String respondsMsg;

    /**
     * Handles the edit result. A missing body shows a generic error, and status 0 shows the
     * returned message in an error dialog. Any other status leaves the progress dialog up and
     * chains a dashboard reload, so the local cache picks up the saved profile.
     */
    private Callback<EditProfilePojo> editProfilePojoCallback = new Callback<EditProfilePojo>() {
        @Override
        public void onResponse(Call<EditProfilePojo> call, Response<EditProfilePojo> response) {
            EditProfilePojo pojo = response.body();
            if (pojo == null) {
                rest.hideProgress();
                Snackbar.make(getActivity().findViewById(R.id.root_layout), "Unable to communicate with the server now, please try again later.", Snackbar.LENGTH_LONG).show();
            } else if (pojo.getStatus() == 0) {
                rest.hideProgress();
                new MaterialDialog.Builder(getActivity()).title("ERROR").content(pojo.getMessage()).positiveText("OK")
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                String token = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("token", null);
                respondsMsg = pojo.getMessage();
                dashboardCall = api.getDashboard(token);
                dashboardCall.enqueue(dashboardPojoCallback);
            }
        }

        @Override
        public void onFailure(Call<EditProfilePojo> call, Throwable t) {
            rest.hideProgress();
            // Calls cancelled from the dialog or from onDestroy also land here, and their message
            // is suppressed.
            if (!call.isCanceled()) {
                Snackbar.make(getActivity().findViewById(R.id.root_layout), t.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Ends the submit flow. On success it saves the fresh dashboard to the local store, so later
     * loads see the edit, then shows the held message in a dialog that only OK can close.
     */
    private Callback<DashboardPojo> dashboardPojoCallback = new Callback<DashboardPojo>() {
        @Override
        public void onResponse(Call<DashboardPojo> call, Response<DashboardPojo> response) {
            DashboardPojo pojo = response.body();
            if (pojo == null) {
                rest.hideProgress();
                Snackbar.make(getActivity().findViewById(R.id.root_layout), "Unable to communicate with the server now, please try again later.", Snackbar.LENGTH_LONG).show();
            } else if (pojo.getStatus() == 0) {
                rest.hideProgress();
                new MaterialDialog.Builder(getActivity()).title("ERROR").content(pojo.getMessage()).positiveText("OK")
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                ObjectDB.getInstance(getActivity()).saveDashboard(pojo);
                rest.hideProgress();
                new MaterialDialog.Builder(getActivity()).title("SUCCESS").content(respondsMsg).positiveText("OK")
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                ((MainActivity) getActivity()).getTxtTitle().setText("DASHBOARD");
                                // OK switches the main activity's title, content and navigation
                                // selection to the dashboard. The casts need this fragment to be
                                // hosted by MainActivity.
                                getFragmentManager().beginTransaction().replace(R.id.layout_replacer, new DashboardFragment()).commit();
                                ((MainActivity) getActivity()).getNavigationView().setCheckedItem(R.id.menu_dashboard);
                            }
                        }).cancelable(false).canceledOnTouchOutside(false).show();
            }
        }

        @Override
        public void onFailure(Call<DashboardPojo> call, Throwable t) {
            rest.hideProgress();
            if (!call.isCanceled()) {
                Snackbar.make(getActivity().findViewById(R.id.root_layout), t.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Checks the fields in order and stops at the first failure, marking or toasting it. The rules
     * are: a first name longer than 3 characters, a date other than the placeholder, a non-empty
     * email matching the platform email pattern, a phone of exactly 10 characters, a religion past
     * position 0, and a caste past position 0 when religion is above position 1.
     */
    private boolean validation() {
        if (eFirstName.getText().toString().length() <= 3) {
            eFirstName.setError("We want names with more than 3 letters");
            eFirstName.requestFocus();
            // The watcher clears or restores the error as the user types. For example, Anna (4
            // characters) clears it and Ann sets it again.
            eFirstName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() > 3) {
                        eFirstName.setError(null);
                    } else {
                        eFirstName.setError("We want names with more than 3 letters");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            return false;
        }
        // Date text that still contains BIRTH is taken to mean no date was loaded or picked.
        if (txtDate.getText().toString().contains("BIRTH")) {
            Toast.makeText(getActivity(), "Please select your date of birth", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (eEmail.getText().toString().isEmpty()) {
            eEmail.setError("Email is required");
            eEmail.requestFocus();
            eEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() > 0) {
                        eEmail.setError(null);
                    } else {
                        eEmail.setError("Email is required");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            return false;
        }
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(eEmail.getText().toString()).matches()) {
            eEmail.setError("Not a valid Email ID");
            eEmail.requestFocus();
            eEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Reads the field rather than charSequence; during this callback both hold the
                    // current text.
                    if (android.util.Patterns.EMAIL_ADDRESS.matcher(eEmail.getText().toString()).matches()) {
                        eEmail.setError(null);
                    } else {
                        eEmail.setError("Not a valid Email ID");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            return false;
        }
        // Checks the length only, not which characters were typed.
        if (ePhone.getText().toString().length() != 10) {
            ePhone.setError("Mobile number should be in 10 digit");
            ePhone.requestFocus();
            ePhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() == 10) {
                        ePhone.setError(null);
                    } else {
                        ePhone.setError("Mobile number should be in 10 digit");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            return false;
        }
        if (spnReligion.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), "Please Select Your Religion", Toast.LENGTH_SHORT).show();
            spnReligion.requestFocus();
            return false;
        }
        // populateDetails hides the caste row for religion positions 0 and 1, so a caste is
        // required only above them.
        if (spnReligion.getSelectedItemPosition() > 1) {
            if (spnCaste.getSelectedItemPosition() == 0) {
                Toast.makeText(getActivity(), "Please Select Your Caste", Toast.LENGTH_SHORT).show();
                spnCaste.requestFocus();
                return false;
            }
        }
        return true;
    }
}
