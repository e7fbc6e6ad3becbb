/*
 * Fills a recent-song tile from the Song inside a RecentSong. The title always comes from
 * getTitle. The artist text and the artwork URL and error image depend on whether song.user is
 * set. Only the title gets the theme text color.
 */
package com.mivobex.musicapple.os12.ui.library.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.RecentSong;
import com.mivobex.musicapple.os12.soundcloud_player.model.Song;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseViewHolder;
import com.mivobex.musicapple.os12.utils.ImageLoader;
import com.mivobex.musicapple.os12.widget.SquareImageView;

public class RecentlyViewHolder extends BaseViewHolder<RecentSong> {
  @BindView(R.id.img_album)
  SquareImageView imgAlbum;
  @BindView(R.id.txt_name_album)
  TextView txtNameAlbum;
  @BindView(R.id.txt_artist_album)
  TextView txtArtist;

  public RecentlyViewHolder(View itemView) {
    super(itemView);
  }

  public void bind(RecentSong recentSong) {
    // Every branch below dereferences song, so getSong must not return null.
    Song song = recentSong.getSong();
    txtNameAlbum.setText(song.getTitle());
    if(song.user != null){
      // Only a non-empty URL is rewritten. A null or empty URL goes to loadImage with the album
      // error image.
      if (song.getArtwork_url() != null && !song.getArtwork_url().isEmpty()){
        // request the larger artwork size
        String artworkUrl = song.getArtwork_url().replace("large", "t500x500");
        // By this point replace has changed every "large" in the URL, so a URL ending in
        // "x-large.jpg" becomes "x-t500x500.jpg". This branch uses the large song error image.
        ImageLoader.loadImage(itemView.getContext(), artworkUrl, song.getArtistSong(), imgAlbum, R.drawable.ic_error_song_large);
      }else {
        ImageLoader.loadImage(itemView.getContext(), song.getArtwork_url(), song.getArtistSong(), imgAlbum, R.drawable.ic_error_album_player);
      }
      // Only username is checked. A null username shows the unknow string resource instead.
      if(song.user.username != null){
        txtArtist.setText(song.user.username);
      }else {
        txtArtist.setText(itemView.getResources().getString(R.string.unknow));
      }
    }else{
      // Without a user, the artist text comes from getArtistSong, and the raw artwork URL is
      // loaded with the album error image.
      txtArtist.setText(song.getArtistSong());
      ImageLoader.loadImage(itemView.getContext(), song.getArtwork_url(), song.getArtistSong(), imgAlbum, R.drawable.ic_error_album_player);
    }

    // txtArtist's color is not set anywhere in bind.
    ThemeHelper.getInstance().applyTextColor(txtNameAlbum);

  }

  @Override
  public void initView() {
    ButterKnife.bind(this, itemView);
  }
}
