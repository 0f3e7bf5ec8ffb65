/*
 * Robolectric tests of the calls JniAdAbout offers the game beyond ads: the rate dialog, opening a
 * link and the feedback mail. Before each test a fresh app is started. Results are read from the
 * dialog shown last, from ShadowJniAdAbout.lastRateResult and from the intents the activity
 * started. Only one rate dialog is open at a time; once it closes, by a button or the back key,
 * the next call builds a new one.
 */
package com.chen.ad.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.Cybetix.Shooter.Classic.Pop.R;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameStart;
import org.cocos2dx.game.ShadowJniAdAbout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JniAdAboutTest {
    private AppActivity activity;
    private JniAdAbout jni;

    @Before
    public void startApp() {
        activity = GameStart.start();
        jni = JniAdAbout.getIntance();
    }

    /**
     * Idling lets the posted dialog appear. If the latest dialog were of another class, the cast
     * would throw ClassCastException.
     */
    private ScoreMessageDialog openRateDialog() {
        jni.showRateGame();
        GameStart.idle(Duration.ZERO);
        return (ScoreMessageDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateDialogTopButtonRatesAndOpensTheStorePage() {
        ScoreMessageDialog dialog = openRateDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Enjoying the game?", ((TextView) dialog.findViewById(
                R.id.game_layout_message_score_title_id)).getText().toString());
        // A second call while it is open opens no second dialog.
        jni.showRateGame();
        GameStart.idle(Duration.ZERO);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The top button closes the dialog, reports 1 to the game and opens the app's store page
        // as an ACTION_VIEW intent named by its package.
        dialog.findViewById(R.id.game_layout_message_score_btn_top_id).performClick();
        GameStart.idle(Duration.ZERO);
        assertFalse(dialog.isShowing());
        assertEquals(Integer.valueOf(1), ShadowJniAdAbout.lastRateResult);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.Cybetix.Shooter.Classic.Pop",
                store.getDataString());
    }

    @Test
    public void rateDialogOtherButtonOnlyClosesIt() {
        ScoreMessageDialog dialog = openRateDialog();
        dialog.findViewById(R.id.game_layout_message_score_btn_down_id).performClick();
        GameStart.idle(Duration.ZERO);
        assertFalse(dialog.isShowing());
        // The lower button reports nothing to the game (null, not 0) and starts no activity.
        assertNull(ShadowJniAdAbout.lastRateResult);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Closed, it can be opened again; so it can after the back key.
        ScoreMessageDialog again = openRateDialog();
        // Comparing references shows that a new dialog object was built, not the old one reopened.
        assertTrue(again != dialog);
        again.onBackPressed();
        assertTrue(openRateDialog() != again);
    }

    @Test
    public void linkOpensInAViewIntent() {
        // The address goes through unchanged as the intent's data.
        jni.openUrlWithWebView("https://example.com/news");
        GameStart.idle(Duration.ZERO);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
    }

    @Test
    public void feedbackMailNamesTheVersionAndTheDevice() {
        jni.sendMail("a@b.c", "Pop", "text");
        GameStart.idle(Duration.ZERO);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:a@b.c", intent.getDataString());
        // The subject is the game name passed in, then "-Android Suggestions :version:", then the
        // version name 1.0.
        assertEquals("Pop-Android Suggestions :version:1.0", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = intent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.startsWith("Hi,"));
        assertTrue(body.contains("Device: " + Build.MODEL));
        // The body starts with a greeting, names the device model and ends with a tab followed by
        // the text passed in.
        assertTrue(body.endsWith("\ttext"));
    }
}
