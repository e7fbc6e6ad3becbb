/*
 * Abstract base fragment for the library list screens, which are hosted by MainActivityPlayer. It
 * binds the shared container layout, builds or reuses a ContainerPresenterPlayer over the app-wide
 * music library and attaches itself as that presenter's view. Loaded data returns through the
 * ContainerViewPlayer callbacks, which are empty here so subclasses override only the ones they
 * need. initData must run before bindAdapter, because bindAdapter casts the stored activity.
 * Subclasses supply onActivityReady and setupViews. The shared part covers the collapsing title,
 * theming, folder navigation, sort dialog display and reloading the library after a delete.
 */
package com.mivobex.musicapple.os12.ui.container_player;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.AlbumInfo;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.dialog_player.CustomDialogDeletePlayer;
import com.mivobex.musicapple.os12.dialog_player.CustomDialogSortPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseFragment;
import com.mivobex.musicapple.os12.ui.container_player.folder.FolderAdapter;
import com.mivobex.musicapple.os12.ui.detail_player.DetailFragmentPlayer;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;
import com.mivobex.musicapple.os12.utils.AdHelperPlayer;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.widget.SideBar;

import java.util.ArrayList;

/**
 * Declares many callback interfaces so the same instance can be passed as app bar listener, click
 * listener, delete and sort callback, presenter view and folder click listener.
 */
public abstract class BaseContainerFragmentPlayer extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, CustomDialogDeletePlayer.DeleteCallback, CustomDialogSortPlayer.SortListener, ContainerViewPlayer, FolderAdapter.FolderClickListener {

    /**
     * Set in initData and cast to MainActivityPlayer in bindAdapter and onFolderClick, so any
     * other host activity fails with ClassCastException.
     */
    protected FragmentActivity activity;
    /**
     * Created at most once per fragment instance and re-attached on each initPresenter call.
     */
    protected ContainerPresenterPlayer presenter;

    @BindView(R.id.recycler_album_artist)
    protected RecyclerView recyclerView;

    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;

    @BindView(R.id.txt_title)
    protected TextView txtTitle;

    @BindView(R.id.title)
    LinearLayout linearBackGroundAppbar;

    @BindView(R.id.txt_title_1)
    protected TextView txtTitle1;

    @BindView(R.id.txt_sort)
    protected TextView txtSort;

    @BindView(R.id.linear_play)
    protected LinearLayout linearPlay;

    @BindView(R.id.linear_shuffle)
    protected LinearLayout linearShuffle;

    @BindView(R.id.img_progress)
    protected ProgressBar imgProgress;

    @BindView(R.id.relative_2)
    LinearLayout linearButtons;

    @BindView(R.id.relative_background_album_artist)
    RelativeLayout relativeBackground;

    @BindView(R.id.linear_shuffle_background)
    LinearLayout linearShuffleBackground;

    @BindView(R.id.linear_play_background)
    LinearLayout linearPlayBackground;

    @BindView(R.id.view)
    View viewLine;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.txt_play)
    TextView txtPlay;

    @BindView(R.id.txt_shuffle)
    TextView txtShuffle;

    @BindView(R.id.txt_back_library)
    TextView txtBackLibrary;

    @BindView(R.id.im_back1)
    ImageView imgBack;

    @BindView(R.id.img_play)
    ImageView imgPlay;

    @BindView(R.id.img_shuffle)
    ImageView imgShuffle;

    @BindView(R.id.img_no_album_artist)
    protected ImageView imgNoAlbumArtist;

    @BindView(R.id.image_background)
    ImageView imageView;

    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;

    @BindView(R.id.side_bar)
    protected SideBar sideBar;

    @Override
    public void initData() {
        activity = getActivity();
        onActivityReady();
    }

    @Override
    public void initPresenter() {
        // Reuses an existing presenter, so a second call only re-attaches this view instead of
        // replacing the presenter and its state.
        if (presenter == null) {
            presenter = new ContainerPresenterPlayer(AppControllerPlayer.getInstance().getMusicLibrary());
        }
        presenter.attachView(this);
    }

    @Override
    public void bindAdapter() {
        // Lets onOffsetChanged show or hide the small title as the header collapses.
        appBarLayout.addOnOffsetChangedListener(this);
        linearBackLibrary.setOnClickListener(this);
        ((MainActivityPlayer) activity).setDeleteListener(this);
        // Runs last, so subclass setup sees the listeners already registered.
        setupViews();
    }

    /**
     * The sort mode is handed to the dialog unchanged; this fragment is set as its listener only
     * after show().
     */
    protected void showSortDialog(int sortMode) {
        CustomDialogSortPlayer sortDialog = new CustomDialogSortPlayer(activity, sortMode);
        // Window gravity and animation are set before show(), so the dialog opens from the bottom
        // with the slide-up style.
        sortDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        sortDialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        sortDialog.show();
        sortDialog.setListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and minus the total scroll range when fully
        // collapsed. With a range of 300, an offset of -300 shows the title and -299 hides it.
        // INVISIBLE keeps the title's layout space.
        if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void applyTheme() {
        // The back, play and shuffle icons take the accent tint, while the two button backgrounds
        // are redrawn with the panel color.
        ThemeHelper.getInstance().tintAccentImage(imgBack, R.drawable.ic_back_red_player);
        ThemeHelper.getInstance().tintAccentImage(imgPlay, R.drawable.ic_play_red_player);
        ThemeHelper.getInstance().tintAccentImage(imgShuffle, R.drawable.ic_not_shuffle_player);

        ThemeHelper.getInstance().applyBackgroundDrawable(linearPlayBackground, R.drawable.custom_background_button_white_player,
                ThemeHelper.getInstance().getPanelColor());
        ThemeHelper.getInstance().applyBackgroundDrawable(linearShuffleBackground, R.drawable.custom_background_button_white_player,
                ThemeHelper.getInstance().getPanelColor());

        ThemeHelper.getInstance().applyBackgroundColor(relativeBackground);
        ThemeHelper.getInstance().applyDividerColor(viewLine);
        // Title texts use the theme text color; action labels use the accent color.
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getTextColor(), txtTitle1, txtTitle);
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), txtPlay, txtShuffle, txtBackLibrary, txtSort);
    }

    @Override
    public void onFolderClick(AlbumInfo folder, int position) {
        // The detail fragment reads the folder type marker and the Serializable folder from this
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_POSITION_DETAIL", "TYPE_FOLDER_SONG");
        bundle.putSerializable("KEY_DETAIL_FOLDERS", folder);
        ((MainActivityPlayer) activity).replaceFragmentWithBackStack(DetailFragmentPlayer.newInstance(bundle), DetailFragmentPlayer.TAG_FRAGMENT_DETAIL + position);
    }

    @Override
    public void playSong(Song song, int position, String type, ArrayList<Song> songs) {
        // Forwards to the playerListener inherited from BaseFragment, with -1 in the extra
        // argument slot.
        playerListener.onPlaySong(song, position, type, -1, songs);
    }

    @Override
    public void onDeleteFinished(String dataSong, boolean success) {
        // This runs whether or not the delete succeeded, and the song path is ignored. The library's
        // song list is set to null before the full reload.
        AppControllerPlayer.getInstance().getMusicLibrary().setSongs(null);
        presenter.loadAllSongs();
    }

    /**
     * Empty default so subclasses override only the callbacks they use.
     */
    @Override
    public void onTitleSelected() {

    }

    @Override
    public void onArtistSelected() {

    }

    @Override
    public void onSongsLoaded(ArrayList<Song> songs) {

    }

    @Override
    public void onAlbumsLoaded(ArrayList<Album> albums) {
    }

    @Override
    public void onArtistsLoaded(ArrayList<Artist> artists) {
    }

    @Override
    public void onFoldersLoaded(ArrayList<AlbumInfo> folders) {
    }

    /**
     * Called from initData once the activity field is set.
     */
    public abstract void onActivityReady();

    /**
     * Called at the end of bindAdapter, after the offset, click and delete listeners are
     * registered.
     */
    public abstract void setupViews();

    @Override
    public void unbindPresenter() {
        // Guards against a call before initPresenter has created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_container_player;
    }

    @Override
    public void loadData() {
        AdHelperPlayer.loadAd(getResources().getString(R.string.app_id), getResources().getString(R.string.unit_id_full), activity, 2, 4);
    }

    @Override
    public Unbinder bindViews(View view) {
        // The returned Unbinder clears every bound view field when unbind is called.
        return ButterKnife.bind(this, view);
    }
}
