/*
 * Wraps a MusicLibrary for presenters. Each list getter turns one library call into a Single that
 * runs the call on RxJava's io scheduler and delivers the result on the Android main thread. Theme
 * lookup, background init and the cached online lists pass straight through on the caller's
 * thread. Nothing runs until a Single is subscribed, and each subscription repeats the library
 * call. The cached lists live in the MusicLibrary, so every LibraryComponent built on the same
 * library sees the same ones.
 */
package com.mivobex.musicapple.os12.library;

import android.content.Context;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.AlbumInfo;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.model.SearchResults;
import com.mivobex.musicapple.os12.model.Theme;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The presenters' access to the MusicLibrary. Lists are read off the main thread and delivered on
 * it; the online song lists are kept here between screens.
 */
public class LibraryComponent {

    /**
     * Shared with anything else holding this MusicLibrary; this class keeps no state of its own.
     */
    private final MusicLibrary musicLibrary;

    public LibraryComponent(MusicLibrary musicLibrary) {
        this.musicLibrary = musicLibrary;
    }

    /**
     * Common path of every list getter: subscribeOn moves the callable to the io pool, and
     * observeOn hands its value or its exception back on the main thread as onSuccess or onError.
     * If the callable returns null, fromCallable signals onError with a NullPointerException
     * instead of delivering a value.
     */
    private static <T> Single<T> load(Callable<T> callable) {
        return Single.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All songs of the device, in the saved sort order.
     */
    public Single<ArrayList<Song>> getSongs(final Context context) {
        // context is captured here but used on the io thread only when the Single is subscribed,
        // not when this method is called.
        return load(new Callable<ArrayList<Song>>() {
            @Override
            public ArrayList<Song> call() {
                // The ordering comes from getSortedSongs; this method does no sorting of its own.
                return musicLibrary.getSortedSongs(context);
            }
        });
    }

    /**
     * The folders holding songs.
     */
    public Single<ArrayList<AlbumInfo>> getFolders(final Context context) {
        return load(new Callable<ArrayList<AlbumInfo>>() {
            @Override
            public ArrayList<AlbumInfo> call() {
                return musicLibrary.getFolders(context);
            }
        });
    }

    /**
     * The albums, in the saved sort order.
     */
    public Single<ArrayList<Album>> getAlbums(final Context context) {
        return load(new Callable<ArrayList<Album>>() {
            @Override
            public ArrayList<Album> call() {
                return musicLibrary.getAlbums(context);
            }
        });
    }

    /**
     * The artists.
     */
    public Single<ArrayList<Artist>> getArtists(final Context context) {
        return load(new Callable<ArrayList<Artist>>() {
            @Override
            public ArrayList<Artist> call() {
                return musicLibrary.getArtists(context);
            }
        });
    }

    public Single<ArrayList<Song>> getAlbumSongs(final Context context, final long albumId) {
        return load(new Callable<ArrayList<Song>>() {
            @Override
            public ArrayList<Song> call() {
                return musicLibrary.getAlbumSongs(context, albumId);
            }
        });
    }

    public Single<ArrayList<Song>> getArtistSongs(final Context context, final long artistId) {
        return load(new Callable<ArrayList<Song>>() {
            @Override
            public ArrayList<Song> call() {
                return musicLibrary.getArtistSongs(context, artistId);
            }
        });
    }

    /**
     * The saved playlists.
     */
    public Single<ArrayList<Playlist>> getPlaylists() {
        return load(new Callable<ArrayList<Playlist>>() {
            @Override
            public ArrayList<Playlist> call() {
                // Uses the application context rather than a passed one, so this works without a
                // screen; loadPlaylists runs before getPlaylists on every subscription, so each
                // subscription rereads the saved playlists.
                PlaylistManager playlistManager = PlaylistManager.getInstance(AppControllerPlayer.getAppContext());
                playlistManager.loadPlaylists();
                return playlistManager.getPlaylists();
            }
        });
    }

    /**
     * The library menu and the recently played songs.
     */
    public Single<SearchResults> getLibraryContent() {
        return load(new Callable<SearchResults>() {
            @Override
            public SearchResults call() {
                return musicLibrary.getLibraryContent();
            }
        });
    }

    /**
     * Library songs, albums and artists whose title or name starts with the text.
     */
    public Single<ArrayList<Song>> searchSongs(final String search) {
        // The search text is fixed when the method is called, so new text needs a new call and a
        // new subscription.
        return load(new Callable<ArrayList<Song>>() {
            @Override
            public ArrayList<Song> call() {
                return musicLibrary.searchSongs(search);
            }
        });
    }

    public Single<ArrayList<Album>> searchAlbums(final String search) {
        return load(new Callable<ArrayList<Album>>() {
            @Override
            public ArrayList<Album> call() {
                return musicLibrary.searchAlbums(search);
            }
        });
    }

    public Single<ArrayList<Artist>> searchArtists(final String search) {
        return load(new Callable<ArrayList<Artist>>() {
            @Override
            public ArrayList<Artist> call() {
                return musicLibrary.searchArtists(search);
            }
        });
    }

    /**
     * Runs synchronously on the calling thread, unlike the list getters above.
     */
    public Theme getTheme(Context context) {
        return musicLibrary.getTheme(context);
    }

    public Theme blackTheme() {
        return musicLibrary.blackTheme();
    }

    public void initInBackground() {
        musicLibrary.initInBackground();
    }

    /**
     * Trending charts, null until fetched.
     */
    public ArrayList<Song> getTrendingSongs() {
        // These getters and setters only read and replace lists held by MusicLibrary, on the
        // caller's thread; a list set by one screen is what the next screen gets back.
        return musicLibrary.getTrendingSongs();
    }

    public void setTrendingSongs(ArrayList<Song> songs) {
        musicLibrary.setTrendingSongs(songs);
    }

    /**
     * Charts of the other kinds, null until fetched.
     */
    public ArrayList<Song> getChartSongs() {
        return musicLibrary.getChartSongs();
    }

    public void setChartSongs(ArrayList<Song> songs) {
        musicLibrary.setChartSongs(songs);
    }

    /**
     * The browse screen's trending songs, null until fetched.
     */
    public ArrayList<Song> getCachedSongs() {
        return musicLibrary.getCachedSongs();
    }

    public void setCachedSongs(ArrayList<Song> songs) {
        musicLibrary.setCachedSongs(songs);
    }
}
