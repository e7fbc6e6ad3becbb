/*
 * Shows the player themes in a two-column grid and opens a reload dialog when one is tapped.
 * initData builds an empty list and an adapter that shares it. initPresenter creates or reuses a
 * ThemePresenter and attaches this fragment, and loadData asks the presenter to push the built
 * list back through showThemes. initData must run before showThemes and bindAdapter, which use the
 * list and adapter it creates, and initPresenter must run before loadData. The colors of the back
 * arrow, background and texts come from ThemeHelper's current theme.
 */
package com.mivobex.musicapple.os12.ui.themes_player;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivobex.musicapple.os12.AppControllerPlayer;
import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.dialog_player.CustomDialogReloadPlayer;
import com.mivobex.musicapple.os12.model.ThemeItem;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseFragment;
import com.mivobex.musicapple.os12.ui.themes_player.adapter.ThemeAdapter;

import java.util.ArrayList;

/**
 * Plays three roles: it handles clicks on the back row, receives theme taps from the adapter, and
 * is the ThemeView the presenter fills.
 */
public class ThemeFragment extends BaseFragment implements View.OnClickListener,
        ThemeAdapter.OnThemeClickListener, ThemeView {
    private ThemePresenter presenter;
    private FragmentActivity activity;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;
    @BindView(R.id.image_background)
    ImageView imageView;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackGround;
    @BindView(R.id.txt_back_library)
    TextView txtBackLibrary;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    private ThemeAdapter adapter;
    /**
     * This is the same list object the adapter reads, so it is filled in place and the adapter
     * sees each change.
     */
    private ArrayList<ThemeItem> themes;

    public static ThemeFragment newInstance() {
        return new ThemeFragment();
    }

    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void onThemeClick(ThemeItem themeItem, int position) {
        // The dialog is built with the tapped theme's id and slides up from the bottom using the
        // animation_up style. The window attributes are changed before show() so they apply when
        // the dialog first appears.
        CustomDialogReloadPlayer dialogReloadPlayer = new CustomDialogReloadPlayer(activity, themeItem.getId());
        Window window = dialogReloadPlayer.getWindow();
        window.getAttributes().gravity = Gravity.BOTTOM;
        window.getAttributes().windowAnimations = R.style.animation_up;
        dialogReloadPlayer.show();
    }

    @Override
    public void showThemes(ArrayList<ThemeItem> themeItems) {
        // A null list leaves the grid as it is. The list is cleared and refilled rather than
        // replaced because the adapter holds this same object; assigning a new list to themes
        // would leave the adapter showing the old items.
        if (themeItems != null) {
            themes.clear();
            themes.addAll(themeItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        activity = getActivity();
        themes = new ArrayList<>();
        adapter = new ThemeAdapter(themes);
        // Two columns; ThemeViewHolder sets each cell's height from half the screen width.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void unbindPresenter() {
        // Detaches only when initPresenter has created a presenter, so calling this earlier does
        // nothing.
        if(presenter!=null){
            presenter.detachView();
        }
    }

    @Override
    public void applyTheme() {
        ThemeHelper.getInstance().tintAccentImage(imgBack, R.drawable.ic_back_red_player);
        ThemeHelper.getInstance().applyBackgroundColor(relativeBackGround);
        ThemeHelper.getInstance().applyTextColor(txtTitle);
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), txtBackLibrary);
    }

    @Override
    public void loadData() {
        presenter.sendThemesToView();
    }

    @Override
    public void bindAdapter() {
        linearBackLibrary.setOnClickListener(this);
        adapter.setListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_theme_player;
    }

    @Override
    public void initPresenter() {
        // The presenter is created once and kept across calls, but the view is attached on every
        // call, which pairs with detachView in unbindPresenter.
        if(presenter==null){
            presenter = new ThemePresenter(AppControllerPlayer.getInstance().getMusicLibrary());
        }
        presenter.attachView(this);

    }

    @Override
    public void onClick(View v) {
        // Only the back row is handled, and it hands off to the activity's back handling; clicks
        // from any other view fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.linear_back_library :
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
