/*
 * Drives the full-screen now-playing page: artwork, title and artist, a progress bar, a volume
 * bar, lyrics, playback buttons and a reorderable up-next queue. Playback state is read from
 * static fields of ServiceMediaPlayer and from AppHub's media player, and commands go to the media
 * service of the hosting MainActivityPlayer. Dragging or swiping queue rows edits the service
 * playlist and the adapter together through moveSong and removeSongAt, and onSwiped then keeps
 * ServiceMediaPlayer.queuePosition pointing at the same song. A PlayerPresenter supplies lyrics
 * through showLyrics, and refreshProgress redraws the progress bar and time labels. A pull down on
 * the SwipeBackLayout closes the page once it passes a threshold.
 */
package com.mivobex.musicapple.os12.ui.play_player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gw.swipeback.SwipeBackLayout;
import com.mivobex.musicapple.os12.AppControllerPlayer;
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
import com.mivobex.musicapple.os12.ui.touch.DragStartListener;
import com.mivobex.musicapple.os12.ui.touchhelper.ItemTouchCallback;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;
import com.mivobex.musicapple.os12.ui.play_player.adapter.PlaylistAdapter;
import com.mivobex.musicapple.os12.ui.play_player.dialog.CustomDialogBottom;
import com.mivobex.musicapple.os12.ui.play_player.holder.SongHolder.SwipeCallback;
import com.mivobex.musicapple.os12.widget.SquareImageView;
import com.mivobex.musicapple.os12.widget.SquareLinearView;

/**
 * One instance handles clicks, both seek bars, swipe-back, app bar offsets, queue drags and
 * presenter callbacks, and several methods cast the activity to MainActivityPlayer, so it must be
 * hosted by that activity.
 */
public class PlayMusicFragmentPlayer extends BaseFragment implements AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, SwipeBackLayout.OnSwipeBackListener, DragStartListener, PlaylistAdapter.PlaylistListener, SwipeCallback, PlayerView {
    /**
     * Static, so every instance shares it; in this class it is only written, set to 2 by
     * initPlayerViews.
     */
    public static int playerState;
    /**
     * Set true in loadData and false in unbindPresenter.
     */
    public static boolean isVisible;
    @BindView(R.id.main_app_bar) AppBarLayout appBarLayout;
    @BindView(R.id.collapsing) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.relative_lyrics) RelativeLayout relativeLyrics;
    @BindView(R.id.relative_background) RelativeLayout relativeBackground;
    @BindView(R.id.linear_repeat) LinearLayout linearRepeat;
    @BindView(R.id.linear_sound_cloud) LinearLayout linearSoundCloud;
    @BindView(R.id.linear_shuffle) LinearLayout linearShuffle;
    @BindView(R.id.container) RelativeLayout container;
    @BindView(R.id.txt_name_song) TextView txtNameSong;
    @BindView(R.id.txt_artist_song) TextView txtArtistSong;
    @BindView(R.id.img_song) SquareImageView imgSong;
    @BindView(R.id.img_touch_drop) ImageView imgTouchDrop;
    @BindView(R.id.im_pre) ImageView imgBackSong;
    @BindView(R.id.im_play) ImageView imgPlaySong;
    @BindView(R.id.im_next) ImageView imgNextSong;
    @BindView(R.id.img_repeat) ImageView imgRepeat;
    @BindView(R.id.img_shuffle) ImageView imgShuffle;
    @BindView(R.id.img_more_play) ImageView imgMorePlay;
    @BindView(R.id.relative_ads) SquareLinearView relativeAds;
    @BindView(R.id.relative_gray_background) RelativeLayout relativeGrayBackGround;
    @BindView(R.id.card_view) CardView cardView;
    @BindView(R.id.swipeBackLayout) SwipeBackLayout swipeBackLayout;
    @BindView(R.id.txt_lyrics) ExpandableTextView txtBodyLyrics;
    @BindView(R.id.txt_time_begin) TextView txtTimeBegin;
    @BindView(R.id.txt_time_end) TextView txtTimeEnd;
    @BindView(R.id.txt_shuffle) TextView txtShuffle;
    @BindView(R.id.txt_repeat) TextView txtRepeat;
    @BindView(R.id.txt_title_lyrics) TextView txtTitleLyrics;
    @BindView(R.id.txt_show_lyrics) TextView txtShowLyrics;
    @BindView(R.id.dmm) RelativeLayout relativePlayerPage;
    @BindView(R.id.seek_bar) SeekBar seekBar;
    @BindView(R.id.sb_vol) SeekBar sbVol;
    @BindView(R.id.view1) View view1;
    @BindView(R.id.view2) View view2;
    @BindView(R.id.view3) View view3;
    @BindView(R.id.view4) View view4;
    @BindView(R.id.title_2) TextView txtTitleUpNext;
    @BindView(R.id.recycler_playing) RecyclerView recyclerPlaying;
    /**
     * Position where the current drag started, or -1 when no drag is in progress.
     */
    private int fromPosition = -1;
    /**
     * Latest drop position of the current drag, or -1 when none.
     */
    private int toPosition = -1;
    /**
     * Set to 1 by removeSongAt so the next onSwiped skips its move handling, because removal
     * already adjusted queuePosition; onSwiped resets it to -1.
     */
    public int removedFlag = -1;
    /**
     * -1 until the first moveSong of a drag records fromPosition, then 1 until onSwiped ends the
     * drag.
     */
    private int moveActive = -1;
    private AudioManager audioManager;
    private VolumeObserver volumeObserver;
    private FragmentActivity activity;
    private PlaylistAdapter playlistAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * True while the page is pulled down; refreshProgress skips its updates in that time.
     */
    private boolean isSwipeClosing;
    private PlayerPresenter playerPresenter;

    public static PlayMusicFragmentPlayer newInstance() {
        return new PlayMusicFragmentPlayer();
    }

    @Override
    public Unbinder bindViews(View rootView) {
        // The @BindView fields stay null until this bind has run.
        return ButterKnife.bind(this,rootView);
    }
    @Override
    public void removeSongAt(int position) {
        ((MainActivityPlayer) activity).getMediaService().getPlaylist().remove(position);
        // Tells onSwiped that queuePosition is already correct for this gesture.
        removedFlag = 1;
        // queuePosition is kept as an index into the playlist, so removing at or before it
        // shifts it down, e.g. 3 becomes 2 after removing position 1 or 3.
        if (position <= ServiceMediaPlayer.queuePosition) {
            ServiceMediaPlayer.queuePosition--;
        }
        playlistAdapter.removeItem(position);
    }

    @Override
    public void moveSong(int index, int toIndex) {
        Song movingSong = ((MainActivityPlayer) activity).getMediaService().getPlaylist().remove(index);
        ((MainActivityPlayer) activity).getMediaService().getPlaylist().add(toIndex, movingSong);
        if (moveActive == -1) {
            fromPosition = index;
            moveActive = 1;
        }
        toPosition = toIndex;
        playlistAdapter.moveItem(index, toIndex);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // At offset 0 the swipe-back may start anywhere on the page; once the app bar has
        // scrolled, it may only start from the edge.
        swipeBackLayout.setSwipeFromEdge(verticalOffset != 0);
    }
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // itemTouchHelper is only created in setupRecycler, which runs in the delayed task posted
        // by applyTheme, so a drag before then finds it null.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onViewPositionChanged(View v, float percent, float factor) {
        // percent is the fraction the page has been pulled down; anything above zero hides the
        // gray backdrop and clears the container color.
        if (percent > 0) {
            isSwipeClosing = true;
            container.setBackgroundColor(Color.TRANSPARENT);
            relativeGrayBackGround.setVisibility(View.GONE);
            // Past 0.2 the page closes, e.g. at 0.1 the mask alpha is 125 - 62.5, cast to 62, and
            // at exactly 0.2 it is 0 without closing.
            if (percent > 0.2) {
                activity.onBackPressed();
            } else {
                // Fade the mask out as the swipe approaches the close threshold
                swipeBackLayout.setMaskAlpha((int) (125 - (125 * percent / 0.2)));
                swipeBackLayout.invalidate();
            }
        } else {
            // Back at rest, the container color is restored by the same theme choice that
            // applyTheme uses.
            isSwipeClosing = false;
            if (ThemeHelper.getInstance().getThemeName().equals("theme_default")) {
                container.setBackgroundColor(Color.BLACK);
            } else {
                container.setBackgroundColor(Color.WHITE);
            }
            relativeGrayBackGround.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewSwipeFinished(View v, boolean isOpen) {

    }

    @Override
    public void onSwiped() {
        // Keep the current playing index in step with the reordered playlist
        if (removedFlag != 1) {
            // The playing song itself was dragged, so its index becomes the drop position.
            // Otherwise, e.g. with queuePosition 4, a song moved from 6 to 2 gives 5, and one
            // moved from 1 to 4 gives 3.
            if (fromPosition == ServiceMediaPlayer.queuePosition) {
                ServiceMediaPlayer.queuePosition = toPosition;
            } else {
                // A song from after the playing one dropped at or before it pushes the playing
                // song down one place.
                if (fromPosition > ServiceMediaPlayer.queuePosition && toPosition <= ServiceMediaPlayer.queuePosition) {
                    ServiceMediaPlayer.queuePosition++;
                }
                // A song from before the playing one dropped at or after it pulls the playing song
                // up one place.
                if (fromPosition < ServiceMediaPlayer.queuePosition && toPosition >= ServiceMediaPlayer.queuePosition) {
                    ServiceMediaPlayer.queuePosition--;
                }
            }
        } else {
            // removeSongAt already moved queuePosition, so only the flag is cleared here.
            removedFlag = -1;
        }
        // Ends the drag, so the next moveSong records a new start and a pick-up without a move
        // changes nothing.
        moveActive = -1;
        fromPosition = toPosition = -1;
        // Rebinds the rows so they reflect the new order and playing index.
        playlistAdapter.refresh();
    }

    /**
     * The maximum is the song duration, in the same units as getCurrentPosition, so a playback
     * position can be set directly as progress. A failure is only printed.
     */
    private void setSeekMax(int max) {
        try {
            seekBar.setMax(max);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unbindPresenter() {
        isVisible = false;
        if (volumeObserver != null) {
            AppControllerPlayer.getAppContext().getContentResolver().unregisterContentObserver(volumeObserver);
        }
        if (playerPresenter != null) {
            playerPresenter.detachView();
        }
    }

    @SuppressLint("SetTextI18n")
    public void showSong(Song song) {
        if (song == null)
            return;
        ImageLoader.setPlayPauseIcon(ServiceMediaPlayer.pauseState, imgPlaySong, ThemeHelper.getInstance().getIconColor());
        if (song.user != null) {
            linearSoundCloud.setVisibility(View.VISIBLE);
            if (song.getArtwork_url() != null && !song.getArtwork_url().isEmpty()) {
                // String.replace swaps every occurrence of "large" in the URL before the image is
                // loaded.
                String artwork = song.getArtwork_url().replace("large", "t500x500");
                ImageLoader.loadImage(getContext(), artwork, song.getArtistSong(), imgSong, R.drawable.ic_error_song_large);
            } else {
                ImageLoader.loadImage(getContext(), song.getArtwork_url(), song.getArtistSong(), imgSong, R.drawable.ic_error_song_large);
            }
            if (song.user.username != null)
                txtArtistSong.setText(song.user.username);
            else
                txtArtistSong.setText(getString(R.string.unknow));

            relativeLyrics.setVisibility(View.GONE);
        } else {
            linearSoundCloud.setVisibility(View.GONE);
            ImageLoader.loadImage(getContext(), song.getArtwork_url(), song.getArtistSong(), imgSong, R.drawable.ic_error_song_large);
            txtArtistSong.setText(song.getArtistSong() + " - " + song.getNameAlbum());
            playerPresenter.loadLyrics(song.getDataSong());
        }
        txtNameSong.setSelected(true);
        txtNameSong.setText(song.getTitle());
        txtArtistSong.setSelected(true);
        // Starts with the full duration as remaining time; updateRemainingTime replaces it once
        // playback has moved past zero.
        txtTimeEnd.setText("-" + DialogUtils.formatTime(song.getDuration()));
        setSeekMax(song.getDuration());
        updateProgress();
        updateRemainingTime();
    }

    @Override
    public void showLyrics(String lyrics) {
        if (lyrics == null || lyrics.equals("")) {
            relativeLyrics.setVisibility(View.GONE);
            txtBodyLyrics.collapse();
            txtShowLyrics.setText(getString(R.string.show));
        } else {
            relativeLyrics.setVisibility(View.VISIBLE);
            txtBodyLyrics.setText(lyrics);
        }
    }

    @Override
    public void initData() {
        activity=getActivity();
        txtBodyLyrics.setTypeface(FontCache.loadTypeface(activity, "ios_11_medium.ttf"));
        initPlayerViews();
        showSong(AppHub.getInstance().getCurrentSong());
        registerVolumeObserver();
    }

    @Override
    public void applyTheme() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setupRecycler();
                    playlistAdapter.setPlaylist(((MainActivityPlayer) activity).getMediaService().getPlaylist());
                    if (ThemeHelper.getInstance().getThemeName().equals("theme_default")) {
                        container.setBackgroundColor(Color.BLACK);
                    } else {
                        container.setBackgroundColor(Color.WHITE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 400);

        if (ThemeHelper.getInstance().getThemeName().equals("theme_default")) {
            DialogUtils.setWindowColors(getActivity(), ThemeHelper.getInstance().getBackgroundColor(), Color.BLACK);
            StatusBarUtils.with(activity).setLightMode(false).apply();
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_player));
        } else {
            // Only non-default themes set the swipe layout background here.
            swipeBackLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBackgroundBlack));
            DialogUtils.setWindowColors(getActivity(), ThemeHelper.getInstance().getBackgroundColor(), Color.WHITE);
            StatusBarUtils.with(activity).setLightMode(true).apply();
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_player));
        }
        ThemeHelper.getInstance().applyBackgroundDrawable(relativeBackground, R.drawable.custom_background_play_activity_white_player, ThemeHelper.getInstance().getBackgroundColor());
        ThemeHelper.getInstance().tintIconImage(imgBackSong, R.drawable.ic_back_gray_player);
        ThemeHelper.getInstance().tintIconImage(imgNextSong, R.drawable.ic_next_gray_player);
        ThemeHelper.getInstance().tintAccentImage(imgMorePlay, R.drawable.ic_more_horiz_player);
        ImageLoader.setPlayPauseIcon(ServiceMediaPlayer.pauseState, imgPlaySong, ThemeHelper.getInstance().getIconColor());
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getTextColor(), txtTitleUpNext, txtTitleLyrics, txtBodyLyrics, txtNameSong);
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), txtShowLyrics, txtTimeBegin, txtArtistSong);
        ThemeHelper.getInstance().setViewsBackgroundColor(ThemeHelper.getInstance().getDividerColor(), view4, view3, view2, view1);
    }

    @Override
    public void loadData() {
        // Marks the page visible before the presenter loads.
        isVisible = true;
        playerPresenter.loadData();
    }

    @Override
    public void bindAdapter() {
        Animation aniFade = AnimationUtils.loadAnimation(activity,R.anim.ani_relative_gray_player);
        relativeGrayBackGround.startAnimation(aniFade);

        seekBar.setOnSeekBarChangeListener(this);
        imgNextSong.setOnClickListener(this);
        imgBackSong.setOnClickListener(this);
        imgTouchDrop.setOnClickListener(this);
        imgPlaySong.setOnClickListener(this);
        linearRepeat.setOnClickListener(this);
        txtShowLyrics.setOnClickListener(this);
        imgMorePlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
        swipeBackLayout.setSwipeBackListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_music_player;
    }
    @Override
    public void initPresenter() {
        if (playerPresenter == null) {
            playerPresenter = new PlayerPresenter(AppControllerPlayer.getInstance().getMusicLibrary());
        }
        playerPresenter.attachView(this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seek_bar) {
            txtTimeBegin.setTextColor(ThemeHelper.getInstance().getAccentColor());
            cardView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_image_in_player));
        }
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seek_bar) {
            txtTimeBegin.setTextColor(ThemeHelper.getInstance().getAccentColor());
            AppHub.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
            cardView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_image_out_player));
        }
    }

    private void initPlayerViews() {
        // MainActivityPlayer.activityAlive is a static flag on the activity that is set here as
        // well.
        playerState = 2;
        MainActivityPlayer.activityAlive = true;

        swipeBackLayout.setDirectionMode(SwipeBackLayout.FROM_TOP);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativePlayerPage.getLayoutParams();
        // Sets the player page to the screen height minus the status bar.
        params.height = getResources().getDisplayMetrics().heightPixels - ImageLoader.getStatusBarHeight(activity);
        DialogUtils.setWindowColors(getActivity(), ThemeHelper.getInstance().getBackgroundColor(), Color.BLACK);
        // The repeat and shuffle controls are drawn from the service's current static modes.
        ImageLoader.setupRepeatShuffle(ServiceMediaPlayer.shuffleMode, ServiceMediaPlayer.repeatMode, imgShuffle, imgRepeat, linearShuffle, linearRepeat, txtShuffle, txtRepeat);
    }

    private void setupRecycler() {
        // Each call builds a new adapter and touch helper and attaches them to the recycler view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerPlaying.setLayoutManager(linearLayoutManager);
        playlistAdapter = new PlaylistAdapter(this, this);
        recyclerPlaying.setAdapter(playlistAdapter);
        playlistAdapter.setListener(this);
        playlistAdapter.setPlaybackListener(playerListener);
        recyclerPlaying.setHasFixedSize(true);
        ItemTouchCallback itemTouchHelperCallback = new ItemTouchCallback(playlistAdapter, false, true);
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerPlaying);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postponeEnterTransition();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        }
    }

    /**
     * Sets the bar and the elapsed label from the player position; any failure is printed and the
     * views stay as they were.
     */
    private void updateProgress() {
        try {
            int current = AppHub.getInstance().getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(current);
            txtTimeBegin.setText(DialogUtils.formatTime(current));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateRemainingTime() {
        try {
            int current = AppHub.getInstance().getMediaPlayer().getCurrentPosition();
            int total = AppHub.getInstance().getMediaPlayer().getDuration();
            if (current != 0)
                txtTimeEnd.setText("-" + DialogUtils.formatTime(total - current));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Watches all of Settings.System with descendants; each change makes VolumeObserver re-read
     * the music stream volume. The bar runs from 0 to the stream maximum, so one step of progress
     * is one volume step.
     */
    public void registerVolumeObserver() {
        volumeObserver = new VolumeObserver(new Handler());
        AppControllerPlayer.getAppContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        audioManager = (AudioManager) AppControllerPlayer.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        assert audioManager != null;
        sbVol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        sbVol.setOnSeekBarChangeListener(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set by code, such as by VolumeObserver or
        // updateProgress, also comes through here.
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                if (AppHub.getInstance().getMediaPlayer()!= null) {
                    int total = AppHub.getInstance().getMediaPlayer().getDuration();
                    // Progress 0 leaves both labels as they are; otherwise elapsed and remaining
                    // time are computed from the player's duration.
                    if (progress != 0) {
                        txtTimeBegin.setText(DialogUtils.formatTime(progress));
                        txtTimeEnd.setText("-" + DialogUtils.formatTime(total - progress));
                    }
                }
                break;
            case R.id.sb_vol:
                // Flags 0 means the volume is changed without showing the system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                sbVol.setProgress(progress);
                break;
        }
    }

    @Override
    public void refreshProgress() {
            // Skipped with no media player or while the page is being swiped closed.
            if (AppHub.getInstance().getMediaPlayer() != null) {
                if (!isSwipeClosing) {
                    updateProgress();
                    updateRemainingTime();
                }
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_shuffle:
                ImageLoader.toggleShuffle(imgShuffle, txtShuffle, linearShuffle, activity);
                break;
            case R.id.linear_repeat:
                ImageLoader.toggleRepeat(imgRepeat, txtRepeat, linearRepeat, activity);
                break;
            case R.id.im_play:
                ((MainActivityPlayer) activity).getMediaService().sendUpdateAction("");
                // The ads view is hidden after the first play or pause tap.
                relativeAds.setVisibility(View.GONE);
                ImageLoader.setPlayPauseIcon(ServiceMediaPlayer.pauseState, imgPlaySong, ThemeHelper.getInstance().getIconColor());
                break;
            case R.id.im_next:
                ((MainActivityPlayer) activity).getMediaService().sendNextAction("");
                showSong(AppHub.getInstance().getCurrentSong());
                break;
            case R.id.im_pre:
                ((MainActivityPlayer) activity).getMediaService().sendPrevAction("");
                showSong(AppHub.getInstance().getCurrentSong());
                break;
            case R.id.img_touch_drop:
                activity.onBackPressed();
                break;
            case R.id.txt_show_lyrics:
                // The lyrics toggle label and the expanded state are switched together, so the
                // label always names the next action.
                if (txtBodyLyrics.isExpanded()) {
                    txtShowLyrics.setText(getString(R.string.show));
                    txtBodyLyrics.collapse();
                }else{
                    txtShowLyrics.setText(getString(R.string.hide));
                    txtBodyLyrics.expand();
                }
                break;
            case R.id.img_more_play:
                // The dialog opens at the bottom of the screen with the animation_up style, for
                // the current song.
                CustomDialogBottom dialog = new CustomDialogBottom(activity, AppHub.getInstance().getCurrentSong());
                dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                dialog.show();
                break;
        }
    }

    /**
     * Inner non-static class, so it uses this fragment's audioManager and sbVol. onChange runs on
     * the Handler given to the constructor, which is the one created in registerVolumeObserver.
     */
    public class VolumeObserver extends ContentObserver {
        public VolumeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                // Setting the progress also reaches onProgressChanged, which writes the same
                // volume back to the stream. A failure, for example after the views are unbound,
                // is only printed.
                sbVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
