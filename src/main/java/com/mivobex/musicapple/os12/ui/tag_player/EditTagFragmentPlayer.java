/*
 * Shows the metadata tags of one audio file in editable fields. setSong supplies the song,
 * bindViews fills the annotated view fields through ButterKnife, and initData then reads the file
 * at the song's path with jaudiotagger and copies its text fields into the EditTexts, plus the
 * path into tvPath. Every failure inside initData is caught there: a file that yields no AudioFile
 * shows a short toast, and other errors stop the copying silently. The presenter, load, adapter
 * and theme hooks are empty.
 */
package com.mivobex.musicapple.os12.ui.tag_player;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.ui.BaseFragment;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;

import java.io.File;
import java.io.IOException;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;

public class EditTagFragmentPlayer extends BaseFragment {

    /**
     * Must be set through setSong before initData runs; a null song ends initData in the final
     * catch with nothing shown.
     */
    private Song song;

    /**
     * Written by the binding class through ButterKnife.bind, so these fields cannot be private and
     * stay null until bindViews has run.
     */
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_artist)
    EditText etArtist;
    @BindView(R.id.et_album)
    EditText etAlbum;
    @BindView(R.id.et_album_artist)
    EditText etAlbumArtist;
    @BindView(R.id.et_year)
    EditText etYear;
    @BindView(R.id.et_lyrics)
    EditText etLyrics;
    @BindView(R.id.et_composer)
    EditText etComposer;
    @BindView(R.id.et_genre)
    EditText etGenre;

    @BindView(R.id.et_comment)
    EditText etComment;

    @BindView(R.id.tv_path)
    TextView tvPath;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.btn_pick)
    Button btnPick;
    @BindView(R.id.btn_reset)
    Button btnReset;

    @Override
    public int getLayoutId() {
        // The layout must contain every @BindView id above, or binding throws.
        return R.layout.fragment_edit_tag_player;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Null until a read in initData succeeds.
     */
    private AudioFile audioFile;


    public void setSong(Song song) {
        this.song = song;
    }

    @Override
    public Unbinder bindViews(View view) {
        // The returned Unbinder clears the view fields later; initData writes into these fields,
        // so binding has to happen before it.
        return ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {

        try {
            String path = song.getDataSong();
            assert path != null;
            // Read errors are printed and not rethrown. Execution then goes on with whatever
            // audioFile held before; with none, the user is told the format is not supported.
            try {
                audioFile = AudioFileIO.read(new File(path));
            } catch (CannotReadException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TagException e) {
                e.printStackTrace();
            } catch (ReadOnlyFileException e) {
                e.printStackTrace();
            } catch (InvalidAudioFrameException e) {
                e.printStackTrace();
            }

            // A null audioFile is turned into UnsupportedOperationException so that the dedicated
            // catch below shows the format toast.
            if (audioFile == null) {
                throw new UnsupportedOperationException();
            }
            Tag tag = audioFile.getTag();

            tag.getArtworkList();
            // Each value is null-checked below, so a missing one shows as an empty field rather
            // than the text null.
            String title = tag.getFirst(FieldKey.TITLE);
            String album = tag.getFirst(FieldKey.ALBUM);
            String artist = tag.getFirst(FieldKey.ARTIST);
            String year = tag.getFirst(FieldKey.YEAR);
            String composer = tag.getFirst(FieldKey.COMPOSER);
            String albumArtist = tag.getFirst(FieldKey.ALBUM_ARTIST);
            String genre = tag.getFirst(FieldKey.GENRE);

            String comment = tag.getFirst(FieldKey.COMMENT);
            String lyrics = tag.getFirst(FieldKey.LYRICS);

            // tvPath is filled before the tag fields; if a later call throws, fields already
            // filled keep their new text.
            tvPath.setText(song.getDataSong() != null ? song.getDataSong() : "");

            etGenre.setText(genre != null ? genre : "");
            etYear.setText(year != null ? year : "");
            etTitle.setText(title != null ? title : "");
            etAlbum.setText(album != null ? album : "");
            etAlbumArtist.setText(albumArtist != null ? albumArtist : "");
            etArtist.setText(artist != null ? artist : "");
            etComposer.setText(composer != null ? composer : "");
            etComment.setText(comment != null ? comment : "");
            etLyrics.setText(lyrics != null ? lyrics : "");


        } catch (NoClassDefFoundError e) {

        } catch (UnsupportedOperationException u) {
            // Reached for the null audioFile case and for any other UnsupportedOperationException
            // thrown inside the try block.
            Toast.makeText(getContext(), "This format not support", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }


    @Override
    public void loadData() {

    }

    @Override
    public void bindAdapter() {

    }

    @Override
    public void applyTheme() {

    }

    @Override
    public void unbindPresenter() {

    }
}
