/*
 * Fills the view fields of a SettingFragmentPlayer from an inflated layout and later clears them.
 * The constructor looks up each id under the given root view and writes the result straight into
 * the fragment's fields, so those fields cannot be private. The binding keeps the fragment in its
 * one field until unbind, which nulls every field the constructor set and then refuses a second
 * call.
 */
package com.mivobex.musicapple.os12.ui.settings_player;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class SettingFragmentPlayer_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private SettingFragmentPlayer target;

  /**
   * source is the root of the inflated layout. Each lookup searches its view tree for the id, and
   * ButterKnife's Utils throws if the id is absent or, for typed lookups, the view is not of the
   * requested class; the quoted description names the field in that error. Fields assigned before
   * a failing lookup keep their values.
   */
  public SettingFragmentPlayer_ViewBinding(SettingFragmentPlayer target, View source) {
    this.target = target;

    target.txtTitleSettings = Utils.findRequiredViewAsType(source, R.id.txt_title_settings, "field 'txtTitleSettings'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.txtPolicy = Utils.findRequiredViewAsType(source, R.id.txt_policy, "field 'txtPolicy'", TextView.class);
    target.txtLock = Utils.findRequiredViewAsType(source, R.id.txt_lock, "field 'txtLock'", TextView.class);
    // Field names and ids do not always match (txtSelect comes from txt_select_theme, relativeRate
    // below from relative_rate_us), so search by id when renaming either.
    target.txtSelect = Utils.findRequiredViewAsType(source, R.id.txt_select_theme, "field 'txtSelect'", TextView.class);
    target.txtRate = Utils.findRequiredViewAsType(source, R.id.txt_rate, "field 'txtRate'", TextView.class);
    target.txtFeedBack = Utils.findRequiredViewAsType(source, R.id.txt_feed_back, "field 'txtFeedBack'", TextView.class);
    target.relativePolicy = Utils.findRequiredViewAsType(source, R.id.relative_policy, "field 'relativePolicy'", RelativeLayout.class);
    target.relativeSelectTheme = Utils.findRequiredViewAsType(source, R.id.relative_select_theme, "field 'relativeSelectTheme'", RelativeLayout.class);
    target.relativeRate = Utils.findRequiredViewAsType(source, R.id.relative_rate_us, "field 'relativeRate'", RelativeLayout.class);
    target.relativeFeedBack = Utils.findRequiredViewAsType(source, R.id.relative_feed_back, "field 'relativeFeedBack'", RelativeLayout.class);
    target.relativeLockScreen = Utils.findRequiredViewAsType(source, R.id.relative_lock_screen, "field 'relativeLockScreen'", RelativeLayout.class);
    target.relativeDisConnect = Utils.findRequiredViewAsType(source, R.id.relative_dis, "field 'relativeDisConnect'", RelativeLayout.class);
    target.relativeHead = Utils.findRequiredViewAsType(source, R.id.relative_head, "field 'relativeHead'", RelativeLayout.class);
    target.txtHead = Utils.findRequiredViewAsType(source, R.id.txt_head, "field 'txtHead'", TextView.class);
    target.imgHeadEnable = Utils.findRequiredViewAsType(source, R.id.img_head_enable, "field 'imgHeadEnable'", ImageView.class);
    target.relativeConnect = Utils.findRequiredViewAsType(source, R.id.relative_con, "field 'relativeConnect'", RelativeLayout.class);
    target.imageLockEnable = Utils.findRequiredViewAsType(source, R.id.img_lock_enable, "field 'imageLockEnable'", ImageView.class);
    target.txtDisconnect = Utils.findRequiredViewAsType(source, R.id.txt_dis, "field 'txtDisconnect'", TextView.class);
    target.txtConnect = Utils.findRequiredViewAsType(source, R.id.txt_con, "field 'txtConnect'", TextView.class);
    target.imageDis = Utils.findRequiredViewAsType(source, R.id.img_dis_enable, "field 'imageDis'", ImageView.class);
    target.imageCon = Utils.findRequiredViewAsType(source, R.id.img_con_enable, "field 'imageCon'", ImageView.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
    // space1 to space3 are cast to RelativeLayout, so the layout must use that class or a subclass
    // for these ids or the lookup throws.
    target.space1 = Utils.findRequiredViewAsType(source, R.id.space_1, "field 'space1'", RelativeLayout.class);
    target.space2 = Utils.findRequiredViewAsType(source, R.id.space_2, "field 'space2'", RelativeLayout.class);
    target.space3 = Utils.findRequiredViewAsType(source, R.id.space_3, "field 'space3'", RelativeLayout.class);
    // view1 to view7 use the untyped lookup: only presence is checked and the view is kept as a
    // plain View, so any view class is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view_4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view_5, "field 'view5'");
    target.view6 = Utils.findRequiredView(source, R.id.view_6, "field 'view6'");
    target.view7 = Utils.findRequiredView(source, R.id.view_7, "field 'view7'");
  }

  @Override
  public void unbind() {
    // Copying the target into a local before clearing the field lets the nulling below still reach
    // the fragment.
    SettingFragmentPlayer target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree even if the fragment
    // instance lives on; the order matches the constructor's.
    target.txtTitleSettings = null;
    target.scrollView = null;
    target.txtPolicy = null;
    target.txtLock = null;
    target.txtSelect = null;
    target.txtRate = null;
    target.txtFeedBack = null;
    target.relativePolicy = null;
    target.relativeSelectTheme = null;
    target.relativeRate = null;
    target.relativeFeedBack = null;
    target.relativeLockScreen = null;
    target.relativeDisConnect = null;
    target.relativeHead = null;
    target.txtHead = null;
    target.imgHeadEnable = null;
    target.relativeConnect = null;
    target.imageLockEnable = null;
    target.txtDisconnect = null;
    target.txtConnect = null;
    target.imageDis = null;
    target.imageCon = null;
    target.relativeBackground = null;
    target.space1 = null;
    target.space2 = null;
    target.space3 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;
    target.view7 = null;
  }
}
