/*
 * Runs two kinds of search for the search screen and answers through SearchView. loadSearchResults
 * starts three independent model queries at once, and each result goes to its own view method when
 * it arrives, so songs, albums and artists may show in any order. searchSongs builds a SoundCloud
 * client on every call, runs the request on the io scheduler, delivers on the main thread and
 * shows the caller's progress bar until a callback ends the request. Every subscription registers
 * its Disposable in onSubscribe, so the base presenter's disposables can cancel work still
 * running.
 */
package com.mivobex.musicapple.os12.ui.search_player;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.preferences.RecentManager;
import com.mivobex.musicapple.os12.soundcloud_player.SoundCloudApiPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.soundcloud_player.model.TrackEntity;
import com.mivobex.musicapple.os12.ui.BasePresenter;

import java.util.ArrayList;

/**
 * Recent searches, library search (songs, albums and artists of the media store) and SoundCloud
 * track search for SearchFragmentPlayer. Every subscription is added to disposables.
 */
public class SearchPresenter extends BasePresenter<SearchView> {

    /**
     * The library is kept by the base class as model, which loadSearchResults queries.
     */
    public SearchPresenter(MusicLibrary musicLibrary) {
        super(musicLibrary);
    }

    /**
     * Shows the saved recent searches. Nothing saved yet gives null, which the view ignores.
     */
    void loadRecents() {
        getView().showRecents(RecentManager.getInstance().loadRecents());
    }

    /**
     * The three subscriptions are not combined: one failing or finishing late leaves the others
     * untouched.
     */
    void loadSearchResults(String query) {
        model.searchSongs(query).subscribe(new SingleObserver<ArrayList<Song>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered before any result arrives, so disposing disposables also cancels a
                // query still in flight.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<Song> songs) {
                // Library songs and SoundCloud songs both go through showSongs, with nothing to
                // tell the view which source a list came from.
                getView().showSongs(songs);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        model.searchAlbums(query).subscribe(new SingleObserver<ArrayList<Album>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<Album> albums) {
                getView().showAlbums(albums);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        model.searchArtists(query).subscribe(new SingleObserver<ArrayList<Artist>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<Artist> artists) {
                getView().showArtists(artists);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Fetches at most 50 SoundCloud tracks matching the query, from offset 0.
     */
    void searchSongs(String query, Context context, final ProgressBar progressBar) {
        // Shown before the request starts; onSuccess and onError both hide it again.
        progressBar.setVisibility(View.VISIBLE);
        // A new client is built on each call rather than kept in a field.
        new SoundCloudApiPlayer.Builder(context, "YOUR_SOUNDCLOUD_CLIENT_ID")
                .setHost("api.soundcloud.com")
                .build()
                .getListSong(TrackEntity.Filter.start()
                        .byQuery(query)
                        .limit(50).offset(0)
                        .createOptions())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ArrayList<Song>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ArrayList<Song> songs) {
                        progressBar.setVisibility(View.GONE);
                        // The reply comes later on the main thread, when the view may already be
                        // detached, so it is checked; the progress bar was captured directly and
                        // is hidden either way.
                        if (getView() != null) {
                            getView().showSongs(songs);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        if (getView() != null) {
                            // Any error, not only a lost connection, shows the same not_connect
                            // message.
                            getView().showSnackbar(R.string.not_connect);
                        }
                    }
                });
    }
}
