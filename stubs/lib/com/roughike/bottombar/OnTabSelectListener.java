// Stand-in for com.roughike.bottombar.OnTabSelectListener (BottomBar library): told the id of the tab chosen.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
