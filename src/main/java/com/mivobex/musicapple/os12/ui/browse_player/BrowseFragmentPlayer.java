/*
 * Browse screen showing a list of three tabs and a card pager of chart songs. initData fills the
 * tab list from the presenter, and loadData asks BrowsePresenter for the charts. The presenter
 * calls back into showSongs, which fills the pager or hides it. bindAdapter routes tab taps to
 * onItemClick, which opens the matching fragment on the host's back stack. Card taps go to the
 * host's PlaybackListener.
 */
package com.mivobex.musicapple.os12.ui.browse_player;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.NamedValue;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseFragment;
import com.mivobex.musicapple.os12.ui.ItemClickListener;
import com.mivobex.musicapple.os12.ui.browse_player.adapter.CardPageChangeListener;
import com.mivobex.musicapple.os12.ui.browse_player.adapter.CardPagerAdapter;
import com.mivobex.musicapple.os12.ui.browse_player.adapter.GenreAdapter;
import com.mivobex.musicapple.os12.ui.browse_player.fragment.SongListFragmentPlayer;
import com.mivobex.musicapple.os12.ui.browse_player.genres.GenresFragmentPlayer;
import com.mivobex.musicapple.os12.ui.main_player.MainActivityPlayer;

import java.util.ArrayList;

public class BrowseFragmentPlayer extends BaseFragment
        implements BrowseView, ItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.txt_message)
    TextView txtTitle;
    @BindView(R.id.img_progress)
    ProgressBar progressBar;
    @BindView(R.id.linear_show_pager)
    RelativeLayout linearShowPager;

    private CardPagerAdapter pagerAdapter;
    /**
     * Host activity captured in initData; setupRecyclerView and loadData use it, so they must run
     * after initData sets it.
     */
    private FragmentActivity activity;

    private GenreAdapter recyclerAdapter;
    private BrowsePresenter presenter;

    public static BrowseFragmentPlayer newInstance() {
        return new BrowseFragmentPlayer();
    }
    /**
     * Called from initData, which runs after initPresenter, so presenter is non-null here. The
     * list starts as Genres, Top Charts, New & Hot.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerAdapter = new GenreAdapter();
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.replaceItems(presenter.getTabs());
    }
    @Override
    public Unbinder bindViews(View v) {
        return ButterKnife.bind(this, v);
    }
    @Override
    public void onItemClick(int position) {
        // The switch matches the tab label. "Top Charts" and "New & Hot" both open
        // SongListFragmentPlayer with their label as the argument and share one tag. Any other
        // label returns without navigating.
        NamedValue tab = recyclerAdapter.items.get(position);
        BaseFragment target = null;
        MainActivityPlayer targetActivity = null;
        String tag = null;
        switch (tab.getValue()) {
            case "Genres":
                // The cast requires the host to be a MainActivityPlayer.
                targetActivity = (MainActivityPlayer) activity;
                target = GenresFragmentPlayer.newInstance();
                tag = "TAG_FRAGMENT_GENRES";
                break;
            case "Top Charts":
                targetActivity = (MainActivityPlayer) activity;
                target = SongListFragmentPlayer.newInstance("Top Charts");
                tag = "TAG_FRAGMENT_DETAIL_SONG_ONLINE";
                break;
            case "New & Hot":
                targetActivity = (MainActivityPlayer) activity;
                target = SongListFragmentPlayer.newInstance("New & Hot");
                tag = "TAG_FRAGMENT_DETAIL_SONG_ONLINE";
                break;
            default:
                return;
        }
        // Adds the target over R.id.view_list with a back-stack entry, so Back returns to this
        // screen.
        targetActivity.replaceFragmentWithBackStack(target, tag);
    }

    @Override
    public void showSongs(ArrayList<Song> items) {
        // null comes from the presenter's error path and hides the card area; an empty list still
        // shows it.
        if (items != null) {
            linearShowPager.setVisibility(View.VISIBLE);
            pagerAdapter = new CardPagerAdapter();
            // addPlaceholder is called ten times before the songs are added, the same count as the
            // presenter's chart limit of ten.
            for (int i = 0; i < 10; i++) {
                pagerAdapter.addPlaceholder();
            }
            // Scaling is enabled, and the listener is used below as the pager's page transformer.
            CardPageChangeListener pageChangeListener = new CardPageChangeListener(viewPager, pagerAdapter);
            pageChangeListener.setScaleEnabled(true);
            pagerAdapter.addSongs(items);
            viewPager.setAdapter(pagerAdapter);
            // Card taps go to the host's PlaybackListener captured in onCreateView.
            pagerAdapter.setClickListener(playerListener);
            viewPager.setPageTransformer(false, pageChangeListener);
            // Keeps three pages on each side of the current one alive, so nearby cards are not
            // recreated while swiping.
            viewPager.setOffscreenPageLimit(3);
        } else {
            linearShowPager.setVisibility(View.GONE);
        }
    }
    @Override
    public void onItemLongClick(int position) {

    }
    @Override
    public void initData() {
        activity = getActivity();
        setupRecyclerView();

    }
    @Override
    public void unbindPresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }
    @Override
    public void applyTheme() {
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getTextColor(), new TextView[]{txtTitle});
    }
    @Override
    public void loadData() {
        // The presenter hides progressBar once songs come from the cache or the network. On error
        // it hides the bar only while this view is attached.
        presenter.loadTopCharts(activity, progressBar);
    }
    @Override
    public void bindAdapter() {
        recyclerAdapter.setItemClickListener(this);
    }
    @Override
    public void initPresenter() {
        // The presenter is created once per fragment instance and reused when the view is
        // recreated; each call reattaches this view.
        if (presenter == null)
            presenter = new BrowsePresenter(AppControllerPlayer.getInstance().getMusicLibrary());
        presenter.attachView(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_browser_player;
    }
}
