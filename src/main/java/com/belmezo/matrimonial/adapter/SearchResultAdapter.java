/*
 * Shows search-result people in a RecyclerView, with a trailing placeholder row for endless
 * scrolling. Binding the last row asks the OnLoadMoreListener for more data. isLoading blocks
 * further requests until updateItems appends the next page, and setMoreDataAvailable(false) stops
 * them for good. A placeholder is any item whose login id is null, added with addLoad and removed
 * with removeLoad. Person rows open the photo viewer or a profile screen chosen by the host
 * activity's type. Address and phone dialogs appear only after a stored login token and a paid
 * package plan are both found.
 */
package com.belmezo.matrimonial.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.pojo.SearchResult;
import com.belmezo.matrimonial.ui.CountListActivity;
import com.belmezo.matrimonial.ui.MatchingPartnerActivity;
import com.belmezo.matrimonial.ui.PhotoViewActivity;
import com.belmezo.matrimonial.ui.SearchResultActivity;
import com.belmezo.matrimonial.ui.SearchResultProfileActivity;
import com.belmezo.matrimonial.ui.ViewProfileActivity;
import com.belmezo.matrimonial.ui.ViewProfileMessagesActivity;
import com.belmezo.matrimonial.util.ObjectDB;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_PERSON = 3;
    public static final int TYPE_LOAD = 4;

    /**
     * Set when a load-more request is sent and cleared only in updateItems, so at most one request
     * is pending at a time.
     */
    private boolean isLoading = false;
    private boolean isMoreDataAvailable = true;
    public OnLoadMoreListener loadMoreListener;

    /**
     * Holds the people plus, at most times, one placeholder at the end, and is appended to page by
     * page.
     */
    private List<SearchResult> itemList = new ArrayList<>();
    private Context context;

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public SearchResult getItem(int position){
        return itemList.get(position);
    }

    /**
     * Appends the new page and rebinds all rows. It also resets isLoading, so binding the new last
     * row can request the following page.
     */
    public void updateItems(List<SearchResult> list) {
        itemList.addAll(list);
        notifyDataSetChanged();
        isLoading = false;
    }
    /**
     * The item given here must have a null login id, or getItemViewType treats it as a person row.
     */
    public void addLoad(SearchResult load){
        itemList.add(load);
        notifyItemInserted(itemList.size() - 1);
    }
    /**
     * Expects the last entry to be the placeholder. On an empty list the index is -1 and remove
     * throws.
     */
    public void removeLoad(){
        int position = itemList.size() - 1;
        itemList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Fires only while binding the last position. For example, with 20 items, binding position
        // 19 calls onLoadMore once. Later binds of that row are skipped until updateItems resets
        // isLoading.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {

            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        // Placeholder rows need no binding; their layout holds only the progress bar.
        if (getItemViewType(position) == TYPE_PERSON) {

            final SearchResult result = itemList.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;

            // Picasso shows R.drawable.photo while loading and on failure, and it scales the image
            // to an image_size square.
            Picasso.with(context).load(result.getIMAGE()).placeholder(R.drawable.photo).error(R.drawable.photo).resizeDimen(R.dimen.image_size, R.dimen.image_size)
                    .into(viewHolder.personImage);

            viewHolder.personId.setText(result.getLoginId());
            viewHolder.personName.setText(result.getName());
            viewHolder.personAge.setText(result.getAGE());
            viewHolder.personGender.setText(result.getGender());
            // On Lollipop and later, the tapped image becomes a shared element named "profile" for
            // the transition. This casts context to AppCompatActivity, so the adapter must be
            // built with one.
            viewHolder.personImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent = new Intent(context, PhotoViewActivity.class);
                        intent.putExtra("image", result.getIMAGE());
                        intent.putExtra("imagelist", result.getAlbum());
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation((AppCompatActivity) context, view, "profile");
                        context.startActivity(intent, options.toBundle());

                    }
                    else {
                        context.startActivity(new Intent(context, PhotoViewActivity.class).putExtra("image",result.getIMAGE())
                                .putExtra("imagelist",result.getAlbum()));
                    }
                }
            });

            // After the login check, a CountListActivity host picks the messages screen, passing
            // its type, or the plain profile screen. The three search hosts always get the plain
            // profile screen. For any other host the tap does nothing.
            viewHolder.btnFullProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    boolean checkLogin = loginStatus(context);
                    if(checkLogin) {

                        if(context instanceof CountListActivity){

                            if(((CountListActivity)context).showMessages()){

                                context.startActivity(new Intent(context, ViewProfileMessagesActivity.class).
                                        putExtra("id",result.getLoginId())
                                        .putExtra("image",result.getIMAGE())
                                        .putExtra("imagelist",result.getAlbum())
                                        .putExtra("type",((CountListActivity)context).getType()));

                            }
                            else {
                                context.startActivity(new Intent(context, ViewProfileActivity.class).
                                        putExtra("id", result.getLoginId())
                                        .putExtra("image",result.getIMAGE())
                                        .putExtra("imagelist",result.getAlbum()));
                            }
                        }
                        else if(context instanceof SearchResultActivity || context instanceof SearchResultProfileActivity
                                || context instanceof MatchingPartnerActivity){
                            context.startActivity(new Intent(context, ViewProfileActivity.class).
                                    putExtra("id", result.getLoginId())
                                    .putExtra("image",result.getIMAGE())
                                    .putExtra("imagelist",result.getAlbum()));
                        }
                    }
                }
            });

            // loginStatus runs first and, when it fails, shows its own dialog; paidStatus is then
            // never called. So at most one alert appears per tap.
            viewHolder.btnViewAddress.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View view) {

                               boolean checkStatus = loginStatus(context);

                               if(checkStatus){

                                   boolean paidStatus = paidStatus(context);

                                   if(paidStatus){

                                       // Fills the address dialog with this row's address and
                                       // name, then shows it centred at full width over a 0.2 dim.
                                       // Touches outside it do not close it; the cancel button
                                       // does.
                                       final Dialog dialog = new Dialog(context,R.style.CustomStyleDialog);
                                       dialog.setContentView(R.layout.address_profile_dialog);
                                       TextView txtAddress = (TextView)dialog.findViewById(R.id.txtAddress);
                                       txtAddress.setText(result.getAddress());
                                       TextView txtAddressName = (TextView)dialog.findViewById(R.id.txtAddressName);
                                       txtAddressName.setText(result.getName());
                                       dialog.findViewById(R.id.btn_cancel_profile_address).setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               dialog.dismiss();
                                           }
                                       });
                                       Window window = dialog.getWindow();
                                       WindowManager.LayoutParams wlp = window.getAttributes();
                                       wlp.dimAmount=0.2f;
                                       wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                       wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                       window.setGravity(Gravity.CENTER);
                                       wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                       window.setAttributes(wlp);
                                       dialog.setCanceledOnTouchOutside(false);
                                       dialog.show();

                                   }

                               }

                           }
                       });

            viewHolder.btnViewPhone.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {

                       boolean checkStatus = loginStatus(context);

                       if(checkStatus){

                           boolean paidStatus = paidStatus(context);

                           // Same login-then-paid gate and dialog layout as the address button,
                           // but showing the phone number and adding a call button.
                           if(paidStatus){

                               final Dialog dialog = new Dialog(context,R.style.CustomStyleDialog);
                               dialog.setContentView(R.layout.phone_profile_dialog);
                               TextView txtPhone = (TextView)dialog.findViewById(R.id.txtPhone);
                               txtPhone.setText(result.getPhone());
                               TextView txtPhoneName = (TextView)dialog.findViewById(R.id.txtPhoneName);
                               txtPhoneName.setText(result.getName());
                               dialog.findViewById(R.id.btn_cancel_profile_phone).setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       dialog.dismiss();
                                   }
                               });
                               // ACTION_DIAL opens the dialer with the number filled in and does
                               // not place the call. Any exception from starting it, such as no
                               // app handling tel URIs, is swallowed, and the dialog stays open.
                               dialog.findViewById(R.id.btn_call).setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {

                                       try {
                                           Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                           callIntent.setData(Uri.parse("tel:" + result.getPhone()));
                                           context.startActivity(callIntent);
                                       }
                                       catch (Exception ex){}

                                   }
                               });
                               Window window = dialog.getWindow();
                               WindowManager.LayoutParams wlp = window.getAttributes();
                               wlp.dimAmount=0.2f;
                               wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                               wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                               window.setGravity(Gravity.CENTER);
                               wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                               window.setAttributes(wlp);
                               dialog.setCanceledOnTouchOutside(false);
                               dialog.show();
                           }
                       }
                   }
               });


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any view type other than TYPE_PERSON gets the progress row, so TYPE_LOAD needs no branch
        // of its own.
        return viewType == TYPE_PERSON ? new ViewHolder( inflater.inflate(R.layout.list_person_item, parent, false)) :
                new LoadHolder(inflater.inflate(R.layout.load_progress, parent, false));
    }
    /**
     * onBindViewHolder also calls this, so a placeholder is never cast to ViewHolder.
     */
    @Override
    public int getItemViewType(int position) {

        // Items without a login id are the loading placeholder
        return itemList.get(position).getLoginId() != null ? TYPE_PERSON : TYPE_LOAD;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through the matching binding
     * class. The fields stay package-private so that class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.person_img)
        CircleImageView personImage;
        @BindView(R.id.person_id)
        TextView personId;
        @BindView(R.id.person_name)
        TextView personName;
        @BindView(R.id.person_age)
        TextView personAge;
        @BindView(R.id.person_gender)
        TextView personGender;
        @BindView(R.id.btn_full_profile)
        LinearLayout btnFullProfile;
        @BindView(R.id.btn_view_address)
        LinearLayout btnViewAddress;
        @BindView(R.id.btn_view_phone)
        LinearLayout btnViewPhone;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Holds only the progress bar shown while the next page loads.
     */
    public static class LoadHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.progressbar)
        MaterialProgressBar materialProgressBar;

        public LoadHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Called from onBindViewHolder on the UI thread. isLoading stays true, and no further calls
     * come, until updateItems runs.
     */
    public interface OnLoadMoreListener{
        public void onLoadMore();
    }

    /**
     * Passing false stops all further load-more calls, even when the last row is bound again.
     */
    public void setMoreDataAvailable(boolean moreData){
        isMoreDataAvailable = moreData;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener){
        loadMoreListener = listener;
    }

    /**
     * A user counts as logged in when a "token" string exists in the default shared preferences.
     * Without one, this returns false at once while the alert stays open. OK then calls
     * onBackPressed on the host, which must be an AppCompatActivity.
     */
    private boolean loginStatus(final Context context){

        String token = PreferenceManager.getDefaultSharedPreferences(context).getString("token",null);

        boolean isLoggedIn=true;

        if(token==null) {

            isLoggedIn =false;

            new MaterialDialog.Builder(context)
                    .title("ALERT")
                    .content("You must register or login before proceeding.")
                    .negativeText("Cancel")
                    .positiveText("OK")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            ((AppCompatActivity)context).onBackPressed();
                        }
                    })
                    .show();

        }

        return isLoggedIn;

    }
    /**
     * The user counts as paid when the dashboard held by ObjectDB has a non-null package plan.
     * Otherwise this returns false and shows an alert that OK only dismisses.
     */
    private boolean paidStatus(final Context context){

        boolean isPaid = true;

        if(null==ObjectDB.getInstance(context).getDashboard().getPackagePlan()) {

            isPaid = false;

            new MaterialDialog.Builder(context)
                    .title("ALERT")
                    .content("You must be a paid member of bridalmatch.example before viewing others contact details.")
                    .positiveText("OK")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();

        }

        return isPaid;

    }
}
