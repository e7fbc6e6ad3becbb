/*
 * Hosts the player screen. It builds a MainPlayerPresenter over the app's music library, starts
 * and binds ServiceMediaPlayer, and forwards album, artist, song-dialog and back-press events to
 * the presenter or to fragments. The presenter calls back through MainPlayerView, and
 * onSongChangedView hands the queue to the bound service. If the service is not bound yet, that
 * play is parked in pendingPlay until onServiceConnected supplies mediaService. Content appears
 * only once storage permission is granted: showPlayerContainer then reaches applyThemeSettings,
 * which adds the home fragment that most later callbacks dereference. A registered receiver
 * rebinds the service or refreshes the shown song, and unbindPresenter undoes the receiver and the
 * binding.
 */
package com.mivobex.musicapple.os12.ui.main_player;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.AppHub;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.model.RecentItem;
import com.mivobex.musicapple.os12.model.Theme;
import com.mivobex.musicapple.os12.broadcast_player.HeadsetBroadcastReceiverPlayer;
import com.mivobex.musicapple.os12.dialog_player.CustomDialogBlurSongPlayer;
import com.mivobex.musicapple.os12.dialog_player.CustomDialogDeletePlayer;
import com.mivobex.musicapple.os12.utils.DialogUtils;
import com.mivobex.musicapple.os12.utils.StatusBarUtils;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.preferences.RecentManager;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseActivity;
import com.mivobex.musicapple.os12.ui.PlaybackListener;
import com.mivobex.musicapple.os12.ui.SongClickListener;
import com.mivobex.musicapple.os12.ui.container_player.album.AlbumAdapter;
import com.mivobex.musicapple.os12.ui.container_player.artist.ArtistAdapter;
import com.mivobex.musicapple.os12.ui.detail_player.DetailFragmentPlayer;
import com.mivobex.musicapple.os12.ui.home_player.HomeFragmentPlayer;
import com.mivobex.musicapple.os12.ui.play_player.PlayMusicFragmentPlayer;
import com.mivobex.musicapple.os12.ui.playlist_player.home.PlayListFragmentPlayer;
import com.mivobex.musicapple.os12.widget.dialog.ExitDialog;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivityPlayer extends BaseActivity implements CustomDialogBlurSongPlayer.SongActionListener, AlbumAdapter.AlbumClickListener,
        ArtistAdapter.ArtistClickListener, PlaybackListener, SongClickListener,
        MainPlayerView {

    /**
     * Filled in by MainActivityPlayer_ViewBinding. applyThemeSettings paints the theme background
     * onto it.
     */
    @BindView(R.id.root)

    public ViewGroup root;

    @BindView(R.id.container)

    FrameLayout container;

    @BindView(R.id.view_list)

    RelativeLayout relativeContainer;
    /**
     * Static, so it is shared across instances. The only write to it in this class is the reset to
     * false in unbindPresenter.
     */
    public static boolean activityAlive = false;
    /**
     * Static ratios of the display size to a 1080x1920 reference, set by updateScreenScale. For
     * example, a 720x1280 display gives 0.667 for both.
     */
    public static float widthScale, heightScale;
    /**
     * Created in applyThemeSettings. showLoading, onSongChangedView, showCurrentSong and the
     * receiver all dereference it, so they depend on the theme having been applied first.
     */
    private HomeFragmentPlayer homeFragment;
    private MainPlayerPresenter presenter;
    /**
     * Not assigned in this class. showCurrentSong falls back to it whenever the home fragment is
     * not added.
     */
    public PlayMusicFragmentPlayer playMusicFragment;
    private BroadCastMainActivity broadcastReceiver;
    private ExitDialog exitDialog;
    /**
     * When non-null it takes over the back press completely, and the exit dialog and default
     * handling are skipped.
     */
    private BackPressListener backPressListener;
    /**
     * Handed to every song dialog that onSongClick opens.
     */
    private CustomDialogDeletePlayer.DeleteCallback deleteDialogListener;
    /**
     * Null until onServiceConnected runs, and set back to null while the receiver rebinds the
     * service.
     */
    private ServiceMediaPlayer mediaService;
    /**
     * Holds at most one deferred play. A later deferral overwrites an earlier one, so only the
     * newest song request survives.
     */
    private Runnable pendingPlay;

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new MainPlayerPresenter(
                    AppControllerPlayer.getInstance().getMusicLibrary());
        }
        presenter.attachView(this);
        startAndBindMediaService();
    }

    @Override
    public void initData() {

    }

    /**
     * Routes hardware media-button events to HeadsetBroadcastReceiverPlayer. Registration is
     * skipped if no AudioManager is returned.
     */
    private void registerMediaButtonReceiver() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ComponentName receiver = new ComponentName(this, HeadsetBroadcastReceiverPlayer.class);

        if (audioManager != null) {
            audioManager.registerMediaButtonEventReceiver(receiver);
        }
    }

    @Override
    public void initListeners() {
        disableKeyguardIfLocked();
        // onBackPressed reads exitDialog, so it must exist before the first back press.
        exitDialog = new ExitDialog(this, "", getString(R.string.app_name), R.mipmap.ic_launcher);
        com.gw.swipeback.a.b_2.a().a(getSupportFragmentManager());
        registerBroadcastReceiver();
        registerMediaButtonReceiver();
        updateScreenScale();
    }

    /**
     * Uses the default display's raw width and height, so the ratios follow the orientation at the
     * time of the call.
     */
    private void updateScreenScale() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        assert windowManager != null;
        Display display = windowManager.getDefaultDisplay();
        heightScale = display.getHeight() / 1920f;
        widthScale = display.getWidth() / 1080f;
    }

    @Override
    public void initViews() {
        if (presenter.checkStoragePermission(this)) {
            //Main content view
            showPlayerContainer();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_player;
    }

    @Override
    public void showDetail(Bundle bundle) {
        replaceFragmentWithBackStack(DetailFragmentPlayer.newInstance(bundle), DetailFragmentPlayer.TAG_FRAGMENT_DETAIL);
    }

    public ServiceMediaPlayer getMediaService() {
        return mediaService;
    }

    @Override
    public void onAlbumClicked(Album album, int viewID, int pos) {
        presenter.openAlbumDetail(album, pos);
    }

    @Override
    public void onAlbumLongClicked(Album album, int viewID) {

    }

    @Override
    public void onArtistClicked(Artist artist, int viewID, int pos) {
        presenter.openArtistDetail(artist, pos);
    }

    @Override
    public void onArtistLongClicked(Artist artist, int viewID) {

    }

    @Override
    public void onBackPressed() {
        if (backPressListener != null) {
            backPressListener.onBack();
        } else {
            if (isHomeContainerShown() && !exitDialog.isDisplayed()) {
                exitDialog.show();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void applyThemeSettings(Theme theme) {

        // Only the theme named "theme_default" switches the status bar to light mode.
        if (theme.getName().equals("theme_default")) {
            StatusBarUtils.with(this)

                    .setLightMode(true)
                    .apply();
        }

        //Set the fragment
        homeFragment = HomeFragmentPlayer.newInstance();
        addFragment(homeFragment, "TAG_FRAGMENT_HOME");

        //Set the background
        ThemeHelper.getInstance()

                .applyBackgroundColor(root);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 123 is the request code MainPlayerPresenter passes when asking for storage permissions.
        // Any single denied entry, or a cancelled request with no entries, routes to the rationale
        // dialog.
        if (requestCode == 123) {

            // A true result needs at least one entry and no denial. For example, [GRANTED, DENIED]
            // gives false.
            boolean permGranted = grantResults.length > 0;
            for (int granted : grantResults) {
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    permGranted = false;
                }
            }

            if (permGranted) {
                //Main content view
                showPlayerContainer();
            } else {
                //Request Permission.
                presenter.showPermissionRationale(this);
            }
        }
    }

    /**
     * Both actions are handled by BroadCastMainActivity. unbindPresenter unregisters it.
     */
    public void registerBroadcastReceiver() {
        broadcastReceiver = new BroadCastMainActivity();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_FROM_NOTIFICATION");
        filter.addAction("com.mivobex.musicapple.os12.fore_service");
        registerReceiver(broadcastReceiver, filter);
    }

    public void disableKeyguardIfLocked() {
        // The lock-screen preference defaults to false. Only when it is true is the keyguard
        // disabled, through a KeyguardLock.
        boolean lockScreen = PlaylistManager.getInstance(this).getDefaultPrefs().getBoolean("KEY_VALUE_LOCK_SCREEN", false);
        if (lockScreen) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            assert keyguardManager != null;
            KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("keyguard");
            keyguardLock.disableKeyguard();
        }
    }

    /**
     * Affects only song dialogs opened after the call.
     */
    public void setDeleteListener(CustomDialogDeletePlayer.DeleteCallback deleteListener) {
        this.deleteDialogListener = deleteListener;
    }

    @Override
    public void onAddToPlaylist(Song song) {
        replaceFragmentWithBackStack(PlayListFragmentPlayer.newInstance(song, 2), "TAG_FRAGMENT_PLAYLIST");
    }

    @Override
    public void showLoading() {
        RecentItem recentItem = new RecentItem(homeFragment.searchFragment.getSearchEditText().getText().toString());
        RecentManager.getInstance().addRecent(recentItem);
        DialogUtils.hideKeyboard(this);
    }

    /**
     * True exactly when the back stack is empty, meaning only the base home fragment is on screen.
     */
    public boolean isHomeContainerShown() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }


    @Override
    public void onSongClick(Song song, int position) {
        DialogUtils.hideKeyboard(this);
        // This activity is the dialog's action listener, and the dialog gets the current delete
        // callback.
        CustomDialogBlurSongPlayer customDialogBlurSong = CustomDialogBlurSongPlayer.newInstance(song);
        customDialogBlurSong.setListener(this);
        customDialogBlurSong.setDeleteCallback(deleteDialogListener);
        customDialogBlurSong.show(getSupportFragmentManager(), "blur_fragment_song");

    }

    @Override
    public void onPlaySong(Song song, int position, String action, int typeShowLoading, ArrayList<Song> playlist) {
        this.presenter.updatePlaybackQueue(song, position, action, typeShowLoading, playlist);
    }


    /**
     * Passing null restores the exit-dialog and default back behaviour.
     */
    public void setBackPressHandler(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    /**
     * The service playlist is replaced by a copy of the list for a new stream, or when the list is
     * not the queue (another list with the same key, or a queue edited since). Playback is
     * restarted in both cases.
     */
    @Override
    public void onSongChangedView(final boolean newStream, final Song song, final ArrayList<Song> playlist) {
        // The UI updates before the service check, so a deferred play still shows the song at
        // once. The replay from pendingPlay runs these two lines again.
        homeFragment.showBlurView();
        showCurrentSong(song);
        if (mediaService == null) {
            // Not connected yet: onServiceConnected plays it.
            pendingPlay = new Runnable() {
                @Override
                public void run() {
                    onSongChangedView(newStream, song, playlist);
                }
            };
            return;
        }
        if (newStream || !playlist.equals(mediaService.getPlaylist())) {
            // A fresh ArrayList is handed over, so later changes to the caller's list are not
            // passed along with it.
            mediaService.setPlaylist(new ArrayList<>(playlist));
        }
        mediaService.startPlayback();
    }

    @Override
    public void onPlayNext(Song song) {
        try {
            if (mediaService.getPlaylist() == null || mediaService.getPlaylist().size() == 0) {
                mediaService.setPlaylist(new ArrayList<>(Collections.singletonList(song)));
                ServiceMediaPlayer.queuePosition = 0;
                onPlaySong(song, 0, "TYPE_NOT_CHANGE_SONG", -1, mediaService.getPlaylist());
            } else {
                // queuePosition holds the position set by the last play request, so the song
                // goes right after it. For example, position 3 inserts at index 4.
                int futureIndex = ServiceMediaPlayer.queuePosition + 1;

                if (mediaService.getPlaylist().size() == 0) {
                    mediaService.getPlaylist().add(song);
                } else {
                    mediaService.getPlaylist().add(futureIndex, song);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayLater(Song song) {
        try {
            if (mediaService.getPlaylist() == null || mediaService.getPlaylist().size() == 0) {
                mediaService.setPlaylist(new ArrayList<>(Collections.singletonList(song)));
                ServiceMediaPlayer.queuePosition = 0;
                onPlaySong(song, 0, "TYPE_NOT_CHANGE_SONG", -1, mediaService.getPlaylist());

            } else {
                int lastIndex = mediaService.getPlaylist().size();

                mediaService.getPlaylist().add(lastIndex, song);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Home shows the song while it is in the container, also under the screens added over it;
     * otherwise playMusicFragment, which replaced it, does.
     */
    public void showCurrentSong(Song song) {
        if (homeFragment.isAdded()) {
            homeFragment.showSong(song);
        } else {
            playMusicFragment.showSong(song);
        }
    }


    public void showPlayerContainer() {
        // The steps run in this order: the model's background init, then the theme (which adds the
        // home fragment through applyThemeSettings), then the model's blackTheme.
        presenter.showLoadingState();
        presenter.applyTheme(this);
        presenter.hideLoadingState();
    }

    public void startAndBindMediaService() {
        // The service is started as well as bound, so it keeps running after the activity unbinds.
        // Every bind needs a matching unbindService, as in unbindPresenter and the receiver.
        Intent i = new Intent();
        i.setClass(AppControllerPlayer.getAppContext(), ServiceMediaPlayer.class);
        i.setAction("com.mivobex.musicapple.os12.action_none");
        startService(i);
        bindService(i, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void unbindPresenter() {
        activityAlive = false;
        // A failed unregister is printed and does not stop the service from being unbound below.
        if (presenter != null) {
            presenter.detachView();
        }
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //Unbind the service, but service will still persist because it is started.
        unbindService(serviceConnection);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ServiceMediaPlayer.LocalBinder binder = (ServiceMediaPlayer.LocalBinder) service;
            // Until this runs, mediaService is null: onSongChangedView keeps its play for here.
            mediaService = binder.getService();
            if (pendingPlay != null) {
                // The slot is cleared before running, so the replayed onSongChangedView, now with
                // mediaService set, plays directly instead of deferring again.
                Runnable play = pendingPlay;
                pendingPlay = null;
                play.run();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    /**
     * On the foreground-service action, it rebinds only when ServiceMediaPlayer.playState is 2.
     * Plays requested while mediaService is null are deferred to the new connection. The
     * notification action redraws the song held by AppHub.
     */
    public class BroadCastMainActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            switch (action) {
                case "com.mivobex.musicapple.os12.fore_service":
                    if (ServiceMediaPlayer.playState == 2) {
                        homeFragment.hideBlurView();
                        unbindService(serviceConnection);
                        mediaService = null;
                        startAndBindMediaService();
                    }

                    break;
                case "ACTION_UPDATE_FROM_NOTIFICATION":
                    showCurrentSong(AppHub.getInstance().getCurrentSong());
                    break;
            }
        }


    }

    /**
     * Installed with setBackPressHandler. onBack replaces all of onBackPressed's own handling.
     */
    public interface BackPressListener {
        void onBack();
    }
}
