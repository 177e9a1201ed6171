/*
 * Connects the activity's view fields to views in its layout, and later lets go of them. bind
 * creates a ViewUnbinder whose constructor finds each view by resource id through the Finder,
 * casts it to the field's declared type and stores it on the target. unbind sets each of those
 * fields back to null and drops the target. findRequiredViewAsType throws when an id is missing or
 * the view has a different type, so the layout must hold every id listed here. The expected order
 * is one bind, then unbind.
 */
package com.norrivo.first.to.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norrivo.first.to.view.CircularImage;
import com.jz.jiaoyou.R;

/**
 * The bound T extends UserInfoActivity lets the binder assign the activity's package-visible
 * fields directly, since it lives in the same package; the fields must therefore not become
 * private.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // No lookup happens in this method: the ViewUnbinder constructor does all of it at once, and
    // the returned Unbinder is the only handle for releasing the views. source is the object the
    // Finder searches.
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Static, so it holds no reference to the outer binder; it keeps only the target between bind
   * and unbind.
   */
  protected static class ViewUnbinder<T extends UserInfoActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind. The null check at the start of unbind relies on this to
     * ignore a second call.
     */
    protected T target;

    /**
     * Lookups run in field order. If one throws, the fields assigned before it stay set on the
     * target and no Unbinder is returned to release them.
     */
    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field text only labels the error message. The class argument must match the
      // custom view used in the layout, here CircularImage, or the lookup fails.
      target.iv_userinfo_icon = finder.findRequiredViewAsType(source, R.id.iv_userinfo_icon, "field 'iv_userinfo_icon'", CircularImage.class);
      target.tvUserinfoAgeandplace = finder.findRequiredViewAsType(source, R.id.tv_userinfo_ageandplace, "field 'tvUserinfoAgeandplace'", TextView.class);
      // tv_userinfo_income_ and tv_userinfo_income, at the later line, are two different ids and
      // two different fields. The activity writes height plus income into this one and only the
      // income into the other.
      target.tvUserinfoIncome_ = finder.findRequiredViewAsType(source, R.id.tv_userinfo_income_, "field 'tvUserinfoIncome_'", TextView.class);
      target.userDetailPicWall = finder.findRequiredViewAsType(source, R.id.userDetail_pic_wall, "field 'userDetailPicWall'", RecyclerView.class);
      target.tvUserinfoIntroduce = finder.findRequiredViewAsType(source, R.id.tv_userinfo_introduce, "field 'tvUserinfoIntroduce'", TextView.class);
      target.tvUserinfoEducation = finder.findRequiredViewAsType(source, R.id.tv_userinfo_education, "field 'tvUserinfoEducation'", TextView.class);
      target.tvUserinfoWork = finder.findRequiredViewAsType(source, R.id.tv_userinfo_work, "field 'tvUserinfoWork'", TextView.class);
      target.tvUserinfoIncome = finder.findRequiredViewAsType(source, R.id.tv_userinfo_income, "field 'tvUserinfoIncome'", TextView.class);
      target.tvUserinfoMetrital = finder.findRequiredViewAsType(source, R.id.tv_userinfo_metrital, "field 'tvUserinfoMetrital'", TextView.class);
      target.tvUserinfoExerciseHabit = finder.findRequiredViewAsType(source, R.id.tv_userinfo_exercise_habit, "field 'tvUserinfoExerciseHabit'", TextView.class);
      target.tvUserinfoHaircolor = finder.findRequiredViewAsType(source, R.id.tv_userinfo_haircolor, "field 'tvUserinfoHaircolor'", TextView.class);
      target.tvUserinfoFaith = finder.findRequiredViewAsType(source, R.id.tv_userinfo_faith, "field 'tvUserinfoFaith'", TextView.class);
      target.tvUserinfoManykids = finder.findRequiredViewAsType(source, R.id.tv_userinfo_manykids, "field 'tvUserinfoManykids'", TextView.class);
      target.tvUserinfoEyecolor = finder.findRequiredViewAsType(source, R.id.tv_userinfo_eyecolor, "field 'tvUserinfoEyecolor'", TextView.class);
      target.tvUserinfoDrink = finder.findRequiredViewAsType(source, R.id.tv_userinfo_drink, "field 'tvUserinfoDrink'", TextView.class);
      target.tvUserinfoConstellation = finder.findRequiredViewAsType(source, R.id.tv_userinfo_constellation, "field 'tvUserinfoConstellation'", TextView.class);
      target.tvUserinfoHobby = finder.findRequiredViewAsType(source, R.id.tv_userinfo_hobby, "field 'tvUserinfoHobby'", TextView.class);
      target.tvUserinfoWantababy = finder.findRequiredViewAsType(source, R.id.tv_userinfo_wantababy, "field 'tvUserinfoWantababy'", TextView.class);
      target.tvUserinfoPets = finder.findRequiredViewAsType(source, R.id.tv_userinfo_pets, "field 'tvUserinfoPets'", TextView.class);
      target.tvUserinfoSport = finder.findRequiredViewAsType(source, R.id.tv_userinfo_sport, "field 'tvUserinfoSport'", TextView.class);
      target.tvUserinfoPoviews = finder.findRequiredViewAsType(source, R.id.tv_userinfo_poviews, "field 'tvUserinfoPoviews'", TextView.class);
      target.tvUserinfoSmoke = finder.findRequiredViewAsType(source, R.id.tv_userinfo_smoke, "field 'tvUserinfoSmoke'", TextView.class);
      target.tvUserinfoLanguage = finder.findRequiredViewAsType(source, R.id.tv_userinfo_language, "field 'tvUserinfoLanguage'", TextView.class);
      target.tvUserinfoEthnicity = finder.findRequiredViewAsType(source, R.id.tv_userinfo_ethnicity, "field 'tvUserinfoEthnicity'", TextView.class);
      target.tvUserinfoHavekids = finder.findRequiredViewAsType(source, R.id.tv_userinfo_havekids, "field 'tvUserinfoHavekids'", TextView.class);
      target.tvUserinfoBobytype = finder.findRequiredViewAsType(source, R.id.tv_userinfo_bobytype, "field 'tvUserinfoBobytype'", TextView.class);
      target.tvUserinfoConditions = finder.findRequiredViewAsType(source, R.id.tv_userinfo_conditions, "field 'tvUserinfoConditions'", TextView.class);
      // The activity uses this scroll view as the anchor view when it shows its bottom popup menu.
      target.scUserinfoView = finder.findRequiredViewAsType(source, R.id.sc_userinfo_view, "field 'scUserinfoView'", NestedScrollView.class);
      target.ivUserinfoNext = finder.findRequiredViewAsType(source, R.id.iv_userinfo_next, "field 'ivUserinfoNext'", ImageView.class);
      target.buUserinfoSayhi = finder.findRequiredViewAsType(source, R.id.bu_userinfo_sayhi, "field 'buUserinfoSayhi'", Button.class);
      target.bu_userinfo_write = finder.findRequiredViewAsType(source, R.id.bu_userinfo_write, "field 'bu_userinfo_write'", Button.class);
      // The three app bar views: back, the action icon that opens the popup, and the title that
      // shows the nickname.
      target.iv_appbar_back = finder.findRequiredViewAsType(source, R.id.iv_appbar_back, "field 'iv_appbar_back'", ImageView.class);
      target.iv_appbar_action = finder.findRequiredViewAsType(source, R.id.iv_appbar_action, "field 'iv_appbar_action'", ImageView.class);
      target.tv_appbar_title = finder.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
      // Header notice banner: its layout, a close icon and the message text, all driven by the
      // periodic notice poll.
      target.headerLayout = finder.findRequiredViewAsType(source, R.id.user_pager_header_layout, "field 'headerLayout'", LinearLayout.class);
      target.iv_cancle = finder.findRequiredViewAsType(source, R.id.user_pager_header_iv_cancle, "field 'iv_cancle'", ImageView.class);
      target.tv_headMsg = finder.findRequiredViewAsType(source, R.id.user_pager_header_tv_msg, "field 'tv_headMsg'", TextView.class);
      // Recommended-user card views: avatar, nickname, Ignore and Go look actions, the card layout
      // and its sentence.
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircularImage.class);
      target.tvNikename = finder.findRequiredViewAsType(source, R.id.tv_nikename, "field 'tvNikename'", TextView.class);
      target.tvIgnore = finder.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tvIgnore'", TextView.class);
      target.tvGolook = finder.findRequiredViewAsType(source, R.id.tv_golook, "field 'tvGolook'", TextView.class);
      target.recommenduser_layout = finder.findRequiredViewAsType(source, R.id.recommenduser_layout, "field 'recommenduser_layout'", LinearLayout.class);
      target.tvSentence = finder.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
    }

    @Override
    public void unbind() {
        // Makes a repeated unbind a no-op, because the last step below clears target.
        if (target == null) {
            return;
        }
        // Clears the same fields the constructor set. A field bound above but not cleared here
        // would keep its view reachable from the activity after unbind.
        target.iv_userinfo_icon = null;
        target.tvUserinfoAgeandplace = null;
        target.tvUserinfoIncome_ = null;
        target.userDetailPicWall = null;
        target.tvUserinfoIntroduce = null;
        target.tvUserinfoEducation = null;
        target.tvUserinfoWork = null;
        target.tvUserinfoIncome = null;
        target.tvUserinfoMetrital = null;
        target.tvUserinfoExerciseHabit = null;
        target.tvUserinfoHaircolor = null;
        target.tvUserinfoFaith = null;
        target.tvUserinfoManykids = null;
        target.tvUserinfoEyecolor = null;
        target.tvUserinfoDrink = null;
        target.tvUserinfoConstellation = null;
        target.tvUserinfoHobby = null;
        target.tvUserinfoWantababy = null;
        target.tvUserinfoPets = null;
        target.tvUserinfoSport = null;
        target.tvUserinfoPoviews = null;
        target.tvUserinfoSmoke = null;
        target.tvUserinfoLanguage = null;
        target.tvUserinfoEthnicity = null;
        target.tvUserinfoHavekids = null;
        target.tvUserinfoBobytype = null;
        target.tvUserinfoConditions = null;
        target.scUserinfoView = null;
        target.ivUserinfoNext = null;
        target.buUserinfoSayhi = null;
        target.bu_userinfo_write = null;
        target.iv_appbar_back = null;
        target.iv_appbar_action = null;
        target.tv_appbar_title = null;
        target.headerLayout = null;
        target.iv_cancle = null;
        target.tv_headMsg = null;
        target.ivAvatar = null;
        target.tvNikename = null;
        target.tvIgnore = null;
        target.tvGolook = null;
        target.recommenduser_layout = null;
        target.tvSentence = null;
        // Dropping the target makes any later unbind return at the guard above.
        target = null;
    }
  }
}
