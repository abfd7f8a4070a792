/*
 * Shows a member profile opened from an incoming link. onCreate takes the intent's data URI,
 * getProfile sends it to the viewProfile endpoint, and the response callback turns the reply into
 * titled sections through getDetail and hands them to a ProfileAdapter. getDetail must run before
 * the rest of the success path, because it fills the id, shareURL and image fields that the visit
 * service, the share popup, the photo viewer and the express-interest request read later. Once
 * loaded, the share button offers four share targets, and the express-interest button opens a
 * dialog that posts a chosen message; that button is shown only for other members' profiles. Back,
 * the home arrow and the login prompt's OK all leave through onBackPressed, which cancels the
 * pending profile call and goes to MainActivity.
 */
package com.belmezo.matrimonial.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.plus.PlusShare;
import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.adapter.ExpressInterestAdapter;
import com.belmezo.matrimonial.adapter.profile.PRFDataItem;
import com.belmezo.matrimonial.adapter.profile.PRFTitleItem;
import com.belmezo.matrimonial.adapter.profile.ProfileAdapter;
import com.belmezo.matrimonial.api.APIs;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.pojo.DETAIL;
import com.belmezo.matrimonial.pojo.ExpressInterestMSG;
import com.belmezo.matrimonial.pojo.ExpressInterestPojo;
import com.belmezo.matrimonial.pojo.FAMILYDETAIL;
import com.belmezo.matrimonial.pojo.PARTNERPREFERENCE;
import com.belmezo.matrimonial.pojo.PERSONALDETAIL;
import com.belmezo.matrimonial.pojo.UserProfilePojo;
import com.belmezo.matrimonial.sync.GetExpressInterestMSGsService;
import com.belmezo.matrimonial.sync.SendProfileVisitterService;
import com.belmezo.matrimonial.util.BelmezoUtil;
import com.belmezo.matrimonial.util.ObjectDB;
import com.belmezo.matrimonial.util.StatusChecker;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class ViewProfileDeepLinkActivity extends AppCompatActivity{

    /**
     * Login id of the profile on screen. getDetail sets it from the first DETAILS entry; it is
     * then compared with the signed-in user's id, sent to the visit service and posted with an
     * interest. It stays null when the reply has no DETAILS entries.
     */
    private String   id;
    private ProfileAdapter adapter;
    /**
     * Handles the profile reply. A missing body or status 0 shows a long snackbar, leaves the list
     * empty and keeps the share and interest buttons hidden. Any other status fills the list and
     * reveals the buttons.
     */
    private retrofit2.Callback<UserProfilePojo> userProfilePojoCallback = new retrofit2.Callback<UserProfilePojo>() {
        @Override
        public void onResponse(Call<UserProfilePojo> call, Response<UserProfilePojo> response) {
            showProgress(false);
            UserProfilePojo pojo = response.body();
            if (pojo == null) {
                Snackbar.make(findViewById(R.id.root_layout), "Unable to communicate with the server now, please try again later.", Snackbar.LENGTH_LONG).show();
                return;
            } else if (pojo.getStatus() == 0) {
                Snackbar.make(findViewById(R.id.root_layout), "Unable to communicate with the server now, please try again later.", Snackbar.LENGTH_LONG).show();
                return;
            } else {
                // getDetail has to run first here because it sets id and shareURL, which the check
                // below and the share popup read.
                adapter = new ProfileAdapter(getDetail(pojo));
                list.setAdapter(adapter);
                findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
                // Started on every successful load, whether the profile is the user's own or
                // someone else's.
                startService(new Intent(ViewProfileDeepLinkActivity.this, GetExpressInterestMSGsService.class));
                // If anything in the dashboard lookup chain throws, the catch ends the callback
                // with the interest button hidden and no visit sent.
                try {
                    // Only other users' profiles can receive an interest or a visit record
                    if (!ObjectDB.getInstance(ViewProfileDeepLinkActivity.this).getDashboard().getDETAILS().get(0).getLoginId().equalsIgnoreCase(id)) {
                        findViewById(R.id.btn_express_interest).setVisibility(View.VISIBLE);
                        // The visit service gets the viewed profile's login id as the "id" extra.
                        startService(new Intent(ViewProfileDeepLinkActivity.this, SendProfileVisitterService.class).putExtra("id", id));
                    }
                } catch (Exception e) {
                    return;
                }
            }
        }

        @Override
        public void onFailure(Call<UserProfilePojo> call, Throwable t) {
            showProgress(false);
            // A call cancelled by onBackPressed also arrives here, and this check stops a snackbar
            // from appearing while the screen closes.
            if (!call.isCanceled()) {
                // The retry reuses the url field, which holds the same link string read in
                // onCreate.
                Snackbar.make(findViewById(R.id.root_layout),  "Unable to connect, make sure you have a working internet connection.", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getProfile(url);
                    }
                }).show();
            }
        }
    };
    /**
     * Handles the reply to an interest post. Every branch first hides the progress that rest
     * showed before the request went out.
     */
    private retrofit2.Callback<ExpressInterestPojo> expressInterestPojoCallback = new retrofit2.Callback<ExpressInterestPojo>() {
        @Override
        public void onResponse(Call<ExpressInterestPojo> call, Response<ExpressInterestPojo> response) {
            rest.hideProgress();
            ExpressInterestPojo pojo = response.body();
            if (pojo == null) {
                Toast.makeText(getApplicationContext(), "Unable to communicate with the server now, please try again later.", Toast.LENGTH_SHORT).show();
            } else if (pojo.getStatus() == 0) {
                // Status 0 shows the server's message as an error and leaves the express-interest
                // dialog open, so the user can pick again.
                new MaterialDialog.Builder(ViewProfileDeepLinkActivity.this).title("ERROR").content(pojo.getMessage()).positiveText("OK").callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                new MaterialDialog.Builder(ViewProfileDeepLinkActivity.this).title("SUCCESS").content(pojo.getMessage()).positiveText("OK").callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        // The qualified name is needed because the callback's own dialog parameter
                        // hides the field. Only a successful post closes the express-interest
                        // dialog.
                        ViewProfileDeepLinkActivity.this.dialog.dismiss();
                    }
                }).show();
            }
        }

        @Override
        public void onFailure(Call<ExpressInterestPojo> call, Throwable t) {
            rest.hideProgress();
            // Cancellation comes from the progress onCancel hook set up in buttonClick, and that
            // case needs no toast.
            if (!call.isCanceled()) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Bound by ButterKnife.bind in onCreate. These fields stay null until that call, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.expandList) RecyclerView list;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.person_img) CircleImageView profileImage;
    @BindView(R.id.txt_title) TextView txtTitle;
    private APIs api;
    /**
     * Kept in a field so onBackPressed can cancel a request that is still in flight.
     */
    private Call<UserProfilePojo> userProfilePojoCall;
    /**
     * The express-interest dialog. It is held as a field so the success callback can close it.
     */
    private Dialog dialog;
    private ExpressInterestAdapter expressInterestAdapter;
    private Call<ExpressInterestPojo> expressInterestPojoCall;
    /**
     * imageList and imageURL both come from the profile reply and are passed to PhotoViewActivity
     * when the photo is tapped.
     */
    private String imageList;
    private String imageURL;
    private RestAPIAdapter rest;
    /**
     * Path part appended to the fixed share base address; getDetail sets it.
     */
    private String shareURL;
    /**
     * The full deep-link string, kept so retries can resend it.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        // Must come before any use of the bound view fields, such as toolbar and list.
        ButterKnife.bind(this);
        Typeface niagara = Typeface.createFromAsset(getAssets(), "fonts/niagara.ttf");
        Typeface lato = Typeface.createFromAsset(getAssets(), "fonts/lato.ttf");
        ((TextView) findViewById(R.id.txtHeader)).setTypeface(niagara);
        ((TextView) findViewById(R.id.txtTagLine)).setTypeface(lato);

        // The action bar's own title is hidden so that only the custom upper-cased title view
        // shows.
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtTitle.setText(getString(R.string.title_activity_view_profile).toUpperCase());
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The handler reads shareURL, which is set only after a profile reply has gone through
        // getDetail.
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated with a null parent, which is why the popup's width and height are set
                // explicitly below as wrap content.
                View popUpView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.share_profile_dialog, null);
                ViewCompat.setImportantForAccessibility(popUpView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                View fb = popUpView.findViewById(R.id.share_fb);
                View gp = popUpView.findViewById(R.id.share_gp);
                View whatsapp = popUpView.findViewById(R.id.share_whatsapp);
                View email = popUpView.findViewById(R.id.share_email);
                final PopupWindow shareWindow = new PopupWindow(popUpView);
                shareWindow.setContentView(popUpView);
                shareWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                shareWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // A focusable popup takes focus and key input, so the back key closes the popup
                // rather than the screen.
                shareWindow.setFocusable(true);

                // One listener serves all four targets and branches on the clicked view's id. The
                // popup is dismissed after every branch, whether the share started or a toast was
                // shown.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The base address is fixed, and shareURL is appended exactly as received.
                        String shareUrl = "http://www.profiles.example/" + shareURL;
                        switch (v.getId()) {
                            case R.id.share_email:
                                try {
                                    // Pinned to the Gmail package; if the chooser cannot start,
                                    // the catch shows a toast. Each case ends with break in both
                                    // try and catch, so no case falls through.
                                    Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
                                    intent.setType("message/rfc822");
                                    intent.setPackage("com.google.android.gm");
                                    intent.putExtra(Intent.EXTRA_SUBJECT, "This profile looks interesting");
                                    intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                                    startActivity(Intent.createChooser(intent, "Choose an email client from..."));
                                    break;
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "There is no email client installed", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            case R.id.share_fb:
                                ShareDialog shareDialog = new ShareDialog(ViewProfileDeepLinkActivity.this);
                                // If the Facebook dialog cannot show link content, nothing happens
                                // apart from closing the popup.
                                if (ShareDialog.canShow(ShareLinkContent.class)) {
                                    shareDialog.show(new ShareLinkContent.Builder().setContentTitle(getString(R.string.app_name)).setQuote("This profile looks interesting").setContentUrl(Uri.parse(shareUrl)).build());
                                    break;
                                }
                                break;
                            case R.id.share_gp:
                                try {
                                    // When no app can handle the share intent, startActivity
                                    // throws ActivityNotFoundException, and the catch shows a
                                    // toast.
                                    startActivity(new PlusShare.Builder(getApplicationContext()).setType("text/plain").setContentUrl(Uri.parse(shareUrl)).setText("This profile looks interesting").getIntent());
                                    break;
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(getApplicationContext(), "Download GooglePlus app to share this info", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            case R.id.share_whatsapp:
                                // Checked first because the intent is pinned to this package;
                                // without the check, a missing app would make startActivity throw.
                                if (BelmezoUtil.getInstance(ViewProfileDeepLinkActivity.this).appInstalledOrNot("com.whatsapp")) {
                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    i.setType("text/plain");
                                    i.setPackage("com.whatsapp");
                                    i.putExtra(Intent.EXTRA_TEXT, "This profile looks interesting\n" + shareUrl);
                                    startActivity(i);
                                    break;
                                }
                                Toast.makeText(getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                                break;
                        }
                        shareWindow.dismiss();
                    }
                };
                fb.setOnClickListener(listener);
                gp.setOnClickListener(listener);
                whatsapp.setOnClickListener(listener);
                email.setOnClickListener(listener);
                // Anchored below the tapped share button.
                shareWindow.showAsDropDown(v);
            }
        });
        // rest supplies both the API client and the blocking progress indicator used by the
        // interest post.
        rest = RestAPIAdapter.getInstance(this);
        api = rest.getAPIs(GsonConverterFactory.create());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Change animations are turned off so item updates redraw in place, without the default
        // cross-fade.
        RecyclerView.ItemAnimator itemAnimator = list.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        list.setLayoutManager(layoutManager);
        // Without a data URI there is nothing to load, so the activity leaves at once through
        // onBackPressed, which opens MainActivity.
        Uri data = getIntent().getData();
        if (data != null) {
            url = data.toString();
            getProfile(url);
            // The return skips the onBackPressed call below.
            return;
        }
        onBackPressed();
    }

    /**
     * When the network check passes, shows progress and enqueues the request. Otherwise shows an
     * indefinite snackbar whose Retry runs this same method again, so each tap checks the network
     * anew.
     */
    private void getProfile(final String url) {
        if (StatusChecker.getInstance(this).isNetworkAvailable()) {
            showProgress(true);
            // Stored in a field so onBackPressed can cancel it.
            userProfilePojoCall = api.viewProfile(url);
            userProfilePojoCall.enqueue(userProfilePojoCallback);
            return;
        }
        Snackbar.make(findViewById(R.id.root_layout),  "Unable to connect, make sure you have a working internet connection.", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProfile(url);
            }
        }).show();
    }

    /**
     * Toggles the screen's own progress bar, which is separate from the progress used by rest
     * during an interest post.
     */
    private void showProgress(boolean enable) {
        if (enable) {
            findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.progressbar).setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the default back so this screen never returns to whatever opened the link. It
     * cancels the pending profile request, which makes that callback's onFailure skip its
     * snackbar, then opens MainActivity and finishes.
     */
    @Override
    public void onBackPressed() {
        if (userProfilePojoCall != null) {
            userProfilePojoCall.cancel();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Builds the titled sections for ProfileAdapter. As side effects it stores imageURL,
     * imageList, id and shareURL and loads the photo. Each of the four server lists adds a section
     * only when it is non-empty, and only its first element is read; CONTACT DETAILS is always
     * added last. For example, a reply with only DETAILS and FAMILYDETAILS gives DETAILS, FAMILY
     * DETAILS and CONTACT DETAILS.
     */
    private List<PRFTitleItem> getDetail(UserProfilePojo pojo) {
        // Placeholders shown in the contact section unless the real values are filled in below.
        String phone = "---";
        String email = "---";
        String address = "---";
        imageURL = pojo.getImage();
        imageList = pojo.getAlbum();
        // The placeholder drawable shows while the photo loads, and the same drawable replaces it
        // if loading fails.
        Picasso.with(this).load(imageURL).placeholder(R.drawable.photo).error(R.drawable.photo).into(profileImage);
        // This local list hides the RecyclerView field of the same name for the rest of the
        // method.
        final List<PRFTitleItem> list = new ArrayList<>();
        if (pojo.getDETAILS().size() > 0) {
            List<PRFDataItem> details = new ArrayList<>();
            DETAIL detail = pojo.getDETAILS().get(0);
            // The first row uses the name view type and carries the name together with the login
            // id.
            details.add(new PRFDataItem(detail.getNAME(), detail.getLoginId(), ProfileAdapter.NAME_VIEW_TYPE));
            details.add(new PRFDataItem("NAME", detail.getNAME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFDataItem("GENDER", detail.getGENDER(), ProfileAdapter.NORMAL_VIEW_TYPE));
            id = detail.getLoginId();
            shareURL = detail.getShareURL();
            // Any exception from the dashboard lookup is swallowed, leaving the three
            // placeholders. The contact values are only read inside this DETAILS branch, so an
            // empty DETAILS list also leaves them as placeholders.
            try {
                // Contact details are only revealed to users with a package plan
                if (ObjectDB.getInstance(this).getDashboard().getPackagePlan() != null) {
                    phone = detail.getpHONE();
                    email = detail.getEMAIL();
                    address = detail.getaDDRESS();
                }
            } catch (Exception e) {
            }
            details.add(new PRFDataItem("AGE", detail.getAGE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFDataItem("HEIGHT", detail.getHEIGHT(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFDataItem("WEIGHT", detail.getWEIGHT(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFDataItem("BLOOD GROUP", detail.getBLOODGROUP(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFDataItem("COMPLEXION", detail.getCOMPLEXION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFDataItem("RELIGION", detail.getRELIGION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFDataItem("CASTE", detail.getCASTE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFDataItem("MOTHER TONGUE", detail.getMOTHERTONGUE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFDataItem("MARITAL STATUS", detail.getMARTIALSTATUS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFDataItem("PROFILE CREATED BY", detail.getPROFILECREATEDBY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            list.add(new PRFTitleItem("DETAILS", details));
        }
        if (pojo.getPERSONALDETAILS().size() > 0) {
            PERSONALDETAIL personalDetail = pojo.getPERSONALDETAILS().get(0);
            List<PRFDataItem> personalDetails = new ArrayList<>();
            personalDetails.add(new PRFDataItem("COUNTRY OF BIRTH", personalDetail.getCOUNTRYOFBIRTH(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personalDetails.add(new PRFDataItem("STATE OF BIRTH", personalDetail.getSTATEOFBIRTH(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personalDetails.add(new PRFDataItem("DISTRICT OF BIRTH", personalDetail.getDISTRICTOFBIRTH(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personalDetails.add(new PRFDataItem("CURRENTLY RESIDING COUNTRY", personalDetail.getCURRENTLYRESIDINGCOUNTRY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personalDetails.add(new PRFDataItem("CURRENTLY RESIDING STATE", personalDetail.getCURRENTLYRESIDINGSTATE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personalDetails.add(new PRFDataItem("CURRENTLY RESIDING DISTRICT", personalDetail.getCURRENTLYRESIDINGDISTRICT(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personalDetails.add(new PRFDataItem("EDUCATION", personalDetail.getEDUCATIONLEVEL(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personalDetails.add(new PRFDataItem("QUALIFICATION", personalDetail.getQUALIFICATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personalDetails.add(new PRFDataItem("WORKING IN", personalDetail.getWORKINGIN(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personalDetails.add(new PRFDataItem("JOB CATEGORY", personalDetail.getJOBCATEGORY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personalDetails.add(new PRFDataItem("PHYSICAL STATUS", personalDetail.getPHYSICALSTATUS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personalDetails.add(new PRFDataItem("MONTHLY INCOME", personalDetail.getMONTHLYINCOME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            list.add(new PRFTitleItem("PERSONAL DETAILS", personalDetails));
        }
        if (pojo.getFAMILYDETAILS().size() > 0) {
            FAMILYDETAIL familyDetail = pojo.getFAMILYDETAILS().get(0);
            List<PRFDataItem> familyDetails = new ArrayList<>();
            familyDetails.add(new PRFDataItem("FATHER'S NAME", familyDetail.getFATHERNAME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            familyDetails.add(new PRFDataItem("MOTHER'S NAME", familyDetail.getMOTHERNAME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            familyDetails.add(new PRFDataItem("SISTERS", familyDetail.getSysters(), ProfileAdapter.NORMAL_VIEW_TYPE));
            familyDetails.add(new PRFDataItem("BROTHERS", familyDetail.getBrothers(), ProfileAdapter.NORMAL_VIEW_TYPE));
            familyDetails.add(new PRFDataItem("SHARE", familyDetail.getSHARE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            familyDetails.add(new PRFDataItem("BRIEF DETAILS", familyDetail.getBRIEFDETAILS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            list.add(new PRFTitleItem("FAMILY DETAILS", familyDetails));
        }
        if (pojo.getPARTNERPREFERENCE().size() > 0) {
            PARTNERPREFERENCE partnerPreference = pojo.getPARTNERPREFERENCE().get(0);
            List<PRFDataItem> partnerPreferences = new ArrayList<>();
            partnerPreferences.add(new PRFDataItem("AGE BETWEEN", partnerPreference.getAGEBETWEEN(), ProfileAdapter.NORMAL_VIEW_TYPE));
            partnerPreferences.add(new PRFDataItem("HEIGHT BETWEEN", partnerPreference.getHEIGHTBETWEEN(), ProfileAdapter.NORMAL_VIEW_TYPE));
            partnerPreferences.add(new PRFDataItem("MARITAL STATUS", partnerPreference.getMARTIALSTATUS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            partnerPreferences.add(new PRFDataItem("RELIGION", partnerPreference.getRELIGION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            partnerPreferences.add(new PRFDataItem("EDUCATION", partnerPreference.getEDUCATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            partnerPreferences.add(new PRFDataItem("OCCUPATION", partnerPreference.getOCCUPATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            partnerPreferences.add(new PRFDataItem("DIET", partnerPreference.getDIET(), ProfileAdapter.NORMAL_VIEW_TYPE));
            partnerPreferences.add(new PRFDataItem("JOB CATEGORY", partnerPreference.getJOBCATEGORY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            partnerPreferences.add(new PRFDataItem("QUALIFICATIONS", partnerPreference.getQUALIFICATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            list.add(new PRFTitleItem("PARTNER PREFERENCE", partnerPreferences));
        }
        // Added unconditionally, so the returned list has at least this one section even when all
        // four server lists are empty.
        List<PRFDataItem> contactDetails = new ArrayList<>();
        contactDetails.add(new PRFDataItem("PHONE", phone, ProfileAdapter.NORMAL_VIEW_TYPE));
        contactDetails.add(new PRFDataItem("EMAIL", email, ProfileAdapter.NORMAL_VIEW_TYPE));
        contactDetails.add(new PRFDataItem("ADDRESS", address, ProfileAdapter.NORMAL_VIEW_TYPE));
        list.add(new PRFTitleItem("CONTACT DETAILS", contactDetails));
        return list;
    }

    /**
     * Handles taps on the profile photo and on the express-interest button.
     */
    @OnClick({R.id.person_img, R.id.btn_express_interest})
    public void buttonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_express_interest:
                // Without a saved token, loginStatus shows its own alert and returns false, and
                // nothing else happens here.
                if(loginStatus(this)) {
                    dialog = new Dialog(this, R.style.CustomStyleDialog);
                    dialog.setContentView(R.layout.express_interest_dialog);
                    dialog.findViewById(R.id.btn_cancel_express_interest).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // This local list hides the field; it is the dialog's own RecyclerView.
                    RecyclerView list = (RecyclerView) dialog.findViewById(R.id.list);
                    list.setHasFixedSize(true);
                    list.setLayoutManager(new LinearLayoutManager(this));
                    expressInterestAdapter = new ExpressInterestAdapter(this);
                    list.setAdapter(expressInterestAdapter);
                    // The message choices are read from ObjectDB, and one entry may be removed
                    // before they reach the adapter.
                    List<ExpressInterestMSG> interestMSGs = ObjectDB.getInstance(this).getExpressInterestMSGs().getExpressInterestMSGs();
                    // The "not interested" reply is not offered when expressing interest
                    int target = -1;
                    // The loop keeps only the last matching index, so at most one entry is removed
                    // even if several match. For example, with matches at positions 2 and 5, only
                    // position 5 goes. Removing after the loop avoids shifting indices during the
                    // scan.
                    for (int i = 0; i < interestMSGs.size(); i++) {
                        ExpressInterestMSG interestMSG = interestMSGs.get(i);
                        if (interestMSG.getId().equalsIgnoreCase("76") || interestMSG.getName().equalsIgnoreCase("Sorry. Not Interested")) {
                            target = i;
                        }
                    }
                    if (target != -1) {
                        // remove is called with an int, so it removes by position, not by value.
                        interestMSGs.remove(target);
                    }
                    expressInterestAdapter.updateItems(interestMSGs);
                    dialog.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null id is treated as no message chosen. The server call is made
                            // only when there is a selection and a network.
                            final String messageId = expressInterestAdapter.getSelectedItem().getId();
                            if (messageId == null) {
                                Toast.makeText(getApplicationContext(), "Please select a message to send...", Toast.LENGTH_SHORT).show();
                            } else if (StatusChecker.getInstance(ViewProfileDeepLinkActivity.this).isNetworkAvailable()) {
                                // The request is enqueued in onShow, so it goes out only once the
                                // progress is on screen. onCancel cancels the call, and the
                                // callback then skips its toast because the call reports itself
                                // cancelled.
                                rest.setProgress("PLEASE WAIT...", new RestAPIAdapter.OnRestProgress() {
                                    @Override
                                    public void onShow() {
                                        // Sends the saved token, the viewed profile's id, the
                                        // chosen message id and a fixed last argument of 1.
                                        expressInterestPojoCall = api.expressInterest(PreferenceManager.getDefaultSharedPreferences(ViewProfileDeepLinkActivity.this).getString("token", null), id, messageId, 1);
                                        expressInterestPojoCall.enqueue(expressInterestPojoCallback);
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (expressInterestPojoCall != null) {
                                            expressInterestPojoCall.cancel();
                                        }
                                    }
                                });
                                rest.showProgress();
                                return;
                            } else {
                                Toast.makeText(getApplicationContext(), "Unable to connect, make sure you have a working internet connection...", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // The dialog window is full-width, sized to its content and centred, with the
                    // screen behind it dimmed to 0.6.
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.dimAmount = 0.6f;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setGravity(Gravity.CENTER);
                    layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(layoutParams);
                    // Touching outside does not close the dialog; only the cancel button, back, or
                    // a successful post close it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    return;
                }
                return;
            case R.id.person_img:
                // From Lollipop on, the photo opens with a shared-element transition that pairs
                // profileImage with the name "profile". Older versions start the same intent
                // without the transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(new Intent(this, PhotoViewActivity.class).putExtra("image", imageURL).putExtra("imagelist", imageList), ActivityOptionsCompat.makeSceneTransitionAnimation(this, profileImage, "profile").toBundle());
                    return;
                } else {
                    startActivity(new Intent(this, PhotoViewActivity.class).putExtra("image", imageURL).putExtra("imagelist", imageList));
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The home arrow leaves the same way as back. Other items go to the superclass, and that
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                break;
        }
        return handled || super.onOptionsItemSelected(item);
    }

    /**
     * A saved token in the default shared preferences counts as signed in. Otherwise the method
     * shows an alert and returns false at once, without waiting for the user's choice; OK later
     * leaves the screen through onBackPressed, and Cancel does nothing further.
     */
    private boolean loginStatus(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getString("token", null) != null) {
            return true;
        } else {
            new MaterialDialog.Builder(context).title("ALERT").content("You must register or login before proceeding.").negativeText("Cancel").positiveText("OK").callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    onBackPressed();

                }
            }).show();
            return false;
        }
    }
}
