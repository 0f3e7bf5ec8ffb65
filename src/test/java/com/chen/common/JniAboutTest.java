/*
 * Checks that gameExit asks before quitting. It shows an alert dialog with the quit question and a
 * Quit positive button, and the negative button closes the dialog.
 */
package com.chen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.cocos2dx.cpp.GameStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JniAboutTest {
    @Test
    public void quitAsksFirstAndCancelKeepsTheGame() {
        GameStart.start();
        JniAbout.getIntance().gameExit();
        // Idling lets the dialog posted to the main looper appear.
        GameStart.idle(Duration.ZERO);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure to quit?", shadowOf(dialog).getMessage().toString());
        assertEquals("Quit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Only the negative button is pressed, and the test checks that the dialog is dismissed.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GameStart.idle(Duration.ZERO);
        assertFalse(dialog.isShowing());
    }
}
