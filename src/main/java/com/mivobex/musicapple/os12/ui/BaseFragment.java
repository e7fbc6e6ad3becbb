/*
 * Base fragment that wires each screen to its host activity and a presenter. onCreateView casts
 * the host to four listener interfaces and binds views. onViewCreated then attaches the presenter,
 * runs the data, theme and load hooks, and connects the adapter. onDestroy detaches the presenter
 * and clears the bindings. Snackbars are forwarded to the host BaseActivity.
 */
package com.mivobex.musicapple.os12.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.mivobex.musicapple.os12.ui.container_player.album.AlbumAdapter;
import com.mivobex.musicapple.os12.ui.container_player.artist.ArtistAdapter;

public abstract class BaseFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener,BaseView {
    public PlaybackListener playerListener;
    public SongClickListener songListener;
    public AlbumAdapter.AlbumClickListener albumListener;
    public ArtistAdapter.ArtistClickListener artistListener;

    protected BaseActivity baseActivity;
    private Unbinder unbinder;
    public abstract int getLayoutId();
    public abstract void bindAdapter();
    public abstract void loadData();
    public abstract void applyTheme();
    public abstract Unbinder bindViews(View v);
    public abstract void initData();
    @Override
    public void onRefresh() {

    }
    @Override
    public void onDataEmpty() {

    }
    @Override
    public void showSnackbar(int message) {
        // baseActivity is set only when the host is a BaseActivity, so this needs such a host.
        baseActivity.showSnackbar(message);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Each cast throws ClassCastException unless the host activity implements
        // PlaybackListener, SongClickListener and both adapter click listener interfaces.
        playerListener = (PlaybackListener) getActivity();
        songListener = (SongClickListener) getActivity();
        albumListener = (AlbumAdapter.AlbumClickListener) getActivity();
        artistListener = (ArtistAdapter.ArtistClickListener) getActivity();
        View view = inflater.inflate(getLayoutId(),container,false);
        unbinder = bindViews(view);
        return view;
    }
    @Override
    public void onDestroy() {
        unbindPresenter();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initPresenter comes first so loadData works with an attached presenter. bindAdapter runs
        // last so subclasses can create their adapters in initData beforehand.
        initPresenter();
        initData();
        applyTheme();
        loadData();
        bindAdapter();
    }
}
