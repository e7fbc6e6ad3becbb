/*
 * Shows songs in a sticky-header list split into sections by the first letter of each title or,
 * when sortType is not 0, each artist name. setSongs copies the list into allSongs and turns each
 * run of consecutive songs with the same key into one section, so sections follow the list order.
 * sortSongs sorts a copy by the chosen field and feeds it back through setSongs. The
 * SectioningAdapter base turns the section and item counts given here into rows. Taps play the
 * song with allSongs as the list, long presses go to the SongClickListener, and both listeners
 * must be set before rows are touched.
 */
package com.mivobex.musicapple.os12.ui.container_player.song;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.utils.DialogUtils;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.PlaybackListener;
import com.mivobex.musicapple.os12.ui.SongClickListener;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Pattern;

import org.zakariya.stickyheaders.SectioningAdapter;

public class SongMusicAdapterPlayer extends SectioningAdapter {
    private PlaybackListener playbackListener;
    /**
     * Scratch list used only inside sortSongs, which sorts it and passes it to setSongs.
     */
    private ArrayList<Song> songs = new ArrayList<>();
    /**
     * Songs in display order. getSongs returns this object and setSongs refills it in place, so a
     * caller holding it sees each new order.
     */
    private ArrayList<Song> allSongs = new ArrayList<>();
    /**
     * Rebuilt by each setSongs call; if the input is not sorted by the key, one letter can appear
     * in several sections.
     */
    private ArrayList<SongSection> sections = new ArrayList<>();
    /**
     * 0 groups by title; any other value groups by artist.
     */
    private int sortType;
    private SongClickListener songClickListener;

    public SongMusicAdapterPlayer(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Decomposes to NFD and deletes combining marks, so "É" becomes "E" and "Ñ" becomes "N". Đ and
     * đ do not decompose that way, so they are replaced by hand first.
     */
    private String removeDiacritics(String str) {
        String nfdNormalizedString =
                Normalizer.normalize(str.replace("Đ", "D").replace("đ", "d"), Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(nfdNormalizedString).replaceAll("");
    }

    /**
     * Returns the first section whose letter equals the argument, found by a case-sensitive linear
     * search, or -1 when none matches or there are no sections.
     */
    public int getSectionIndex(String letter) {
        if (sections == null || sections.size() == 0) return -1;

        for (int index = 0; index < sections.size(); index++) {
            if (letter.equals(sections.get(index).letter)) {
                return index;
            }
        }
        return -1;
    }

    public SongMusicAdapterPlayer.SectionHeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_song_player, parent, false);
        return new SectionHeaderViewHolder(view);
    }

    public SongViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_player_player, parent, false);
        return new SongViewHolder(view);
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void setSongClickListener(SongClickListener songClickListener) {
        this.songClickListener = songClickListener;
    }

    public ArrayList<Song> getSongs() {
        return allSongs;
    }

    // Groups the songs into sections by the first letter of the title or artist; non-letters go under '#'
    public void setSongs(ArrayList<Song> songs) {
        // key is always a letter or '#', never '\0', so the first song always opens a section.
        char group = '\0', key;
        // allSongs gets the input's order, so each index stored in a SongItem below is that song's
        // position in allSongs.
        allSongs.clear();
        allSongs.addAll(songs);
        sections.clear();
        SongSection section = null;
        for (int index = 0; index < songs.size(); index++) {
            Song song = songs.get(index);
            if (sortType == 0) {
                // Example: "élan" is uppercased to "ÉLAN", stripped to "ELAN" and keyed 'E'; "3
                // AM" is keyed '#'. An empty title makes charAt(0) throw.
                Character initial = removeDiacritics(song.getTitle().toUpperCase()).charAt(0);
                if (Character.isLetter(initial)) {
                    key = initial;
                } else {
                    key = '#';
                }
            } else {
                Character initial = removeDiacritics(song.getArtistSong().toUpperCase()).charAt(0);
                if (Character.isLetter(initial)) {
                    key = initial;
                } else {
                    key = '#';
                }
            }
            // Example: Apple, Avocado, Banana give section A holding indexes 0 and 1, then B
            // holding 2; a section is appended only when the next key starts or the loop ends.
            if (key != group) {
                group = key;
                if (section != null) {
                    sections.add(section);
                }
                section = new SongSection();
                section.letter = String.valueOf(group);
            }
            if (section != null) {
                section.items.add(new SongItem(index, song));
            }
        }
        // Appends the last open section; an empty input leaves no sections at all.
        if (section != null) {
            sections.add(section);
        }
        notifyAllSectionsDataSetChanged();
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int section, int headerOrientation) {
        SectionHeaderViewHolder headerViewHolder = (SectionHeaderViewHolder) viewHolder;
        SongSection sectionItem = sections.get(section);
        headerViewHolder.title.setText(sectionItem.letter);
    }

    /**
     * section and item come from the base class mapping of the row position. The stored index is
     * the song's position in allSongs, not within the section.
     */
    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int section, int item, int itemOrientation) {
        SongViewHolder songViewHolder = (SongViewHolder) viewHolder;
        final Song song;
        final int index;
        final SongItem songItem = sections.get(section).items.get(item);
        song = songItem.getSong();
        index = songItem.getIndex();
        songViewHolder.setSong(song);
        songViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playbackListener.onPlaySong(songItem.getSong(), songItem.getIndex(), "TYPE_ALL_SONG", -1, allSongs);
            }
        });
        songViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so releasing the touch does not also
                // fire the click listener above and play the song.
                songClickListener.onSongClick(song, index);
                return true;
            }
        });

    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        return sections.get(section).items.size();
    }

    @Override
    public boolean doesSectionHaveFooter(int section) {
        return false;
    }

    /**
     * Every section shows one header with its letter and no footer.
     */
    @Override
    public boolean doesSectionHaveHeader(int section) {
        return true;
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerViewType) {
        return createHeaderViewHolder(parent, headerViewType);
    }

    @Override
    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        return createSongViewHolder(parent, itemViewType);
    }

    /**
     * Copies allSongs into the scratch list and sorts it with DialogUtils.compareStrings, by title
     * for 0 or artist for 1; other values keep the title comparator. It then regroups the list
     * through setSongs, which writes the new order back into allSongs. Collections.sort is stable,
     * so songs with equal keys keep their previous relative order.
     */
    public void sortSongs(int sortType) {
        this.sortType = sortType;
        if (allSongs == null) {
            return;
        }
        songs.clear();
        songs.addAll(allSongs);
        Comparator<Song> comparator = new Comparator<Song>() {
            @Override
            public int compare(Song song1, Song song2) {
                return DialogUtils.compareStrings(song1.getTitle(), song2.getTitle());
            }
        };
        switch (sortType) {
            case 0:
                comparator = new Comparator<Song>() {
                    @Override
                    public int compare(Song song1, Song song2) {
                        return DialogUtils.compareStrings(song1.getTitle(), song2.getTitle());
                    }
                };
                break;
            case 1:
                comparator = new Comparator<Song>() {
                    @Override
                    public int compare(Song song1, Song song2) {
                        return DialogUtils.compareStrings(song1.getArtistSong(), song2.getArtistSong());
                    }
                };
                break;

        }
        Collections.sort(songs, comparator);
        setSongs(songs);
    }

    /**
     * Header row showing a section letter in txt_group; theme background and text colors are
     * applied once when the holder is created.
     */
    public class SectionHeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        TextView title;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_group);
            ThemeHelper.getInstance().applyBackgroundColor(title);
            ThemeHelper.getInstance().applyTextColor(title);
        }
    }

    public class SongViewHolder extends SectioningAdapter.ItemViewHolder {
        @BindView(R.id.img_song)
        ImageView imageSong;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_artist)
        TextView txtArtist;
        @BindView(R.id.view)
        View line;

        public SongViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the fields through the generated
            // SongMusicAdapterPlayer$SongViewHolder_ViewBinding and must come before the theme
            // calls that use them.
            ButterKnife.bind(this, itemView);
            ThemeHelper.getInstance().applyTextColor(txtName);
            ThemeHelper.getInstance().applyDividerColor(line);
        }

        public void setSong(Song song) {
            ImageLoader.loadImage(itemView.getContext(), song.getArtwork_url(), song.getArtistSong(), imageSong, R.drawable.ic_error_song_player);
            txtName.setText(song.getTitle());
            txtArtist.setText(song.getArtistSong());
        }
    }

    /**
     * One header letter plus the songs under it in display order.
     */
    private class SongSection {
        String letter;
        ArrayList<SongItem> items = new ArrayList<>();
    }

    /**
     * Pairs a song with its position in allSongs; the tap and long-press handlers report this
     * position, not the one inside the section.
     */
    private class SongItem {
        int index;
        Song song;

        public SongItem(int index, Song song) {
            this.index = index;
            this.song = song;
        }

        public int getIndex() {
            return index;
        }

        public Song getSong() {
            return song;
        }
    }
}
