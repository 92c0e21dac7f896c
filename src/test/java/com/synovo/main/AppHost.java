package com.synovo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.synovo.manager.LoginHelper;
import com.synovo.manager.SplashManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of the app's start under Robolectric, which has created BaseApplication from the
 * manifest: MainActivity as the launcher, then the SplashActivity it opens on top, each moved
 * through its lifecycle as Android moves it.
 */
public class AppHost {
    public final ActivityController<MainActivity> main;
    public final ActivityController<SplashActivity> splash;

    public AppHost() {
        // A new process: the app's singletons start empty.
        LoginHelper.getInstance(RuntimeEnvironment.getApplication()).destroy();
        SplashManager.instance = null;

        main = Robolectric.buildActivity(MainActivity.class).setup();
        splash = open(SplashActivity.class);
    }

    /* Opens the screen that the main screen started, on top of it. */
    public <T extends android.app.Activity> ActivityController<T> open(Class<T> screen) {
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        main.pause();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        main.stop();
        return controller;
    }

    /**
     * Runs the main looper until the splash finishes itself. Tests end with it: the splashes' close
     * timers share one count, so none may still run when the next test starts its splash.
     */
    public void awaitSplash() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!splash.get().isFinishing()) {
            assertTrue("the splash did not close", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /* Lets the splash close, then shows the main screen again. */
    public void closeSplash() throws InterruptedException {
        awaitSplash();
        splash.pause();
        foreground();
        splash.stop().destroy();
    }

    public void background() {
        main.pause().stop();
    }

    public void foreground() {
        main.restart().resume();
    }
}
