package com.zenrarel.ChristmasSlotsM;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Base of the sprites drawn on a game screen: the context and the screen size they are laid out
 * in.
 */
public class GameObject {

    protected Context mContext;
    protected int mScreenWidth;
    protected int mScreenHeight;

    public GameObject(Context context, int screenWidth, int screenHeight) {
        mContext = context;
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    /**
     * Draws one frame; a subclass draws itself over what this draws.
     */
    void draw(Canvas canvas) {
    }
}
