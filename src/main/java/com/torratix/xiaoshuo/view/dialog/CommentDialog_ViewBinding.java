/*
 * ButterKnife binding for CommentDialog. It assigns the EditText and submit TextView from source
 * by id and throws if either is missing or has the wrong type. unbind nulls both fields and throws
 * IllegalStateException if called a second time.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class CommentDialog_ViewBinding<T extends CommentDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CommentDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", EditText.class);
    target.comment_submit = Utils.findRequiredViewAsType(source, R.id.comment_submit, "field 'comment_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comment_content = null;
    target.comment_submit = null;

    // Clearing target is what makes the null check above fail on a repeated call.
    this.target = null;
  }
}
