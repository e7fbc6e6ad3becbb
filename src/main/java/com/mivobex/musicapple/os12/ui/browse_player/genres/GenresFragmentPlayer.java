/*
 * Genre list screen. initPresenter makes the presenter once and attaches this view. initData
 * captures the activity and fills the recycler from presenter.getGenres(), so it needs the
 * presenter first. bindAdapter then wires the collapsing-title listener, the genre clicks and the
 * back button, and it needs genreAdapter from initData. Tapping a genre pushes a
 * SongListFragmentPlayer whose title is the genre's value, so that screen loads it through its
 * genre branch. Views are injected by ButterKnife in bindViews and cleared by the matching binding
 * class.
 */
package com.mivobex.musicapple.os12.ui.browse_player.genres;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseFragment;
import com.mivobex.musicapple.os12.ui.ItemClickListener;
import com.mivobex.musicapple.os12.ui.browse_player.BrowsePresenter;
import com.mivobex.musicapple.os12.ui.browse_player.BrowseView;
import com.mivobex.musicapple.os12.ui.browse_player.adapter.GenreAdapter;
import com.mivobex.musicapple.os12.ui.browse_player.fragment.SongListFragmentPlayer;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;

import java.util.ArrayList;

public class GenresFragmentPlayer extends BaseFragment implements View.OnClickListener, BrowseView, ItemClickListener {

    /**
     * These fields are assigned by GenresFragmentPlayer_ViewBinding and set back to null on
     * unbind.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.image_background)
    ImageView imageView;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;
    @BindView(R.id.txt_back_library)
    TextView txtBackLibrary;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.title_search)
    TextView txtTitle1;
    /**
     * Created only when null, so a new view creation reuses the same presenter and just attaches
     * again.
     */
    private BrowsePresenter presenter;

    private GenreAdapter genreAdapter;
    private FragmentActivity activity;

    public static GenresFragmentPlayer newInstance() {
        return new GenresFragmentPlayer();
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        genreAdapter = new GenreAdapter();
        recyclerView.setAdapter(genreAdapter);
        // Genres come straight from the presenter here, which is why loadData is empty.
        genreAdapter.replaceItems(presenter.getGenres());

    }

    @Override
    public Unbinder bindViews(View v) {
        return ButterKnife.bind(this, v);
    }

    /**
     * Casts the activity to MainActivityPlayer, so any other host would throw ClassCastException;
     * the genre's value becomes the song list title.
     */
    @Override
    public void onItemClick(int position) {
        ((MainActivityPlayer) activity).replaceFragmentWithBackStack(SongListFragmentPlayer.newInstance(genreAdapter.items.get(position).getValue()), "TAG_FRAGMENT_DETAIL_SONG_ONLINE");
    }

    @Override
    public void showSongs(ArrayList<Song> songs) {

    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    public void initData() {
        activity = getActivity();
        setupRecycler();
    }

    @Override
    public void unbindPresenter() {
        // The guard covers an unbind that happens before initPresenter has run.
        if (presenter != null) {
            presenter.detachView();
        }

    }

    @Override
    public void applyTheme() {
        // Tints the back icon and colours the background and titles from the current theme.
        ThemeHelper.getInstance().tintAccentImage(imgBack, R.drawable.ic_back_red_player);
        ThemeHelper.getInstance().applyBackgroundColor(relativeBackground);
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getTextColor(),
                new TextView[]{txtTitle1, txtTitle});
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(),
                new TextView[]{ txtBackLibrary});

    }

    @Override
    public void loadData() {
    }

    @Override
    public void bindAdapter() {
        // The small title shows only when the bar is fully collapsed. Example: with a scroll range
        // of 300, an offset of -300 shows it and -299 hides it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                    txtTitle.setVisibility(View.VISIBLE);
                } else {
                    txtTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Must run after initData, because genreAdapter is created there.
        genreAdapter.setItemClickListener(this);
        linearBackLibrary.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_genres_player;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new BrowsePresenter(AppControllerPlayer.getInstance().getMusicLibrary());
        }
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener.
        switch (v.getId()) {
            case R.id.linear_back_library:
                activity.onBackPressed();
                break;
        }

    }
}
