/*
 * Shows another member's profile, fetched from the server by the id in the starting intent, as
 * titled sections in a RecyclerView, with a popup for sharing the profile link and buttons that
 * open the photo viewer and the message list. onCreate reads the intent extras, loads the header
 * image and builds the API client, then calls getProfile. getProfile checks connectivity, shows
 * the progress bar and enqueues a Retrofit call. Its callback either shows an error snackbar or
 * builds the adapter from getDetail. getDetail also sets the who and shareURL fields, which the
 * share popup and the messages button read later, and the share and messages buttons are made
 * visible only after a successful response. Back and up navigation cancel the pending call, so its
 * failure callback shows no retry prompt.
 */
package com.belmezo.matrimonial.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.plus.PlusShare;
import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.adapter.profile.PRFDataItem;
import com.belmezo.matrimonial.adapter.profile.PRFTitleItem;
import com.belmezo.matrimonial.adapter.profile.ProfileAdapter;
import com.belmezo.matrimonial.api.APIs;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.pojo.DETAIL;
import com.belmezo.matrimonial.pojo.FAMILYDETAIL;
import com.belmezo.matrimonial.pojo.PARTNERPREFERENCE;
import com.belmezo.matrimonial.pojo.PERSONALDETAIL;
import com.belmezo.matrimonial.pojo.UserProfilePojo;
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

/**
 * Holds the last fetched profile's state in fields, so every value read by the click handlers
 * comes from the most recent successful response.
 */
public class ViewProfileMessagesActivity extends AppCompatActivity {


    /**
     * These four views are filled in by ButterKnife.bind in onCreate, and each id must exist in
     * activity_view_profile_messages.
     */
    @BindView(R.id.person_img)
    CircleImageView profileImage;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.expandList)
    RecyclerView list;


    /**
     * Taken from the intent and passed unchanged to MessageListActivity; this class does not read
     * it otherwise.
     */
    private String type;
    private RestAPIAdapter rest;
    private APIs api;
    private ProfileAdapter adapter;
    /**
     * The profile id from the intent, used for the API request, the retry actions, the visitor
     * service and the messages screen.
     */
    private String id;
    private String imageUrl;

    /**
     * Name from the first DETAILS entry, set in getDetail; it stays null if no successful response
     * had a DETAILS entry.
     */
    private String who;
    /**
     * Appended to a fixed base address to form the shared link; set in getDetail from the first
     * DETAILS entry.
     */
    private String shareURL;
    /**
     * Holds the most recent request so onBackPressed can cancel it; each getProfile call replaces
     * it.
     */
    private Call<UserProfilePojo> userProfilePojoCall;
    /**
     * Taken from the intent and forwarded unchanged to PhotoViewActivity along with imageUrl.
     */
    private String imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile_messages);
        // Binding must come after setContentView, because the bound views are looked up in the
        // layout inflated there.
        ButterKnife.bind(this);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/niagara.ttf");
        Typeface tagFont = Typeface.createFromAsset(getAssets(), "fonts/lato.ttf");
        ((TextView) findViewById(R.id.txtHeader)).setTypeface(font);
        ((TextView) findViewById(R.id.txtTagLine)).setTypeface(tagFont);


        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden and the custom txtTitle shows the upper-cased title
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtTitle.setText(getString(R.string.title_activity_view_profile).toUpperCase());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each click inflates and shows a new popup, so no popup state survives between clicks.
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so the root's layout params are ignored and the width
                // and height are set on the popup below.
                View popupView = layoutInflater.inflate(R.layout.share_profile_dialog, null);
                ViewCompat.setImportantForAccessibility(popupView,
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);

                View sharefb = popupView.findViewById(R.id.share_fb);
                View sharegp = popupView.findViewById(R.id.share_gp);
                View sharewhatsapp = popupView.findViewById(R.id.share_whatsapp);
                View shareEmail = popupView.findViewById(R.id.share_email);

                final PopupWindow popupWindow = new PopupWindow(popupView);
                popupWindow.setContentView(popupView);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Focusable, so the popup takes focus and receives key events such as back while
                // it is shown.
                popupWindow.setFocusable(true);

                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Built at click time, so it uses whatever shareURL the latest successful
                        // response set.
                        String shareText = "http://www.profiles.example/" + shareURL;

                        switch (v.getId()) {
                            case R.id.share_fb:
                                ShareDialog shareDialog = new ShareDialog(ViewProfileMessagesActivity.this);
                                // If the dialog cannot show link content, nothing is shared, but
                                // the popup is still dismissed below.
                                if (ShareDialog.canShow(ShareLinkContent.class)) {
                                    String title = getString(R.string.app_name);
                                    String description = "This profile looks interesting";
                                    Uri link = Uri.parse(shareText);
                                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                            .setContentTitle(title)
                                            .setQuote(description)
                                            .setContentUrl(link)
                                            .build();
                                    shareDialog.show(linkContent);
                                }
                                break;
                            case R.id.share_gp:
                                // If no installed activity handles the built intent, startActivity
                                // throws ActivityNotFoundException and a toast is shown instead.
                                try {
                                    Intent shareIntent = new PlusShare.Builder(getApplicationContext())
                                            .setType("text/plain")
                                            .setContentUrl(Uri.parse(shareText))
                                            .setText("This profile looks interesting")
                                            .getIntent();
                                    startActivity(shareIntent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(getApplicationContext(), "Download GooglePlus app to share this info", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.share_whatsapp:
                                // The package check comes first because setPackage limits the
                                // intent to that one app, and the toast covers the case where it
                                // is absent.
                                if (BelmezoUtil.getInstance(ViewProfileMessagesActivity.this).appInstalledOrNot("com.whatsapp")) {
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    intent.setPackage("com.whatsapp");
                                    intent.putExtra(Intent.EXTRA_TEXT, ("This profile looks interesting" + "\n" + shareText));
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.share_email:
                                // The intent is limited to the Gmail package and wrapped in a
                                // chooser; any exception while starting it shows the toast.
                                try {
                                    Intent send = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
                                    send.setType("message/rfc822");
                                    send.setPackage("com.google.android.gm");
                                    send.putExtra(Intent.EXTRA_SUBJECT, "This profile looks interesting");
                                    send.putExtra(Intent.EXTRA_TEXT, shareText);
                                    startActivity(Intent.createChooser(send, "Choose an email client from..."));
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "There is no email client installed", Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }

                        // Runs after any of the four share buttons, whatever the outcome of the
                        // share attempt.
                        popupWindow.dismiss();
                    }
                };

                sharefb.setOnClickListener(listener);
                sharegp.setOnClickListener(listener);
                sharewhatsapp.setOnClickListener(listener);
                shareEmail.setOnClickListener(listener);


                // The popup is anchored below the share button that was clicked.
                popupWindow.showAsDropDown(view);

            }
        });

        // Any extra the caller did not supply is read as null.
        id = getIntent().getStringExtra("id");
        imageUrl = getIntent().getStringExtra("image");
        imageList = getIntent().getStringExtra("imagelist");
        type = getIntent().getStringExtra("type");

        // The placeholder shows while loading, and the same drawable is shown if the load fails.
        Picasso.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.photo)
                .error(R.drawable.photo)
                .into(profileImage);

        rest = RestAPIAdapter.getInstance(this);
        api = rest.getAPIs(GsonConverterFactory.create());


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        // Change animations are turned off so item updates redraw in place without the cross-fade
        // that DefaultItemAnimator uses by default.
        RecyclerView.ItemAnimator animator = list.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        list.setLayoutManager(mLayoutManager);
        // The request starts only after the API client and the list's layout manager are set up,
        // because the callback needs both.
        getProfile(id);
    }


    /**
     * When offline, no request is made; an indefinite snackbar offers Retry, which calls this
     * method again with the same id. Otherwise the call is stored and enqueued, and Retrofit
     * delivers its callback on the main thread.
     */
    private void getProfile(final String id) {
        if (!StatusChecker.getInstance(ViewProfileMessagesActivity.this).isNetworkAvailable()) {
            Snackbar.make(findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getProfile(id);
                }
            }).show();

            return;
        }

        showProgress(true);
        // Replacing the field means only the latest request can be cancelled from onBackPressed.
        userProfilePojoCall = api.viewProfile(id);

        userProfilePojoCall.enqueue(userProfilePojoCallback);

    }


    private void showProgress(boolean show) {
        if (show) {
            findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.progressbar).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The field is null until the first request is made, for example when the device was
        // offline from the start.
        if (userProfilePojoCall != null) {
            // Cancelling an enqueued call makes Retrofit invoke onFailure, where isCanceled()
            // suppresses the retry snackbar.
            userProfilePojoCall.cancel();
        }

        super.onBackPressed();
    }

    /**
     * Shared by every request this activity makes; it updates the views directly, so it assumes
     * the activity's views are still present.
     */
    private retrofit2.Callback<UserProfilePojo> userProfilePojoCallback = new retrofit2.Callback<UserProfilePojo>() {
        @Override
        public void onResponse(Call<UserProfilePojo> call, Response<UserProfilePojo> response) {
            showProgress(false);

            // The body is null for non-2xx responses, and that case gets the same message as a
            // status of 0.
            UserProfilePojo pojo = response.body();
            if (pojo == null) {
                Snackbar.make(findViewById(R.id.root_layout), "Unable to communicate with the server now, please try again later.", Snackbar.LENGTH_LONG).show();
            } else if (pojo.getStatus() == 0) {
                Snackbar.make(findViewById(R.id.root_layout), "Unable to communicate with the server now, please try again later.", Snackbar.LENGTH_LONG).show();

            } else {
                // A new adapter is built from scratch on each successful response rather than
                // updating the old one.
                adapter = new ProfileAdapter(getDetail(pojo));
                list.setAdapter(adapter);
                findViewById(R.id.btn_share).setVisibility(View.VISIBLE);

                // The visitor service is started with the profile id after each successful
                // response, including ones reached through Retry.
                startService(new Intent(ViewProfileMessagesActivity.this, SendProfileVisitterService.class)
                .putExtra("id", id));

                findViewById(R.id.btn_view_msgs).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure(Call<UserProfilePojo> call, Throwable t) {
            showProgress(false);

            // A cancelled call means the user left through back, so no retry prompt is shown.
            if (!call.isCanceled()) {
                Snackbar.make(findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getProfile(id);
                    }
                }).show();
            }
        }
    };

    /**
     * Builds the list's sections in a fixed order. Each of the four response lists adds a section
     * only when it is non-empty, and only its first element is used. The contact section is always
     * added last. For example, with one DETAILS entry, one FAMILYDETAILS entry and the other two
     * lists empty, the result is DETAILS, FAMILY DETAILS, CONTACT DETAILS.
     */
    private List<PRFTitleItem> getDetail(UserProfilePojo pojo) {
        // These stay at "---" unless the plan check below succeeds.
        String phone = "---";
        String email = "---";
        String address = "---";
        List<PRFTitleItem> parents = new ArrayList<>();

        if (pojo.getDETAILS().size() > 0) {
            List<PRFDataItem> personal = new ArrayList<>();
            DETAIL detail = pojo.getDETAILS().get(0);

            // The first row uses the name view type and carries the name and login id instead of a
            // label and value.
            personal.add(new PRFDataItem(detail.getNAME(), detail.getLoginId(), ProfileAdapter.NAME_VIEW_TYPE));
            personal.add(new PRFDataItem("NAME", detail.getNAME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            // Besides filling the list, this section sets the who and shareURL fields that the
            // click handlers read.
            who = detail.getNAME();
            personal.add(new PRFDataItem("GENDER", detail.getGENDER(), ProfileAdapter.NORMAL_VIEW_TYPE));
            shareURL = detail.getShareURL();
            // contact details are only shown when the user has a package plan
            try {
                // Any exception during this lookup is swallowed, which leaves phone, email and
                // address at "---".
                if (ObjectDB.getInstance(ViewProfileMessagesActivity.this).getDashboard().getPackagePlan() != null) {
                    phone = detail.getpHONE();
                    email = detail.getEMAIL();
                    address = detail.getaDDRESS();
                }
            } catch (Exception e) {

            }

            // The remaining rows are label and value pairs shown with the normal view type.
            personal.add(new PRFDataItem("AGE", detail.getAGE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("HEIGHT", detail.getHEIGHT(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("WEIGHT", detail.getWEIGHT(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("BLOOD GROUP", detail.getBLOODGROUP(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("COMPLEXION", detail.getCOMPLEXION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("RELIGION", detail.getRELIGION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("CASTE", detail.getCASTE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("MOTHER TONGUE", detail.getMOTHERTONGUE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("MARITAL STATUS", detail.getMARTIALSTATUS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("PROFILE CREATED BY", detail.getPROFILECREATEDBY(), ProfileAdapter.NORMAL_VIEW_TYPE));

            parents.add(new PRFTitleItem("DETAILS", personal));
        }

        if (pojo.getPERSONALDETAILS().size() > 0) {
            // Same pattern as above: the first entry only, with one label and value row per field.
            PERSONALDETAIL detail = pojo.getPERSONALDETAILS().get(0);
            List<PRFDataItem> personal = new ArrayList<>();

            personal.add(new PRFDataItem("COUNTRY OF BIRTH", detail.getCOUNTRYOFBIRTH(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("STATE OF BIRTH", detail.getSTATEOFBIRTH(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("DISTRICT OF BIRTH", detail.getDISTRICTOFBIRTH(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("CURRENTLY RESIDING COUNTRY", detail.getCURRENTLYRESIDINGCOUNTRY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("CURRENTLY RESIDING STATE", detail.getCURRENTLYRESIDINGSTATE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("CURRENTLY RESIDING DISTRICT", detail.getCURRENTLYRESIDINGDISTRICT(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("EDUCATION", detail.getEDUCATIONLEVEL(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("QUALIFICATION", detail.getQUALIFICATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("WORKING IN", detail.getWORKINGIN(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("JOB CATEGORY", detail.getJOBCATEGORY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("PHYSICAL STATUS", detail.getPHYSICALSTATUS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("MONTHLY INCOME", detail.getMONTHLYINCOME(), ProfileAdapter.NORMAL_VIEW_TYPE));


            parents.add(new PRFTitleItem("PERSONAL DETAILS", personal));
        }

        if (pojo.getFAMILYDETAILS().size() > 0) {
            // The first family entry only; getSysters and getBrothers are shown as returned.
            FAMILYDETAIL detail = pojo.getFAMILYDETAILS().get(0);
            List<PRFDataItem> personal = new ArrayList<>();

            personal.add(new PRFDataItem("FATHER'S NAME", detail.getFATHERNAME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("MOTHER'S NAME", detail.getMOTHERNAME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("SISTERS", detail.getSysters(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("BROTHERS", detail.getBrothers(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("SHARE", detail.getSHARE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("BRIEF DETAILS", detail.getBRIEFDETAILS(), ProfileAdapter.NORMAL_VIEW_TYPE));


            parents.add(new PRFTitleItem("FAMILY DETAILS", personal));
        }

        if (pojo.getPARTNERPREFERENCE().size() > 0) {
            // The first partner preference entry only.
            PARTNERPREFERENCE detail = pojo.getPARTNERPREFERENCE().get(0);
            List<PRFDataItem> personal = new ArrayList<>();

            personal.add(new PRFDataItem("AGE BETWEEN", detail.getAGEBETWEEN(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("HEIGHT BETWEEN", detail.getHEIGHTBETWEEN(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("MARITAL STATUS", detail.getMARTIALSTATUS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("RELIGION", detail.getRELIGION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("EDUCATION", detail.getEDUCATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("OCCUPATION", detail.getOCCUPATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("DIET", detail.getDIET(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("JOB CATEGORY", detail.getJOBCATEGORY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            personal.add(new PRFDataItem("QUALIFICATIONS", detail.getQUALIFICATION(), ProfileAdapter.NORMAL_VIEW_TYPE));

            parents.add(new PRFTitleItem("PARTNER PREFERENCE", personal));
        }

        // Added even when DETAILS was empty, in which case all three rows show "---".
        List<PRFDataItem> personal = new ArrayList<>();

        personal.add(new PRFDataItem("PHONE", phone, ProfileAdapter.NORMAL_VIEW_TYPE));
        personal.add(new PRFDataItem("EMAIL", email, ProfileAdapter.NORMAL_VIEW_TYPE));
        personal.add(new PRFDataItem("ADDRESS", address, ProfileAdapter.NORMAL_VIEW_TYPE));

        parents.add(new PRFTitleItem("CONTACT DETAILS", personal));

        return parents;

    }

    /**
     * ButterKnife wires this method to clicks on both the profile image and the messages button.
     */
    @OnClick({R.id.person_img, R.id.btn_view_msgs})
    public void buttonClick(View v) {
        switch (v.getId()) {
            case R.id.person_img:
                // From API 21 the photo screen opens with a scene transition that uses
                // profileImage as a shared element named "profile"; older versions start it
                // without the animation.
                if (Build.VERSION.SDK_INT >= 21) {
                    Intent intent = new Intent(ViewProfileMessagesActivity.this, PhotoViewActivity.class);
                    intent.putExtra("image", imageUrl);
                    intent.putExtra("imagelist", imageList);
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, profileImage, "profile").toBundle());
                } else {
                    startActivity(new Intent(ViewProfileMessagesActivity.this, PhotoViewActivity.class)
                            .putExtra("image", imageUrl)
                            .putExtra("imagelist", imageList)
                    );
                }
                break;

            // who is null here if no response has had a DETAILS entry.
            case R.id.btn_view_msgs:
                startActivity(new Intent(ViewProfileMessagesActivity.this, MessageListActivity.class)
                        .putExtra("id", id)
                        .putExtra("image", imageUrl)
                        .putExtra("type", type)
                        .putExtra("who", who));
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so any pending request is cancelled there as
        // well.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
