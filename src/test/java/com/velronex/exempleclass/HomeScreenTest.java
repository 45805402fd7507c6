/*
 * Opens the home screen with the package's launch intent and checks what its buttons lead to: the
 * loading screen, a music setting that the next game obeys, a share chooser and an exit. It also
 * checks that the idle skater's animation plays once.
 */
package com.velronex.exempleclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class HomeScreenTest extends AppTestBase {

    private AcceuilActivity home;

    @Before
    public void openFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent for this package, so the screen is built as a launch would build it.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        home = Robolectric.buildActivity(AcceuilActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherOpensHomeWithTheIdleSkaterPlayingOnce() {
        int[] frames = ImagesJoueur.ALL_DRAWABLE_PLAYER_IDLEB;
        assertEquals(frames[0], shownRes(AcceuilActivity.imvSkater));
        // Frames follow the first traversal at 15 ms and step every 50 ms: frame 1 at 65 ms, the
        // last at 65 + 50 × (length − 2) ms.
        idle(FIRST_FRAME + 50);
        assertEquals(frames[1], shownRes(AcceuilActivity.imvSkater));
        idle(50L * (frames.length - 2));
        assertEquals(frames[frames.length - 1], shownRes(AcceuilActivity.imvSkater));
        // 500 ms later the index has stopped at the frame count, so the animation ran once and did
        // not wrap.
        idle(500);
        assertEquals(frames.length, ImagesJoueur.currentDrawableResIndexIdleB);
    }

    @Test
    public void playOpensTheLoadingScreen() {
        home.findViewById(R.id.imvPlay).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void musicButtonTurnsTheGamesMusicOffThenOn() {
        ImageView level = home.findViewById(R.id.imvLevel);
        level.performClick();
        assertEquals(R.drawable.levof, shownRes(level));
        // Each game is checked 1300 ms in, when its music would start.
        startGame();
        idle(1300);
        assertNull(AudioPlay.mediaPlayer);

        level.performClick();
        assertEquals(R.drawable.lev, shownRes(level));
        startGame();
        idle(1300);
        assertTrue(AudioPlay.mediaPlayer.isPlaying());
    }

    @Test
    public void shareStopsTheMenuPlayerAndOffersTheStoreLink() {
        home.findViewById(R.id.imvShare).performClick();
        // The menu player is left in the stopped state, not released, before the chooser opens.
        assertEquals(State.STOPPED, shadowOf(AcceuilActivity.mediaPlayerMenuBackGround).getState());
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share On :", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The text ends with the store query for this app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Play"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.velronex.exempleclass"));
    }

    @Test
    public void backStopsTheMenuPlayerAndEndsTheProcess() {
        assertExits(home::onBackPressed);
        // Checked after the exit, so the menu player is stopped before the process is ended.
        assertEquals(State.STOPPED, shadowOf(AcceuilActivity.mediaPlayerMenuBackGround).getState());
    }
}
