/*
 * Builds the dashboard screen from a cached DashboardPojo read through ObjectDB. The header texts
 * show the package plan, expiry and member ID, and a RecyclerView shows grouped rows of permission
 * settings and count entries. The cache is read in onCreate and again whenever a "refresh" string
 * arrives on the default EventBus, which rebuilds the adapter. Starting the fragment starts
 * SyncService, and stopping it starts PermissionService. The edit and view profile buttons replace
 * this fragment inside MainActivity.
 */
package com.belmezo.matrimonial.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.adapter.dashboard.DashboardAdapter;
import com.belmezo.matrimonial.adapter.dashboard.DashboardDataItem;
import com.belmezo.matrimonial.adapter.dashboard.DashboardTitleItem;
import com.belmezo.matrimonial.pojo.DashboardPojo;
import com.belmezo.matrimonial.pojo.PROFILEVISITED;
import com.belmezo.matrimonial.pojo.VISITORS;
import com.belmezo.matrimonial.sync.PermissionService;
import com.belmezo.matrimonial.sync.SyncService;
import com.belmezo.matrimonial.util.ObjectDB;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DashboardFragment extends Fragment {

    @BindView(R.id.txtPackagePlan)
    TextView txtPackagePlan;
    @BindView(R.id.txtPackageExpiry)
    TextView txtPackageExpiry;
    @BindView(R.id.txtPackageMemberID)
    TextView txtPackageMemberID;
    @BindView(R.id.expandList)
    RecyclerView list;

    /**
     * Last snapshot read from ObjectDB; getDetail expects it to be non-null with at least one
     * DETAILS entry.
     */
    private DashboardPojo dashboardPojo;
    private DashboardAdapter dashboardAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboardPojo = ObjectDB.getInstance(getActivity()).getDashboard();
        // Registration here is paired with unregister in onDestroy, so events arrive for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Each stop starts PermissionService and each start starts SyncService, both with plain
        // intents that carry no extras.
        getActivity().startService(new Intent(getActivity(), PermissionService.class));
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().startService(new Intent(getActivity(), SyncService.class));
    }

    @Subscribe
    public void onEvent(String message){
        // Only the word "refresh", in any case, triggers a reload; other strings posted on the bus
        // are ignored. A new adapter is built instead of updating the old one.
        if(message.equalsIgnoreCase("refresh")){
            dashboardPojo = ObjectDB.getInstance(getActivity()).getDashboard();
            dashboardAdapter = new DashboardAdapter(getDetail(dashboardPojo), getActivity());
            list.setAdapter(dashboardAdapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Change animations are turned off so an item updated in place is redrawn without the
        // default cross-fade.
        RecyclerView.ItemAnimator animator = list.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        list.setLayoutManager(layoutManager);
        // getDetail also writes the header TextViews, so it must run after ButterKnife.bind above.
        dashboardAdapter = new DashboardAdapter(getDetail(dashboardPojo), getActivity());
        list.setAdapter(dashboardAdapter);

        return view;
    }

    /**
     * Both buttons share this handler. Each case sets MainActivity's title, replaces the fragment
     * in layout_replacer, and checks the matching drawer item so the menu highlights the new
     * screen. The host must be a MainActivity or the cast fails.
     */
    @OnClick({R.id.btn_edit_profile, R.id.btn_view_profile})
    public void buttonClick(View view){
        switch (view.getId()){
            case R.id.btn_view_profile:{
                ((MainActivity)getActivity()).getTxtTitle().setText("VIEW PROFILE");
                getFragmentManager().beginTransaction().replace(R.id.layout_replacer, new ViewProfileFragment()).commit();
                ((MainActivity)getActivity()).getNavigationView().setCheckedItem(R.id.menu_view_profile);
                break;
            }
            case R.id.btn_edit_profile:{
                ((MainActivity)getActivity()).getTxtTitle().setText("EDIT PROFILE");
                getFragmentManager().beginTransaction().replace(R.id.layout_replacer, new EditProfileFragment()).commit();
                ((MainActivity)getActivity()).getNavigationView().setCheckedItem(R.id.menu_edit_profile);
                break;
            }
        }
    }

    /**
     * Builds the adapter's sections in display order and, as a side effect, fills the header
     * texts. PERMISSIONS and MATCHES are always present, and the visited and visitors sections
     * appear only when their lists are non-empty, so there are two to four sections.
     */
    private List<DashboardTitleItem> getDetail(DashboardPojo dashboardPojo){

        // A null plan is shown as the free package, with dashes for the expiry.
        if(dashboardPojo.getPackagePlan() == null) {
            txtPackagePlan.setText("Package Plan: Free");
            txtPackageExpiry.setText("Package Expiry: " + "---");
        }else{
            txtPackagePlan.setText("Package Plan: " + dashboardPojo.getPackagePlan());
            txtPackageExpiry.setText("Package Expiry: " + dashboardPojo.getPackageExpiry());
        }
        txtPackageMemberID.setText("Member ID: " + dashboardPojo.getDETAILS().get(0).getLoginId());

        List<DashboardTitleItem> dashboardTitleItems = new ArrayList<>();

        List<DashboardDataItem> itemsPrimary = new ArrayList<>();

        // Each permission value comes from default SharedPreferences keyed by the row's own label
        // text, and defaults to "0" when nothing is stored.
        itemsPrimary.add(new DashboardDataItem(getString(R.string.str_show_address), PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getString(R.string.str_show_address), "0"), DashboardAdapter.PERMISSION_VIEW_TYPE));
        itemsPrimary.add(new DashboardDataItem(getString(R.string.str_show_contact_no), PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getString(R.string.str_show_contact_no), "0"), DashboardAdapter.PERMISSION_VIEW_TYPE));
        itemsPrimary.add(new DashboardDataItem(getString(R.string.str_show_email_id), PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getString(R.string.str_show_email_id), "0"), DashboardAdapter.PERMISSION_VIEW_TYPE));

        dashboardTitleItems.add(new DashboardTitleItem("PERMISSIONS", itemsPrimary));

        // Only the first element of each list is used. Counts are wrapped in parentheses, so 4
        // requests received shows "(4)".
        if(dashboardPojo.getProfileVisited().size() > 0) {
            PROFILEVISITED profilevisited = dashboardPojo.getProfileVisited().get(0);
            List<DashboardDataItem> list = new ArrayList<>();

            list.add(new DashboardDataItem("Request Received", "(" + profilevisited.getRequestReceived() + ")", DashboardAdapter.NORMAL_VIEW_TYPE));
            list.add(new DashboardDataItem("Requests Sent by You", "(" + profilevisited.getRequestSentByYou() + ")", DashboardAdapter.NORMAL_VIEW_TYPE));
            list.add(new DashboardDataItem("Acceptance Sent by You", "(" + profilevisited.getAcceptanceSentByYou() + ")", DashboardAdapter.NORMAL_VIEW_TYPE));
            list.add(new DashboardDataItem("Declines made by You", "(" + profilevisited.getDeclinesMadeByYou() + ")", DashboardAdapter.NORMAL_VIEW_TYPE));

            dashboardTitleItems.add(new DashboardTitleItem("PROFILES VISITED BY YOU", list));
        }

        if(dashboardPojo.getVisitors().size() > 0) {
            VISITORS visitors = dashboardPojo.getVisitors().get(0);
            List<DashboardDataItem> list = new ArrayList<>();

            list.add(new DashboardDataItem("Members Visited your Profile", "(" + visitors.getMembersVisitedYourProfile() + ")", DashboardAdapter.NORMAL_VIEW_TYPE));
            list.add(new DashboardDataItem("Acceptance Received", "(" + visitors.getAcceptanceReceived() + ")", DashboardAdapter.NORMAL_VIEW_TYPE));
            list.add(new DashboardDataItem("Declined Members", "(" + visitors.getDeclinedMembers() + ")", DashboardAdapter.NORMAL_VIEW_TYPE));
            dashboardTitleItems.add(new DashboardTitleItem("VISITORS", list));
        }

        List<DashboardDataItem> list = new ArrayList<>();
        // The single MATCHES row carries an empty value, so it shows no count.
        list.add(new DashboardDataItem("MATCHING PARTNERS", "", DashboardAdapter.NORMAL_VIEW_TYPE));

        dashboardTitleItems.add(new DashboardTitleItem("MATCHES", list));

        return dashboardTitleItems;
    }
}
