/*
 * Holds the songs shown as a pager of cards, plus a parallel cards list that keeps the CardView of
 * each attached page for CardPageChangeListener through CardSource. instantiateItem inflates a
 * page, binds its song and stores its card at the page's index; destroyItem sets that slot back to
 * null. Because cards.set needs an existing slot, addPlaceholder must have been called at least
 * position + 1 times before a page at that position is created. The base elevation is read from
 * the first inflated card and shared with the listener.
 */
package com.mivobex.musicapple.os12.ui.browse_player.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.PlaybackListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link android.support.v4.view.PagerAdapter} that
 * shows songs as cards within a {@link android.support.v4.view.ViewPager}
 * and exposes them as a {@link CardSource}.
 */
public class CardPagerAdapter extends PagerAdapter implements CardSource {

    /**
     * cards runs parallel to this list by position; a card slot holds null while its page is not
     * attached.
     */
    public ArrayList<Song> songs = new ArrayList<>();
    /**
     * Must be set before a cover is tapped, because the click handler calls it without a null
     * check.
     */
    private PlaybackListener clickListener;
    private List<CardView> cards;
    private float cardElevation;

    /**
     * Constructor method
     */
    public CardPagerAdapter() {
        cards = new ArrayList<CardView>();
    }

    /**
     * Bind view + click to single item in adapter. Display information Song, button ...
     */
    private void bindItem(final Song song, View view, final int position) {
        // Any exception while binding is printed and swallowed, so a page can be left partly
        // filled.
        try {
            final RoundedImageView cover = view.findViewById(R.id.img_pager);
            TextView title = view.findViewById(R.id.txt_name_song);
            TextView artist = view.findViewById(R.id.txt_artist_song);
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole songs list and the tapped position, so playback can go on
                    // from this song; the type string is "TYPE_ALL_SONG" plus the "New & Hot"
                    // title.
                    clickListener.onPlaySong(song, position, "TYPE_ALL_SONGNew & Hot", -1, songs);
                }
            });

            if (song.getArtwork_url() != null && !song.getArtwork_url().isEmpty()) {
                // String.replace changes every "large" in the URL, so "a-large.jpg" becomes
                // "a-t500x500.jpg".
                String coverUrl = song.getArtwork_url().replace("large", "t500x500");
                ImageLoader.loadImage(cover.getContext(), coverUrl, song.getArtistSong(), cover, R.drawable.ic_error_song_large);
            } else {
                cover.setImageResource(R.drawable.ic_error_song_large);
            }
            artist.setText(song.user.username);
            artist.setTextColor(ThemeHelper.getInstance().getAccentColor());

            title.setText(song.getTitle());
            title.setTextColor(ThemeHelper.getInstance().getTextColor());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public CardView getCardView(int position) {
        // Returns null for a page that is not attached, and throws if no slot was ever added for
        // the position.
        return cards.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.viewpager_adapter_player, container, false);

        container.addView(view);

        CardView cardView = view.findViewById(R.id.cardView);

        bindItem(songs.get(position), view, position);

        // Zero means not yet read, so the layout's elevation is taken from the first card and
        // reused for all others.
        if (cardElevation == 0) {
            cardElevation = cardView.getCardElevation();
        }
        // Reserves room for the highest elevation the listener applies, base + 7 × base.
        cardView.setMaxCardElevation(cardElevation * 8.0F);

        // Uses set rather than add so the card fills the placeholder slot at its own index.
        cards.set(position, cardView);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears the slot so the listener skips cards whose page has been removed.
        cards.set(position, null);
    }

    public void setClickListener(PlaybackListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Appends the songs and ignores null; it neither notifies the pager nor adds card slots.
     */
    public void addSongs(ArrayList<Song> songs) {
        if (songs != null) {
            this.songs.addAll(songs);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the inflated view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public float getCardElevation() {
        return cardElevation;
    }

    public void addPlaceholder() {
        cards.add(null);
    }
}
