/*
 * Drives one MainActivity per test along its timeline on the test's clock: a rolling start with
 * its sound, then music and scrolling at 1.3 s, jump and crouch buttons at 3.3 s, and obstacles
 * moving from 3.32 s. Obstacles move on a Timer that runs in real time. Tests either hold them
 * with the game's flag or sleep the thread before idling, and the timer is cancelled after each
 * test. Views are reached through MainActivity's static fields, and collisions are forced by
 * moving an obstacle onto the player.
 */
package com.velronex.exempleclass;

import static com.velronex.exempleclass.MainActivity.imvBaisse;
import static com.velronex.exempleclass.MainActivity.imvGreat;
import static com.velronex.exempleclass.MainActivity.imvHelium;
import static com.velronex.exempleclass.MainActivity.imvMurBas;
import static com.velronex.exempleclass.MainActivity.imvPlayer;
import static com.velronex.exempleclass.MainActivity.imvSaut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class GameScreenTest extends AppTestBase {

    /**
     * Kept so a test can take the game through pause, stop and destroy itself.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Reassigned when a test starts another game, so the cleanup cancels the timer of the last
     * game started.
     */
    private MainActivity game;

    @Before
    public void openGame() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
    }

    /** A game's obstacle timer outlives its test and would move the next game's views. */
    @After
    public void stopObstacleTimer() throws Exception {
        Field timer = MainActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(game)).cancel();
    }

    /** The obstacle timer runs on real time: tests of other jobs keep the obstacles still. */
    private void holdObstacles() {
        game.isObstacleStopped = true;
    }

    private static void assertShown(int visibility, View... views) {
        for (View view : views) {
            assertEquals(visibility, view.getVisibility());
        }
    }

    /** The second frame tells the tricks apart; every table starts on the same pose. */
    private static void assertTrick(int[] frames) {
        idle(50);
        assertEquals(frames[1], shownRes(imvPlayer));
    }

    /**
     * Puts the view's top-left corner on the player's, so the two overlap fully and the game sees
     * them touch.
     */
    private void placeOnPlayer(ImageView view) {
        view.setX(imvPlayer.getX());
        view.setY(imvPlayer.getY());
    }

    private String finalScore() {
        return MainActivity.txvFinalScore.getText().toString();
    }

    /** Runs the wall into the player once the obstacles move, and waits for the game-over panel. */
    private void crash() {
        // 3320 ms reaches the moment obstacles start to move. The wall then hits the player, and
        // the game-over panel shows about 1.2 s later, within the 1250 ms waited.
        holdObstacles();
        idle(3320);
        placeOnPlayer(imvMurBas);
        idle(1250);
    }

    @Test
    public void startRollsThenStartsMusicScrollingAndTricks() {
        holdObstacles();
        assertEquals(ImagesJoueur.ALL_DRAWABLE_PLAYER_START_ROLLING[0], shownRes(imvPlayer));
        assertTrue(MainActivity.mediaPlayerStartGame.isPlaying());
        // 1299 ms, then 1 ms, pins the music and the pickup to 1.3 s; AudioPlay.mediaPlayer stays
        // null until playAudio first sets it.
        idle(1299);
        assertNull(AudioPlay.mediaPlayer);
        assertShown(View.INVISIBLE, imvHelium);
        idle(1);
        assertTrue(AudioPlay.mediaPlayer.isPlaying());
        assertShown(View.VISIBLE, imvHelium);
        ImageView background = game.findViewById(R.id.background_one);
        float scrolled = background.getTranslationX();
        // The background's translation falls over these 100 ms: the scene scrolls left.
        idle(100);
        assertTrue(background.getTranslationX() < scrolled);
        // 1300 + 100 + 1899 = 3299 ms, so the next step enables both buttons and starts the
        // rolling sound at exactly 3300 ms.
        idle(1899);
        assertFalse(imvSaut.isEnabled());
        assertFalse(imvBaisse.isEnabled());
        idle(1);
        assertTrue(imvSaut.isEnabled());
        assertTrue(imvBaisse.isEnabled());
        assertTrue(MainActivity.mediaPlayerSKateRolling.isPlaying());
    }

    private float scrolled() {
        return game.findViewById(R.id.background_one).getTranslationX();
    }

    @Test
    public void fromThreePointThreeSecondsObstaclesRespawnRightAndMoveLeft() throws Exception {
        obstaclesRespawnRightAndMoveLeft();
    }

    @Test
    public void aGameAfterACrashAndTheMenuMovesItsObstaclesToo() throws Exception {
        crash();
        MainActivity.imvMenu.performClick();
        // startGame returns the new game, which replaces game so that the cleanup and the obstacle
        // checks act on it.
        game = startGame();
        obstaclesRespawnRightAndMoveLeft();
    }

    private static void obstaclesRespawnRightAndMoveLeft() throws Exception {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // 3320 ms of clock reaches the obstacles' start. The real 50 ms sleep lets the real-time
        // timer run, and 20 ms of clock follow before the positions are read.
        idle(3320);
        Thread.sleep(50);
        idle(20);
        float wall = imvMurBas.getX();
        float enemy = MainActivity.imvEnnemy.getX();
        assertTrue(wall > screenWidth);
        assertTrue(enemy > screenWidth);
        // Moved from -800 into the band that the pickup crosses from its respawn point.
        assertTrue(imvHelium.getX() > -100 && imvHelium.getX() <= screenWidth + 100);
        Thread.sleep(50);
        idle(20);
        assertTrue(imvMurBas.getX() < wall);
        assertTrue(MainActivity.imvEnnemy.getX() < enemy);
    }

    @Test
    public void pickupGivesOnePointWithASoundAndHides() {
        // 1320 ms is past the 1.3 s at which the pickup shows; the loop then advances one
        // millisecond at a time until the first point, giving up after 100.
        idle(1320);
        placeOnPlayer(imvHelium);
        for (int frame = 0; frame < 100 && MainActivity.points == 0; frame++) {
            idle(1);
        }
        assertEquals(1, MainActivity.points);
        assertEquals("1", MainActivity.txvScore.getText().toString());
        assertTrue(MainActivity.mediaPlayerGainPoints.isPlaying());
        assertShown(View.INVISIBLE, imvHelium);
    }

    @Test
    public void crouchAlternatesTricksScoresWhilePressedAndCheersTheThird() {
        holdObstacles();
        idle(3300);
        imvBaisse.performClick();
        assertEquals(ImagesJoueur.ALL_DRAWABLE_PLAYER_BAISSE[0], shownRes(imvPlayer));
        assertFalse(imvBaisse.isEnabled());
        assertFalse(imvSaut.isEnabled());
        idle(100);
        // After 100 ms of holding, the score has risen in steps of two.
        assertTrue(MainActivity.points >= 2 && MainActivity.points % 2 == 0);
        assertEquals(String.valueOf(MainActivity.points), MainActivity.txvScore.getText().toString());
        // 100 + 950 = 1050 ms after the press both buttons come back; 100 ms later the score has
        // not moved, so points come only while crouched.
        idle(950);
        assertTrue(imvBaisse.isEnabled());
        assertTrue(imvSaut.isEnabled());
        int pressed = MainActivity.points;
        idle(100);
        assertEquals(pressed, MainActivity.points);

        // The next crouch shows the nose-grind pose and the one after goes back to the crouch
        // pose, so the two tricks alternate.
        imvBaisse.performClick();
        assertEquals(ImagesJoueur.ALL_DRAWABLE_PLAYER_NOSE_GRIND[0], shownRes(imvPlayer));
        idle(1050);
        imvBaisse.performClick();
        assertEquals(ImagesJoueur.ALL_DRAWABLE_PLAYER_BAISSE[0], shownRes(imvPlayer));
        // The third crouch brings the outstanding voice exactly 1050 ms after its click.
        idle(1049);
        assertFalse(MainActivity.mediaPlayerSKateOutStandingVoice.isPlaying());
        idle(1);
        assertTrue(MainActivity.mediaPlayerSKateOutStandingVoice.isPlaying());
    }

    @Test
    public void sevenHeelFlipsThenTheEighthJumpShowsTheBonus() {
        holdObstacles();
        // 3300 ms, when the jump button is first enabled; countHeelFlip was reset to 0 by the base
        // set-up.
        idle(3300);
        imvSaut.performClick();
        assertEquals(R.drawable.sautttouche, shownRes(imvSaut));
        assertTrue(MainActivity.mediaPlayerJump.isPlaying());
        assertTrick(ImagesJoueur.ALL_DRAWABLE_PLAYER_HEEL_FLIP);
        // 50 + 550 = 600 ms after the click the player is 550 px up, the top of the jump. The
        // button image returns at 900 ms and the player is back on the ground at 1300 ms.
        idle(550);
        assertEquals(-550f, imvPlayer.getTranslationY(), 1f);
        idle(300);
        assertEquals(R.drawable.sautt, shownRes(imvSaut));
        idle(400);
        assertEquals(0f, imvPlayer.getTranslationY(), 1f);
        // Jumps 2 to 7, each 50 + 1250 = 1300 ms apart, are heel flips too, leaving seven counted
        // before the bonus jump.
        for (int jump = 2; jump <= 7; jump++) {
            imvSaut.performClick();
            assertTrick(ImagesJoueur.ALL_DRAWABLE_PLAYER_HEEL_FLIP);
            idle(1250);
        }

        imvSaut.performClick();
        assertTrue(MainActivity.mediaPlayerApplaudissementHeelFlip.isPlaying());
        assertShown(View.VISIBLE, imvGreat);
        assertTrick(ImagesJoueur.ALL_DRAWABLE_PLAYER_OLIE);
        idle(1250);
        imvSaut.performClick();
        assertTrick(ImagesJoueur.ALL_DRAWABLE_PLAYER_HEEL_FLIP);
    }

    @Test
    public void bonusOlliesHidesAndCallsItAmazing() {
        holdObstacles();
        // Seven heel flips already counted, so the first jump is the eighth and shows the bonus.
        KeyPad.countHeelFlip = 7;
        idle(3300);
        imvSaut.performClick();
        idle(1300);
        // Clicking the bonus hides it and plays an ollie; the amazing voice starts 50 + 649 + 1 =
        // 700 ms after the click.
        imvGreat.performClick();
        assertShown(View.INVISIBLE, imvGreat);
        assertTrick(ImagesJoueur.ALL_DRAWABLE_PLAYER_OLIE);
        idle(649);
        assertFalse(MainActivity.mediaPlayerSKateAmazingVoice.isPlaying());
        idle(1);
        assertTrue(MainActivity.mediaPlayerSKateAmazingVoice.isPlaying());
    }

    @Test
    public void crashFallsStopsTheGameAndShowsTheFinalScore() {
        holdObstacles();
        idle(3320);
        ImageView background = game.findViewById(R.id.background_one);
        // The pickup is placed on the player along with the wall, which is where the final score
        // of 1 comes from.
        placeOnPlayer(imvHelium);
        placeOnPlayer(imvMurBas);
        idle(20);
        assertEquals(ImagesJoueur.ALL_DRAWABLE_PLAYER_FALL_FRONT[0], shownRes(imvPlayer));
        assertTrue(MainActivity.mediaPlayerFalling.isPlaying());
        assertFalse(MainActivity.mediaPlayerSKateRolling.isPlaying());
        assertNull(AudioPlay.mediaPlayer);
        float stopped = background.getTranslationX();
        idle(100);
        assertEquals(stopped, background.getTranslationX(), 0f);
        assertShown(View.INVISIBLE, MainActivity.imvRestart, MainActivity.txvFinalScore);
        // The panel is still hidden 120 ms after the wall and shown by 1220 ms.
        idle(1100);
        assertShown(View.VISIBLE, MainActivity.imvRestart, MainActivity.imvMenu, MainActivity.imvQuit,
                MainActivity.imvCadre, MainActivity.imvYourScore, MainActivity.txvFinalScore);
        assertEquals("1", finalScore());
    }

    @Test
    public void crashWithMusicOnPlaysTheMenuTrack() {
        // commit stores the music setting synchronously, so it is in place before the crash.
        PreferenceManager.getDefaultSharedPreferences(game).edit().putBoolean("key_musique", true).commit();
        holdObstacles();
        idle(3320);
        MediaPlayer gameMusic = AudioPlay.mediaPlayer;
        placeOnPlayer(imvMurBas);
        idle(20);
        // A different player now holds AudioPlay's field and plays: the game track was replaced
        // rather than resumed.
        assertNotSame(gameMusic, AudioPlay.mediaPlayer);
        assertTrue(AudioPlay.mediaPlayer.isPlaying());
    }

    @Test
    public void pauseShowsTheMenuAndResumeHidesIt() {
        holdObstacles();
        idle(3300);
        MainActivity.imvStop.performClick();
        assertShown(View.VISIBLE, MainActivity.imvMenu, MainActivity.imvQuit, MainActivity.imvResume,
                MainActivity.imvPause);
        assertFalse(imvSaut.isEnabled());
        assertFalse(imvBaisse.isEnabled());
        assertTrue(MainActivity.mediaPlayerClick.isPlaying());
        // A paused game holds still: no scrolling, and a wall on the player brings no crash.
        float paused = scrolled();
        placeOnPlayer(imvMurBas);
        idle(100);
        assertEquals(paused, scrolled(), 0f);
        assertFalse(MainActivity.mediaPlayerFalling.isPlaying());
        // Moved far off to the left before resuming, so the resumed game does not run into it at
        // once.
        imvMurBas.setX(-1800f);
        MainActivity.imvResume.performClick();
        assertShown(View.INVISIBLE, MainActivity.imvMenu, MainActivity.imvQuit, MainActivity.imvResume,
                MainActivity.imvPause);
        assertTrue(imvSaut.isEnabled());
        assertTrue(imvBaisse.isEnabled());
        idle(100);
        assertNotEquals(paused, scrolled(), 0f);
    }

    @Test
    public void menuWithoutAnAdClosesTheGameAndOpensHome() {
        // 1300 ms in; with no ad loaded, the menu button takes the branch that opens home
        // directly.
        idle(1300);
        MainActivity.imvStop.performClick();
        MainActivity.imvMenu.performClick();
        assertTrue(game.isFinishing());
        assertEquals(AcceuilActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // The closed game neither scrolls nor starts its rolling sound at 3.3 s.
        controller.pause().stop().destroy();
        float left = scrolled();
        // 1300 + 2100 = 3400 ms passes the 3.3 s mark at which a live game would enable its
        // controls and start rolling.
        idle(2100);
        assertEquals(left, scrolled(), 0f);
        assertFalse(MainActivity.mediaPlayerSKateRolling.isPlaying());
    }

    @Test
    public void restartRelaunchesTheGameWithItsIntent() {
        crash();
        // 2 s more, the length of every sound here, so the game-over player is silent before the
        // restart click.
        idle(2000);
        assertFalse(MainActivity.mediaPlayerGameOver.isPlaying());
        MainActivity.imvRestart.performClick();
        assertTrue(game.isFinishing());
        assertEquals(game.getIntent(), shadowOf(game).getNextStartedActivity());
        assertTrue(MainActivity.mediaPlayerGameOver.isPlaying());
        // The new game frees the last one's players; the game-over sound ends first.
        MediaPlayer jump = MainActivity.mediaPlayerJump;
        MediaPlayer gameOver = MainActivity.mediaPlayerGameOver;
        game = startGame();
        // Once the new game is created, the old jump player has been released. The game-over
        // player keeps playing and is released only after its 2 s sound ends.
        assertEquals(State.END, shadowOf(jump).getState());
        assertTrue(gameOver.isPlaying());
        idle(2000);
        assertEquals(State.END, shadowOf(gameOver).getState());
    }

    @Test
    public void quitEndsTheProcess() {
        idle(1300);
        MainActivity.imvStop.performClick();
        assertExits(MainActivity.imvQuit::performClick);
    }

    @Test
    public void scoreFrameOpensTheTableAndBackStaysInTheGame() {
        crash();
        MainActivity.imvCadre.performClick();
        assertEquals(BestScoreActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        game.onBackPressed();
        assertFalse(game.isFinishing());
    }
}
