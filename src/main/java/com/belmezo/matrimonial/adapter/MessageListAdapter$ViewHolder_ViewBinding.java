/*
 * Binds the four views of a MessageListAdapter row by id: the circular photo and the from, subject
 * and date texts. Binding fails if any of them is missing or of another type. unbind drops the
 * target and nulls all four fields, and calling it twice throws IllegalStateException.
 */
package com.belmezo.matrimonial.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmezo.matrimonial.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolder target;

  @UiThread
  public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.personImage = Utils.findRequiredViewAsType(source, R.id.person_img, "field 'personImage'", CircleImageView.class);
    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txtMsg_from, "field 'txtFrom'", TextView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txtMsg_subject, "field 'txtSubject'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtMsg_date, "field 'txtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personImage = null;
    target.txtFrom = null;
    target.txtSubject = null;
    target.txtDate = null;
  }
}
