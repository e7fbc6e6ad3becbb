/*
 * Runs the search screen: a list of recent queries plus an overlay that searches either SoundCloud
 * or the local music library. In SoundCloud mode a search runs only on submit, and the songs fill
 * a flat SongAdapter. In library mode each non-empty edit asks the presenter, and the results fill
 * the three-section SearchAdapter. Submitted queries are stored through RecentManager, and the
 * recent list reloads when the overlay closes or is cleared. initData must run before bindAdapter,
 * and initPresenter before loadData, because the later methods use objects the earlier ones
 * create.
 */
package com.mivobex.musicapple.os12.ui.search_player;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.model.RecentItem;
import com.mivobex.musicapple.os12.preferences.RecentManager;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseFragment;
import com.mivobex.musicapple.os12.ui.PlaybackListener;
import com.mivobex.musicapple.os12.ui.SongClickListener;
import com.mivobex.musicapple.os12.ui.container_player.album.AlbumAdapter;
import com.mivobex.musicapple.os12.ui.container_player.artist.ArtistAdapter;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;
import com.mivobex.musicapple.os12.ui.search.adapter.SearchAdapter;
import com.mivobex.musicapple.os12.ui.search_player.adapter.RecentAdapter;
import com.mivobex.musicapple.os12.ui.search_player.adapter.SongAdapter;
import com.mivobex.musicapple.os12.utils.DialogUtils;
import com.mivobex.musicapple.os12.font.FontCache;

import java.util.ArrayList;

public class SearchFragmentPlayer extends BaseFragment implements TextWatcher, View.OnClickListener
        , View.OnTouchListener, TextView.OnEditorActionListener, MainActivityPlayer.BackPressListener, RecentAdapter.ItemClickListener, SearchView {

    @BindView(R.id.recycler_view_recent)
    RecyclerView recyclerViewRecent;

    @BindView(R.id.edt_search)
    EditText edtSearch;

    @BindView(R.id.img_close)
    ImageView imgClose;

    @BindView(R.id.txt_cancel)
    TextView txtCancel;

    @BindView(R.id.txt_title_not_result)
    TextView txtTitleNotResult;

    @BindView(R.id.txt_message_not_result)
    TextView txtMessageNotResult;

    @BindView(R.id.img_search)
    ImageView imgSearch;

    @BindView(R.id.relative_title_search)
    RelativeLayout relativeTitleSearch;

    @BindView(R.id.relative_search)
    RelativeLayout relativeSearch;

    @BindView(R.id.relative_container)
    RelativeLayout relativeContainer;

    @BindView(R.id.relative_visible)
    RelativeLayout relativeVisible;

    @BindView(R.id.txt_clear)
    TextView txtClear;

    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;

    @BindView(R.id.title_search)
    TextView txtTitleSearch;

    @BindView(R.id.txt_title_recent)
    TextView txtTitleRecent;

    @BindView(R.id.search)
    RelativeLayout search;

    @BindView(R.id.relative_list)
    RecyclerView recyclerView;

    @BindView(R.id.txt_library)
    TextView txtLibrary;

    @BindView(R.id.txt_apple)
    TextView txtApple;

    @BindView(R.id.linear_border_search)
    LinearLayout linearBorderSearch;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.img_progress)
    ProgressBar progressBar;

    /**
     * Adapter for the stored recent queries; onItemClick reads its items list directly by
     * position.
     */
    private RecentAdapter recentAdapter;
    /**
     * Flat song list used only in SoundCloud mode; performSearch tags it with the query through
     * setType before each search.
     */
    private SongAdapter searchSongsAdapter;
    private SearchAdapter searchAdapter;

    /**
     * True while the search overlay is open; onBack closes the overlay when this is set and leaves
     * the screen otherwise.
     */
    private boolean searchActive;
    /**
     * Selects the search source: true for SoundCloud, false for the library. It starts true in
     * initData and is switched by the two mode tabs in onClick.
     */
    private boolean soundCloudMode;
    /**
     * Host activity, taken in initData. It is cast to MainActivityPlayer and to the listener
     * interfaces, so those casts fail if the host doesn't implement them.
     */
    private FragmentActivity activity;
    private SearchPresenter presenter;

    public static SearchFragmentPlayer newInstance() {
        return new SearchFragmentPlayer();
    }


    private void setupRecentList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewRecent.setLayoutManager(linearLayoutManager);
        recentAdapter = new RecentAdapter();
        recyclerViewRecent.setAdapter(recentAdapter);
    }

    /**
     * Both result adapters are created here, but neither is put on the list yet; showSongs
     * attaches the one for the current mode when results arrive. showAlbums and showArtists only
     * update searchAdapter, so their sections appear once showSongs has attached it.
     */
    private void setupSearchList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchAdapter();
        searchSongsAdapter = new SongAdapter(null);
    }

    /**
     * Marks the overlay as open, shows it with the keyboard and entry animations, and collapses
     * the app bar with animation.
     */
    private void showSearchView() {
        searchActive = true;
        relativeContainer.setVisibility(View.VISIBLE);
        DialogUtils.showKeyboard(getContext(), edtSearch);
        Animation slideInSearch = AnimationUtils.loadAnimation(getContext(), R.anim.slide_scale_zoom_out_search_player);
        relativeVisible.startAnimation(slideInSearch);
        Animation slideIn = AnimationUtils.loadAnimation(activity, R.anim.right_in_player);
        txtCancel.startAnimation(slideIn);
        appBarLayout.setExpanded(false, true);
        edtSearch.requestFocus();
    }

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    /**
     * While the overlay is open, a back press only closes it. Otherwise the fragment removes
     * itself as the activity's back handler before forwarding the press. It then receives no
     * further back presses until bindAdapter registers it again.
     */
    @Override
    public void onBack() {
        if (searchActive) {
            closeSearch();
        } else {
            ((MainActivityPlayer) activity).setBackPressHandler(null);
            activity.onBackPressed();
        }
    }

    /**
     * Copies the tapped query into the box and opens the overlay. In library mode, setText already
     * fires onTextChanged, which loads results. Only SoundCloud mode needs the explicit
     * performSearch, which saves the query as a recent item again.
     */
    @Override
    public void onItemClick(int position) {
        edtSearch.setText(recentAdapter.items.get(position).getKey());
        edtSearch.setSelection(edtSearch.getText().length());
        showSearchView();

        if (soundCloudMode) {
            performSearch();
        }
    }

    @Override
    public void showRecents(ArrayList<RecentItem> items) {
        recentAdapter.setItems(items);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The adapter is chosen by the mode at the moment results arrive. setAdapter runs on every
     * delivery, replacing whatever the list showed before.
     */
    @Override
    public void showSongs(ArrayList<Song> songs) {
        if (soundCloudMode) {
            recyclerView.setAdapter(searchSongsAdapter);

            searchSongsAdapter.setSongs(songs);
        } else {
            recyclerView.setAdapter(searchAdapter);
            searchAdapter.setSongs(songs);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Starts with the result list hidden and in SoundCloud mode. updateSearchModeUi also clears
     * the box and styles the tabs.
     */
    @Override
    public void initData() {
        activity = getActivity();
        txtTitleNotResult.setVisibility(View.GONE);
        txtMessageNotResult.setVisibility(View.GONE);
        edtSearch.setTypeface(FontCache.loadTypeface(getContext(), "ios_11_medium.ttf"));
        search.setBackgroundColor(Color.parseColor("#60000000"));

        recyclerView.setVisibility(View.GONE);
        soundCloudMode = true;
        updateSearchModeUi();
        setupRecentList();
        setupSearchList();
    }

    @Override
    public void showAlbums(ArrayList<Album> albums) {
        searchAdapter.setAlbums(albums);
    }

    /**
     * Clears the open flag and detaches this view from the presenter; the null check covers the
     * case where initPresenter never created a presenter.
     */
    @Override
    public void unbindPresenter() {
        searchActive = false;
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void applyTheme() {
        ThemeHelper.getInstance().applyTextColor(txtTitleSearch);
        ThemeHelper.getInstance().applyTextColor(txtTitleRecent);
        ThemeHelper.getInstance().applyBackgroundColor(relativeVisible);
        ThemeHelper.getInstance().applyBackgroundColor(recyclerView);
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), txtClear, txtCancel);
    }

    @Override
    public void showArtists(ArrayList<Artist> artists) {
        searchAdapter.setArtists(artists);
    }

    /**
     * Requires initPresenter to have run, since presenter is used here without a null check.
     */
    @Override
    public void loadData() {
        presenter.loadRecents();
    }

    /**
     * Routes clicks to onClick, edits to the TextWatcher methods, keyboard actions to
     * onEditorAction and backdrop touches to onTouch. It also makes this fragment the activity's
     * back handler. The activity becomes searchAdapter's album, artist, playback and song
     * listener.
     */
    @Override
    public void bindAdapter() {
        edtSearch.addTextChangedListener(this);
        relativeSearch.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtClear.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        recentAdapter.setListener(this);
        txtApple.setOnClickListener(this);
        txtLibrary.setOnClickListener(this);
        search.setOnTouchListener(this);
        imgSearch.setOnClickListener(this);
        ((MainActivityPlayer) activity).setBackPressHandler(this);
        // playerListener and songListener are inherited fields; they must be set before
        // this runs, or the song list gets null listeners.
        searchSongsAdapter.setClickListener(playerListener);
        searchSongsAdapter.setLongClickListener(songListener);
        edtSearch.setOnEditorActionListener(this);

        searchAdapter.setAlbumListener((AlbumAdapter.AlbumClickListener) activity);
        searchAdapter.setArtistListener((ArtistAdapter.ArtistClickListener) activity);
        searchAdapter.setPlaybackListener((PlaybackListener) activity);
        searchAdapter.setSongClickListener((SongClickListener) activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_player;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new SearchPresenter(AppControllerPlayer.getInstance().getMusicLibrary());
        }
        presenter.attachView(this);
    }


    /**
     * Once the watcher is attached, clearing the box fires onTextChanged with empty text, which
     * hides the result list and the close icon. The selected tab gets white text on the accent
     * colour, the other black text on white, and the hint names the active source.
     */
    public void updateSearchModeUi() {
        edtSearch.setText("");
        if (soundCloudMode) {
            edtSearch.setHint(getString(R.string.sound_cloud));
            txtApple.setTextColor(Color.WHITE);
            txtLibrary.setTextColor(Color.BLACK);
            ThemeHelper.getInstance().applyRoundedBackgroundTopRightSquare(
                    txtApple, ThemeHelper.getInstance().getAccentColor(), 8);
            ThemeHelper.getInstance().applyRoundedBackgroundTopLeftSquare(
                    txtLibrary,
                    Color.WHITE,
                    8);
        } else {
            edtSearch.setHint(getString(R.string.your_library));
            txtApple.setTextColor(Color.BLACK);
            txtLibrary.setTextColor(Color.WHITE);
            ThemeHelper.getInstance().applyRoundedBackgroundTopRightSquare(
                    txtApple, Color.WHITE, 8);
            ThemeHelper.getInstance().applyRoundedBackgroundTopLeftSquare(
                    txtLibrary, ThemeHelper.getInstance().getAccentColor(), 8);
        }
    }

    /**
     * The backdrop becomes fully transparent. The recent searches are reloaded so a query just
     * added to them shows up.
     */
    public void closeSearch() {
        searchActive = false;
        DialogUtils.hideKeyboard(this.activity);
        search.setBackgroundColor(Color.TRANSPARENT);
        appBarLayout.setExpanded(true, true);
        relativeContainer.setVisibility(View.GONE);
        relativeTitleSearch.setVisibility(View.VISIBLE);
        presenter.loadRecents();
    }

    public EditText getSearchEditText() {
        return edtSearch;
    }

    /**
     * An empty query is still sent to the presenter and saved as a recent item. The new recent
     * item shows only after the recent list reloads, which happens on close or on Clear.
     */
    public void performSearch() {
        DialogUtils.hideKeyboard(activity);
        recyclerView.setVisibility(View.VISIBLE);
        String query = edtSearch.getText().toString();
        searchSongsAdapter.setType(query);
        presenter.searchSongs(query, activity, progressBar);

        RecentManager.getInstance().addRecent(new RecentItem(query));
    }

    /**
     * The close icon and the mode tabs empty the box, and onTextChanged then hides the results.
     * The search bar opens the overlay with an empty box. The search icon searches in either mode,
     * unlike the keyboard's search key.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                edtSearch.setText("");
                break;
            case R.id.img_search:
                performSearch();
                break;
            case R.id.relative_search:
                edtSearch.setText("");
                showSearchView();
                break;
            case R.id.txt_apple:
                soundCloudMode = true;
                updateSearchModeUi();
                break;
            case R.id.txt_cancel:
                closeSearch();
                break;
            case R.id.txt_clear:
                RecentManager.getInstance().clearRecents();
                presenter.loadRecents();
                break;
            case R.id.txt_library:
                soundCloudMode = false;
                updateSearchModeUi();
                break;
        }
    }

    /**
     * Handles only the keyboard's search action, and only in SoundCloud mode. In every other case
     * it returns false and leaves the action to the default handling, since library mode already
     * searches while typing.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH || !soundCloudMode) {
            return false;
        }
        performSearch();
        return true;
    }

    /**
     * Non-empty text shows the close icon. SoundCloud mode stops there and waits for a submit.
     * Library mode shows the list and queries on every change, so typing "ab" asks for "a" and
     * then "ab". Empty text hides the list and the close icon and restores the backdrop colour set
     * in initData.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            imgClose.setVisibility(View.VISIBLE);
            if (!soundCloudMode) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                return;
            }
            presenter.loadSearchResults(s.toString());
            return;
        }
        recyclerView.setVisibility(View.GONE);
        search.setBackgroundColor(Color.parseColor("#60000000"));
        imgClose.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any press on the backdrop closes the search, even one that is already closed, which
        // reloads the recent searches again. Returning false lets the event go on to other
        // handlers.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            closeSearch();
        }
        return false;
    }
}
