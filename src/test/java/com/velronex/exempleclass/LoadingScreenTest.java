/*
 * Times the loading screen. 63 frames, 65 ms apart from the first traversal at 15 ms, put the last
 * frame up at 15 + 65 × 62 = 4045 ms. That frame holds until the game opens at exactly 6000 ms,
 * and destroying the screen earlier opens no game.
 */
package com.velronex.exempleclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoadingScreenTest extends AppTestBase {

    @Test
    public void barRunsItsFramesOnceThenTheGameOpensAtSixSeconds() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        int[] frames = ImagesJoueur.ALL_DRAWABLE_LOADING;
        assertEquals(63, frames.length);
        assertEquals(frames[0], shownRes(LoadingActivity.imvLoading));
        idle(FIRST_FRAME + 65);
        assertEquals(frames[1], shownRes(LoadingActivity.imvLoading));
        idle(65 * 61);
        assertEquals(frames[62], shownRes(LoadingActivity.imvLoading));
        // 5999 − 4045 = 1954 ms more reaches one millisecond before the opening.
        idle(5999 - FIRST_FRAME - 65 * 62);
        assertEquals(frames[62], shownRes(LoadingActivity.imvLoading));
        assertNull(shadowOf(loading).getNextStartedActivity());
        idle(1);
        assertEquals(MainActivity.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeSixSecondsOpensNoGame() {
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        idle(1000);
        controller.pause().stop().destroy();
        // 6000 ms after the destroy is well past the 6 s mark.
        idle(6000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
