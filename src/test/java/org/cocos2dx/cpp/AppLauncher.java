/*
 * Asserts nothing, so it passes whenever the start succeeds, and its value lies in the printed
 * lines.
 */
package org.cocos2dx.cpp;

import android.app.Fragment;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, the host here, and prints what came up:
 * mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        AppActivity activity = GameStart.start();
        System.out.println("== came up: " + GameStart.firstActivity.getClass().getName()
                + ", then " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : " (running)"));
        View down = activity.getBoundaryContainerLayout(Cocos2dxActivity.GAME_VIEW_DOWN);
        View center = activity.getBoundaryContainerLayout(Cocos2dxActivity.GAME_VIEW_CENTER);
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            int container = fragment.getId();
            // A fragment's id is the id of the view it was added to. It is compared with the
            // bottom and centre containers, and anything else is reported as the full-screen view.
            String place = container == down.getId() ? "bottom container"
                    : container == center.getId() ? "centre container" : "full-screen view";
            System.out.println("== ad fragment " + fragment.getClass().getName() + " in the " + place
                    + (fragment.isHidden() ? ", hidden" : ", shown"));
        }
    }
}
