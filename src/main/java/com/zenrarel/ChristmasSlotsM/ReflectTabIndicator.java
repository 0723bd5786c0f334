/*
 * Builds a tab spec for a TabHost. Once, at class load, it picks a text-and-icon indicator for SDK
 * levels below 4 and a custom-view indicator otherwise.
 */
package com.zenrarel.ChristmasSlotsM;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TabHost;

public abstract class ReflectTabIndicator {
    public static TabHost mTabHost;

    public static String tag;

    public static View tabview;

    public static Drawable drawable;

    public static final ReflectTabIndicator instance;

    static {
        if (Integer.parseInt(Build.VERSION.SDK) < 4) {
            instance = new Old();
        } else {
            instance = new New();
        }
    }

    /**
     * The arguments pass through static fields to the chosen load(), so each call overwrites those
     * of the previous one and calls must not overlap.
     */
    public static TabHost.TabSpec getReflectTabIndicator(TabHost myTabhost,
                                                  String myTag, View myTabview, Drawable myDrawable) {
        mTabHost = myTabhost;
        tag = myTag;
        tabview = myTabview;
        drawable = myDrawable;
        return instance.load();
    }

    abstract TabHost.TabSpec load();

    private static class Old extends ReflectTabIndicator {

        @Override
        TabHost.TabSpec load() {
            TabHost.TabSpec tab = mTabHost.newTabSpec(tag).setIndicator(tag,
                    drawable);
            return tab;
        }

    }

    private static class New extends ReflectTabIndicator {

        @Override
        TabHost.TabSpec load() {
            TabHost.TabSpec tab = mTabHost.newTabSpec(tag)
                    .setIndicator(tabview);
            return tab;
        }

    }
}
