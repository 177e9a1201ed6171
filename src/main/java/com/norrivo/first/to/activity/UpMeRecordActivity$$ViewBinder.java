/*
 * Binds the nine widgets of the recording screen into the activity's fields and clears them again.
 * bind hands the work to a Binding, whose constructor looks each view up by id in source through
 * the Finder, casts it to the stated class and stores it on the target. unbind nulls those same
 * fields and drops the target. The layout must already be set on source when bind runs, because
 * every lookup here is a required one.
 */
package com.norrivo.first.to.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jz.jiaoyou.R;

public class UpMeRecordActivity$$ViewBinder<T extends com.norrivo.first.to.activity.UpMeRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends com.norrivo.first.to.activity.UpMeRecordActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is the label the Finder reports if the view cannot be found or has
      // the wrong type.
      target.ivAppbarBack = finder.findRequiredViewAsType(source, R.id.iv_appbar_back, "field 'ivAppbarBack'", ImageView.class);
      target.rlAppbarBack = finder.findRequiredViewAsType(source, R.id.rl_appbar_back, "field 'rlAppbarBack'", RelativeLayout.class);
      target.tvAppbarTitle = finder.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tvAppbarTitle'", TextView.class);
      target.ivAppbarAction = finder.findRequiredViewAsType(source, R.id.iv_appbar_action, "field 'ivAppbarAction'", ImageView.class);
      target.tvAppbarAction = finder.findRequiredViewAsType(source, R.id.tv_appbar_action, "field 'tvAppbarAction'", TextView.class);
      target.tvUprecordIntro = finder.findRequiredViewAsType(source, R.id.tv_uprecord_intro, "field 'tvUprecordIntro'", TextView.class);
      target.ivUprecordRecord = finder.findRequiredViewAsType(source, R.id.iv_uprecord_record, "field 'ivUprecordRecord'", ImageView.class);
      // This view is looked up as a Button, matching the declared type of the activity field it
      // fills.
      target.ivUprecordAudio = finder.findRequiredViewAsType(source, R.id.iv_uprecord_audio, "field 'ivUprecordAudio'", Button.class);
      target.ivUprecordUpload = finder.findRequiredViewAsType(source, R.id.iv_uprecord_upload, "field 'ivUprecordUpload'", Button.class);
    }

    @Override
    public void unbind() {
        // After the first call the target is null, so any later unbind returns here and touches
        // nothing.
        if (target == null) {
            return;
        }
        target.ivAppbarBack = null;
        target.rlAppbarBack = null;
        target.tvAppbarTitle = null;
        target.ivAppbarAction = null;
        target.tvAppbarAction = null;
        target.tvUprecordIntro = null;
        target.ivUprecordRecord = null;
        target.ivUprecordAudio = null;
        target.ivUprecordUpload = null;
        // Dropping the reference stops the binding from holding the activity after unbind.
        target = null;
    }
  }
}
