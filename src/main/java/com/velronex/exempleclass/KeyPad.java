/*
 * Wires the game's three on-screen buttons to player animations, sounds and movement, and uses
 * static counters to vary the response from one press to the next. Each handler clears
 * MainActivity.isMoving, starts an ImagesJoueur animation and disables imvBaisse and imvSaut.
 * Delayed Runnables then set isMoving back to true and re-enable both buttons once the trick is
 * over. imvBaisse alternates two tricks; imvSaut gives a heel flip for presses one to seven and,
 * on the eighth, an ollie with applause that also reveals imvGreat. Tapping imvGreat plays another
 * ollie and hides it. ButtonListener has to run on the main thread after MainActivity's views and
 * media players are set.
 */
package com.velronex.exempleclass;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;

public class KeyPad extends AppCompatActivity {

    /**
     * Counts imvBaisse presses. The third press's delayed task plays the outstanding voice and
     * resets the count to 0.
     */
    public static int countVoice = 0;
    /**
     * Alternates between 1 and 2: press one plays PlayerPushingSingle, press two plays
     * PlayerNoseGrind and resets the counter to 0.
     */
    public static int countTrick = 0;
    /**
     * Counts imvSaut presses since the last reset. Values 1 to 7 give a heel flip and 8 gives the
     * ollie with applause, after which the landing task sets the count back to 0.
     */
    public static int countHeelFlip = 0;
    public static Handler handler = new Handler();
    public static Timer timer = new Timer();

    //LISTENNING

    public static void ButtonListener(){

        MainActivity.imvBaisse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countVoice++;
                countTrick++;
                MainActivity.mediaPlayerSKateFusionGainPoint.start();

                if(countTrick == 1) {
                    MainActivity.isMoving = false;
                    ImagesJoueur.PlayerPushingSingle();
                } else if(countTrick == 2){
                    MainActivity.isMoving = false;
                    ImagesJoueur.PlayerNoseGrind();
                    countTrick = 0;
                }
                MainActivity.baissePressed = true;
                // Both buttons stay disabled for 1050 ms, so countTrick and countVoice can change
                // only once per trick.
                MainActivity.imvBaisse.setEnabled(false);
                MainActivity.imvSaut.setEnabled(false);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.isMoving = true;
                    // Checked after the trick rather than on the press, so the voice plays once
                    // the third trick has ended.
                    if (countVoice == 3){
                        MainActivity.mediaPlayerSKateOutStandingVoice.start();
                        countVoice = 0;
                    }
                    MainActivity.baissePressed = false;
                    MainActivity.imvBaisse.setEnabled(true);
                    MainActivity.imvSaut.setEnabled(true);
                }
                },1050);
            }
        });

        MainActivity.imvGreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.isMoving = false;
                // The rolling loop is muted rather than paused; the landing task restores it to
                // 0.8.
                MainActivity.mediaPlayerSKateRolling.setVolume(0, 0);
                ImagesJoueur.PlayerOlieFlip();
                SongPlayer.StartPlayerJumpAudio();
                MainActivity.imvBaisse.setEnabled(false);
                MainActivity.imvSaut.setEnabled(false);
                // Hiding it at once stops a second tap during the jump; the imvSaut branch shows
                // it again on a later eighth press.
                MainActivity.imvGreat.setVisibility(View.INVISIBLE);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.isMoving = true;
                    MainActivity.mediaPlayerSKateAmazingVoice.start();
                    MainActivity.imvBaisse.setEnabled(true);
                    MainActivity.imvSaut.setEnabled(true);
                    SongPlayer.StartPlayerLandAudio();
                    MainActivity.mediaPlayerSKateRolling.setVolume(0.8f, 0.8f);
                }
                },700);
            }
        });

        MainActivity.imvSaut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.isMoving = false;
                MainActivity.mediaPlayerSKateRolling.setVolume(0, 0);

                // Kept apart from the landing task below: movement and the rolling sound resume at
                // 1300 ms, while the buttons come back at 900 or 1000 ms.
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.isMoving = true;
                        MainActivity.mediaPlayerSKateRolling.setVolume(.75f, .75f);
                    }
                },1300);

                countHeelFlip++;

                // Presses 1 to 7 take this branch. The other branch is reached on the eighth
                // press, and its task resets the counter while both buttons are still off.
                if(countHeelFlip <= 7){

                    MainActivity.imvSaut.setImageResource(R.drawable.sautttouche);
                    SongPlayer.StartPlayerJumpAudio();
                    ImagesJoueur.PlayerHeelFlip();
                    MainActivity.imvSaut.setEnabled(false);
                    MainActivity.imvBaisse.setEnabled(false);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MainActivity.isMoving = true;
                                    SongPlayer.StartPlayerLandAudio();
                                    MainActivity.imvSaut.setEnabled(true);
                                    MainActivity.imvBaisse.setEnabled(true);
                                    MainActivity.imvSaut.setImageResource(R.drawable.sautt);
                                }
                            },900);
                } else if (countHeelFlip > 7) {
                    SongPlayer.StartPlayerApplaudAudioHeelFlip();
                    MainActivity.imvGreat.setVisibility(View.VISIBLE);

                    MainActivity.imvSaut.setImageResource(R.drawable.sautttouche);
                    SongPlayer.StartPlayerJumpAudio();
                    ImagesJoueur.PlayerOlieFlip();
                    MainActivity.imvSaut.setEnabled(false);
                    MainActivity.imvBaisse.setEnabled(false);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MainActivity.isMoving = true;
                                    SongPlayer.StartPlayerLandAudio();
                                    MainActivity.imvSaut.setEnabled(true);
                                    MainActivity.imvBaisse.setEnabled(true);
                                    MainActivity.imvSaut.setImageResource(R.drawable.sautt);
                                    SongPlayer.StartPlayerLandAudio();
                                    // Resetting here rather than on the press keeps the counter at
                                    // 8 until the ollie has landed.
                                    countHeelFlip = 0;
                                }
                            },1000);
                }
            }
        });
    }
}
