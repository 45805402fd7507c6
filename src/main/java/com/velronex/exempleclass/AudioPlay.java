package com.velronex.exempleclass;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The game's looping background music, one track at a time.
 */
public class AudioPlay {

    /**
     * Static, so one track is shared by every screen of the process.
     */
    public static MediaPlayer mediaPlayer;

    /**
     * Replaces the track that plays, if any, with the given raw resource, looping.
     */
    public static void playAudio(Context context, int id) {
        // Releasing the old player first keeps two tracks from overlapping.
        stopAudio();
        mediaPlayer = MediaPlayer.create(context, id);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    /**
     * Stops and releases the track; does nothing when none plays.
     */
    public static void stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
