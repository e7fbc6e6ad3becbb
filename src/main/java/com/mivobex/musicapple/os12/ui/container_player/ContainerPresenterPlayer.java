/*
 * Presenter between the MusicLibrary model and a ContainerViewPlayer. Local loads subscribe to the
 * model's Singles and pass each result to the matching view callback. Network loads build a
 * SoundCloud client, run the request on the io scheduler, deliver on the main thread and toggle
 * the caller's ProgressBar. The trending and chart results are cached in the model so later
 * loadSongs calls skip the network. The play helpers pick a first or random item, call the view's
 * playSong and write the shuffle mode to preferences. Every subscription's Disposable goes into
 * the inherited disposables container.
 */
package com.mivobex.musicapple.os12.ui.container_player;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.library.MusicLibrary;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.AlbumInfo;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.service_player.ServiceMediaPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.SoundCloudApiPlayer;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.soundcloud_player.model.TopCharts;
import com.mivobex.musicapple.os12.soundcloud_player.model.TrackEntity;
import com.mivobex.musicapple.os12.ui.BasePresenter;

import java.util.ArrayList;
import java.util.Random;

public class ContainerPresenterPlayer extends BasePresenter<ContainerViewPlayer> {

    /**
     * Package-private, so only code in this package, such as
     * BaseContainerFragmentPlayer.initPresenter, constructs it.
     */
    ContainerPresenterPlayer(MusicLibrary model) {
        super(model);
    }

    public void loadAllSongs() {
        // The view is told the data is empty before the load starts, so it shows that state until
        // onSongsLoaded arrives.
        getView().onDataEmpty();
        // No schedulers are applied here, so this load runs on whatever threads the model's Single
        // uses.
        model.getSongs(AppControllerPlayer.getAppContext()).subscribe(new SingleObserver<ArrayList<Song>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<Song> songs) {
                getView().onSongsLoaded(songs);
            }

            @Override
            public void onError(Throwable e) {
                // Only this local load reports errors, as a toast with the exception text; the
                // album, artist and folder loads drop theirs.
                Toast.makeText(AppControllerPlayer.getAppContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void loadFolders() {
        model.getFolders(AppControllerPlayer.getAppContext()).subscribe(new SingleObserver<ArrayList<AlbumInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<AlbumInfo> folders) {
                getView().onFoldersLoaded(folders);
            }

            // Errors are dropped, so the view gets no callback at all on failure.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void loadAlbums() {
        model.getAlbums(AppControllerPlayer.getAppContext()).subscribe(new SingleObserver<ArrayList<Album>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<Album> albums) {
                getView().onAlbumsLoaded(albums);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void loadArtists() {
        model.getArtists(AppControllerPlayer.getAppContext()).subscribe(new SingleObserver<ArrayList<Artist>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<Artist> artists) {
                getView().onArtistsLoaded(artists);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * The kind "trending" uses the trending cache; any other kind shares the chart cache. A null
     * cache means not fetched yet, so the network is called. A non-null list, even an empty one,
     * is delivered at once and the progress bar is hidden. Example: a first "trending" call
     * fetches; a second returns the stored list without a request.
     */
    public void loadSongs(String kind, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        if (kind.equals("trending")) {
            if (model.getTrendingSongs() == null) {
                loadTopCharts(kind, progressBar);
            } else {
                progressBar.setVisibility(View.GONE);
                getView().onSongsLoaded(model.getTrendingSongs());
            }
        } else {
            if (model.getChartSongs() == null) {
                loadTopCharts(kind, progressBar);
            } else {
                progressBar.setVisibility(View.GONE);
                getView().onSongsLoaded(model.getChartSongs());
            }
        }
    }

    /**
     * Requests at most 50 tracks from offset 0 across all genres. The result is stored in the
     * model: trending goes to setTrendingSongs and every other kind goes to setChartSongs.
     */
    private void loadTopCharts(final String kind, final ProgressBar progressBar) {
        // A new client is built on each call, against the v2 host.
        SoundCloudApiPlayer soundCloudApiPlayer = new SoundCloudApiPlayer.Builder(AppControllerPlayer.getAppContext(), "YOUR_SOUNDCLOUD_CLIENT_ID")
                .setHost("api-v2.soundcloud.com")
                .build();
        soundCloudApiPlayer.fetchTopCharts(TrackEntity.Filter.start()
                .byKind(kind)
                .byGenres("all-music")
                .limit(50).offset(0)
                .createOptions()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<TopCharts>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(TopCharts topCharts) {
                // The progress bar is hidden even when the view has detached.
                progressBar.setVisibility(View.GONE);
                ArrayList<Song> list = new ArrayList<>();
                // With no attached view the result is neither cached nor delivered, so the next
                // loadSongs fetches again.
                if (getView() != null) {
                    // Each chart entry wraps its Song, which is unwrapped into the flat list the
                    // view expects.
                    for (TopCharts.Track track : topCharts.collection) {
                        list.add(track.track);
                    }
                    if (kind.equals("trending")) {
                        model.setTrendingSongs(list);
                    } else {
                        model.setChartSongs(list);
                    }
                    getView().onSongsLoaded(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showSnackbar(R.string.not_connect);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Uses the plain api host rather than v2, and the result is never cached, so every call hits
     * the network.
     */
    public void loadSongsByGenre(Context context, String genre, final ProgressBar progress) {
        progress.setVisibility(View.VISIBLE);
        final SoundCloudApiPlayer soundCloudApiPlayer = new SoundCloudApiPlayer.Builder(context, "YOUR_SOUNDCLOUD_CLIENT_ID")
                .setHost("api.soundcloud.com")
                .build();
        soundCloudApiPlayer.getListSong(TrackEntity.Filter.start()
                .byGenres(genre)
                .limit(50).offset(0)
                .createOptions()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ArrayList<Song>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<Song> songs) {
                progress.setVisibility(View.GONE);
                if (getView() != null) {
                    getView().onSongsLoaded(songs);
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showSnackbar(R.string.not_connect);
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * On success plays a random song from the artist, tagging the queue with the artist id; id 42
     * gives "TYPE_ARTIST_SONG42".
     */
    public void loadArtistSongs(final long id) {
        model.getArtistSongs(AppControllerPlayer.getAppContext(), id).subscribe(new SingleObserver<ArrayList<Song>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<Song> songs) {
                if (songs != null) {
                    playRandomSong(songs, "TYPE_ARTIST_SONG" + id);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Same flow as loadArtistSongs, with the "TYPE_ALBUM_SONG" prefix plus the album id.
     */
    public void loadAlbumSongs(final long id) {
        model.getAlbumSongs(AppControllerPlayer.getAppContext(), id).subscribe(new SingleObserver<ArrayList<Song>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<Song> songs) {
                if (songs != null) {
                    playRandomSong(songs, "TYPE_ALBUM_SONG" + id);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Null or empty lists do nothing. Otherwise nextInt(size) picks an index from 0 to size-1; for
     * 5 songs the index is 0 to 4. That song is played and the whole list is passed as the queue.
     */
    public void playRandomSong(ArrayList<Song> data, String type) {
        Random random = new Random();
        if (data != null && data.size() != 0) {
            int position = random.nextInt(data.size());
            getView().playSong(data.get(position), position, type, data);
            // Runs after playSong, then the new mode 3 is stored under KEY_SHUFFLE in the playlist
            // preferences.
            ServiceMediaPlayer.shuffleMode = 3;
            PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).defaultPrefs.edit().putInt("KEY_SHUFFLE", ServiceMediaPlayer.shuffleMode).apply();
        }
    }

    /**
     * Unlike playRandomSong, this saves the current shuffle mode unchanged rather than setting
     * one.
     */
    public void playFirstSong(ArrayList<Song> data, String key) {
        if (data == null || data.size() == 0) {
            return;
        }
        getView().playSong(data.get(0), 0, key, data);
        PlaylistManager.getInstance(AppControllerPlayer.getAppContext()).defaultPrefs.edit().putInt("KEY_SHUFFLE", ServiceMediaPlayer.shuffleMode).apply();
    }

    /**
     * Only the random artist is chosen here; playback starts later, when loadArtistSongs delivers
     * that artist's songs.
     */
    public void playRandomArtist(ArrayList<Artist> data) {
        Random random = new Random();
        if (data != null && data.size() != 0) {
            int position = random.nextInt(data.size());
            loadArtistSongs(data.get(position).getId());
        }
    }

    public void playRandomAlbum(ArrayList<Album> data) {
        Random random = new Random();
        if (data != null && data.size() != 0) {
            int position = random.nextInt(data.size());
            loadAlbumSongs(data.get(position).getId());
        }
    }

    /**
     * Folder songs are already held in each AlbumInfo, so no load is needed. The type key carries
     * the folder's list position, not an id.
     */
    public void playRandomFolder(ArrayList<AlbumInfo> data) {
        Random random = new Random();
        if (data != null && data.size() != 0) {
            int position = random.nextInt(data.size());
            ArrayList<Song> songs = data.get(position).getSongs();
            if (songs != null) {
                playRandomSong(songs, "TYPE_FOLDER_SONG" + position);
            }
        }
    }

    /**
     * Plays the first song of the first folder. A folder whose song list is null plays nothing,
     * and the key has no position suffix.
     */
    public void playFirstFolder(ArrayList<AlbumInfo> data) {
        if (data != null && data.size() != 0) {
            ArrayList<Song> songs = data.get(0).getSongs();
            if (songs != null) {
                playFirstSong(songs, "TYPE_FOLDER_SONG");
            }
        }
    }
}
