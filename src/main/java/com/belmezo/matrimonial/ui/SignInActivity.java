/*
 * Signs the user in and offers forgot-password and register paths. A login click validates the
 * fields, checks the network and registers progress callbacks whose onShow starts the login
 * request. A successful login keeps the token in a field and immediately requests the dashboard
 * with it. Only when the dashboard also succeeds are the token and dashboard saved and
 * MainActivity opened. Cancelling the progress cancels whichever of the two calls exists. Forgot
 * password opens a dialog that validates an email and runs a similar progress-driven request; its
 * success dialog also closes the forgot-password dialog.
 */
package com.belmezo.matrimonial.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.api.APIs;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.pojo.DashboardPojo;
import com.belmezo.matrimonial.pojo.ForgotPWDPojo;
import com.belmezo.matrimonial.pojo.LoginPojo;
import com.belmezo.matrimonial.util.ObjectDB;
import com.belmezo.matrimonial.util.StatusChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignInActivity extends AppCompatActivity {

    /**
     * Assigned only after login succeeds, so it stays null if the login step is cancelled or
     * fails.
     */
    private Call<DashboardPojo> dashboardCall;
    private Call<LoginPojo> loginCall;
    private RestAPIAdapter rest;
    private APIs api;
    /**
     * Held between the login response and the dashboard response; it reaches the preferences only
     * after the dashboard succeeds.
     */
    private String token;
    /**
     * The forgot-password dialog, kept as a field so the success callback can close it.
     */
    private Dialog dialog;
    private Call<ForgotPWDPojo> forgotPwdCall;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.eUsername)
    EditText eUsername;
    @BindView(R.id.ePassword)
    EditText ePassword;

    /**
     * The progress shown for login stays up through this second request; each branch below hides
     * it once the chain ends.
     */
    private Callback<DashboardPojo> dashboardPojoCallback = new Callback<DashboardPojo>() {
        @Override
        public void onResponse(Call<DashboardPojo> call, Response<DashboardPojo> response) {
            DashboardPojo dashboardPojo = response.body();
            if (dashboardPojo == null) {
                rest.hideProgress();
                Snackbar.make(findViewById(R.id.root_layout),
                        "Unable to communicate with the server now, please try again later.",
                        Snackbar.LENGTH_LONG).show();
            } else {
                // A status of 0 means the server rejected the request; its message is shown in an
                // error dialog.
                if (dashboardPojo.getStatus() == 0) {
                    rest.hideProgress();
                    new MaterialDialog.Builder(SignInActivity.this)
                            .title("ERROR")
                            .content(dashboardPojo.getMessage())
                            .positiveText("OK").callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // save token

                    PreferenceManager.getDefaultSharedPreferences(SignInActivity.this).edit().putString("token",token).commit();

                    // save dashboard
                    ObjectDB.getInstance(SignInActivity.this).saveDashboard(dashboardPojo);
                    // Progress is hidden only after the token and dashboard are stored; commit()
                    // writes synchronously, so MainActivity, started next, can read the token.
                    rest.hideProgress();
                    startActivity(new Intent(SignInActivity.this, MainActivity.class));
                    // Finishing removes sign-in from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                }
            }
        }

        @Override
        public void onFailure(Call<DashboardPojo> call, Throwable t) {
            rest.hideProgress();
            // A call cancelled through the progress onCancel ends here too, and then only the
            // progress is hidden.
            if(!call.isCanceled()){
                Snackbar.make(findViewById(R.id.root_layout),t.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        }
    };

    /**
     * On success this callback leaves the progress open, because the dashboard request continues
     * the same flow.
     */
    private Callback<LoginPojo> loginCallBack = new Callback<LoginPojo>() {
        @Override
        public void onResponse(Call<LoginPojo> call, Response<LoginPojo> response) {

            LoginPojo pojo = response.body();
            if (pojo == null) {
                rest.hideProgress();
                Snackbar.make(findViewById(R.id.root_layout),
                        "Unable to communicate with the server now, please try again later.",
                        Snackbar.LENGTH_LONG).show();
            } else {
                if (pojo.getStatus() == 0) {
                    rest.hideProgress();
                    new MaterialDialog.Builder(SignInActivity.this)
                            .title("ERROR")
                            .content(pojo.getMessage())
                            .positiveText("OK").callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    token =pojo.getToken();

                    // Assigned before enqueue so the progress onCancel can cancel this second
                    // request as well.
                    dashboardCall = api.getDashboard(token);
                    dashboardCall.enqueue(dashboardPojoCallback);

                }
            }
        }

        @Override
        public void onFailure(Call<LoginPojo> call, Throwable t) {
            rest.hideProgress();
            if(!call.isCanceled()){
                Snackbar.make(findViewById(R.id.root_layout),t.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        }
    };

    private Callback<ForgotPWDPojo> forgotPWDPojoCallback = new Callback<ForgotPWDPojo>() {
        @Override
        public void onResponse(Call<ForgotPWDPojo> call, Response<ForgotPWDPojo> response) {

            // Progress is hidden first because every outcome below ends the forgot-password
            // request.
            rest.hideProgress();

            ForgotPWDPojo pojo = response.body();
            if (pojo == null) {
                Toast.makeText(getApplicationContext(),"Unable to communicate with the server now, please try again later.", Toast.LENGTH_SHORT).show();
            } else {
                if (pojo.getStatus() == 0) {
                    new MaterialDialog.Builder(SignInActivity.this)
                            .title("ERROR")
                            .content(pojo.getMessage())
                            .positiveText("OK").callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    new MaterialDialog.Builder(SignInActivity.this)
                            .title("SUCCESS")
                            .content(pojo.getMessage())
                            .positiveText("OK").callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // The dialog parameter shadows the field, so
                            // SignInActivity.this.dialog is used below to close the
                            // forgot-password dialog after the success dialog.
                            dialog.dismiss();
                            // close forgot-password dialog
                            SignInActivity.this.dialog.dismiss();
                        }
                    }).show();
                }
            }
        }

        @Override
        public void onFailure(Call<ForgotPWDPojo> call, Throwable t) {
            rest.hideProgress();
            if(!call.isCanceled()){
                Toast.makeText(getApplicationContext(),t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        ButterKnife.bind(this);

        // Header and tag-line views are not bound fields, so they are looked up directly to apply
        // the asset fonts.
        Typeface typeface =Typeface.createFromAsset(getAssets(),"fonts/niagara.ttf");
        Typeface typeface_bold =Typeface.createFromAsset(getAssets(),"fonts/lato.ttf");

        TextView txtHeader =(TextView)findViewById(R.id.txtHeader);
        TextView txtTagLine =(TextView)findViewById(R.id.txtTagLine);
        txtHeader.setTypeface(typeface);
        txtTagLine.setTypeface(typeface_bold);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // rest also drives the progress dialog, so it must exist before any button starts a
        // request.
        rest =RestAPIAdapter.getInstance(this);
        api = rest.getAPIs(GsonConverterFactory.create());
    }

    /**
     * super finishes this screen, the transition sets its exit animation, and HomeActivity is
     * started; the toolbar Up arrow takes the same path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        startActivity(new Intent(SignInActivity.this,HomeActivity.class));
    }

    // onclick listener for toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                result =true;
                break;
            default:
                result= super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * One handler serves all three buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_login, R.id.btnForgotPassword, R.id.btnRegister})
    public void buttonClick(View v){
        switch (v.getId()){
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.btnForgotPassword:

                // A new dialog is built on every click and replaces the field, which the success
                // callback then closes.
                dialog = new Dialog(SignInActivity.this, R.style.CustomStyleDialog);
                dialog.setContentView(R.layout.forgot_password_dialog);
                final EditText eEmail = (EditText) dialog.findViewById(R.id.eEmail);

                dialog.findViewById(R.id.btn_cancel_forgot_password).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Initial focus goes to the info text rather than the email field.
                dialog.findViewById(R.id.txt_info).requestFocus();
                dialog.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An empty field and a malformed address get separate messages, tested in
                        // that order.
                        if(eEmail.getText().toString().isEmpty()){
                            Toast.makeText(getApplicationContext(),"Please enter your email ID...",Toast.LENGTH_SHORT).show();
                        }else if(!Patterns.EMAIL_ADDRESS.matcher(eEmail.getText().toString()).matches()){
                            Toast.makeText(getApplicationContext(),"Please enter a valid email ID...",Toast.LENGTH_SHORT).show();
                        }else {

                            // The keyboard is hidden using the view focused inside the dialog, not
                            // in the activity.
                            View view = dialog.getCurrentFocus();
                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }

                            if (!StatusChecker.getInstance(SignInActivity.this).isNetworkAvailable()) {
                                Toast.makeText(getApplicationContext(),"Unable to connect, make sure you have a working internet connection...",Toast.LENGTH_SHORT).show();
                            } else {
                                // The request is issued from onShow, and showProgress is called
                                // only after setProgress so this callback is registered first;
                                // onCancel cancels the call if it exists.
                                rest.setProgress("PLEASE WAIT...", new RestAPIAdapter.OnRestProgress() {
                                    @Override
                                    public void onShow() {
                                        forgotPwdCall = api.forgotPwd(eEmail.getText().toString());
                                        forgotPwdCall.enqueue(forgotPWDPojoCallback);
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (forgotPwdCall != null) {
                                            forgotPwdCall.cancel();
                                        }
                                    }
                                });
                                rest.showProgress();
                            }

                        }
                    }
                });

                // The dialog spans the full width, wraps its height, sits centred and dims the
                // screen behind it by 20 percent.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.dimAmount = 0.20f;
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setGravity(Gravity.CENTER);
                wlp.flags = wlp.flags| WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                // Touching outside does not close it, so only Cancel or a successful request
                // dismisses it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            // Sign-in finishes when moving to registration.
            case R.id.btnRegister:
                Intent register = new Intent(SignInActivity.this, RegisterActivity.class);
                startActivity(register);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                finish();
                break;
        }
    }

    /**
     * Nothing is sent unless validation passes and a network is available.
     */
    private void doLogin() {
        if (validation()) {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            if (!StatusChecker.getInstance(SignInActivity.this).isNetworkAvailable()) {
                Snackbar.make(findViewById(R.id.root_layout),"Unable to connect, make sure you have a working internet connection...",Snackbar.LENGTH_LONG).show();
            } else {

                // Login text from both fields is read when onShow runs, not when the button was
                // clicked.
                rest.setProgress("LOG IN...", new RestAPIAdapter.OnRestProgress() {
                    @Override
                    public void onShow() {
                        loginCall = api.login(eUsername.getText().toString(), ePassword.getText().toString());
                        loginCall.enqueue(loginCallBack);
                    }

                    // Either call may be the one in flight, so both are cancelled when they exist;
                    // their onFailure handlers then only hide the progress.
                    @Override
                    public void onCancel() {
                        if(loginCall!=null){
                            loginCall.cancel();
                        }
                        if(dashboardCall!=null){
                            dashboardCall.cancel();
                        }
                    }
                });
                rest.showProgress();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Focus goes to the request layout so that neither input field holds focus when the screen
        // appears.
        findViewById(R.id.layout_request).requestFocus();
    }

    /**
     * Only the first empty field is flagged, username before password; for example, with both
     * empty only the username shows an error.
     */
    private boolean validation() {
        boolean OK = false;

        if (eUsername.getText().toString().isEmpty()) {
            eUsername.setError("Enter your Username");
            eUsername.requestFocus();

            // The watcher clears the error once text is typed and restores it if the field is
            // emptied again.
            eUsername.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        eUsername.setError(null);
                    } else {
                        eUsername.setError("Enter your Username");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else if (ePassword.getText().toString().isEmpty()) {
            ePassword.setError("Enter your Password");
            ePassword.requestFocus();

            ePassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        ePassword.setError(null);
                    } else {
                        ePassword.setError("Enter your Password");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            // Reached only when both fields are non-empty; contents are not otherwise checked.
            OK = true;
        }

        return OK;
    }
}
