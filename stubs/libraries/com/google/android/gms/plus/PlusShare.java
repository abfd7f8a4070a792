// Stand-in for the unserved com.google.android.gms:play-services-plus library: only the members this app calls.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Builds a plain ACTION_SEND share intent carrying the text and the content URL. */
public final class PlusShare {

    private PlusShare() {
    }

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND);
        private CharSequence text;
        private Uri contentUrl;

        /**
         * The context is ignored; unlike the real builder, this sets no target app.
         */
        public Builder(Context context) {
            intent.setType("text/plain");
        }

        public Builder setType(String mimeType) {
            intent.setType(mimeType);
            return this;
        }

        public Builder setContentUrl(Uri uri) {
            contentUrl = uri;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Intent getIntent() {
            String body = text != null ? text.toString() : "";
            if (contentUrl != null) {
                body = body.isEmpty() ? contentUrl.toString() : body + "\n" + contentUrl;
            }
            return new Intent(intent).putExtra(Intent.EXTRA_TEXT, body);
        }
    }
}
