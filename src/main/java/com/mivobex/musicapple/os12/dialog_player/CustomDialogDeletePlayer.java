/*
 * Asks for confirmation before deleting a song and is shown as a transparent full-screen dialog.
 * On the delete tap it calls DialogUtils.deleteSongs with the song id and starts a DeleteSongTask,
 * which takes the song out of the recently played list and the playlists off the main thread; the
 * dialog then dismisses at once. When the task ends, onPostExecute reports the outcome to the
 * DeleteCallback if one is set. The cancel label and the rlTouch area only dismiss.
 */
package com.mivobex.musicapple.os12.dialog_player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.preferences.PlaylistManager;
import com.mivobex.musicapple.os12.preferences.RecentlyPlayedManager;
import com.mivobex.musicapple.os12.utils.DialogUtils;
import com.mivobex.musicapple.os12.model.Playlist;
import com.mivobex.musicapple.os12.model.RecentSong;
import com.mivobex.musicapple.os12.theme.ThemeHelper;

import java.util.ArrayList;

public class CustomDialogDeletePlayer extends Dialog {

    @BindView(R.id.relative_delete)
    RelativeLayout relativeDelete;
    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;
    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @BindView(R.id.txt_delete)
    TextView txtDelete;
    @BindView(R.id.relative_touch)
    RelativeLayout rlTouch;
    @BindView(R.id.view_1)
    View view;

    private Context context;
    /**
     * Compared against getDataSong() of stored songs to find the entries to remove.
     */
    private String dataSong;
    /**
     * Only used to build the id array for DialogUtils.deleteSongs.
     */
    private int songId;
    private DeleteCallback deleteCallback;

    public interface DeleteCallback {
        void onDeleteFinished(String dataSong, boolean success);
    }


    /**
     * requestWindowFeature has to come before setContentView, and binding has to follow it, since
     * the listeners and the theme use the bound views.
     */
    public CustomDialogDeletePlayer(Context context, String dataSong, int songId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_delete_player);
        ButterKnife.bind(this);
        this.context = context;
        this.dataSong = dataSong;
        this.songId = songId;
        setClickListeners();
        applyTheme();
    }



    private void applyTheme() {
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), txtDelete, txtCancelDialog);
    }

    private void setClickListeners() {

        relativeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DialogUtils.deleteSongs takes an array of long ids, so the int id widens, e.g.
                // 42 becomes {42L}.
                long [] ids = new long[1];
                ids[0] = songId;
                DialogUtils.deleteSongs(context, ids);
                // The task keeps its own copies of the path and context and keeps running after
                // the dismiss below, reporting through this dialog's callback field.
                new DeleteSongTask(dataSong, context).execute();
                dismiss();
            }
        });

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        rlTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Must be set before the task finishes to hear the result.
     */
    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent background and a window stretched over the whole screen in both directions
        // let the layout draw the entire visible area.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // Removes the song from the recently played list and from every playlist
    private class DeleteSongTask extends AsyncTask<Void, Void, Boolean> {

        private String dataSong;
        private Context context;

        public DeleteSongTask(String dataSong, Context context) {
            this.dataSong = dataSong;
            this.context = context;
        }

        /**
         * success becomes true only when an entry is removed from the recently played list;
         * playlist removals leave it unchanged. Each loop breaks on a hit, so at most the first
         * match in that list and the first match in each playlist are removed. A playlist with no
         * song list, or a null dataSong once compared, throws; this is caught, and whatever
         * success held by then is returned, e.g. true if the recent entry was already removed.
         */
        protected Boolean removeSongFromLibrary(Void... paramArgs) {
            boolean success = false;
            try {
                ArrayList<RecentSong> recentSongs = RecentlyPlayedManager.getInstance().loadRecentlyPlayed();
                if (recentSongs != null && recentSongs.size() != 0) {
                    for (int i = 0; i < recentSongs.size(); i++) {
                        if (dataSong.equals(recentSongs.get(i).getSong().getDataSong())) {
                            RecentlyPlayedManager.getInstance().loadRecentlyPlayed().remove(i);
                            RecentlyPlayedManager.getInstance().saveRecentlyPlayed();
                            success = true;
                            break;
                        }
                    }
                }

                ArrayList <Playlist> playlists = PlaylistManager.getInstance(context).loadPlaylists();
                if ( playlists != null && playlists.size() != 0) {
                    for (int i = 0; i < playlists.size(); i++) {
                        for (int j = 0; j < playlists.get(i).getSongs().size(); j++) {
                            if (dataSong.equals(playlists.get(i).getSongs().get(j).getDataSong())) {
                                (PlaylistManager.getInstance(context).loadPlaylists().get(i)).getSongs().remove(j);
                                // Saved once for each playlist that had a match.
                                PlaylistManager.getInstance(context).savePlaylists();
                                break;
                            }
                        }
                    }
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return success;
        }

        protected void notifyResult(Boolean success) {
            super.onPostExecute(success);
            // Runs on the main thread and reports the outer dialog's dataSong, not the task's
            // copy. Opened where no list screen listens yet (search results), there is none.
            if (CustomDialogDeletePlayer.this.deleteCallback != null)
                CustomDialogDeletePlayer.this.deleteCallback.onDeleteFinished(CustomDialogDeletePlayer.this.dataSong, success);
        }

        @Override
        protected Boolean doInBackground(Void... param) {
            // Runs on a worker thread; the returned value reaches onPostExecute on the main
            // thread.
            return removeSongFromLibrary(param);
        }


        @Override
        protected void onPostExecute(Boolean result) {
            notifyResult(result);
        }
    }

}
