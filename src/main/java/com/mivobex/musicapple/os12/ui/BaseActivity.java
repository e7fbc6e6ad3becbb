/*
 * Base activity for app screens. onCreate sets the subclass layout and attaches the presenter. It
 * then binds views with ButterKnife and runs the view, listener and data hooks in that order.
 * onDestroy detaches the presenter and clears the view bindings. Subclasses supply the layout and
 * hooks, plus initPresenter and unbindPresenter from BaseView. The fragment helpers place
 * fragments into R.id.container or R.id.view_list.
 */
package com.mivobex.musicapple.os12.ui;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivobex.musicapple.os12.R;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews();

    public abstract void initListeners();


    /**
     * Adds the fragment alongside whatever R.id.container already holds, with no back-stack entry,
     * so Back does not undo it.
     */
    public void addFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment, tag);
        transaction.commit();
    }

    /**
     * Removes every fragment currently in R.id.view_list before adding this one, with no
     * back-stack entry.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.view_list, fragment, tag);
        transaction.commit();
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void showSnackbar(int message) {
        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        // This view must hold a TextView with id snackbar_text.
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView
                .findViewById(R.id.snackbar_text);
        textView.setTextColor(
                ContextCompat.getColor(this, android.R.color.white)
        );
        snackbar.show();
    }

    /**
     * Adds on top of R.id.view_list rather than replacing, so the fragment beneath keeps its
     * state. The back-stack entry named by tag lets Back pop it. The four animations are in enter,
     * exit, popEnter, popExit order, so the last two run on pop.
     */
    public void replaceFragmentWithBackStack(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.right_in_player, R.anim.left_out_player
                , R.anim.left_in_player, R.anim.right_out_player);
        transaction.add(R.id.view_list, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it. The init
        // hooks run after binding so bound fields are non-null when they run.
        setContentView(getLayoutId());
        initPresenter();
        unbinder = ButterKnife.bind(this);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first so its pending work is cut off before the bound view
        // fields are nulled.
        unbindPresenter();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
