/*
 * Looks up the five views of the recommended-user panel by resource id in the given source and
 * assigns them to the matching fields of a MainActivity. It returns an Unbinder that later clears
 * those fields. findRequiredViewAsType fails if a view is absent or has another type, so the
 * layout must contain all five ids.
 */
package com.norrivo.first.to.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norrivo.first.to.view.CircularImage;
import com.jz.jiaoyou.R;

public class MainActivity$$ViewBinder<T extends MainActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new ViewBinderUnbinder<>(target, finder, source);
  }
  
  protected static class ViewBinderUnbinder<T extends MainActivity>
    implements Unbinder
  {
    protected T target;
    
    protected ViewBinderUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      // Each string names the field for error messages, and the class argument casts the found
      // view, so each id must resolve to that view type.
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircularImage.class);
      target.tvNikename = finder.findRequiredViewAsType(source, R.id.tv_nikename, "field 'tvNikename'", TextView.class);
      target.tvIgnore = finder.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tvIgnore'", TextView.class);
      target.tvGolook = finder.findRequiredViewAsType(source, R.id.tv_golook, "field 'tvGolook'", TextView.class);
      target.tvSentence = finder.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
    }

    @Override
    public void unbind()
    {
      // A second unbind call finds target null and does nothing.
      if (this.target == null) {
        return;
      }
      this.target.ivAvatar = null;
      this.target.tvNikename = null;
      this.target.tvIgnore = null;
      this.target.tvGolook = null;
      this.target.tvSentence = null;
      this.target = null;
    }
  }
}
