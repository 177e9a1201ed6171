/*
 * Connects ReportActivity's view fields to the views in its layout and later releases them,
 * following the Butter Knife binder pattern. bind creates a ViewUnbinder, and its constructor does
 * every lookup at once against the given source through the Finder. The returned Unbinder keeps
 * the target so that unbind can clear the same fields again. The fields assigned here are the
 * @BindView fields declared on ReportActivity.
 */
package com.norrivo.first.to.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norrivo.first.to.view.MutilRadioGroup;
import com.jz.jiaoyou.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ViewBinder<T> {


  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens as a side effect of building the unbinder, so a caller only has to keep the
    // returned object to release the views later.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends ReportActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails at once if the id is missing from the source or the view is not
      // of the requested class, and the quoted string names the field in that error.
      target.iv_back = finder.findRequiredViewAsType(source, R.id.activity_match_report_iv_back, "field 'iv_back'", ImageView.class);
      target.tv_send = finder.findRequiredViewAsType(source, R.id.activity_match_report_tv_send, "field 'tv_send'", TextView.class);
      target.ed_text = finder.findRequiredViewAsType(source, R.id.activity_match_report_ettext, "field 'ed_text'", EditText.class);
      target.tv_nickNmae = finder.findRequiredViewAsType(source, R.id.tv_report_nickname, "field 'tv_nickNmae'", TextView.class);

      target.rbReportSurr = finder.findRequiredViewAsType(source, R.id.rb_report_surr, "field 'rbReportSurr'", RadioButton.class);
      target.rbReportShill = finder.findRequiredViewAsType(source, R.id.rb_report_shill, "field 'rbReportShill'", RadioButton.class);
      target.rbReportMoney = finder.findRequiredViewAsType(source, R.id.rb_report_money, "field 'rbReportMoney'", RadioButton.class);
      target.rbReportFalse = finder.findRequiredViewAsType(source, R.id.rb_report_false, "field 'rbReportFalse'", RadioButton.class);
      target.rbReportInele = finder.findRequiredViewAsType(source, R.id.rb_report_inele, "field 'rbReportInele'", RadioButton.class);
      target.rbReportOther = finder.findRequiredViewAsType(source, R.id.rb_report_other, "field 'rbReportOther'", RadioButton.class);
      // The layout view with this id must be a MutilRadioGroup, because it is requested as that
      // class.
      target.rg = finder.findRequiredViewAsType(source, R.id.activity_match_report_rg, "field 'rg'", MutilRadioGroup.class);
    }

    @Override
    public void unbind() {
        // A second unbind call finds target already null and returns, so unbinding twice is
        // harmless.
        if (target == null) {
            return;
        }
        target.iv_back = null;
        target.tv_send = null;
        target.ed_text = null;
        target.tv_nickNmae = null;
        target.rbReportSurr = null;
        target.rbReportShill = null;
        target.rbReportMoney = null;
        target.rbReportFalse = null;
        target.rbReportInele = null;
        target.rbReportOther = null;
        target.rg = null;
        // The reference is dropped last, so the activity can be collected even if this unbinder
        // outlives it.
        target = null;
    }
  }
}
