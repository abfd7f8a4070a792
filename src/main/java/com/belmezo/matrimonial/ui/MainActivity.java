/*
 * Hosts the signed-in screen: a toolbar, a navigation drawer, and a container whose fragment is
 * swapped by drawer selections. onCreate first checks for a saved token; if there is none, it
 * opens HomeActivity and finishes. Otherwise it sets up the drawer, shows the dashboard, registers
 * with EventBus, and wires the share button and the drawer header's search box. The title TextView
 * also records which section is showing, and onBackPressed reads it to decide between returning to
 * the dashboard and leaving. EventBus carries String messages: the share button posts "share", and
 * a "terminate" message logs the user out.
 */
package com.belmezo.matrimonial.ui;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.util.BelmezoUtil;
import com.belmezo.matrimonial.util.MessangerImage;
import com.belmezo.matrimonial.util.StatusChecker;
import com.mvc.imagepicker.ImagePicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Looked up from the navigation header in onCreate rather than bound through ButterKnife.
     */
    private EditText editSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // A missing "token" preference means nobody is signed in. In that branch the rest of
        // setup, including binding and EventBus registration, is skipped.
        if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("token", null) == null) {
            startActivity(new Intent(MainActivity.this, HomeActivity.class));
            finish();
        } else {
            FacebookSdk.sdkInitialize(getApplicationContext());
            AppEventsLogger.activateApp(getApplication());
            setContentView(R.layout.activity_main);
            ButterKnife.bind(this);
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/niagara.ttf");
            Typeface fontNormal = Typeface.createFromAsset(getAssets(), "fonts/lato.ttf");
            ((TextView) findViewById(R.id.txtHeader)).setTypeface(font);
            ((TextView)findViewById(R.id.txtTagLine)).setTypeface(fontNormal);
            setSupportActionBar(toolbar);
            // The default title is hidden because txtTitle shows the current section's name
            // instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            // The toggle listens to drawer events, and syncState aligns the toolbar icon with the
            // drawer's current open or closed state.
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            navigationView.setNavigationItemSelectedListener(this);
            // This runs only on a fresh start. After recreation the FragmentManager restores the
            // previous fragment, which would otherwise be replaced by the dashboard.
            if (savedInstanceState == null) {
                txtTitle.setText("DASHBOARD");
                getFragmentManager().beginTransaction().replace(R.id.layout_replacer, new DashboardFragment()).commit();
            }
            // Registration is required for onEvent to receive posts and is paired with unregister
            // in onDestroy.
            EventBus.getDefault().register(this);
            findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This activity's own onEvent reacts only to "terminate", so "share" is left
                    // for other subscribers.
                    EventBus.getDefault().post("share");
                }
            });


            View headerView = navigationView.getHeaderView(0);
            headerView.findViewById(R.id.img_info).requestFocus();
            editSearch = (EditText) headerView.findViewById(R.id.eSearch);
            editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search IME action is consumed; other actions return false so the
                    // system handles them. An empty query is consumed without doing anything.
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (!editSearch.getText().toString().isEmpty()) {
                            if (!StatusChecker.getInstance(MainActivity.this).isNetworkAvailable()) {
                                Toast.makeText(getApplicationContext(), "Unable to connect, make sure you have a working internet connection...", Toast.LENGTH_SHORT).show();
                            } else {
                                startActivity(new Intent(MainActivity.this, SearchResultProfileActivity.class)
                                        .putExtra("query", editSearch.getText().toString())
                                );
                            }
                        }
                        handled = true;
                    }
                    return handled;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Exposes the drawer and title view so that callers can keep the checked item and title in
     * step with the content shown.
     */
    public NavigationView getNavigationView() {
        return navigationView;
    }

    public TextView getTxtTitle() {
        return txtTitle;
    }

    /**
     * GONE also removes the button's space from the layout, unlike INVISIBLE.
     */
    public void setShareVisibility(boolean visible) {
        findViewById(R.id.btn_share).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives every String posted on the default EventBus, on the posting thread because no
     * thread mode is given. Only "terminate", in any letter case, has an effect: it logs out and
     * starts HomeActivity with NEW_TASK and CLEAR_TASK, which removes this activity and the rest
     * of its task.
     */
    @Subscribe
    public void onEvent(String message) {
        if (message.equalsIgnoreCase("terminate")) {
            BelmezoUtil.getInstance(MainActivity.this).logOut();
            Toast.makeText(getApplicationContext(), "Your session is expired, please login again...", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(MainActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise any section returns to the dashboard, and
        // only back from the dashboard leaves the activity. The check compares the title text, so
        // it relies on the dashboard menu item's title matching "dashboard" ignoring case.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (!txtTitle.getText().toString().equalsIgnoreCase("dashboard")) {
                txtTitle.setText("DASHBOARD");
                getFragmentManager().beginTransaction().replace(R.id.layout_replacer, new DashboardFragment()).commit();
                // Keeps the drawer's checked item in step with the dashboard being shown.
                navigationView.setCheckedItem(R.id.menu_dashboard);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Every activity result goes to ImagePicker. A non-null bitmap is posted on EventBus as a
     * MessangerImage so that subscribers can receive the picked image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        Bitmap bitmap = ImagePicker.getImageFromResult(this, requestCode, resultCode, imageReturnedIntent);
        if (bitmap != null) {
            EventBus.getDefault().post(new MessangerImage(bitmap));
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Stays null for any item outside the switch, and that case leads to the logout
        // confirmation below.
        Fragment fragment = null;
        switch (item.getItemId()) {
            case R.id.menu_dashboard:
                fragment = new DashboardFragment();
                break;
            case R.id.menu_view_album:
                fragment = new ViewAlbumFragment();
                break;
            case R.id.menu_view_profile:
                fragment = new ViewProfileFragment();
                break;
            case R.id.menu_edit_profile:
                fragment = new EditProfileFragment();
                break;
            case R.id.menu_search:
                fragment = new SearchFragment();
                break;
            case R.id.menu_change_password:
                fragment = new ChangePasswordFragment();
                break;
        }

        // The title comes from the menu item, and onBackPressed relies on that text later.
        if (fragment != null) {
            txtTitle.setText(item.getTitle());
            getFragmentManager().beginTransaction().replace(R.id.layout_replacer, fragment).commit();
        } else {
            new MaterialDialog.Builder(MainActivity.this)
                    .title("CONFIRMATION")
                    .content("Sure you want to log out from Belmezo.com?")
                    .positiveText("YES")
                    .negativeText("NO")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // YES logs out, returns to HomeActivity and finishes; NO only
                            // dismisses the dialog.
                            BelmezoUtil.getInstance(MainActivity.this).logOut();
                            startActivity(new Intent(MainActivity.this, HomeActivity.class));
                            finish();
                        }
                    })
                    .show();
        }
        // The drawer closes on both paths, and returning true marks the item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
