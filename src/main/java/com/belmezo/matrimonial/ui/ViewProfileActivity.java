/*
 * Shows another member's profile, fetched by the id passed in the launching intent. onCreate reads
 * the id, image URL and image list from the intent, loads the photo with Picasso and calls
 * getProfile. getProfile either offers a Retry Snackbar when offline or enqueues the viewProfile
 * request. On success, userProfilePojoCallback turns the response into titled sections through
 * getDetail, gives them to ProfileAdapter and reveals the share button. It also reveals the
 * express-interest button when the profile is not the signed-in member's own. The share popup
 * builds its link from shareURL, which getDetail sets. The express-interest dialog posts a chosen
 * cached message through expressInterestPojoCallback, behind the REST adapter's progress dialog.
 */
package com.belmezo.matrimonial.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.View.OnClickListener;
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds two network calls at once, the profile fetch and the express-interest post, each in its
 * own field so it can be cancelled separately.
 */
public class ViewProfileActivity extends AppCompatActivity {

    /**
     * Bound by ButterKnife in onCreate; it gets no adapter until the profile response arrives, so
     * it stays empty while loading.
     */
    @BindView(R.id.expandList) RecyclerView list;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.person_img) CircleImageView profileImage;

    @BindView(R.id.txt_title) TextView txtTitle;

    /**
     * Provides both the Retrofit APIs instance and the blocking progress dialog used around the
     * express-interest request.
     */
    private RestAPIAdapter rest;
    private ProfileAdapter adapter;
    private APIs api;
    /**
     * Kept so onBackPressed can cancel an in-flight profile request.
     */
    private Call<UserProfilePojo> userProfilePojoCall;
    /**
     * Kept so the progress dialog's onCancel can abort the express-interest request.
     */
    private Call<ExpressInterestPojo> expressInterestPojoCall;

    /**
     * A field rather than a local so the success handler in expressInterestPojoCallback can close
     * the express-interest dialog after the server confirms.
     */
    private Dialog dialog;

    /**
     * Viewed profile's id from the intent. It is reused by Retry, by the express-interest request,
     * by the visitor service and by the own-profile check.
     */
    private String id;
    private String imageUrl;
    /**
     * Stays null until getDetail runs for a response with a non-empty DETAILS list.
     */
    private String shareURL;
    /**
     * Passed through unchanged to PhotoViewActivity together with imageUrl.
     */
    private String imageList;

    private ExpressInterestAdapter expressInterestAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        // Must follow setContentView so the annotated views exist, and precede any use of list,
        // toolbar, profileImage or txtTitle.
        ButterKnife.bind(this);

        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/niagara.ttf");
        Typeface fontNormal = Typeface.createFromAsset(getAssets(),"fonts/lato.ttf");
        ((TextView)findViewById(R.id.txtHeader)).setTypeface(font);
        ((TextView)findViewById(R.id.txtTagLine)).setTypeface(fontNormal);

        // The toolbar's own title is hidden because the screen shows its heading in txtTitle
        // instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        txtTitle.setText(getString(R.string.title_activity_view_profile).toUpperCase());
        // The up arrow is handled in onOptionsItemSelected, which routes it through onBackPressed
        // so the pending profile call is cancelled.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The popup and its listeners are built anew on every tap, so no popup state carries over
        // between shares.
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the layout's root size attributes are not
                // applied. That is why width and height are set explicitly on the PopupWindow
                // below.
                final View contentView = inflater.inflate(R.layout.share_profile_dialog, null);

                ViewCompat.setImportantForAccessibility(contentView,
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);

                View btn_fb = contentView.findViewById(R.id.share_fb);
                View btn_gp = contentView.findViewById(R.id.share_gp);
                View btn_whatsapp = contentView.findViewById(R.id.share_whatsapp);
                View btn_email = contentView.findViewById(R.id.share_email);

                final PopupWindow popupWindow =  new PopupWindow(contentView);
                popupWindow.setContentView(contentView);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Making the popup focusable lets it receive key events, so the back key closes it
                // instead of the activity.
                popupWindow.setFocusable(true);

                // One listener is shared by all four share buttons and dispatches on the clicked
                // view's id. Whatever branch runs, the popup is dismissed at the end.
                OnClickListener click = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Built at click time, so it uses whatever shareURL getDetail stored for
                        // the most recent successful profile load.
                        String shareL = "http://www.matrimony-site.example/"+shareURL;
                        switch(v.getId()) {
                            case R.id.share_fb:
                                ShareDialog shareDialog = new ShareDialog(ViewProfileActivity.this);
                                // If the Facebook share dialog cannot show link content, nothing
                                // is shared, but the popup still closes.
                                if (ShareDialog.canShow(ShareLinkContent.class)) {
                                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                            .setContentTitle(getString(R.string.app_name))
                                            .setQuote("This profile looks interesting")
                                            .setContentUrl(Uri.parse(shareL))
                                            .build();
                                    shareDialog.show(linkContent);
                                }
                                break;
                            case R.id.share_gp:
                                // startActivity throws ActivityNotFoundException when no activity
                                // handles the Google+ share intent; the catch turns that into a
                                // toast.
                                try {
                                    // Launch the Google+ share dialog with attribution to your app.
                                    Intent shareIntent = new PlusShare.Builder(getApplicationContext())
                                            .setType("text/plain")
                                            .setContentUrl(Uri.parse(shareL))
                                            .setText("This profile looks interesting")
                                            .getIntent();
                                    startActivity(shareIntent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(getApplicationContext(), "Download GooglePlus app to share this info", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.share_whatsapp:
                                // Checks that the target package is installed before binding the
                                // intent to it with setPackage. An intent limited to a missing
                                // package has no handler.
                                if(BelmezoUtil.getInstance(ViewProfileActivity.this).appInstalledOrNot("com.whatsapp")) {
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    sendIntent.setPackage("com.whatsapp");
                                    // The share text is the fixed sentence, a newline, then the
                                    // full profile link.
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, "This profile looks interesting\n"+shareL);
                                    startActivity(sendIntent);
                                } else {
                                    Toast.makeText(getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.share_email:
                                try {
                                    // Intent.setType clears data set earlier, so the mailto Uri
                                    // given here is dropped. Matching then depends on the
                                    // message/rfc822 type and the package set next.
                                    Intent gmail = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
                                    gmail.setType("message/rfc822");
                                    gmail.setPackage("com.google.android.gm");
                                    gmail.putExtra(Intent.EXTRA_SUBJECT, "This profile looks interesting");
                                    gmail.putExtra(Intent.EXTRA_TEXT, shareL);
                                    // Any exception from the chooser launch, not only a missing
                                    // handler, falls into the catch and shows the no-email-client
                                    // toast.
                                    startActivity(Intent.createChooser(gmail, "Choose an email client from..."));
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "There is no email client installed", Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                        popupWindow.dismiss();
                    }
                };

                btn_fb.setOnClickListener(click);
                btn_gp.setOnClickListener(click);
                btn_whatsapp.setOnClickListener(click);
                btn_email.setOnClickListener(click);

                // Anchors the popup just below the share button that was tapped.
                popupWindow.showAsDropDown(v);
            }
        });

        id = this.getIntent().getStringExtra("id");
        imageUrl = this.getIntent().getStringExtra("image");
        imageList = this.getIntent().getStringExtra("imagelist");

        // Picasso shows the placeholder while loading and the same drawable if the load fails, so
        // the avatar is never blank.
        Picasso.with(this).load(imageUrl).placeholder(R.drawable.photo).error(R.drawable.photo).into(profileImage);

        rest = RestAPIAdapter.getInstance(this);
        // The Gson converter decides how the profile and express-interest responses are parsed
        // into the pojo classes.
        api = rest.getAPIs(GsonConverterFactory.create());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Turning off change animations stops the default item animator from cross-fading rows
        // when the adapter reports item changes.
        RecyclerView.ItemAnimator animator = list.getItemAnimator();
        if(animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        list.setLayoutManager(layoutManager);

        // Runs once per creation. After that, further fetches come only from the Retry actions.
        getProfile(id);
    }

    /**
     * Retries call this method again with the same id. The parameter is final so the anonymous
     * Retry listener can capture it.
     */
    private void getProfile(final String id) {
        if(!StatusChecker.getInstance(ViewProfileActivity.this).isNetworkAvailable()) {
            // LENGTH_INDEFINITE keeps the message up until the user taps Retry, which re-runs the
            // network check from the start.
            Snackbar.make(findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.",
                    Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getProfile(id);
                }
            }).show();
        } else {
            // Hidden again at the top of both callback methods, so every outcome of the request
            // clears the spinner.
            showProgress(true);
            // The call is stored before enqueueing so onBackPressed can cancel it at any point
            // while it is pending.
            userProfilePojoCall = api.viewProfile(id);
            userProfilePojoCall.enqueue(userProfilePojoCallback);
        }
    }

    private void showProgress(boolean show) {
        if(show) {
            findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.progressbar).setVisibility(View.GONE);
        }
    }

    /**
     * Cancelling makes Retrofit report the call to onFailure with isCanceled true, which
     * suppresses the Retry Snackbar there.
     */
    @Override
    public void onBackPressed() {
        if(userProfilePojoCall != null) {
            userProfilePojoCall.cancel();
        }
        super.onBackPressed();
    }

    /**
     * Builds the list of sections shown by ProfileAdapter. Each of the first four sections is
     * added only when its list in the pojo is non-empty, and only that list's first element is
     * read. CONTACT DETAILS is always appended last. For example, a response whose DETAILS and
     * FAMILYDETAILS lists have entries but whose other two are empty yields three sections. Those
     * are DETAILS, FAMILY DETAILS and CONTACT DETAILS.
     */
    private List<PRFTitleItem> getDetail(UserProfilePojo pojo) {
        // These placeholders are what the contact section shows unless the plan check below
        // replaces them.
        String phone = "---";
        String email = "---";
        String address = "---";

        List<PRFTitleItem> prfTitleItems = new ArrayList<>();

        /**
         * Details
         */
        if(pojo.getDETAILS().size() > 0) {
            List<PRFDataItem> prfDataItems = new ArrayList<>();
            DETAIL obj = pojo.getDETAILS().get(0);
            // The first row uses the name view type and carries the name with the login id as its
            // value, ahead of the ordinary label/value rows.
            prfDataItems.add(new PRFDataItem(obj.getNAME(), obj.getLoginId(), ProfileAdapter.NAME_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("NAME", obj.getNAME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("GENDER", obj.getGENDER(), ProfileAdapter.NORMAL_VIEW_TYPE));
            // A side effect the share popup depends on. Without a DETAILS entry, shareURL keeps
            // its previous value.
            shareURL = obj.getShareURL();
            try {
                // Contact details are copied only when the cached dashboard has a non-null package
                // plan. Any exception thrown during this lookup is swallowed and leaves all three
                // values as "---".
                if(ObjectDB.getInstance(this).getDashboard().getPackagePlan() != null) {
                    phone = obj.getpHONE();
                    email = obj.getEMAIL();
                    address = obj.getaDDRESS();
                }
            } catch(Exception e) {}
            prfDataItems.add(new PRFDataItem("AGE", obj.getAGE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("HEIGHT", obj.getHEIGHT(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("WEIGHT", obj.getWEIGHT(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("BLOOD GROUP", obj.getBLOODGROUP(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("COMPLEXION", obj.getCOMPLEXION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("RELIGION", obj.getRELIGION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("CASTE", obj.getCASTE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("MOTHER TONGUE", obj.getMOTHERTONGUE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("MARITAL STATUS", obj.getMARTIALSTATUS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("PROFILE CREATED BY", obj.getPROFILECREATEDBY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfTitleItems.add(new PRFTitleItem("DETAILS", prfDataItems));
        }

        /**
         * Personal Details
         */
        if(pojo.getPERSONALDETAILS().size() > 0) {
            // Every row in this and the later sections uses the normal view type, so only the
            // DETAILS name row gets special layout.
            PERSONALDETAIL obj = pojo.getPERSONALDETAILS().get(0);
            List<PRFDataItem> prfDataItems = new ArrayList<>();
            prfDataItems.add(new PRFDataItem("COUNTRY OF BIRTH", obj.getCOUNTRYOFBIRTH(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("STATE OF BIRTH", obj.getSTATEOFBIRTH(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("DISTRICT OF BIRTH", obj.getDISTRICTOFBIRTH(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("CURRENTLY RESIDING COUNTRY", obj.getCURRENTLYRESIDINGCOUNTRY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("CURRENTLY RESIDING STATE", obj.getCURRENTLYRESIDINGSTATE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("CURRENTLY RESIDING DISTRICT", obj.getCURRENTLYRESIDINGDISTRICT(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("EDUCATION", obj.getEDUCATIONLEVEL(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("QUALIFICATION", obj.getQUALIFICATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("WORKING IN", obj.getWORKINGIN(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("JOB CATEGORY", obj.getJOBCATEGORY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("PHYSICAL STATUS", obj.getPHYSICALSTATUS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("MONTHLY INCOME", obj.getMONTHLYINCOME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfTitleItems.add(new PRFTitleItem("PERSONAL DETAILS", prfDataItems));
        }

        /**
         * Family Details
         */
        if(pojo.getFAMILYDETAILS().size() > 0) {
            // Values are passed as returned by the getters; no "---" substitution happens here or
            // in the sections after it.
            FAMILYDETAIL obj = pojo.getFAMILYDETAILS().get(0);
            List<PRFDataItem> prfDataItems = new ArrayList<>();
            prfDataItems.add(new PRFDataItem("FATHER'S NAME", obj.getFATHERNAME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("MOTHER'S NAME", obj.getMOTHERNAME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("SISTERS", obj.getSysters(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("BROTHERS", obj.getBrothers(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("SHARE", obj.getSHARE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("BRIEF DETAILS", obj.getBRIEFDETAILS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfTitleItems.add(new PRFTitleItem("FAMILY DETAILS", prfDataItems));
        }

        /**
         * Partner Preferences
         */
        if(pojo.getPARTNERPREFERENCE().size() > 0) {
            // Some labels, such as MARITAL STATUS, RELIGION and EDUCATION, repeat labels from
            // earlier sections. Each section has its own item list, so the rows do not collide.
            PARTNERPREFERENCE obj = pojo.getPARTNERPREFERENCE().get(0);
            List<PRFDataItem> prfDataItems = new ArrayList<>();
            prfDataItems.add(new PRFDataItem("AGE BETWEEN", obj.getAGEBETWEEN(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("HEIGHT BETWEEN", obj.getHEIGHTBETWEEN(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("MARITAL STATUS", obj.getMARTIALSTATUS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("RELIGION", obj.getRELIGION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("EDUCATION", obj.getEDUCATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("OCCUPATION", obj.getOCCUPATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("DIET", obj.getDIET(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("JOB CATEGORY", obj.getJOBCATEGORY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfDataItems.add(new PRFDataItem("QUALIFICATIONS", obj.getQUALIFICATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            prfTitleItems.add(new PRFTitleItem("PARTNER PREFERENCE", prfDataItems));
        }

        /**
         * Contact Details
         */
        List<PRFDataItem> prfDataItems = new ArrayList<>();
        prfDataItems.add(new PRFDataItem("PHONE", phone, ProfileAdapter.NORMAL_VIEW_TYPE));
        prfDataItems.add(new PRFDataItem("EMAIL", email, ProfileAdapter.NORMAL_VIEW_TYPE));
        prfDataItems.add(new PRFDataItem("ADDRESS", address, ProfileAdapter.NORMAL_VIEW_TYPE));
        prfTitleItems.add(new PRFTitleItem("CONTACT DETAILS", prfDataItems));

        return prfTitleItems;
    }

    /**
     * Serves the profile photo and the express-interest button, both bound through ButterKnife's
     * OnClick.
     */
    @OnClick({R.id.person_img,R.id.btn_express_interest})
    public void buttonClick(View v) {
        switch (v.getId()) {
            case R.id.person_img:
                // From API 21 the photo opens with a shared-element transition that ties
                // profileImage to the transition name "profile". Older versions start the same
                // intent without it.
                if(Build.VERSION.SDK_INT >= 21) {
                    Intent intent = new Intent(this, PhotoViewActivity.class).putExtra("image", imageUrl).putExtra("imagelist", imageList);
                    ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, profileImage, "profile");
                    startActivity(intent,activityOptionsCompat.toBundle());
                } else {
                    startActivity(new Intent(this, PhotoViewActivity.class).putExtra("image", imageUrl).putExtra("imagelist", imageList));
                }
                break;
            case R.id.btn_express_interest:
                // A new dialog replaces the field on every tap. The submit and cancel listeners
                // below always act on the newest one.
                dialog = new Dialog(this,R.style.CustomStyleDialog);
                dialog.setContentView(R.layout.express_interest_dialog);

                dialog.findViewById(R.id.btn_cancel_express_interest).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                RecyclerView recyclerView = (RecyclerView)dialog.findViewById(R.id.list);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                expressInterestAdapter = new ExpressInterestAdapter(this);
                recyclerView.setAdapter(expressInterestAdapter);
                // Messages come from the local ObjectDB cache. The profile callback starts
                // GetExpressInterestMSGsService to refresh that cache.
                List<ExpressInterestMSG> temp = ObjectDB.getInstance(this).getExpressInterestMSGs().getExpressInterestMSGs();

                /**
                 * Removing the "not interested" message from the choices
                 */
                int pos = -1;
                // Records the index of the last entry whose id or name matches, so at most one
                // entry is removed. If two entries matched, only the later one would go.
                for(int i=0;i<temp.size();i++) {
                    ExpressInterestMSG msg = temp.get(i);
                    if((msg.getId().equalsIgnoreCase("76")) || (msg.getName().equalsIgnoreCase("Sorry. Not Interested"))) {
                        pos = i;
                    }
                }

                if(pos != -1) {
                    temp.remove(pos);
                }

                // The adapter gets the filtered list. The user's choice is read back from it with
                // getSelectedItem when Submit is pressed.
                expressInterestAdapter.updateItems(temp);
                dialog.findViewById(R.id.btn_submit).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null id on the selected item is treated as "nothing chosen" and only
                        // shows a prompt.
                        final String msgId = expressInterestAdapter.getSelectedItem().getId();
                        if(msgId == null) {
                            Toast.makeText(getApplicationContext(),"Please select a message to send...", Toast.LENGTH_SHORT).show();
                        } else {
                            if(!StatusChecker.getInstance(ViewProfileActivity.this).isNetworkAvailable()) {
                                Toast.makeText(getApplicationContext(),"Unable to connect, make sure you have a working internet connection...", Toast.LENGTH_SHORT).show();
                            } else {
                                // The request is fired from onShow, so it starts only once the
                                // progress dialog is up. Dismissing that dialog runs onCancel,
                                // which cancels the pending call.
                                rest.setProgress("PLEASE WAIT...", new RestAPIAdapter.OnRestProgress() {
                                    @Override
                                    public void onShow() {
                                        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ViewProfileActivity.this);
                                        // The token comes from the default SharedPreferences and
                                        // is null if none has been stored.
                                        expressInterestPojoCall = api.expressInterest(settings.getString("token",null),id,msgId,1);//Note: plan type 1 as default
                                        expressInterestPojoCall.enqueue(expressInterestPojoCallback);
                                    }

                                    @Override
                                    public void onCancel() {
                                        if(expressInterestPojoCall != null) {
                                            expressInterestPojoCall.cancel();
                                        }
                                    }
                                });
                                rest.showProgress();
                            }
                        }
                    }
                });

                // The dialog is stretched to full width, sized to its content, centred, and dims
                // the screen behind it at 0.6.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.dimAmount = 0.6f;
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setGravity(Gravity.CENTER);
                wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                // Touching outside does not close the dialog. Only the cancel button or a
                // successful send does.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
        }
    }

    /**
     * Handles the profile request started in getProfile.
     */
    private Callback<UserProfilePojo> userProfilePojoCallback = new Callback<UserProfilePojo>() {
        @Override
        public void onResponse(Call<UserProfilePojo> call, Response<UserProfilePojo> response) {
            showProgress(false);
            // Retrofit gives a null body for unsuccessful HTTP responses. A null body and a status
            // of 0 show the same message, without Retry.
            UserProfilePojo responseObj = response.body();
            if(responseObj == null) {
                Snackbar.make(findViewById(R.id.root_layout), "Unable to communicate with the server now, please try again later.",
                        Snackbar.LENGTH_LONG).show();
            } else if(responseObj.getStatus() == 0) {
                Snackbar.make(findViewById(R.id.root_layout), "Unable to communicate with the server now, please try again later.",
                        Snackbar.LENGTH_LONG).show();
            } else {
                // Only this branch populates the list, so a failed or rejected response leaves it
                // empty.
                adapter = new ProfileAdapter(getDetail(responseObj));
                list.setAdapter(adapter);
                findViewById(R.id.btn_share).setVisibility(View.VISIBLE);

                //starting service to update & fetch latest updated express interest messages
                startService(new Intent(ViewProfileActivity.this, GetExpressInterestMSGsService.class));

                try {
                    // Compares the signed-in member's login id with the viewed id, ignoring case.
                    // Only for someone else's profile is the express-interest button shown and the
                    // visitor service started. Any exception here, such as missing dashboard data,
                    // skips both.
                    if (!ObjectDB.getInstance(ViewProfileActivity.this).getDashboard().getDETAILS().get(0).getLoginId().equalsIgnoreCase(id)) {
                        findViewById(R.id.btn_express_interest).setVisibility(View.VISIBLE);
                        startService(new Intent(ViewProfileActivity.this, SendProfileVisitterService.class).putExtra("id", id));
                    }
                } catch (Exception e) {}
            }
        }

        @Override
        public void onFailure(Call<UserProfilePojo> call, Throwable t) {
            showProgress(false);
            // A cancelled call, as from onBackPressed, ends silently. Other failures offer Retry
            // through getProfile.
            if(!call.isCanceled()) {
                Snackbar.make(findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.",
                        Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getProfile(id);
                    }
                }).show();
            }
        }
    };

    /**
     * Handles the express-interest request started from the progress dialog's onShow.
     */
    private retrofit2.Callback<ExpressInterestPojo> expressInterestPojoCallback = new Callback<ExpressInterestPojo>() {
        @Override
        public void onResponse(Call<ExpressInterestPojo> call, Response<ExpressInterestPojo> response) {
            // The progress dialog is hidden first in every outcome, so the user is never left
            // behind it.
            rest.hideProgress();
            ExpressInterestPojo responseObj = response.body();
            if(responseObj == null) {
                Toast.makeText(getApplicationContext(),"Unable to communicate with the server now, please try again later.", Toast.LENGTH_SHORT).show();
            } else if(responseObj.getStatus() == 0) {
                // A status of 0 shows the server's message under ERROR and leaves the
                // express-interest dialog open, so another message can be chosen.
                new MaterialDialog.Builder(ViewProfileActivity.this).title("ERROR").content(responseObj.getMessage()).positiveText("OK").callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                new MaterialDialog.Builder(ViewProfileActivity.this).title("SUCCESS").content(responseObj.getMessage()).positiveText("OK").callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        // The qualified name is needed because the callback parameter named dialog
                        // shadows the field. This closes the express-interest dialog after the
                        // success dialog.
                        ViewProfileActivity.this.dialog.dismiss();
                    }
                }).show();
            }
        }

        @Override
        public void onFailure(Call<ExpressInterestPojo> call, Throwable t) {
            rest.hideProgress();
            // Cancellation through the progress dialog shows nothing. Other failures show the
            // throwable's message in a toast.
            if(!call.isCanceled()) {
                Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed, so the pending profile call is
            // cancelled just as with the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
