/*
 * A Yes/No radio row for one privacy setting, using its label text as the SharedPreferences key.
 * setDetail restores the saved value with a silent listener attached, then swaps in a listener
 * that shows a toast, so only later taps by the user show a message. Both listeners go through
 * saveState, which stores "1" for Yes and "0" for No.
 */
package com.belmezo.matrimonial.adapter.dashboard;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmezo.matrimonial.R;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class DashboardPermissionlViewHolder extends ChildViewHolder {

    @BindView(R.id.tvChild_key)
    TextView txtChildKey;
    @BindView(R.id.radioPermission)
    RadioGroup radioPermission;
    private Context context;

    public DashboardPermissionlViewHolder(View v, Context context) {
        super(v);
        ButterKnife.bind(this, v);
        this.context = context;
    }

    public void setDetail(String childTitle, String childDetail) {
        // The silent listener is attached before check() so that restoring the state doesn't show
        // a toast; check() only calls the listener when the selection actually changes, and then
        // it writes back the value just read.
        radioPermission.setOnCheckedChangeListener(null);
        radioPermission.setOnCheckedChangeListener(radioPermissionListener);
        txtChildKey.setText(childTitle);
        // "1" selects Yes and "0" selects No; any other string leaves the group's current
        // selection as it is.
        if (childDetail.equalsIgnoreCase("1")) {
            radioPermission.check(R.id.chkYes);
        } else if (childDetail.equalsIgnoreCase("0")) {
            radioPermission.check(R.id.chkNo);
        }
        radioPermission.setOnCheckedChangeListener(null);
        // From here on, user taps save the value and show a toast.
        radioPermission.setOnCheckedChangeListener(radioPermissionListenerToast);
    }

    private RadioGroup.OnCheckedChangeListener radioPermissionListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int radioCheckedId) {
            saveState(radioCheckedId, context, false);
        }
    };
    private RadioGroup.OnCheckedChangeListener radioPermissionListenerToast = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int radioCheckedId) {
            saveState(radioCheckedId, context, true);
        }
    };

    private void saveState(@IdRes int radioCheckedId, Context context, boolean isToast) {
        // status starts as "1", so any checked id other than chkNo is stored as "1".
        String status = "1", text = null;
        String toast = null;
        switch (radioCheckedId) {
            // The labels are phrased as "show" settings, so Yes means protection is removed and No
            // means it is enabled.
            case R.id.chkYes:
                status = "1";
                toast = "removed";
                break;
            case R.id.chkNo:
                status = "0";
                toast = "enabled";
                break;
        }
        // commit() writes synchronously. The key is the label on screen, which must equal the
        // string resource the adapter reads, or the choice won't come back on the next bind.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(txtChildKey.getText().toString(), status).commit();
        if (isToast) {
            if (txtChildKey.getText().toString().equalsIgnoreCase(context.getString(R.string.str_show_address))) {
                text = "Address protection has been ";
            } else if (txtChildKey.getText().toString().equalsIgnoreCase(context.getString(R.string.str_show_contact_no))) {
                text = "Contact number protection has been ";
            } else if (txtChildKey.getText().toString().equalsIgnoreCase(context.getString(R.string.str_show_email_id))) {
                text = "Email protection has been ";
            }
            // Example: tapping No on the email row stores "0" under that label and shows "Email
            // protection has been enabled".
            Toast.makeText(context, text + toast, Toast.LENGTH_SHORT).show();
        }
    }

}
