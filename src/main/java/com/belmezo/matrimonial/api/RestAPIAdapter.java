/*
 * Builds Retrofit clients for APIs, plus the request bodies and progress dialog that screens use
 * around those calls. The context given at construction supplies the base URL string and hosts the
 * dialog. setProgress must run before showProgress or hideProgress, because it creates the dialog
 * they use, and each call replaces the earlier dialog with a new one.
 */
package com.belmezo.matrimonial.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belmezo.matrimonial.R;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RestAPIAdapter {

    private Context context;
    private Dialog dialog;

    private static RestAPIAdapter instance;

    private RestAPIAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the stored instance if there is one, otherwise a new adapter around the given
     * context.
     */
    public static RestAPIAdapter getInstance(Context context) {

        return instance != null ? instance
                : new RestAPIAdapter(context);
    }

    /**
     * Builds a new Retrofit on every call; factory decides how every response body is converted,
     * including the Call<String> ones.
     */
    public APIs getAPIs(Converter.Factory factory) {

        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(factory)
                .build()
                .create(APIs.class);
    }

    public RequestBody getPick(File file) {

        return RequestBody.create(MediaType.parse("image/*"), file);
    }

    public RequestBody getString(String value) {

        // Makes a text/plain body, the kind that editProfile's PartMap and uploadPhoto's token
        // take.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public void setProgress(String message, final OnRestProgress listener) {

        dialog = new Dialog(context, R.style.CustomStyleDialog);

        dialog.setContentView(R.layout.progress_dialog);

        if (message != null)
            ((TextView) (dialog.findViewById(R.id.txt_progress))).setText(message.toUpperCase());

        Window window = dialog.getWindow();

        WindowManager.LayoutParams attrs = window.getAttributes();

        attrs.dimAmount = 0.2f;

        // With centre gravity this moves the dialog 50 pixels above centre; the dim amount of 0.2
        // leaves the screen behind mostly visible.
        attrs.y = -50;

        window.setGravity(Gravity.CENTER);

        attrs.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        window.setAttributes(attrs);

        dialog.setCanceledOnTouchOutside(false);

        // Pressing back cancels the dialog and reaches listener.onCancel, but touches outside it
        // do not; listener must not be null, since both callbacks call it directly.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listener.onShow();
            }
        });
    }

    public void showProgress() {

        dialog.show();
    }

    public void hideProgress() {

        // hide keeps the dialog object, so a later showProgress can show it again.
        dialog.hide();
    }

    public interface OnRestProgress {
        void onCancel();
        void onShow();
    }
}
