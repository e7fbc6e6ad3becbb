/*
 * Each of the four switch rows is handled by onClick, which flips one boolean in PlaylistManager's
 * default preferences and swaps the row's switch image; loadData draws the stored states when the
 * screen opens. initData must run before loadData or any click, because it fetches the activity
 * and the preferences both rely on. The remaining rows leave the screen: the theme row opens
 * ThemeFragment through the host activity, and the policy, rate and feedback rows start outside
 * apps with intents. applyTheme only colours the views ButterKnife binds.
 */
package com.mivobex.musicapple.os12.ui.settings_player;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseFragment;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;
import com.mivobex.musicapple.os12.ui.themes_player.ThemeFragment;

/**
 * Settings screen: switches for the lock screen, headset buttons, pause on unplug and resume on
 * plug, which are the KEY_VALUE_* preferences the service and receivers read, plus the theme
 * picker and the policy, rate and feedback links.
 */
public class SettingFragmentPlayer extends BaseFragment implements View.OnClickListener {
    /**
     * Cast to MainActivityPlayer for the theme row, so the fragment only works under that
     * activity.
     */
    private FragmentActivity activity;
    /**
     * Null until initData runs; every read and toggle goes through it.
     */
    private SharedPreferences preferences;

    @BindView(R.id.txt_title_settings)
    TextView txtTitleSettings;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.txt_policy)
    TextView txtPolicy;
    @BindView(R.id.txt_lock)
    TextView txtLock;
    @BindView(R.id.txt_select_theme)
    TextView txtSelect;
    @BindView(R.id.txt_rate)
    TextView txtRate;
    @BindView(R.id.txt_feed_back)
    TextView txtFeedBack;
    @BindView(R.id.relative_policy)
    RelativeLayout relativePolicy;
    @BindView(R.id.relative_select_theme)
    RelativeLayout relativeSelectTheme;
    @BindView(R.id.relative_rate_us)
    RelativeLayout relativeRate;
    @BindView(R.id.relative_feed_back)
    RelativeLayout relativeFeedBack;
    @BindView(R.id.relative_lock_screen)
    RelativeLayout relativeLockScreen;
    @BindView(R.id.relative_dis)
    RelativeLayout relativeDisConnect;
    @BindView(R.id.relative_head)
    RelativeLayout relativeHead;
    @BindView(R.id.txt_head)
    TextView txtHead;
    @BindView(R.id.img_head_enable)
    ImageView imgHeadEnable;
    @BindView(R.id.relative_con)
    RelativeLayout relativeConnect;
    @BindView(R.id.img_lock_enable)
    ImageView imageLockEnable;
    @BindView(R.id.txt_dis)
    TextView txtDisconnect;
    @BindView(R.id.txt_con)
    TextView txtConnect;
    @BindView(R.id.img_dis_enable)
    ImageView imageDis;
    @BindView(R.id.img_con_enable)
    ImageView imageCon;
    /**
     * relativeBackground, the three space rows and the seven dividers below are used only by
     * applyTheme to colour.
     */
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;
    @BindView(R.id.space_1)
    RelativeLayout space1;
    @BindView(R.id.space_2)
    RelativeLayout space2;
    @BindView(R.id.space_3)
    RelativeLayout space3;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.view_4)
    View view4;
    @BindView(R.id.view_5)
    View view5;
    @BindView(R.id.view_6)
    View view6;
    @BindView(R.id.view_7)
    View view7;

    public static SettingFragmentPlayer newInstance() {
        return new SettingFragmentPlayer();
    }

    @Override
    public Unbinder bindViews(View view) {
        // Fills each @BindView field from view; ButterKnife fails on a required id missing from
        // fragment_setting_player.
        return ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {
        activity = getActivity();
        preferences = PlaylistManager.getInstance(activity).getDefaultPrefs();
    }

    /**
     * The screen has no presenter, so this and initPresenter do nothing.
     */
    @Override
    public void unbindPresenter() {
    }

    @Override
    public void applyTheme() {
        ThemeHelper.getInstance().applyBackgroundColor(relativeBackground);
        ThemeHelper.getInstance().applyTextColor(txtTitleSettings);
        // The eight row labels share the theme's text colour, while the title uses applyTextColor.
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getTextColor(), txtLock, txtHead,
                txtDisconnect, txtConnect, txtSelect, txtPolicy, txtRate, txtFeedBack);
        ThemeHelper.getInstance().setViewsBackgroundColor(ThemeHelper.getInstance().getPanelColor(), space1, space2, space3);
        ThemeHelper.getInstance().setViewsBackgroundColor(ThemeHelper.getInstance().getDividerColor(), view1, view2,
                view3, view4, view5, view6, view7);
    }

    @Override
    public void loadData() {
        // The defaults are the ones the service and the headset receiver read.
        showSwitch(imageLockEnable, preferences.getBoolean("KEY_VALUE_LOCK_SCREEN", true));
        showSwitch(imgHeadEnable, preferences.getBoolean("KEY_VALUE_HEADSET", true));
        showSwitch(imageDis, preferences.getBoolean("KEY_VALUE_DISCONNECT", true));
        showSwitch(imageCon, preferences.getBoolean("KEY_VALUE_CONNECT", true));
    }

    @Override
    public void bindAdapter() {
        relativeLockScreen.setOnClickListener(this);
        relativeHead.setOnClickListener(this);
        relativeDisConnect.setOnClickListener(this);
        relativeConnect.setOnClickListener(this);
        relativeSelectTheme.setOnClickListener(this);
        relativePolicy.setOnClickListener(this);
        relativeRate.setOnClickListener(this);
        relativeFeedBack.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_player;
    }

    @Override
    public void initPresenter() {

    }

    private void showSwitch(ImageView imageView, boolean enabled) {
        // Only changes the picture; the stored value is written by toggleSetting.
        imageView.setImageResource(enabled ? R.drawable.switch_on : R.drawable.switch_off_player);
    }

    /**
     * Flips the stored value of key and shows the new state on imageView.
     */
    private void toggleSetting(String key, ImageView imageView) {
        // Reads with the same default true as loadData, so an unset key shown as on becomes false
        // on the first tap: unset, shown on, tap stores false, shown off.
        boolean enabled = !preferences.getBoolean(key, true);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next read already sees the new value.
        preferences.edit().putBoolean(key, enabled).apply();
        showSwitch(imageView, enabled);
    }

    @Override
    public void onClick(View view) {
        // Each switch row maps to its own preference key and its own switch image; mixing them
        // would show one setting's state on another.
        switch (view.getId()) {
            case R.id.relative_lock_screen:
                toggleSetting("KEY_VALUE_LOCK_SCREEN", imageLockEnable);
                break;
            case R.id.relative_head:
                toggleSetting("KEY_VALUE_HEADSET", imgHeadEnable);
                break;
            case R.id.relative_dis:
                toggleSetting("KEY_VALUE_DISCONNECT", imageDis);
                break;
            case R.id.relative_con:
                toggleSetting("KEY_VALUE_CONNECT", imageCon);
                break;
            // Opened through the host activity's method under the tag TAG_FRAGMENT_THEME; the cast
            // fails under any other activity.
            case R.id.relative_select_theme:
                ((MainActivityPlayer) activity).replaceFragmentWithBackStack(ThemeFragment.newInstance(), "TAG_FRAGMENT_THEME");
                break;
            case R.id.relative_policy:
                // The policy link comes from the link_policy string resource.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_policy))));
                break;
            case R.id.relative_rate_us:
                // The market: scheme names this app's package; startActivity throws
                // ActivityNotFoundException when no app handles the intent, as for the other
                // links.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                break;
            case R.id.relative_feed_back:
                // ACTION_SENDTO with a mailto: address offers only email apps; the subject is
                // prefilled with the app name.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.email_feedback)));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                startActivity(intent);
                break;
        }
    }
}
