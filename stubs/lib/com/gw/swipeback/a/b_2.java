// Stand-in for com.gw.swipeback.a.b_2 (SwipeBackLayout library helper, kept under its shrunken name): takes the fragment manager and needs nothing from it.
package com.gw.swipeback.a;

import android.support.v4.app.FragmentManager;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(FragmentManager fragmentManager) {
    }
}
