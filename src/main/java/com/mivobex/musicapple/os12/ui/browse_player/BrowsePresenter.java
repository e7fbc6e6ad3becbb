/*
 * Presenter for the browse screen that supplies the tab and genre labels and loads the trending
 * chart. loadTopCharts returns songs cached in LibraryComponent when present. Otherwise it fetches
 * ten tracks from the SoundCloud API on an IO thread and delivers them on the main thread to
 * BrowseView.showSongs, caching them. Each subscription joins the base disposables so detachView
 * cancels a request still in flight.
 */
package com.mivobex.musicapple.os12.ui.browse_player;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.model.NamedValue;
import com.mivobex.musicapple.os12.soundcloud_player.SoundCloudApiPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.soundcloud_player.model.TopCharts;
import com.mivobex.musicapple.os12.soundcloud_player.model.TrackEntity;
import com.mivobex.musicapple.os12.ui.BasePresenter;

import java.util.ArrayList;

public class BrowsePresenter extends BasePresenter<BrowseView> {

    public BrowsePresenter(MusicLibrary musicLibrary) {
        super(musicLibrary);
    }

    /**
     * progressBar is passed in by the caller and hidden here directly on each path.
     */
    void loadTopCharts(Context context, final ProgressBar progressBar) {
        ArrayList<Song> songs = model.getCachedSongs();

        // fetch the charts only when nothing is cached yet
        if (songs == null) {
            // Requests kind "trending" and genre "all-music", at most ten tracks from offset 0.
            // subscribeOn moves the network call off the main thread, and observeOn brings results
            // back to it because the callbacks touch views.
            new SoundCloudApiPlayer.Builder(context, "YOUR_SOUNDCLOUD_CLIENT_ID")
                    .setHost("api-v2.soundcloud.com")
                    .build()
                    .fetchTopCharts(TrackEntity.Filter.start()
                            .byKind("trending")
                            .byGenres("all-music")
                            .limit(10)
                            .offset(0)
                            .createOptions())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<TopCharts>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Registering the disposable lets detachView's clear cancel the
                            // request before it completes.
                            disposables.add(disposable);
                        }

                        @Override
                        public void onSuccess(final TopCharts result) {
                            // The progress bar is hidden even when the view has been detached.
                            progressBar.setVisibility(View.GONE);
                            ArrayList<Song> items = new ArrayList<>();
                            // Songs are built and cached only while a view is attached. A result
                            // arriving after detach is dropped, and the next call fetches again.
                            if (getView() != null) {
                                // Each chart entry wraps its Song in a track field; the list keeps
                                // the API's order.
                                for (TopCharts.Track track : result.collection) {
                                    items.add(track.track);

                                }
                                getView().showSongs(items);
                                model.setCachedSongs(items);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                // null tells the view to hide the card area. Nothing is cached, so
                                // the next call retries the request.
                                getView().showSongs(null);
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            progressBar.setVisibility(View.GONE);
            // getView is not null-checked here; the fragment calls this after attachView in
            // onViewCreated.
            getView().showSongs(model.getCachedSongs());
        }
    }

    /**
     * Labels must match the cases in BrowseFragmentPlayer.onItemClick, or tapping them does
     * nothing.
     */
    public ArrayList<NamedValue> getTabs() {
        ArrayList<NamedValue> items = new ArrayList<>();
        items.add(new NamedValue("Genres"));
        items.add(new NamedValue("Top Charts"));
        items.add(new NamedValue("New & Hot"));
        return items;
    }

    /**
     * Fixed list of 25 genre labels in this order.
     */
    public ArrayList<NamedValue> getGenres(){
        ArrayList<NamedValue> items = new ArrayList<>();
        items.add(new NamedValue("Alternativerock"));
        items.add(new NamedValue("Ambient"));
        items.add(new NamedValue("Classical"));
        items.add(new NamedValue("Country"));
        items.add(new NamedValue("Dance"));
        items.add(new NamedValue("Dancehall"));
        items.add(new NamedValue("Disco"));
        items.add(new NamedValue("EDM"));
        items.add(new NamedValue("Electronic"));
        items.add(new NamedValue("Funk"));
        items.add(new NamedValue("Hiphoprap"));
        items.add(new NamedValue("House"));
        items.add(new NamedValue("Indie"));
        items.add(new NamedValue("Latin"));
        items.add(new NamedValue("Metal"));
        items.add(new NamedValue("Piano"));
        items.add(new NamedValue("Pop"));
        items.add(new NamedValue("Rbsoul"));
        items.add(new NamedValue("Reggae"));
        items.add(new NamedValue("Rock"));
        items.add(new NamedValue("Soundtrack"));
        items.add(new NamedValue("Techno"));
        items.add(new NamedValue("Trance"));
        items.add(new NamedValue("Trap"));
        items.add(new NamedValue("World"));


        return items;
    }
}
