// Stands in for the device's media store (Android's MediaProvider, authority "media"): audio media, albums and artists.
package com.mivobex.musicapple.os12.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The media store in one SQLite database. Songs are rows of the audio table; albums and artists are
 * views derived from them, so they follow every deleted song. The app's own selections, arguments
 * and sort orders run in SQLite. Fill it with {@link #fill(File)}.
 */
public class MediaStoreStandIn extends ContentProvider {

    private static final int MEDIA = 1;
    private static final int MEDIA_ID = 2;
    private static final int ALBUMS = 3;
    private static final int ARTISTS = 5;

    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URIS.addURI("media", "*/audio/media", MEDIA);
        URIS.addURI("media", "*/audio/media/#", MEDIA_ID);
        URIS.addURI("media", "*/audio/albums", ALBUMS);
        URIS.addURI("media", "*/audio/artists", ARTISTS);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio ("
                + "_id INTEGER PRIMARY KEY, _data TEXT UNIQUE NOT NULL, _display_name TEXT, mime_type TEXT,"
                + " date_added INTEGER, title TEXT, title_key TEXT, duration INTEGER,"
                + " artist_id INTEGER, artist TEXT, album_id INTEGER, album TEXT,"
                + " track INTEGER, year INTEGER, is_music INTEGER)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, MIN(artist) AS artist,"
                + " NULL AS album_art, COUNT(*) AS numsongs"
                + " FROM audio WHERE is_music=1 GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist,"
                + " COUNT(DISTINCT album_id) AS number_of_albums, COUNT(*) AS number_of_tracks"
                + " FROM audio WHERE is_music=1 GROUP BY artist_id");
        return true;
    }

    /**
     * Scans the folder and its subfolders and adds one song for each audio file, in path order.
     * Title, artist, album, track and year come from the file's tags; without tags the title is the
     * file name, the artist {@code <unknown>} and the album the folder's name, as Android's scanner does.
     * An album or artist already in the store keeps its id. Returns the number of songs added.
     */
    public int fill(File folder) {
        List<File> files = new ArrayList<>();
        collect(folder, files);
        int added = 0;
        for (File file : files) {
            AudioFile audio;
            try {
                audio = AudioFileIO.read(file);
            } catch (Exception e) {
                continue; // not an audio file the scanner can read
            }
            Tag tag = audio.getTag();
            String name = file.getName();
            String title = tagOr(tag, FieldKey.TITLE, name.substring(0, name.lastIndexOf('.')));
            String artist = tagOr(tag, FieldKey.ARTIST, MediaStore.UNKNOWN_STRING);
            String album = tagOr(tag, FieldKey.ALBUM, file.getParentFile().getName());

            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", name);
            values.put("mime_type", mimeType(name));
            values.put("date_added", file.lastModified() / 1000);
            values.put("title", title);
            values.put("title_key", MediaStore.Audio.keyFor(title));
            values.put("duration", Math.round(audio.getAudioHeader().getPreciseTrackLength() * 1000));
            values.put("artist_id", idOf("artist", artist));
            values.put("artist", artist);
            values.put("album_id", idOf("album", album));
            values.put("album", album);
            values.put("track", number(tagOr(tag, FieldKey.TRACK, "")));
            values.put("year", number(tagOr(tag, FieldKey.YEAR, "")));
            values.put("is_music", 1);
            if (db.insert("audio", null, values) != -1) {
                added++;
            }
        }
        return added;
    }

    private static void collect(File folder, List<File> files) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        List<File> sorted = new ArrayList<>();
        Collections.addAll(sorted, children);
        Collections.sort(sorted);
        for (File child : sorted) {
            if (child.isDirectory()) {
                collect(child, files);
            } else if (child.getName().lastIndexOf('.') > 0) {
                files.add(child);
            }
        }
    }

    private static String tagOr(Tag tag, FieldKey key, String fallback) {
        String value = tag == null ? null : tag.getFirst(key);
        return value == null || value.trim().isEmpty() ? fallback : value.trim();
    }

    private static Integer number(String text) {
        // "3/12" (track of tracks) or "2019-05-01" keep their leading number
        String digits = text.replaceFirst("^(\\d+).*$", "$1");
        return digits.matches("\\d+") ? Integer.valueOf(digits) : null;
    }

    private static String mimeType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (extension) {
            case "mp3":
                return "audio/mpeg";
            case "m4a":
                return "audio/mp4";
            case "wav":
                return "audio/x-wav";
            case "ogg":
                return "audio/ogg";
            case "flac":
                return "audio/flac";
            default:
                return "audio/" + extension;
        }
    }

    /** The id that songs with this album or artist name already have, else the next free one. */
    private long idOf(String column, String name) {
        return DatabaseUtils.longForQuery(db, "SELECT IFNULL((SELECT " + column + "_id FROM audio WHERE " + column + "=? LIMIT 1),"
                + " (SELECT IFNULL(MAX(" + column + "_id), 0) + 1 FROM audio))", new String[]{name});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = URIS.match(uri);
        if (match == MEDIA_ID) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                    new String[]{String.valueOf(ContentUris.parseId(uri))});
        }
        Cursor cursor = db.query(table(match, uri), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    private static String table(int match, Uri uri) {
        switch (match) {
            case MEDIA:
            case MEDIA_ID:
                return "audio";
            case ALBUMS:
                return "albums";
            case ARTISTS:
                return "artists";
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    /** Removes song rows (the files stay where they are); albums and artists follow from the songs left. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = URIS.match(uri);
        if (match == MEDIA_ID) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                    new String[]{String.valueOf(ContentUris.parseId(uri))});
        } else if (match != MEDIA) {
            throw new UnsupportedOperationException("Cannot delete from " + uri);
        }
        int count = db.delete("audio", selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        switch (URIS.match(uri)) {
            case MEDIA:
                return MediaStore.Audio.Media.CONTENT_TYPE;
            case MEDIA_ID:
                return MediaStore.Audio.Media.ENTRY_CONTENT_TYPE;
            case ALBUMS:
                return MediaStore.Audio.Albums.CONTENT_TYPE;
            case ARTISTS:
                return MediaStore.Audio.Artists.CONTENT_TYPE;
            default:
                return null;
        }
    }

    /**
     * Android scans a file:// camera output before handing it to the camera app ("scan_file"); the
     * stand-in keeps audio only, so the file (the path in arg) keeps its own uri.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            return super.call(method, arg, extras);
        }
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return out;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The stand-in is filled from a folder: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The stand-in is filled from a folder: " + uri);
    }
}
