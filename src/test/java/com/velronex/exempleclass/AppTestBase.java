package com.velronex.exempleclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What every test needs from the host: sounds that open, frames that follow the test's clock, and
 * the statics of a freshly started process. Each sound lasts 2 s: the host posts a looping
 * player's next loop twice per loop, so short loops would flood the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** A view's posts wait for its first traversal, which the host draws 15 ms in. */
    static final long FIRST_FRAME = 15;

    @Before
    public void freshProcess() {
        // Every source reports 2000 ms and no preparation delay, so players are ready as soon as
        // they are created.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Paused, frames come only as the looper clock advances, so the test's idle calls set when
        // each frame draws.
        ShadowChoreographer.setPaused(true);
        // Statics outlive a test in the same JVM, so each is reset to a new process's value.
        KeyPad.countVoice = 0;
        KeyPad.countTrick = 0;
        KeyPad.countHeelFlip = 0;
        AcceuilActivity.counterLevel = 0;
        MainActivity.baissePressed = false;
        MainActivity.delay = 10;
        MainActivity.period = 10;
        AudioPlay.mediaPlayer = null;
    }

    /** Moves the clock a millisecond at a time, so that frames come at their own times. */
    static void idle(long millis) {
        // One millisecond at a time, each delayed post runs at its own time and not all at once at
        // the end.
        for (long i = 0; i < millis; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
    }

    static int shownRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static MainActivity startGame() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the action and checks that it ends the process with status 1. */
    static void assertExits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // The empty permission check lets the test do everything else; only exiting is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the catch can check that it was 1.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // fail throws AssertionError, not SecurityException, so it escapes the catch below.
            fail("the process was not ended");
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        } finally {
            // Restored in finally so a failing action does not leave the exit trap set for later
            // tests.
            System.setSecurityManager(before);
        }
    }
}
