/*
 * Stand-in for the cocos2d-x engine's activity (org.cocos2dx.lib). No rendering: the game's GL
 * view is a plain view, and over it lie the two containers that the Java side places ads in, one
 * at the bottom and one in the centre, each a RelativeLayout with an id.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class Cocos2dxActivity extends Activity {
    public static final int GAME_VIEW_DOWN = 1;
    public static final int GAME_VIEW_CENTER = 2;

    private RelativeLayout mDownLayout;
    private RelativeLayout mCenterLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResizeLayout frameLayout = new ResizeLayout(this);

        View glView = new View(this);
        glView.setBackgroundColor(Color.rgb(40, 60, 110));
        frameLayout.addView(glView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mCenterLayout = new RelativeLayout(this);
        mCenterLayout.setId(View.generateViewId());
        frameLayout.addView(mCenterLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mDownLayout = new RelativeLayout(this);
        mDownLayout.setId(View.generateViewId());
        frameLayout.addView(mDownLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        setContentView(frameLayout);
    }

    public ViewGroup getBoundaryContainerLayout(int nPlace) {
        return nPlace == GAME_VIEW_DOWN ? mDownLayout : mCenterLayout;
    }
}
