package com.mivobex.musicapple.os12.library;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.Album;
import com.mivobex.musicapple.os12.model.AlbumInfo;
import com.mivobex.musicapple.os12.model.Artist;
import com.mivobex.musicapple.os12.model.HeaderItem;
import com.mivobex.musicapple.os12.model.NamedValue;
import com.mivobex.musicapple.os12.model.RecentSong;
import com.mivobex.musicapple.os12.model.SearchResults;
import com.mivobex.musicapple.os12.model.Theme;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.preferences.RecentlyPlayedManager;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class MusicLibrary {

    private static MusicLibrary instance;
    private final Context context;
    private final Map<Long, String> albumArtCache;
    private SearchResults libraryContent;
    private ArrayList<Song> songs;
    private ArrayList<Album> albums;
    private ArrayList<Artist> artists;
    private ArrayList<Song> chartSongs;
    private ArrayList<Song> cachedSongs;
    private ArrayList<Song> trendingSongs;
    private ArrayList<AlbumInfo> folders;

    public MusicLibrary(Context context) {
        this.context = context;
        this.albumArtCache = new HashMap<>();
    }

    private static Cursor querySongs(Context context, String selection, String[] selectionArgs) {
        String defaultSelection = "is_music=1 AND title != ''";
        if (!TextUtils.isEmpty(selection)) {
            selection = defaultSelection + " AND " + selection;
        } else {
            selection = defaultSelection;
        }

        return context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "album_id", "title", "artist", "_data", "artist_id", "album", "duration"},
                selection,
                selectionArgs,
                "RANDOM() LIMIT 10");
    }

    public static MusicLibrary getInstance(Context context) {
        if (instance == null) {
            instance = new MusicLibrary(context);
        }
        return instance;
    }

    private static String getAlbumArt(long albumId) {
        synchronized (instance) {
            String albumArtPath = instance.albumArtCache.get(albumId);

            if (albumArtPath == null) {
                loadAlbumArtCache();
                albumArtPath = instance.albumArtCache.get(albumId);
            }

            return albumArtPath;
        }
    }

    public static ArrayList<Song> readSongs(Cursor cursor, Context context) {
        ArrayList<Song> tracks = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                int albumId = cursor.getInt(1);
                String name = cursor.getString(2);
                String artist = cursor.getString(3);
                String data = cursor.getString(4);
                int artistId = cursor.getInt(5);
                String album = cursor.getString(6);
                int duration = cursor.getInt(7);
                String albumArt = getAlbumArt(albumId);
                Song song = new Song(id, albumId, albumArt, name, artist, data, artistId, album,false, duration);
                tracks.add(song);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return tracks;
    }

    private ArrayList<Album> readAlbums(Cursor cursor) {
        ArrayList<Album> albums = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                String artistName = cursor.getString(2);
                String artwork = cursor.getString(3);
                int numberTrack = cursor.getInt(4);
                Album album = new Album(id, name, artistName, artwork, numberTrack);
                albums.add(album);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return albums;
    }

    private Cursor queryAlbums(Context context, String selection, String[] selectionArgs) {
        return context.getContentResolver().query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "album", "artist", "album_art", "numsongs"},
                selection,
                selectionArgs,
                "RANDOM() LIMIT 7");
    }

    private ArrayList<Artist> readArtists(Cursor cursor) {
        ArrayList<Artist> artists = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                String artwork = "";
                int numberAlbums = cursor.getInt(2);
                int numberTrack = cursor.getInt(3);
                Artist artist = new Artist(id, name, artwork, numberAlbums, numberTrack);
                artists.add(artist);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return artists;
    }

    public static void loadAlbumArtCache() {
        Cursor cursor = instance.context.getContentResolver().query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null);

        if (cursor != null) {
            try {
                synchronized (instance) {
                    instance.albumArtCache.clear();

                    while (cursor.moveToNext()) {
                        final int idColumn = cursor.getColumnIndex(MediaStore.Audio.Albums._ID);
                        final int albumArtColumn = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);

                        final long albumId = cursor.getLong(idColumn);
                        final String albumArtPath = cursor.getString(albumArtColumn);

                        instance.albumArtCache.put(albumId, albumArtPath);
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    private Cursor queryArtists(Context context, String selection, String[] selectionArgs) {
        return context.getContentResolver().query(
                MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "artist", "number_of_albums", "number_of_tracks"},
                selection,
                selectionArgs,
                "RANDOM() LIMIT 7");
    }

    private Theme defaultTheme() {
        return new Theme("0",
                "theme_default",
                "#FFFFFF",
                "#000000",
                "#ff2d54",
                "#d8d8d8",
                "#F8F7FC",
                "#000000",
                "#f9f9f9");
    }

    private ArrayList<Song> toSongs(ArrayList<RecentSong> recentSongs) {
        ArrayList<Song> listSong = new ArrayList<>();
        for (int i = 0; i < recentSongs.size(); i++) {
            listSong.add(recentSongs.get(i).getSong());
        }
        return listSong;
    }

    Theme blackTheme() {
        return new Theme("0",
                "theme_black",
                "#0D0D0D",
                "#FFFFFF",
                "#04D3A8",
                "#696969",
                "#000000",
                "#FFFFFF",
                "#171717"
        );
    }

    private ArrayList<Object> buildLibraryMenu() {
        ArrayList<Object> libraryMenu = new ArrayList<>();
        float _30sdp = AppControllerPlayer.getInstance().getResources().getDimension(R.dimen._30sdp);
        float _16sdp = AppControllerPlayer.getInstance().getResources().getDimension(R.dimen._16sdp);
        libraryMenu.add(new HeaderItem(AppControllerPlayer.getInstance().getString(R.string.library), _30sdp, true));
        libraryMenu.add(new NamedValue(AppControllerPlayer.getInstance().getString(R.string.play_list)));
        libraryMenu.add(new NamedValue(AppControllerPlayer.getInstance().getString(R.string.artists)));
        libraryMenu.add(new NamedValue(AppControllerPlayer.getInstance().getString(R.string.albums)));
        libraryMenu.add(new NamedValue(AppControllerPlayer.getInstance().getString(R.string.songs)));
        libraryMenu.add(new NamedValue(AppControllerPlayer.getInstance().getString(R.string.folders)));
        libraryMenu.add(new HeaderItem(AppControllerPlayer.getInstance().getString(R.string.recently_added), _16sdp, false));
        return libraryMenu;
    }

    public ArrayList<Song> getAlbumSongs(Context context, long albumId) {
        String selection = "is_music=1 AND title != '' AND album_id=" + albumId;
        String sortOrder = "title_key";
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "album_id", "title", "artist", "_data", "artist_id", "album", "duration"},
                selection,
                null,
                sortOrder);
        ArrayList<Song> tracks = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                int albumIdCursor = cursor.getInt(1);
                String name = cursor.getString(2);
                String artist = cursor.getString(3);
                String data = cursor.getString(4);
                int artistId = cursor.getInt(5);
                String album = cursor.getString(6);
                int duration = cursor.getInt(7);
                String albumArt = getAlbumArt(albumIdCursor);
                Song song = new Song(id, albumIdCursor, albumArt, name, artist, data, artistId, album, false, duration);
                tracks.add(song);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return tracks;
    }

    ArrayList<Song> getArtistSongs(Context context, long artistId) {
        String selection = "is_music=1 AND title != '' AND artist_id=" + artistId;
        String sortOrder = "title_key";
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "album_id", "title", "artist", "_data", "artist_id", "album", "duration"},
                selection,
                null,
                sortOrder);
        ArrayList<Song> tracks = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                int albumId = cursor.getInt(1);
                String name = cursor.getString(2);
                String artist = cursor.getString(3);
                String data = cursor.getString(4);
                int artistIdCursor = cursor.getInt(5);
                String album = cursor.getString(6);
                int duration = cursor.getInt(7);
                String albumArt = getAlbumArt(albumId);
                Song song = new Song(id, albumId, albumArt, name, artist, data, artistIdCursor, album, false, duration);
                tracks.add(song);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return tracks;
    }

    ArrayList<Song> searchSongs(String search) {
        Cursor cursor = querySongs(AppControllerPlayer.getInstance(), "title LIKE ?", new String[]{search + "%"});
        return readSongs(cursor, AppControllerPlayer.getInstance());
    }

    public void initInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAlbumArtCache();
            }
        }, "ReadDataMusic.init").start();
    }

    public void setSongs(ArrayList<Song> songs) {
        this.songs = songs;
    }

    Theme getTheme(Context context) {
        Theme theme;
        String keyTheme = PlaylistManager.getInstance(context).getDefaultPrefs().getString("KEY_THEME_SELECT", "theme_default");
        if (keyTheme.equals("theme_default")) {
            theme = defaultTheme();
        } else {
            theme = blackTheme();
        }
        return theme;
    }

    ArrayList<Song> getSortedSongs(Context context) {
        ContentResolver contentResolver;
        String sortOrder;
        Uri uri;
        // 0 = by title, 1 = by artist
        int keySort = PlaylistManager.getInstance(context).getDefaultPrefs().getInt("KEY_SORT_SONG", 0);
        if (songs != null && songs.size() != 0) {
            switch (keySort) {
                case 0:
                    Collections.sort(songs, new Comparator<Song>() {
                        @Override
                        public int compare(Song song1, Song song2) {
                            return DialogUtils.compareStrings(song1.getTitle(), song2.getTitle());
                        }
                    });
                    break;
                case 1:
                    Collections.sort(songs, new Comparator<Song>() {
                        @Override
                        public int compare(Song song1, Song song2) {
                            return DialogUtils.compareStrings(song1.getArtistSong(), song2.getArtistSong());
                        }
                    });
                    break;
                default:
                    Collections.sort(songs, new Comparator<Song>() {
                        @Override
                        public int compare(Song song1, Song song2) {
                            return DialogUtils.compareStrings(song1.getTitle(), song2.getTitle());
                        }
                    });
                    break;
            }

        } else {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            ArrayList<Song> tempSong = new ArrayList<>();
            Cursor cursor = null;
            switch (keySort) {
                case 0:
                    contentResolver = context.getContentResolver();
                    sortOrder = MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC";
                    cursor = contentResolver.query(uri, null, "is_music != 0", null, sortOrder);
                    songs = new ArrayList<>();
                    if (cursor == null || cursor.getCount() == 0) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        return songs;
                    }
                    break;
                case 1:
                    contentResolver = context.getContentResolver();
                    sortOrder = MediaStore.Audio.Media.ARTIST + " COLLATE LOCALIZED ASC";
                    cursor = contentResolver.query(uri, null, "is_music != 0", null, sortOrder);
                    songs = new ArrayList<>();
                    if (cursor == null || cursor.getCount() == 0) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        return songs;
                    }
                    break;
                default:
                    contentResolver = context.getContentResolver();
                    sortOrder = MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC";
                    cursor = contentResolver.query(uri, null, "is_music != 0", null, sortOrder);
                    songs = new ArrayList<>();
                    if (cursor == null || cursor.getCount() == 0) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        return songs;
                    }
                    break;
            }


            int album = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int data = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int title = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int artist = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int albumId = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            int artistId = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID);
            int duration = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            int id = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            while (cursor.moveToNext()) {
                String currentAlbum = cursor.getString(album);
                String currentLink = cursor.getString(data);
                String currentTitle = cursor.getString(title);
                String currentArtist = cursor.getString(artist);
                int currentAlbumId = cursor.getInt(albumId);
                int currentArtistId = cursor.getInt(artistId);
                int currentId = cursor.getInt(id);
                int currentDuration = cursor.getInt(duration);
                String albumArt = getAlbumArt(currentAlbumId);
                char ch;
                switch (keySort) {
                    case 0:
                        ch = currentTitle == null || currentTitle.equals("") ? '\u0000' : currentTitle.charAt(
                                0);
                        break;
                    case 1:
                        ch = currentArtist == null || currentArtist.equals("") ? '\u0000' : currentArtist.charAt(
                                0);
                        break;
                    default:
                        ch = currentArtist == null || currentArtist.equals("") ? '\u0000' : currentArtist.charAt(
                                0);
                        break;
                }

                // songs starting with a letter come first, the rest are appended at the end
                if (Character.isLetter(ch)) {
                    songs.add(new Song(
                            currentId,
                            currentAlbumId,
                            albumArt,
                            currentTitle,
                            currentArtist,
                            currentLink,
                            currentArtistId,
                            currentAlbum,
                            false,
                            currentDuration
                    ));
                } else {
                    tempSong.add(new Song(
                            currentId,
                            currentAlbumId,
                            albumArt,
                            currentTitle,
                            currentArtist,
                            currentLink,
                            currentArtistId,
                            currentAlbum,
                            false,
                            currentDuration
                    ));
                }
            }
            cursor.close();
            songs.addAll(tempSong);

        }

        return songs;
    }

    ArrayList<Artist> searchArtists(String search) {
        Cursor cursor = queryArtists(AppControllerPlayer.getInstance(), "artist LIKE ?", new String[]{search + "%"});
        return readArtists(cursor);
    }

    public void setArtists(ArrayList<Artist> artists) {
        this.artists = artists;
    }

    public ArrayList<Song> getTrendingSongs() {
        return trendingSongs;
    }

    ArrayList<Album> searchAlbums(String search) {
        Cursor cursor = queryAlbums(AppControllerPlayer.getInstance(), "album LIKE ?", new String[]{search + "%"});
        return readAlbums(cursor);
    }

    ArrayList<Album> getAlbums(Context context) {
        ContentResolver contentResolver;
        String sortOrder;
        Uri uri;
        // 0 = by album name, 1 = by artist
        int keySortAlbum = PlaylistManager.getInstance(context).getDefaultPrefs().getInt("KEY_SORT_ALBUM", 0);
        if (albums != null && albums.size() != 0) {
            switch (keySortAlbum) {
                case 0:
                    Collections.sort(albums, new Comparator<Album>() {
                        @Override
                        public int compare(Album album1, Album album2) {
                            return album1.getTitle().compareToIgnoreCase(album2.getTitle());
                        }
                    });
                    break;
                case 1:
                    Collections.sort(albums, new Comparator<Album>() {
                        @Override
                        public int compare(Album album1, Album album2) {
                            return album1.getArtistName().compareToIgnoreCase(album2.getArtistName());
                        }
                    });
                    break;
                default:
                    Collections.sort(albums, new Comparator<Album>() {
                        @Override
                        public int compare(Album album1, Album album2) {
                            return album1.getTitle().compareToIgnoreCase(album2.getTitle());
                        }
                    });
                    break;
            }
        } else {
            switch (keySortAlbum) {
                case 0:
                    contentResolver = context.getContentResolver();
                    uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
                    sortOrder = MediaStore.Audio.Albums.ALBUM + " ASC";
                    break;
                case 1:
                    contentResolver = context.getContentResolver();
                    uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
                    sortOrder = MediaStore.Audio.Albums.ARTIST + " ASC";
                    break;
                default:
                    contentResolver = context.getContentResolver();
                    uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
                    sortOrder = MediaStore.Audio.Albums.ALBUM + " ASC";
                    break;
            }
            Cursor cursor = contentResolver.query(uri, null, null, null, sortOrder);
            albums = new ArrayList<>();
            if (cursor != null) {
                int idAlbum = cursor.getColumnIndex(MediaStore.Audio.Albums._ID);
                int name = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM);
                int artist = cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST);
                int artWork = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
                int numberOfSongs = cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS);
                while (cursor.moveToNext()) {
                    int currentId = cursor.getInt(idAlbum);
                    String currentLink = cursor.getString(artWork);
                    String currentTitle = cursor.getString(name);
                    String currentArtist = cursor.getString(artist);
                    int currentNumOfSong = cursor.getInt(numberOfSongs);
                    Album album = new Album(currentId, currentTitle, currentArtist, currentLink, currentNumOfSong);
                    albums.add(album);
                }
                cursor.close();
            }

        }
        return albums;
    }

    public void setAlbums(ArrayList<Album> albums) {
        this.albums = albums;
    }

    public SearchResults getLibraryContent() {
        libraryContent = new SearchResults();
        ArrayList<Object> libraryContentMenu = new ArrayList<>();
        libraryContentMenu.addAll(buildLibraryMenu());
        //add recently played songs, newest first
        ArrayList<Song> recentSongs = new ArrayList<>();
        ArrayList<RecentSong> recentSongsPlayed = RecentlyPlayedManager.getInstance().loadRecentlyPlayed();
        if (recentSongsPlayed != null) {
            // a copy: the manager keeps its list oldest first, and drops its first entry when full
            recentSongsPlayed = new ArrayList<>(recentSongsPlayed);
            Collections.sort(recentSongsPlayed, new Comparator<RecentSong>() {
                @Override
                public int compare(RecentSong recent1, RecentSong recent2) {
                    return recent2.getKey().compareTo(recent1.getKey());
                }
            });
            recentSongs.addAll(toSongs(recentSongsPlayed));
            libraryContentMenu.addAll(recentSongsPlayed);
        }

        libraryContent.setItems(libraryContentMenu);
        libraryContent.setSongs(recentSongs);
        return libraryContent;
    }

    public void setTrendingSongs(ArrayList<Song> trendingSongs) {
        this.trendingSongs = trendingSongs;
    }

    public ArrayList<Song> getChartSongs() {
        return chartSongs;
    }

    public ArrayList<Artist> getArtists(Context context) {
        if (artists != null && artists.size() != 0) {
            return artists;
        }
        ContentResolver contentResolver = context.getContentResolver();
        String sortOrder = MediaStore.Audio.Artists.ARTIST + " ASC";
        Cursor cursor = contentResolver.query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null, null, sortOrder);
        artists = new ArrayList<>();
        while (cursor != null && cursor.moveToNext()) {
            int currentId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists._ID));
            String currentTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST));
            int currentNumOfSongs = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS));
            int currentNumOfAlbums = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS));
            Artist artist = new Artist(currentId, currentTitle, null, currentNumOfAlbums, currentNumOfSongs);
            artists.add(artist);
        }
        if (cursor != null) {
            cursor.close();
        }

        return artists;
    }

    public void setCachedSongs(ArrayList<Song> cachedSongs) {
        this.cachedSongs = cachedSongs;
    }

    public ArrayList<Song> getCachedSongs() {
        return cachedSongs;
    }

    ArrayList<AlbumInfo> getFolders(Context context) {
        if (folders != null && folders.size() != 0) {
            return folders;
        }
        ContentResolver contentResolver = context.getContentResolver();
        String sortOrder = MediaStore.Audio.Media.DATA + " COLLATE LOCALIZED ASC";
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "is_music != 0", null, sortOrder);
        folders = new ArrayList<>();
        ArrayList<Song> songs = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
                return folders;
            }
        } else {
            return folders;
        }
        int album = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
        int data = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
        int title = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
        int artist = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
        int albumId = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
        int artistId = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID);
        int duration = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
        int id = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
        String previousFolderPath = "";
        boolean hasNext = cursor.moveToFirst();
        // songs are sorted by path; a folder's songs that come after its subfolders' still join its row
        while (hasNext) {
            String albumCurrent = cursor.getString(album);
            String currentLink = cursor.getString(data);
            String currentTitle = cursor.getString(title);
            String currentArtist = cursor.getString(artist);
            int albumCurrentId = cursor.getInt(albumId);
            int artistCurrentId = cursor.getInt(artistId);
            int idCurrent = cursor.getInt(id);
            int durationCurrent = cursor.getInt(duration);
            String albumArt = getAlbumArt(albumCurrentId);
            hasNext = cursor.moveToNext();
            try {
                String[] split = currentLink.split("/");
                int folderPathEnd = currentLink.lastIndexOf(split[split.length - 1]) - 1;
                String folderPath = currentLink.substring(0, folderPathEnd);
                Song song = new Song(
                        idCurrent,
                        albumCurrentId,
                        albumArt,
                        currentTitle,
                        currentArtist,
                        currentLink,
                        artistCurrentId,
                        albumCurrent,
                        false,
                        durationCurrent
                );
                if (!previousFolderPath.equals(folderPath)) {
                    songs = null;
                    for (AlbumInfo albumInfo : folders) {
                        if (albumInfo.getPath().equals(folderPath)) {
                            songs = albumInfo.getSongs();
                        }
                    }
                    if (songs == null) {
                        String folderName = folderPath.substring(folderPath.lastIndexOf("/") + 1);
                        songs = new ArrayList<>();
                        folders.add(new AlbumInfo(folderName, folderPath, songs));
                    }
                }
                songs.add(song);
                previousFolderPath = folderPath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return folders;
    }

    public void setChartSongs(ArrayList<Song> chartSongs) {
        this.chartSongs = chartSongs;
    }
}
