/*
 * Gives the rest of the game one static call per short sound effect. Each call only starts the
 * matching MediaPlayer held in a static field of MainActivity. None of them creates, rewinds or
 * frees a player, so each depends on that field having been set first.
 */
package com.velronex.exempleclass;

/**
 * Plays the short game sounds through the players that MainActivity creates in onCreate.
 */
public class SongPlayer {

    public static void StartPlayerClickAudio() {
        MainActivity.mediaPlayerClick.start();
    }

    public static void StartPlayerGameOverAudio() {
        MainActivity.mediaPlayerGameOver.start();
    }

    public static void StartPlayerStartGameAudio() {
        MainActivity.mediaPlayerStartGame.start();
    }

    public static void StartPlayerGainPointAudio() {
        MainActivity.mediaPlayerGainPoints.start();
    }

    public static void StartPlayerFallingAudio() {
        MainActivity.mediaPlayerFalling.start();
    }

    public static void StartPlayerJumpAudio() {
        MainActivity.mediaPlayerJump.start();
    }

    public static void StartPlayerLandAudio() {
        MainActivity.mediaPlayerLanding.start();
    }

    public static void StartPlayerApplaudAudioHeelFlip() {
        MainActivity.mediaPlayerApplaudissementHeelFlip.start();
    }
}
