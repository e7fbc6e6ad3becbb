/*
 * Fills the holder's two view fields from the item layout and clears them again on unbind. Each
 * lookup throws if the id is missing or the view has another type. A second unbind call throws,
 * because the first one drops the target.
 */
package com.mivobex.musicapple.os12.ui.search.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class SearchViewHolder_ViewBinding implements Unbinder {
    private SearchViewHolder target;

    public SearchViewHolder_ViewBinding(SearchViewHolder target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title_song, "field 'txtTitle'",
                TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_song,
                "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.recyclerView = null;
    }
}
