/*
 * Lets a signed-in user change the password. A submit click runs validation, hides the keyboard
 * and checks connectivity. It then opens a progress indicator whose onShow hook sends changePwd
 * with the stored token and the old and new passwords. The callback closes the progress and shows
 * a snackbar, an error dialog or a success dialog; confirming success stores the token the server
 * returned and switches to the dashboard. The pending call is kept in a field so that the progress
 * cancel and onDestroy can both cancel it.
 */
package com.belmezo.matrimonial.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.api.APIs;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.pojo.ChangePWDPojo;
import com.belmezo.matrimonial.util.StatusChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A simple {@link Fragment} subclass.
 */
public class ChangePasswordFragment extends Fragment {

    /**
     * Created once in onCreate and shared by buttonClick and the callback; rest also owns the
     * progress indicator that both show and hide.
     */
    private RestAPIAdapter rest;
    private APIs api;
    /**
     * Holds the latest request so it can be cancelled; it stays null until the first submit passes
     * validation and the progress is shown.
     */
    private Call<ChangePWDPojo> changePWDPojoCall;

    @BindView(R.id.eOldPassword)
    EditText eOldPwd;

    @BindView(R.id.eNewPassword)
    EditText eNewPwd;

    @BindView(R.id.eRepeatPassword)
    EditText eRepeatPwd;

    public ChangePasswordFragment() {}

    private Callback<ChangePWDPojo> changePWDPojoCallback = new Callback<ChangePWDPojo>() {
        @Override
        public void onResponse(Call<ChangePWDPojo> call, Response<ChangePWDPojo> response) {
            // The progress is hidden before anything else, so it is gone in every branch below.
            rest.hideProgress();
            final ChangePWDPojo changePWDPojo = response.body();
            // Retrofit gives a null body for non-2xx replies, so server-side errors end up here as
            // a generic message.
            if (changePWDPojo==null){
                Snackbar.make(getActivity().findViewById(R.id.root_layout),
                        "Unable to communicate with the server now, please try again later.",
                        Snackbar.LENGTH_LONG).show();
                return;
            }
            // Status 0 shows the server's own message and leaves the form filled, so the user can
            // correct it and submit again.
            if (changePWDPojo.getStatus()==0){
                //Display error message
                new MaterialDialog.Builder(getActivity())
                        .title("ERROR")
                        .content(changePWDPojo.getMessage())
                        .positiveText("OK")
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return;
            }
            // Any non-zero status counts as success. The dialog ignores back presses and outside
            // touches, so the user leaves it only through OK, which runs the token update below.
            new MaterialDialog.Builder(getActivity())
                    .title("SUCCESS")
                    .content(changePWDPojo.getMessage())
                    .positiveText("OK")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // The token returned with the change replaces the stored one before
                            // the dashboard loads, because the other screens and services read
                            // "token" from these preferences.
                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("token",changePWDPojo.getToken()).commit();
                            ((MainActivity)getActivity()).getTxtTitle().setText("DASHBOARD");
                            getFragmentManager().beginTransaction().replace(R.id.layout_replacer,new DashboardFragment()).commit();
                            ((MainActivity)getActivity()).getNavigationView().setCheckedItem(R.id.menu_dashboard);
                        }
                    })
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .show();
        }

        @Override
        public void onFailure(Call<ChangePWDPojo> call, Throwable t) {
            rest.hideProgress();
            // A cancelled call also lands in onFailure. This check keeps a user cancel, or the
            // cancel in onDestroy, from showing an error snackbar.
            if (!call.isCanceled()){
                Snackbar.make(getActivity().findViewById(R.id.root_layout),t.getMessage(),Snackbar.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per fragment instance while the view may be recreated, so the adapter
        // and API are built here rather than with the view.
        rest = RestAPIAdapter.getInstance(getActivity());
        api = rest.getAPIs(GsonConverterFactory.create());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // Binding fills the three password fields and wires the submit click to buttonClick;
        // nothing may touch those fields before this call.
        ButterKnife.bind(this,view);
        // Puts initial focus on the layout_request view when the form appears.
        view.findViewById(R.id.layout_request).requestFocus();
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling here sends the call to onFailure, where the isCanceled check keeps it silent.
        if (changePWDPojoCall!=null){
            changePWDPojoCall.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_submit)
    public void buttonClick(){
        if (validation()){
            // getCurrentFocus returns null when no view holds focus, so the keyboard is hidden
            // only when there is a focused view to supply a window token.
            View view = getActivity().getCurrentFocus();
            if (view!=null){
                InputMethodManager imm = (InputMethodManager)getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            if (!StatusChecker.getInstance(getActivity()).isNetworkAvailable()){
                Snackbar.make(getActivity().findViewById(R.id.root_layout),
                        "Unable to connect, make sure you have a working internet connection...",
                        Snackbar.LENGTH_LONG).show();
            } else {
                // The request is created inside onShow, so it starts only once the progress is
                // visible. From then on onCancel can stop it.
                rest.setProgress("PLEASE WAIT...", new RestAPIAdapter.OnRestProgress() {
                    @Override
                    public void onShow() {
                        // If no token is stored, this passes null to changePwd as is.
                        changePWDPojoCall = api.changePwd(
                                PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("token",null),
                                eOldPwd.getText().toString(),
                                eNewPwd.getText().toString());
                        changePWDPojoCall.enqueue(changePWDPojoCallback);
                    }

                    @Override
                    public void onCancel() {
                        if (changePWDPojoCall!=null){
                            changePWDPojoCall.cancel();
                        }
                    }
                });
                rest.showProgress();
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so each submit shows one
     * error at most. A failing field gets focus, an error message and a TextWatcher that clears or
     * restores that error as the user types.
     */
    private boolean validation(){
        if (eOldPwd.getText().toString().isEmpty()) {
            eOldPwd.setError("Enter your current password");
            eOldPwd.requestFocus();
            eOldPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length()>0){
                        eOldPwd.setError(null);
                    } else {
                        eOldPwd.setError("Enter your current password");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });
            return false;
        } else if (eNewPwd.getText().toString().length()<8){
            eNewPwd.setError("Minimum password length should be 8-character long");
            eNewPwd.requestFocus();
            eNewPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length()>=8){
                        eNewPwd.setError(null);
                    } else {
                        eNewPwd.setError("Minimum password length should be 8-character long");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });
            return false;
        } else if (eRepeatPwd.getText().toString().isEmpty()){
            eRepeatPwd.setError("Repeat your new password");
            eRepeatPwd.requestFocus();
            eRepeatPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length()>0){
                        eRepeatPwd.setError(null);
                    } else {
                        eRepeatPwd.setError("Repeat your new password");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });
            return false;
        } else if (!eNewPwd.getText().toString().equals(eRepeatPwd.getText().toString())){
            eRepeatPwd.setError("Entered passwords did not match");
            eRepeatPwd.requestFocus();
            eRepeatPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The new-password field is read again on each keystroke in the repeat field.
                    // Editing only the new-password field does not re-run this check.
                    if (eNewPwd.getText().toString().equals(charSequence.toString())){
                        eRepeatPwd.setError(null);
                    } else {
                        eRepeatPwd.setError("Entered passwords did not match");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });
            return false;
        }

        return true;
    }

}
