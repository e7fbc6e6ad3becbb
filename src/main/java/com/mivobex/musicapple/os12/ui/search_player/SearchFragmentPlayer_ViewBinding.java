/*
 * Connects each view field of SearchFragmentPlayer to its view in the fragment layout, and
 * releases them again. The constructor looks up every id in the source view and throws if a view
 * is missing or has another type, so the layout must contain all of them. unbind nulls every field
 * and may be called only once. After that, any fragment code that touches these views hits null
 * fields.
 */
package com.mivobex.musicapple.os12.ui.search_player;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivobex.musicapple.os12.R;

public class SearchFragmentPlayer_ViewBinding implements Unbinder {
    /**
     * Set until unbind; a null value marks the bindings as already cleared.
     */
    private SearchFragmentPlayer target;

    /**
     * source is the view passed to ButterKnife.bind in the fragment's bindViews.
     */
    public SearchFragmentPlayer_ViewBinding(SearchFragmentPlayer target, View source) {
        this.target = target;

        // Each id and field pair here must match the @BindView annotations in the fragment; a new
        // bound view there needs a matching line here and in unbind.
        target.recyclerViewRecent = Utils.findRequiredViewAsType(source, R.id.recycler_view_recent, "field 'recyclerViewRecent'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        target.txtTitleNotResult = Utils.findRequiredViewAsType(source, R.id.txt_title_not_result, "field 'txtTitleNotResult'", TextView.class);
        target.txtMessageNotResult = Utils.findRequiredViewAsType(source, R.id.txt_message_not_result, "field 'txtMessageNotResult'", TextView.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
        target.relativeTitleSearch = Utils.findRequiredViewAsType(source, R.id.relative_title_search, "field 'relativeTitleSearch'", RelativeLayout.class);
        target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relativeSearch'", RelativeLayout.class);
        target.relativeContainer = Utils.findRequiredViewAsType(source, R.id.relative_container, "field 'relativeContainer'", RelativeLayout.class);
        target.relativeVisible = Utils.findRequiredViewAsType(source, R.id.relative_visible, "field 'relativeVisible'", RelativeLayout.class);
        target.txtClear = Utils.findRequiredViewAsType(source, R.id.txt_clear, "field 'txtClear'", TextView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
        target.txtTitleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'txtTitleSearch'", TextView.class);
        target.txtTitleRecent = Utils.findRequiredViewAsType(source, R.id.txt_title_recent, "field 'txtTitleRecent'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
        // Field names don't always follow the ids: recyclerView comes from relative_list and
        // progressBar from img_progress.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.relative_list, "field 'recyclerView'", RecyclerView.class);
        target.txtLibrary = Utils.findRequiredViewAsType(source, R.id.txt_library, "field 'txtLibrary'", TextView.class);
        target.txtApple = Utils.findRequiredViewAsType(source, R.id.txt_apple, "field 'txtApple'", TextView.class);
        target.linearBorderSearch = Utils.findRequiredViewAsType(source, R.id.linear_border_search, "field 'linearBorderSearch'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SearchFragmentPlayer target = this.target;
        // Calling unbind twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so the fragment holds no reference
        // to the old views.
        target.recyclerViewRecent = null;
        target.edtSearch = null;
        target.imgClose = null;
        target.txtCancel = null;
        target.txtTitleNotResult = null;
        target.txtMessageNotResult = null;
        target.imgSearch = null;
        target.relativeTitleSearch = null;
        target.relativeSearch = null;
        target.relativeContainer = null;
        target.relativeVisible = null;
        target.txtClear = null;
        target.relativeBackground = null;
        target.txtTitleSearch = null;
        target.txtTitleRecent = null;
        target.search = null;
        target.recyclerView = null;
        target.txtLibrary = null;
        target.txtApple = null;
        target.linearBorderSearch = null;
        target.appBarLayout = null;
        target.progressBar = null;
    }
}
