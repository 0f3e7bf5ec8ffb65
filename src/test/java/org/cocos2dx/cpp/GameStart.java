package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.chen.ad.common.GameAdManager;
import com.chen.ad.common.GameFristActivity;
import com.chen.ad.common.JniAdAbout;

import org.cocos2dx.game.ShadowJavaJni;
import org.cocos2dx.game.ShadowJniAdAbout;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The host's part of the start, as Android does it: Robolectric has run the manifest's
 * Application; this shows GameFristActivity, lets its 0.5 s pass and starts the activity that it
 * asks for. Robolectric keeps static state between tests, so the singletons that one app process
 * would create once are cleared first.
 */
public final class GameStart {
    public static GameFristActivity firstActivity;

    private GameStart() {
    }

    public static AppActivity start() {
        clearStatic(GameAdManager.class, "gGameAdManager");
        JniAdAbout.gStants = null;
        ShadowJavaJni.payResults = 0;
        ShadowJniAdAbout.lastRewardResult = null;
        ShadowJniAdAbout.lastRateResult = null;

        firstActivity = Robolectric.buildActivity(GameFristActivity.class).setup().get();
        idle(Duration.ofMillis(500));
        Intent intent = shadowOf(firstActivity).getNextStartedActivity();
        if (firstActivity.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new IllegalStateException("not in the manifest: " + intent.getComponent());
        }
        Activity activity;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle(Duration.ofMillis(200));
        return (AppActivity) activity;
    }

    /** Lets time pass on the main looper, running what falls due. */
    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** What the app and the stand-ins print while the action runs and its answers come in. */
    public static String output(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
            idle(Duration.ofMillis(100));
        } finally {
            System.setOut(original);
        }
        return buffer.toString();
    }

    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
