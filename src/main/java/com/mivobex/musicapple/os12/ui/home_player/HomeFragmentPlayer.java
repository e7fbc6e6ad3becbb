/*
 * Drives the player's home screen: a bottom tab bar that swaps the activity's content fragments,
 * and a blurred mini-player strip that shows the current song. initData stores the host activity,
 * which every later cast to MainActivityPlayer depends on. It also sets the status bar colors,
 * starts the blur, and shows or hides the strip based on ServiceMediaPlayer.playState and AppHub's
 * current song. Clicking the strip opens PlayMusicFragmentPlayer with a shared-element transition,
 * while the next and play/pause buttons send actions to the activity's media service and refresh
 * the strip. loadData reads an intent extra so that a launch from the service can open the player
 * directly.
 */
package com.mivobex.musicapple.os12.ui.home_player;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eightbitlab.supportrenderscriptblur.SupportRenderScriptBlur;
import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.utils.DialogUtils;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.utils.StatusBarUtils;
import com.mivobex.musicapple.os12.font.FontCache;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseFragment;
import com.mivobex.musicapple.os12.ui.browse_player.BrowseFragmentPlayer;
import com.mivobex.musicapple.os12.ui.equalizer_player.EqualizerFragmentPlayer;
import com.mivobex.musicapple.os12.ui.library_player.LibraryFragmentPlayer;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;
import com.mivobex.musicapple.os12.ui.play_player.PlayMusicFragmentPlayer;
import com.mivobex.musicapple.os12.ui.search_player.SearchFragmentPlayer;
import com.mivobex.musicapple.os12.ui.settings_player.SettingFragmentPlayer;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import eightbitlab.com.blurview.BlurView;

public class HomeFragmentPlayer extends BaseFragment implements View.OnClickListener, View.OnLongClickListener, OnTabSelectListener {

    public static HomeFragmentPlayer newInstance() {
        return new HomeFragmentPlayer();
    }

    @BindView(R.id.bottom_bar)
    BottomBar bottomBar;
    @BindView(R.id.relative_below)
    BlurView relativeBelow;
    @BindView(R.id.txt_name_play)
    TextView txtNameSong;
    @BindView(R.id.img_song_play)
    ImageView imgSong;
    @BindView(R.id.txt_artist_play)
    TextView txtArtistSong;
    @BindView(R.id.img_play_pause)
    ImageView imgPlayPause;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.img_next)
    ImageView imgNextSong;
    @BindView(R.id.linear_transition)
    LinearLayout linearTransition;
    @BindView(R.id.relative_alpha)
    RelativeLayout relativeAlpha;
    @BindView(R.id.view_divider)
    View viewDivider;

    /**
     * Host activity, captured in initData and null until then. applyBlur, onTabSelected, loadData,
     * openPlayMusic and onClick all cast it to MainActivityPlayer.
     */
    private FragmentActivity activity;
    /**
     * Assigned only when the search tab is selected, so it stays null until then and afterwards
     * points to the latest search fragment. It is public so other code can reach it.
     */
    public SearchFragmentPlayer searchFragment;

    /**
     * Must run after initData has set activity, since it reads that activity's decor view
     * background and root view. The blur is attached to relativeBelow with the window background,
     * a SupportRenderScriptBlur and a radius of 25 through the chained a calls.
     */
    private void applyBlur() {
        final float radius = 25f;
        Drawable windowBackground = activity.getWindow().getDecorView().getBackground();

        relativeBelow.setupWith(((MainActivityPlayer) activity).root)
                .a(windowBackground)
                .a(new SupportRenderScriptBlur(getContext()))
                .a(radius);
    }

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void onTabSelected(@IdRes int tabId) {
        // Each tab builds a fresh fragment instance and hands it to the activity under a fixed
        // tag. Any tab id not listed here is ignored.
        switch (tabId) {
            case R.id.tab_equalizer:
                ((MainActivityPlayer) activity).replaceFragment(EqualizerFragmentPlayer.newInstance(), "TAG_FRAGMENT_EQUALIZER");
                break;
            case R.id.tab_library:
                ((MainActivityPlayer) activity).replaceFragment(LibraryFragmentPlayer.newInstance(), "TAG_FRAGMENT_LIBRARY");
                break;
            case R.id.tab_search:
                // Stored in the field before the replace, so the instance on screen is the same
                // one other code can reach.
                searchFragment = SearchFragmentPlayer.newInstance();
                ((MainActivityPlayer) activity).replaceFragment(searchFragment, "TAG_FRAGMENT_SEARCH");
                break;
            case R.id.tab_browser:
                ((MainActivityPlayer) activity).replaceFragment(BrowseFragmentPlayer.newInstance(), "TAG_FRAGMENT_BROWSER");
                break;
            case R.id.tab_settings:
                ((MainActivityPlayer) activity).replaceFragment(SettingFragmentPlayer.newInstance(), "TAG_FRAGMENT_SETTING");
                break;
        }
    }

    /**
     * Refreshes the mini-player strip from a song. A null song leaves every view unchanged.
     */
    public void showSong(Song song) {
        if (song == null) {
            return;
        }
        // Any exception is printed and swallowed, so views set before the failing step keep their
        // new values and later ones keep the old.
        try {
            ImageLoader.setPlayPauseIcon(ServiceMediaPlayer.pauseState, imgPlayPause, ThemeHelper.getInstance().getIconColor());

            // Songs with a user object take the artwork-resizing path and show the username. Other
            // songs pass the artwork URL and getArtistSong through as given.
            if (song.user != null) {
                if (song.getArtwork_url() != null && !song.getArtwork_url().isEmpty()) {
                    // Request the larger artwork size
                    String url = song.getArtwork_url().replace("large", "t500x500");
                    // replace swaps every "large" substring, so "abc-large.jpg" becomes
                    // "abc-t500x500.jpg". A URL without "large" is passed on unchanged.
                    ImageLoader.loadImage(getContext(), url, song.getArtistSong(), imgSong, R.drawable.ic_error_song_large);
                } else {
                    ImageLoader.loadImage(getContext(), song.getArtwork_url(), song.getArtistSong(), imgSong, R.drawable.ic_error_song_large);
                }

                // A null username falls back to the unknow string resource.
                if (song.user.username != null)
                    txtArtistSong.setText(song.user.username);
                else
                    txtArtistSong.setText(getString(R.string.unknow));
            } else {
                ImageLoader.loadImage(getContext(), song.getArtwork_url(), song.getArtistSong(), imgSong, R.drawable.ic_error_song_large);
                txtArtistSong.setText(song.getArtistSong());
            }
            txtNameSong.setText(song.getTitle());
            txtNameSong.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        activity = getActivity();
        // When the activity is not flagged alive, the library fragment is loaded and the
        // status-bar styling is skipped. The blur and the song display below still run.
        if (!MainActivityPlayer.activityAlive)
            ((MainActivityPlayer) activity).replaceFragment(LibraryFragmentPlayer.newInstance(), "TAG_FRAGMENT_LIBRARY");
        else {
            // Only the theme named "theme_default" gets a light status bar. Any other theme sets
            // the window colors from the theme background and uses a dark status bar.
            if (ThemeHelper.getInstance().getThemeName().equals("theme_default"))
                StatusBarUtils.with(activity).setLightMode(true).apply();
            else {
                DialogUtils.setWindowColors(getActivity(), ThemeHelper.getInstance().getBackgroundColor(), Color.BLACK);
                StatusBarUtils.with(activity).setLightMode(false).apply();
            }
        }
        applyBlur();
        Song song;
        // The song is read only when playState is 1, and the strip is shown only if that song is
        // non-null. INVISIBLE rather than GONE keeps the strip's layout space.
        if (ServiceMediaPlayer.playState == 1 && (song = AppHub.getInstance().getCurrentSong()) != null) {
            relativeBelow.setVisibility(View.VISIBLE);
            showSong(song);
        } else {
            relativeBelow.setVisibility(View.INVISIBLE);
        }
        bottomBar.setTabTitleTypeface(FontCache.loadTypeface(getContext(), "ios_11_medium.ttf"));
    }

    @Override
    public void unbindPresenter() {
    }

    @Override
    public void applyTheme() {
        bottomBar.setActiveTabColor(ThemeHelper.getInstance().getAccentColor());
        // Only theme id "0" gets a filled bar. Every other theme gets a fully transparent one.
        bottomBar.setBackgroundBottomBarColor(ThemeHelper.getInstance().getThemeId().equals("0") ?
                ThemeHelper.getInstance().getBackgroundColor() : Color.TRANSPARENT);

        ThemeHelper.getInstance().applyDividerColor(viewDivider);
        ThemeHelper.getInstance().applyBackgroundColor(relativeAlpha);
        ThemeHelper.getInstance().applyTextColor(txtNameSong);
        ThemeHelper.getInstance().tintIconImage(imgNextSong, R.drawable.ic_next_gray_player);
    }

    @Override
    public void loadData() {
        // Depends on activity having been set by initData.
        if (activity.getIntent() == null) return;
        // A playerState of 2 is consumed once: it is reset to -1 and the intent is not read on
        // this pass.
        if (PlayMusicFragmentPlayer.playerState == 2) {
            PlayMusicFragmentPlayer.playerState = -1;
            return;
        }
        // Open the player screen when started from the service
        PlayMusicFragmentPlayer.playerState = activity.getIntent().getIntExtra("KEY_FROM_SERVICE", -1);
        if (PlayMusicFragmentPlayer.playerState == 1)
            openPlayMusic();
    }

    @Override
    public void bindAdapter() {
        bottomBar.setOnTabSelectListener(this, false);
        bottomBar.setDefaultTab(R.id.tab_library);
        relativeLayout.setOnClickListener(this);
        relativeLayout.setOnLongClickListener(this);
        imgNextSong.setOnClickListener(this);
        imgPlayPause.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_player;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Only switches INVISIBLE to VISIBLE, so a strip set to GONE elsewhere stays as it is.
     * hideBlurView likewise acts only on VISIBLE.
     */
    public void showBlurView() {
        if (relativeBelow.getVisibility() == View.INVISIBLE) {
            relativeBelow.setVisibility(View.VISIBLE);
        }
    }

    public void hideBlurView() {
        if (relativeBelow.getVisibility() == View.VISIBLE) {
            relativeBelow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The new player fragment is stored on the activity before the null check, so it is assigned
     * even when no transaction is committed.
     */
    public void openPlayMusic() {
        ((MainActivityPlayer) activity).playMusicFragment = PlayMusicFragmentPlayer.newInstance();
        // These names must match the ones passed to addSharedElement below, so that the image and
        // the layout animate into the player screen.
        ViewCompat.setTransitionName(imgSong, getString(R.string.transition_image_view));
        ViewCompat.setTransitionName(linearTransition, getString(R.string.transition_layout));
        if (getFragmentManager() == null) {
            return;
        }
        getFragmentManager()
                .beginTransaction()
                .addSharedElement(imgSong, getString(R.string.transition_image_view))
                .addSharedElement(linearTransition, getString(R.string.transition_layout))
                .replace(R.id.container, ((MainActivityPlayer) activity).playMusicFragment, "TAG_FRAGMENT_PLAY_MUSIC")
                .addToBackStack("TAG_FRAGMENT_PLAY_MUSIC")
                .commit();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_next:
                ((MainActivityPlayer) activity).getMediaService().sendNextAction("");
                showSong(AppHub.getInstance().getCurrentSong());
                break;
            case R.id.img_play_pause:
                ((MainActivityPlayer) activity).getMediaService().sendUpdateAction("");
                // The icon is redrawn from ServiceMediaPlayer.pauseState after the update action
                // is sent.
                ImageLoader.setPlayPauseIcon(ServiceMediaPlayer.pauseState, imgPlayPause, ThemeHelper.getInstance().getIconColor());
                break;
            case R.id.relative_layout:
                openPlayMusic();
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // A long click on the strip opens the player the same way a click does.
        switch (view.getId()) {
            case R.id.relative_layout:
                openPlayMusic();
                break;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
