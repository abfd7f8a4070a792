/*
 * Shows the signed-in user's own profile from the dashboard cached in ObjectDB. onCreate loads
 * that snapshot, and onCreateView binds the views, loads the avatar with Picasso and hands the
 * sectioned rows from getDetail to ProfileAdapter. The fragment listens on the default EventBus
 * for plain string events: "refresh" reloads the snapshot and rebuilds the image and list, and
 * "share" opens a popup of share targets anchored to the activity's share button. Bus registration
 * and the share button's visibility are tied to onCreate and onDestroy, so both span the
 * fragment's whole life rather than its view's.
 */
package com.belmezo.matrimonial.ui;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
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
import com.belmezo.matrimonial.pojo.DETAIL;
import com.belmezo.matrimonial.pojo.DashboardPojo;
import com.belmezo.matrimonial.pojo.FAMILYDETAIL;
import com.belmezo.matrimonial.pojo.PARTNERPREFERENCE;
import com.belmezo.matrimonial.pojo.PERSONALDETAIL;
import com.belmezo.matrimonial.util.BelmezoUtil;
import com.belmezo.matrimonial.util.ObjectDB;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The view profile fragment shows the data of the profile owner only with
 * every detail
 *
 * @see ProfileAdapter
 */
public class ViewProfileFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView, so it is only usable after the view exists.
     */
    @BindView(R.id.expandList)
    RecyclerView list;
    @BindView(R.id.person_img)
    CircleImageView profileImage;

    /**
     * Replaced with a new instance on each refresh rather than updated in place.
     */
    private ProfileAdapter adapter;
    /**
     * Snapshot read by the image click, the share URL and getDetail; only onCreate and a "refresh"
     * event replace it.
     */
    private DashboardPojo dashboardPojo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The snapshot is loaded here, before onCreateView runs, because the view setup reads it
        // straight away.
        super.onCreate(savedInstanceState);
        dashboardPojo = ObjectDB.getInstance(getActivity()).getDashboard();
        // Paired with unregister in onDestroy; EventBus refuses to register the same subscriber
        // twice. The cast below requires the host activity to be MainActivity.
        EventBus.getDefault().register(this);
        ((MainActivity) getActivity()).setShareVisibility(true);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops further events from reaching a fragment that is being torn
        // down, and the share button is hidden again.
        EventBus.getDefault().unregister(this);
        ((MainActivity) getActivity()).setShareVisibility(false);
        super.onDestroy();
    }

    /**
     * With the default thread mode this runs on the posting thread and touches views, so events
     * must be posted from the main thread. Matching ignores case, and any other string is ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if (event.equalsIgnoreCase("refresh")) {
            // Reloads from the cache so the new image and rows reflect whatever was saved since
            // onCreate.
            dashboardPojo = ObjectDB.getInstance(getActivity()).getDashboard();
            Picasso.with(getActivity())
                    .load(dashboardPojo.getImage())
                    .placeholder(R.drawable.photo)
                    .error(R.drawable.photo)
                    .into(profileImage);
            // getDetail rebuilds every section, and a new adapter is set so the list shows the
            // reloaded data.
            adapter = new ProfileAdapter(getDetail(dashboardPojo));
            list.setAdapter(adapter);
        } else if (event.equalsIgnoreCase("share")) {
            // The anchor is looked up in the activity's hierarchy, since the share button is not
            // part of this fragment's layout.
            final View anchor = getActivity().findViewById(R.id
                    .btn_share);
            LayoutInflater layoutInflater
                    = (LayoutInflater)getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The root is null because a popup has no parent view; for the same reason the width
            // and height are set explicitly below.
            View popupView = layoutInflater.inflate(R.layout.share_profile_dialog,
                    null);
            ViewCompat.setImportantForAccessibility(popupView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);

            View share_fb = popupView.findViewById(R.id.share_fb);
            View share_gp = popupView.findViewById(R.id.share_gp);
            View share_whatsapp = popupView.findViewById(R.id.share_whatsapp);
            View share_email = popupView.findViewById(R.id.share_email);
            // Declared final so the shared click listener can dismiss it.
            final PopupWindow popupWindow = new PopupWindow(
                    popupView);
            popupWindow.setContentView(popupView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable lets the popup take focus so its buttons receive key and touch events
            // ahead of the screen below.
            popupWindow.setFocusable(true);
            // One listener serves all four targets and picks the action by the clicked view's id.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built at click time from the first DETAILS entry's share path, so it uses
                    // the snapshot current at the moment of the click.
                    String shareURL = "http://www.profiles.example/"+dashboardPojo.getDETAILS().get(0).getShareURL();
                    switch (v.getId()) {
                        case R.id.share_fb:
                            ShareDialog shareDialog = new ShareDialog(getActivity());
                            // If the dialog cannot show link content, nothing happens, and the
                            // popup is still dismissed below.
                            if (ShareDialog.canShow(ShareLinkContent.class)) {
                                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                        .setContentTitle(getString(R.string.app_name))
                                        .setQuote("This profile looks interesting")
                                        .setContentUrl(Uri.parse(shareURL))
                                        .build();

                                shareDialog.show(linkContent);
                            }
                            break;
                        case R.id.share_gp:
                            // If the app that handles this intent is absent, startActivity throws
                            // ActivityNotFoundException, which is turned into a toast.
                            try {
                                Intent shareIntent = new PlusShare.Builder(getActivity().getApplicationContext())
                                        .setType("text/plain")
                                        .setContentUrl(Uri.parse(shareURL))
                                        .setText("This profile looks interesting")
                                        .getIntent();
                                startActivity(shareIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), "Download GooglePlus app to share this info", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case R.id.share_whatsapp:
                            // The intent is pinned to one package with setPackage, so the package
                            // is checked first; without that check startActivity would throw when
                            // it is missing.
                            if (BelmezoUtil.getInstance(getActivity()).appInstalledOrNot("com.whatsapp")){
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.setPackage("com.whatsapp");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, ("This profile looks interesting" + "\n" + shareURL));
                                startActivity(sendIntent);
                            }else{
                                Toast.makeText(getActivity(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case R.id.share_email:
                            try {
                                // This intent is also pinned to a single package. The broad catch
                                // turns any launch failure, including a missing package, into a
                                // toast.
                                Intent sendIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
                                sendIntent.setType("message/rfc822");
                                sendIntent.setPackage("com.google.android.gm");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "This profile looks interesting");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, shareURL);
                                startActivity(Intent.createChooser(sendIntent, "Choose an email client from..."));
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), "There is no email client installed", Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                    // Runs after every branch, whether or not the share started.
                    popupWindow.dismiss();
                }
            };
            share_fb.setOnClickListener(onClickListener);
            share_gp.setOnClickListener(onClickListener);
            share_whatsapp.setOnClickListener(onClickListener);
            share_email.setOnClickListener(onClickListener);
            // Drops the popup just below the share button.
            popupWindow.showAsDropDown(anchor);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, as fragments must, because the container adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_view_profile, container,
                false);
        ButterKnife.bind(this, view);
        // The placeholder shows while loading, and the same image is used if loading fails.
        Picasso.with(getActivity())
                .load(dashboardPojo.getImage())
                .placeholder(R.drawable.photo)
                .error(R.drawable.photo)
                .into(profileImage);


        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        // Change animations are turned off so rows that get rebound do not cross-fade.
        RecyclerView.ItemAnimator animator = list.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator)
                    .setSupportsChangeAnimations(false);
        }
        list.setLayoutManager(layoutManager);

        // The same construction is repeated on "refresh".
        adapter = new ProfileAdapter(getDetail(dashboardPojo));
        list.setAdapter(adapter);
        return view;
    }


    /**
     * Wired to the avatar by the binding class, which filters out rapid repeat clicks.
     */
    @OnClick(R.id.person_img)
    public void buttonClick() {
        // Shared-element transitions exist only from API 21. Older devices get a plain launch with
        // the same extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
            intent.putExtra("image", dashboardPojo.getImage());
            intent.putExtra("imagelist", dashboardPojo.getAlbum());
            // The "profile" string is the transition name; the launched activity must give its
            // shared view the same name for the transition to match.
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    profileImage,
                    "profile");
            startActivity(intent, activityOptions.toBundle());
        } else {
            startActivity(new Intent(getActivity(), PhotoViewActivity.class)
                    .putExtra("image", dashboardPojo.getImage())
                    .putExtra("imagelist", dashboardPojo.getAlbum()));
        }
    }

    /**
     * Builds up to five sections in a fixed order. Each of the first four is added only when its
     * list is non-empty, and only element 0 is read. Contact details are always appended last.
     * Example: if all four lists are empty, the result is one "CONTACT DETAILS" section with three
     * empty-string rows.
     */
    private List<PRFTitleItem> getDetail(DashboardPojo dashboardPojo) {
        // Defaults to empty strings, so the contact rows exist even without a DETAILS entry.
        String phone="", email="", address="";

        List<PRFTitleItem> details = new ArrayList<>();

        if (dashboardPojo.getDETAILS().size() > 0) {
            List<PRFDataItem> dataItems = new ArrayList<>();
            DETAIL data = dashboardPojo.getDETAILS().get(0);
            // A header row: NAME_VIEW_TYPE with the name as label and the login id as value, which
            // the adapter renders differently from normal rows.
            dataItems.add(new PRFDataItem(data.getNAME(), data.getLoginId(), ProfileAdapter.NAME_VIEW_TYPE));
            dataItems.add(new PRFDataItem("NAME", data.getNAME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("GENDER", data.getGENDER(), ProfileAdapter.NORMAL_VIEW_TYPE));
            // The contact fields are captured here but shown in the final section, not under
            // DETAILS.
            phone = data.getpHONE();
            email = data.getEMAIL();
            address = data.getaDDRESS();
            dataItems.add(new PRFDataItem("AGE", data.getAGE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("HEIGHT", data.getHEIGHT(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("WEIGHT", data.getWEIGHT(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("BLOOD GROUP", data.getBLOODGROUP(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("COMPLEXION", data.getCOMPLEXION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("RELIGION", data.getRELIGION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("CASTE", data.getCASTE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("MOTHER TONGUE", data.getMOTHERTONGUE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("MARITAL STATUS", data.getMARTIALSTATUS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("PROFILE CREATED BY", data.getPROFILECREATEDBY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFTitleItem("DETAILS", dataItems));
        }

        // Birth place, residence, education and work, taken from the first personal entry.
        if (dashboardPojo.getPERSONALDETAILS().size() > 0) {
            PERSONALDETAIL data = dashboardPojo.getPERSONALDETAILS().get(0);
            List<PRFDataItem> dataItems = new ArrayList<>();
            dataItems.add(new PRFDataItem("COUNTRY OF BIRTH", data.getCOUNTRYOFBIRTH(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("STATE OF BIRTH", data.getSTATEOFBIRTH(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("DISTRICT OF BIRTH", data.getDISTRICTOFBIRTH(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("CURRENTLY RESIDING COUNTRY", data.getCURRENTLYRESIDINGCOUNTRY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("CURRENTLY RESIDING STATE", data.getCURRENTLYRESIDINGSTATE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("CURRENTLY RESIDING DISTRICT", data.getCURRENTLYRESIDINGDISTRICT(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("EDUCATION", data.getEDUCATIONLEVEL(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("QUALIFICATION", data.getQUALIFICATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("WORKING IN", data.getWORKINGIN(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("JOB CATEGORY", data.getJOBCATEGORY(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("PHYSICAL STATUS", data.getPHYSICALSTATUS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("MONTHLY INCOME", data.getMONTHLYINCOME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFTitleItem("PERSONAL DETAILS", dataItems));
        }


        // Parent names, sibling counts and free-text details from the first family entry.
        if (dashboardPojo.getFAMILYDETAILS().size() > 0) {
            FAMILYDETAIL data = dashboardPojo.getFAMILYDETAILS().get(0);
            List<PRFDataItem> dataItems = new ArrayList<>();
            dataItems.add(new PRFDataItem("FATHER'S NAME", data.getFATHERNAME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("MOTHER'S NAME", data.getMOTHERNAME(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("SISTERS", data.getSysters(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("BROTHERS", data.getBrothers(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("SHARE", data.getSHARE(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("BRIEF DETAILS", data.getBRIEFDETAILS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFTitleItem("FAMILY DETAILS", dataItems));
        }

        // Preferences read from the first entry only, in the same label-value form as the other
        // sections.
        if (dashboardPojo.getPARTNERPREFERENCE().size() > 0) {
            PARTNERPREFERENCE data = dashboardPojo.getPARTNERPREFERENCE().get(0);
            List<PRFDataItem> dataItems = new ArrayList<>();
            dataItems.add(new PRFDataItem("AGE BETWEEN", data.getAGEBETWEEN(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("HEIGHT BETWEEN", data.getHEIGHTBETWEEN(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("MARITAL STATUS", data.getMARTIALSTATUS(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("RELIGION", data.getRELIGION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("EDUCATION", data.getEDUCATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("OCCUPATION", data.getOCCUPATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("DIET", data.getDIET(), ProfileAdapter.NORMAL_VIEW_TYPE));
            dataItems.add(new PRFDataItem("JOB CATEGORY", data.getJOBCATEGORY(), ProfileAdapter.NORMAL_VIEW_TYPE));

            dataItems.add(new PRFDataItem("QUALIFICATIONS", data.getQUALIFICATION(), ProfileAdapter.NORMAL_VIEW_TYPE));
            details.add(new PRFTitleItem("PARTNER PREFERENCE", dataItems));
        }

        // Added unconditionally, so every profile shows a contact section.
        List<PRFDataItem> dataItems = new ArrayList<>();
        dataItems.add(new PRFDataItem("PHONE", phone, ProfileAdapter.NORMAL_VIEW_TYPE));
        dataItems.add(new PRFDataItem("EMAIL", email, ProfileAdapter.NORMAL_VIEW_TYPE));
        dataItems.add(new PRFDataItem("ADDRESS", address, ProfileAdapter.NORMAL_VIEW_TYPE));
        details.add(new PRFTitleItem("CONTACT DETAILS", dataItems));

        return details;
    }
}
