/*
 * Runs one round of a side-scrolling skateboard game. onCreate binds the views into static fields,
 * recreates the sound players, places the sprites off screen and then starts the round through a
 * chain of delayed posts. A looping ValueAnimator scrolls two background images and, on each
 * frame, adds score and checks for collisions. A java.util.Timer ticks every period milliseconds
 * and moves the wall, the helium pickup and the ennemy sprite through changePos on the UI thread.
 * The isObstacleStopped flag links the two loops: a collision or Pause sets it and Resume clears
 * it, while game over cancels both loops and shows a menu to restart, return to AcceuilActivity or
 * quit.
 */
package com.velronex.exempleclass;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each instance is one round. Restarting finishes this instance and starts a new one, so all
 * per-round setup lives in onCreate, and static fields carry values from one round into the next
 * unless onCreate resets them.
 */
public class MainActivity extends AppCompatActivity {



    /**
     * Requested in onCreate and shown from the menu button; its listener decides where the player
     * goes after the ad closes.
     */
    private InterstitialAd interstitialAd;
    /**
     * Created when the activity is constructed on the main thread, so every runnable posted to it
     * runs on the UI thread and may touch views. onDestroy clears all of its pending posts.
     */
    private Handler   handler     = new Handler();
    /**
     * One timer per round. It is cancelled 1200 ms after a collision and again in onDestroy, so a
     * later round needs a new activity instance, which reload provides.
     */
    private Timer     timer       = new Timer();
    /**
     * Assigned only inside the 1300 ms start callback, so it stays null if the activity is
     * destroyed before then; onDestroy checks for that.
     */
    private ValueAnimator animator;
    /**
     * Reloaded from preferences on every start or stop call rather than cached between them.
     */
    private boolean   isPlayingMusic;
    /**
     * Filled by GetScreenSize in pixels; changePos uses them for helium respawn X and for the
     * random Y range of all three sprites.
     */
    private int       screenWidth, screenHeight;
    /**
     * Recreated in onCreate for every round; changePos uses random for respawn positions and
     * speeds.
     */
    public static Random random, randomFloat;



    /**
     * Static so they survive into the next round, where releasePlayers frees them before new ones
     * are created. Five of them are created in onCreate and the other eleven in InitMediaPlayer.
     */
    public static MediaPlayer mediaPlayerStartGame, mediaPlayerJump,   mediaPlayerLanding,
            mediaPlayerPushing,  mediaPlayerFalling, mediaPlayerGameOver,
            mediaPlayerApplaudissementHeelFlip,mediaPlayerApplaudissementOlie,
            mediaPlayerRocket, mediaPlayerSKateRolling, mediaPlayerClick,
            mediaPlayerSKateAmazingVoice, mediaPlayerSKateOutStandingVoice,
            mediaPlayerSKateOutWoohooVoice, mediaPlayerSKateFusionGainPoint, mediaPlayerGainPoints;




    Animation animation;
    /**
     * Static references to the current round's views, rebound by ViewByID each time onCreate runs,
     * so any code reading them sees the newest round's layout.
     */
    public static  ImageView  imvPlayer, imvObstGauche, imvMenu, imvQuit, imvResume, imvPause, imvRestart,imvStop,
             imvGreat,  imvEnnemy, imvHelium, imvMurBas, imvMurBas2, imvCadre, imvYourScore,
             imvBaisse, imvSaut;



    /**
     * Positions that changePos decrements and writes to the views on every tick. They start at 0,
     * but the views themselves start far off screen, and the respawn check reads the view's X
     * rather than the field.
     */
    private float heliumX, heliumY;
    private float ennemyX, ennemyY;
    private float murBasX, murBasY;
    private float murBasX2, murBasY2;
    /**
     * Shared animation values read by other classes. speedSkater is the background scroll duration
     * in milliseconds, and LevelChosen replaces it when a difficulty flag is set.
     */
    public static float fromYDelta = -500f, toYDelta,end;
    public static TextView txvScore, txvFinalScore;
    /**
     * heliumSpeed and ennemySpeed are pixels per timer tick, set to 8 and 10 in onCreate and
     * re-rolled on respawn. missileSpeed is overwritten by speedMissile on every tick.
     */
    public static int heliumSpeed, ennemySpeed, missileSpeed = 15, count;
    public static boolean baissePressed, isCollided, isMoving = true ;
    /**
     * The default of 1850 ms applies only when LevelChosen finds no difficulty flag. Because the
     * field is static, a value set in an earlier round otherwise stays.
     */
    public static long speedSkater = 1850;
    /**
     * Initial delay and repeat period, in milliseconds, passed to timer.schedule when the round
     * starts.
     */
    public static int delay = 10, period = 10;
    /**
     * The running score. It is static, so it survives reload and is explicitly reset to 0 in
     * onCreate.
     */
    public static int points;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must come first, because nearly every later step in onCreate uses the static views it
        // fills.
        ViewByID();

   /***********************AdsInterstitternal***************************/

        interstitialAd = new InterstitialAd(this);
        // The ad is requested as the round opens, so it has time to load before the menu button
        // can be tapped at game over or pause.
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // When the interstitial is dismissed, the game closes, the home screen opens and a fresh
        // ad is requested, so the next menu tap can show one again.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
                Intent intent = new Intent(getApplicationContext(), AcceuilActivity.class);
                startActivity(intent);
                // The dismissed ad cannot be shown again, so a new one is requested here for any
                // later menu tap in this instance.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });

        imvMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With a loaded ad, leaving is deferred to onAdClosed. Without one, the game
                // leaves at once: it hides the overlay buttons, finishes, moves the task to the
                // back and opens AcceuilActivity.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    SongPlayer.StartPlayerClickAudio();
                    imvMenu.setVisibility(View.INVISIBLE);
                    imvRestart.setVisibility(View.INVISIBLE);
                    imvQuit.setVisibility(View.INVISIBLE);
                    imvResume.setVisibility(View.INVISIBLE);
                    imvPause.setVisibility(View.INVISIBLE);
                    finish();
                    moveTaskToBack(true);
                    Intent intent = new Intent(getApplicationContext(), AcceuilActivity.class);
                    startActivity(intent);
                }

            }
        });







                  /*******************************StartPlayer*************************************/

        // This game's players replace the last game's, which are released.
        releasePlayers(mediaPlayerStartGame, mediaPlayerJump, mediaPlayerLanding, mediaPlayerPushing,
                mediaPlayerFalling, mediaPlayerGameOver, mediaPlayerApplaudissementHeelFlip,
                mediaPlayerApplaudissementOlie, mediaPlayerRocket, mediaPlayerSKateRolling, mediaPlayerClick,
                mediaPlayerSKateAmazingVoice, mediaPlayerSKateOutStandingVoice,
                mediaPlayerSKateOutWoohooVoice, mediaPlayerSKateFusionGainPoint, mediaPlayerGainPoints);
        // These five players are created before InitMediaPlayer makes the other eleven, and the
        // volume calls below need each of them to be non-null.
        mediaPlayerSKateRolling = MediaPlayer.create(getApplicationContext(), R.raw.sonroll);
        mediaPlayerSKateOutStandingVoice = MediaPlayer.create(getApplicationContext(), R.raw.outstandingvoice);
        mediaPlayerSKateAmazingVoice = MediaPlayer.create(getApplicationContext(), R.raw.amazingvoice);
        mediaPlayerSKateOutWoohooVoice = MediaPlayer.create(getApplicationContext(), R.raw.woohoo);
        mediaPlayerSKateFusionGainPoint = MediaPlayer.create(getApplicationContext(), R.raw.sscoreupdatesong);
        mediaPlayerSKateRolling.setVolume(0.85f, 0.85f);
        mediaPlayerSKateOutWoohooVoice.setVolume(0.75f, 0.75f);
        mediaPlayerSKateFusionGainPoint.setVolume(0.85f, 0.85f);

        // Installs fresh frame-animation runnables, bound to this instance and its views, into
        // ImagesJoueur before anything in this round starts a player animation.
        initImageTask();
        InitMediaPlayer();

                  /************************************ *Colle les deux images de fond********************************************/

        final ImageView backgroundOne = findViewById(R.id.background_one);
        final ImageView backgroundTwo = findViewById(R.id.background_two);
        imvRestart.setVisibility(View.INVISIBLE);
        imvMurBas2.setVisibility(View.INVISIBLE);


        // GetScreenSize must run before the timer's first tick, because changePos derives respawn
        // positions from the screen size.
        random = new Random();
        randomFloat = new Random();
        GetScreenSize();


        /********************************BestScore*************************************************/

        imvCadre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BestScoreActivity.class);
                startActivity(intent);
            }
        });



        /*******************************Initialisation du helium*****************************************/



        imvHelium.setX(-800);
        // The helium view starts far off screen and invisible, so the first tick that checks its
        // right edge, with a width under 800, respawns it just past the right border.
        imvHelium.setY(-800);



        /********************************Initialisation ennemy*************************************************/



        imvEnnemy.setX(-1200);
        // Same off-screen start for the ennemy sprite. The first tick finds its right edge below 0
        // when its width is under 1200 and places it 2500 to 4499 pixels to the right.
        imvEnnemy.setY(-1000);



        /*********************************obstacle Position**************************************************/


        imvMurBas.setX(-1800f);
        // At X = -1800 the wall's right edge is below 0 unless it is at least 1800 pixels wide, so
        // the first tick respawns it at a random X between 2500 and 4499 and a random Y.
        imvMurBas.setY(700f);

        // Jump and the other control stay disabled during the start animation; the 3300 ms post
        // below enables them.
        imvSaut.setEnabled(false);
        imvBaisse.setEnabled(false);


        /***************************************LevelChosen**********************************************/

        LevelChosen();

        /****************************************StartClic*************************************************/


        imvGreat.setVisibility(View.INVISIBLE);
        imvRestart.setVisibility(View.VISIBLE);
        imvMenu.setVisibility(View.INVISIBLE);
        imvQuit.setVisibility(View.INVISIBLE);
        imvResume.setVisibility(View.INVISIBLE);
        imvPause.setVisibility(View.INVISIBLE);
        imvCadre.setVisibility(View.INVISIBLE);
        imvYourScore.setVisibility(View.INVISIBLE);
        txvFinalScore.setVisibility(View.INVISIBLE);
        imvHelium.setVisibility(View.INVISIBLE);


        // Only the Quit button is wired here; Menu, Restart, Stop, Resume and the score frame get
        // their listeners elsewhere in onCreate.
        MenuClick();
        KeyPad.ButtonListener();


        // The timer does not use missileSpeed from random.nextInt(5), because speedMissile
        // replaces it at the start of every tick.
        heliumSpeed = 8;
        ennemySpeed = 10;
        missileSpeed = random.nextInt(5);



        // reload starts a new instance of this activity, whose onCreate resets the score, timer
        // values and views. The delay and period assignments here only touch static fields that
        // the new onCreate sets again.
        imvRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reload();
                MainActivity.delay = 10;
                MainActivity.period = 10;
                SongPlayer.StartPlayerGameOverAudio();
            }
        });


        // Reset on every new round, since the static score would otherwise carry over from the
        // last game.
        points = 0;
        delay = 10;
        period = 10;
        imvCadre.setVisibility(View.INVISIBLE);
        imvYourScore.setVisibility(View.INVISIBLE);
        txvFinalScore.setVisibility(View.INVISIBLE);
        imvStop.setEnabled(true);
        imvMenu.setVisibility(View.INVISIBLE);
        imvQuit.setVisibility(View.INVISIBLE);
        imvSaut.setEnabled(false);
        imvBaisse.setEnabled(false);
        SongPlayer.StartPlayerStartGameAudio();
        imvRestart.setVisibility(View.INVISIBLE);
        ImagesJoueur.PlayerStartRolling();
        // At 3300 ms the controls become usable and the rolling sound starts looping. That is the
        // same moment the 1300 ms plus 2000 ms chain below schedules the obstacle timer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imvSaut.setEnabled(true);
                imvBaisse.setEnabled(true);
                imvGreat.setEnabled(true);
                mediaPlayerSKateRolling.start();
                mediaPlayerSKateRolling.setLooping(true);

            }
        }, 3300);



        // Timer ticks arrive on a Timer thread and are posted through the activity's handler, so
        // view updates happen on the UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                StartPlayingBackgroundSong();
                imvHelium.setVisibility(View.VISIBLE);

                // This second delay puts the first obstacle tick 2000 ms after the scrolling
                // starts, which is 3300 ms after onCreate.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // While a collision or a pause sets isObstacleStopped, ticks stop moving
                        // the sprites. The delay and period assignments do not reschedule this
                        // task, and the next game sets them back in onCreate.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isObstacleStopped) {
                                            changePos();
                                        } else {
                                            delay = 0;
                                            period = 100000;

                                        }
                                    }
                                });
                            }
                        }, delay, period);

                    }
                }, 2000);



                /********************Animateur background***************************************************************/
                animator = ValueAnimator.ofFloat(1f, 0f);
                // One animator cycle runs from 1 to 0 over speedSkater milliseconds and repeats
                // forever with a linear pace. The cycle length therefore sets the scrolling speed:
                // 3000 ms on hard scrolls faster than 5000 ms on easy.
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(speedSkater);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final float progress = (float) animation.getAnimatedValue();
                        final float width = backgroundOne.getWidth();
                        // The two images sit side by side and slide together. For example, with
                        // width 1080 and progress 0.5, the first image is at 540 and the second at
                        // -540, so their edges always meet and the loop from 0 back to 1 shows no
                        // seam.
                        final float translationX = width * progress;
                        backgroundOne.setTranslationX(translationX);
                        backgroundTwo.setTranslationX(translationX - width);
                           /*******************Ajoute les points********************************************************/
                        if (MainActivity.baissePressed) {
                            // Score is added per animation frame rather than per elapsed time:
                            // each frame with baissePressed set adds 2, so the gain depends on the
                            // display's frame rate.
                            points = points + 2;
                            txvScore.setText(String.valueOf(points));
                        } else {
                            txvScore.setText(String.valueOf(points));
                        }

                        /**********************************Suppression helium************************************************/
                        if (Collide.Collision(imvPlayer, imvHelium)) {

                            // Adds 1 point and hides the helium. Points are added on every frame
                            // for which Collide.Collision reports the two views as overlapping.
                            points = points + 1;
                            txvScore.setText(String.valueOf(points));
                            SongPlayer.StartPlayerGainPointAudio();
                            imvHelium.setVisibility(View.INVISIBLE);


                        }

                        /*********************************Collision obstacle*******************************************************/


                        if (Collide.Collision(imvPlayer, imvMurBas) ||
                               Collide.Collision(imvPlayer, imvMurBas2)) {
                            // Game over stops the round in this order: music, the shared flag that
                            // freezes the timer's ticks, sounds and inputs, then the fall
                            // animation and sound.
                            StopPlayingBackgroundSong();
                            isObstacleStopped = true;
                            mediaPlayerSKateFusionGainPoint.stop();
                            imvGreat.setEnabled(false);
                            imvSaut.setEnabled(false);
                            imvBaisse.setEnabled(false);
                            mediaPlayerSKateRolling.stop();
                            imvStop.setEnabled(false);
                            ImagesJoueur.PlayerFallFront();
                            SongPlayer.StartPlayerFallingAudio();
                            // Cancelling the animator from inside its own update listener ends
                            // further frames, so this collision branch runs for a single frame.
                            animator.cancel();
                            // This Handler is separate from the activity's handler field, so
                            // onDestroy's removeCallbacksAndMessages does not remove this 1200 ms
                            // step. It runs on the UI thread because it was created there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imvPause.setVisibility(View.INVISIBLE);
                                    // The timer had only been skipping ticks since
                                    // isObstacleStopped was set; cancelling it here ends its
                                    // thread.
                                    timer.cancel();
                                    SongPlayer.StartPlayerGameOverAudio();
                                    imvRestart.setVisibility(View.VISIBLE);
                                    imvMenu.setVisibility(View.VISIBLE);
                                    imvQuit.setVisibility(View.VISIBLE);
                                    imvCadre.setVisibility(View.VISIBLE);
                                    imvYourScore.setVisibility(View.VISIBLE);
                                    txvFinalScore.setVisibility(View.VISIBLE);
                                    // The final score is read after the 1200 ms wait, and no
                                    // frames add to points in that time because the animator is
                                    // already cancelled.
                                    txvFinalScore.setText(String.valueOf(points));
                                }
                            }, 1200);


                        }
                    }
                });
                // Started only after its listener is attached, so the very first frame already
                // scrolls, scores and checks collisions.
                animator.start();


                // Pause shows the menu, disables input and holds the scrolling, scoring, collisions
                // and obstacles until Resume.
                imvStop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pausing the animator stops the scoring and collision checks, because
                        // both run only inside its update listener.
                        animator.pause();
                        isObstacleStopped = true;
                        imvSaut.setEnabled(false);
                        imvBaisse.setEnabled(false);
                        SongPlayer.StartPlayerClickAudio();
                        imvMenu.setVisibility(View.VISIBLE);
                        imvQuit.setVisibility(View.VISIBLE);
                        imvResume.setVisibility(View.VISIBLE);
                        imvPause.setVisibility(View.VISIBLE);

                    }
                });
                imvResume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The timer kept firing during the pause, only skipping changePos, so
                        // clearing the flag makes the very next tick move the sprites again.
                        animator.resume();
                        isObstacleStopped = false;
                        imvSaut.setEnabled(true);
                        imvBaisse.setEnabled(true);
                        SongPlayer.StartPlayerClickAudio();
                        imvMenu.setVisibility(View.INVISIBLE);
                        imvQuit.setVisibility(View.INVISIBLE);
                        imvResume.setVisibility(View.INVISIBLE);
                        imvPause.setVisibility(View.INVISIBLE);


                    }
                });



            }

        }, 1300);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch on the activity itself.
        return true;
    }




    /*****************************Start Playing Background Song**********************************************/


    private void StartPlayingBackgroundSong() {
        // Reads the default preferences on each call. With no key_musique stored, the default true
        // starts the track.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        isPlayingMusic = sharedPreferences.getBoolean("key_musique", true);
        if (isPlayingMusic) {
            AudioPlay.playAudio(getApplication(), R.raw.menusonbackground);
        }

    }

    private void StopPlayingBackgroundSong() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // The stored key_musique value decides the branch, and a missing key counts as false,
        // which leads to AudioPlay.stopAudio.
        isPlayingMusic = sharedPreferences.getBoolean("key_musique", false);
        if (isPlayingMusic) {
            AudioPlay.playAudio(getApplication(), R.raw.menusonbackground);
        }else AudioPlay.stopAudio();

    }





        /************************************ViewById*****************************************************************/

    private void ViewByID() {
        // The result is written to static fields, which replaces the previous round's view
        // references with this layout's views.
        imvPlayer = findViewById(R.id.imvPlayer);
        imvObstGauche = findViewById(R.id.imvObstGauche);
        imvMenu = findViewById(R.id.imvMenu);
        imvQuit = findViewById(R.id.imvQuit);
        imvResume = findViewById(R.id.imvResume);
        imvPause = findViewById(R.id.imvPause);
        imvRestart = findViewById(R.id.imvRestart);
        imvStop = findViewById(R.id.imvStop);
        imvGreat = findViewById(R.id.imvGreat);
        imvHelium = findViewById(R.id.imvHelium);
        imvMurBas = findViewById(R.id.imvMurBas);
        imvMurBas2 = findViewById(R.id.imvMurBas2);
        imvEnnemy = findViewById(R.id.imvEnnemy);
        imvCadre = findViewById(R.id.imvCadre);
        imvYourScore = findViewById(R.id.imvYourScore);
        imvBaisse = findViewById(R.id.imvBaisse);
        imvSaut = findViewById(R.id.imvSaut);
        txvScore = findViewById(R.id.txvScore);
        txvFinalScore = findViewById(R.id.txvFinalScore);
    }

    /*****************************InitializationMusic***************************************************************/

    private void InitMediaPlayer() {
        // Created from the application context, so the players are not tied to this activity's
        // lifetime and releasePlayers in the next round frees them.
        mediaPlayerStartGame = MediaPlayer.create(getApplicationContext(), R.raw.start);
        mediaPlayerJump = MediaPlayer.create(getApplicationContext(), R.raw.saut);
        mediaPlayerLanding = MediaPlayer.create(getApplicationContext(), R.raw.atterissage);
        mediaPlayerPushing = MediaPlayer.create(getApplicationContext(), R.raw.pushing);
        mediaPlayerFalling = MediaPlayer.create(getApplicationContext(), R.raw.falling);
        mediaPlayerGameOver = MediaPlayer.create(getApplicationContext(), R.raw.gameover);
        mediaPlayerApplaudissementHeelFlip = MediaPlayer.create(getApplicationContext(), R.raw.applaudissement);
        mediaPlayerApplaudissementOlie = MediaPlayer.create(getApplicationContext(), R.raw.applaud);
        mediaPlayerGainPoints = MediaPlayer.create(getApplicationContext(), R.raw.gainpoint);
        mediaPlayerRocket = MediaPlayer.create(getApplicationContext(), R.raw.rocket);
        mediaPlayerClick  = MediaPlayer.create(getApplicationContext(), R.raw.click);

    }

    /****************************InitImageTask********************************************************************/

    private void initImageTask() {
        // Each runnable is an inner-class instance holding this activity, so replacing them per
        // round keeps the animations aimed at the current round's imvPlayer and imvGreat.
        ImagesJoueur.updateImageTaskStartRolling = new UpdateImageTaskStartRolling();
        ImagesJoueur.updateImageTaskRolling = new UpdateImageTaskRolling();
        ImagesJoueur.updateImageTaskHeelFlip = new UpdateImageTaskHeelFlip();
        ImagesJoueur.updateImageTaskOlie = new UpdateImageTaskOlie();
        ImagesJoueur.updateImageTaskFallFront = new UpdateImageTaskFallFront();
        ImagesJoueur.updateImageTaskPushingSingle = new UpdateImageTaskPushingSingle();
        ImagesJoueur.updateImageTaskNoseGrind = new UpdateImageTaskNoseGrind();
        ImagesJoueur.updateImageTaskCollideStar = new UpdateImageTaskCollideStar();
    }

    /**********************************ThreadAnimationStartRolling*********************************************************/

    public class UpdateImageTaskStartRolling implements Runnable {
        @Override
        public void run() {
            // The index is incremented before it is used, so a caller wanting frame 0 first must
            // set it to -1 before posting. For example, with four frames the run shows indexes 0,
            // 1, 2 and 3, then reaches 4 and stops without reposting.
            ImagesJoueur.currentDrawableResStartRolling++;

            if (ImagesJoueur.currentDrawableResStartRolling < ImagesJoueur.ALL_DRAWABLE_PLAYER_START_ROLLING.length) {
                imvPlayer.setImageResource(ImagesJoueur.ALL_DRAWABLE_PLAYER_START_ROLLING[ImagesJoueur.currentDrawableResStartRolling]);
                imvPlayer.postDelayed(this, ImagesJoueur.IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvPlayer.removeCallbacks(ImagesJoueur.updateImageTaskStartRolling);
            }
        }
    }


    /**********************************Threadanimationrolling*******************************************************/

    public class UpdateImageTaskRolling implements Runnable {
        @Override
        public void run() {
            // Same step-then-check loop for the rolling frames; reposting on imvPlayer keeps every
            // frame change on the UI thread.
            ImagesJoueur.currentDrawableResIndexRolling++;

            if (ImagesJoueur.currentDrawableResIndexRolling < ImagesJoueur.ALL_DRAWABLE_PLAYER_ROLLING.length) {
                imvPlayer.setImageResource(ImagesJoueur.ALL_DRAWABLE_PLAYER_ROLLING[ImagesJoueur.currentDrawableResIndexRolling]);
                imvPlayer.postDelayed(this, ImagesJoueur.IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvPlayer.removeCallbacks(ImagesJoueur.updateImageTaskRolling);
            }
        }
    }


    /****************************ThreadAnimationHeelFlip**********************************************************/

    public class UpdateImageTaskHeelFlip implements Runnable {
        @Override
        public void run() {
            // Heel flip frames follow the same loop, with one frame every
            // IMAGE_UPDATE_DELAY_MILLIS until the index reaches the array length.
            ImagesJoueur.currentDrawableResIndexHeelFlip++;

            if (ImagesJoueur.currentDrawableResIndexHeelFlip < ImagesJoueur.ALL_DRAWABLE_PLAYER_HEEL_FLIP.length) {
                imvPlayer.setImageResource(ImagesJoueur.ALL_DRAWABLE_PLAYER_HEEL_FLIP[ImagesJoueur.currentDrawableResIndexHeelFlip]);
                imvPlayer.postDelayed(this, ImagesJoueur.IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvPlayer.removeCallbacks(ImagesJoueur.updateImageTaskHeelFlip);
            }
        }
    }

    /********************************ThreadAnimationOlie************************************************/

    public class UpdateImageTaskOlie implements Runnable {
        @Override
        public void run() {
            // Same loop over the Olie frames; removeCallbacks at the end clears any copy of this
            // runnable still queued on imvPlayer.
            ImagesJoueur.currentDrawableResIndexOlie++;

            if (ImagesJoueur.currentDrawableResIndexOlie < ImagesJoueur.ALL_DRAWABLE_PLAYER_OLIE.length) {
                imvPlayer.setImageResource(ImagesJoueur.ALL_DRAWABLE_PLAYER_OLIE[ImagesJoueur.currentDrawableResIndexOlie]);
                imvPlayer.postDelayed(this, ImagesJoueur.IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvPlayer.removeCallbacks(ImagesJoueur.updateImageTaskOlie);
            }
        }

    }

    /*****************************ThreadAnimationFail********************************************************/

    public class UpdateImageTaskFallFront implements Runnable {
        @Override
        public void run() {
            // Same loop over the fall frames; this one is started by ImagesJoueur.PlayerFallFront
            // when a collision ends the round.
            ImagesJoueur.currentDrawableResIndexFallFront++;

            if (ImagesJoueur.currentDrawableResIndexFallFront < ImagesJoueur.ALL_DRAWABLE_PLAYER_FALL_FRONT.length) {
                imvPlayer.setImageResource(ImagesJoueur.ALL_DRAWABLE_PLAYER_FALL_FRONT[ImagesJoueur.currentDrawableResIndexFallFront]);
                imvPlayer.postDelayed(this, ImagesJoueur.IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvPlayer.removeCallbacks(ImagesJoueur.updateImageTaskFallFront);
            }
        }
    }

    /**************************************ThreadPushingSingle*************************************************/

    public class UpdateImageTaskPushingSingle implements Runnable {
        @Override
        public void run() {
            // The pushing task counter steps through ALL_DRAWABLE_PLAYER_BAISSE, using the same
            // increment-then-check loop.
            ImagesJoueur.currentDrawableResIndexPushingSingle++;

            if (ImagesJoueur.currentDrawableResIndexPushingSingle < ImagesJoueur.ALL_DRAWABLE_PLAYER_BAISSE.length) {
                imvPlayer.setImageResource(ImagesJoueur.ALL_DRAWABLE_PLAYER_BAISSE[ImagesJoueur.currentDrawableResIndexPushingSingle]);
                imvPlayer.postDelayed(this, ImagesJoueur.IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvPlayer.removeCallbacks(ImagesJoueur.updateImageTaskPushingSingle);
            }

        }
    }

    /**********************************ThreadNoseGrind****************************************************/

    public class UpdateImageTaskNoseGrind implements Runnable {
        @Override
        public void run() {
            // Same loop over the nose grind frames on imvPlayer.
            ImagesJoueur.currentDrawableResIndexNoseGrind++;

            if (ImagesJoueur.currentDrawableResIndexNoseGrind< ImagesJoueur.ALL_DRAWABLE_PLAYER_NOSE_GRIND.length) {
                imvPlayer.setImageResource(ImagesJoueur.ALL_DRAWABLE_PLAYER_NOSE_GRIND[ImagesJoueur.currentDrawableResIndexNoseGrind]);
                imvPlayer.postDelayed(this, ImagesJoueur.IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvPlayer.removeCallbacks(ImagesJoueur.updateImageTaskNoseGrind);
            }

        }
    }

    /****************************ThreadCollideStar*****************************************************************************/


    public class UpdateImageTaskCollideStar implements Runnable {
        @Override
        public void run() {
            // Unlike the other tasks, this one draws on imvGreat and reposts on imvGreat, so its
            // frames and callbacks are tied to that view.
            ImagesJoueur.currentDrawableCollideStar++;

            if (ImagesJoueur.currentDrawableCollideStar< ImagesJoueur.ALL_DRAWABLE_COLLIDE_STARS.length) {
                imvGreat.setImageResource(ImagesJoueur.ALL_DRAWABLE_COLLIDE_STARS[ImagesJoueur.currentDrawableCollideStar]);
                imvGreat.postDelayed(this, ImagesJoueur.IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvGreat.removeCallbacks(ImagesJoueur.updateImageTaskCollideStar);
            }

        }
    }

    /********************************Restart Game*******************************************************************************************/


    public void reload() {
        // Reuses the intent that started this round, so a restart gets the same extras. Finishing
        // before starting swaps in a new instance whose onCreate runs the full setup again.
        Intent intent = getIntent();

        // Called both before finish and before startActivity, together with
        // FLAG_ACTIVITY_NO_ANIMATION, so that neither the exit nor the entry plays a transition.
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();

        overridePendingTransition(0, 0);
        startActivity(intent);
    }



    /*************************************Disable BackButton**************************************************/

    @Override
    public void onBackPressed() {


    }

    /** A closed game stops its pending steps, obstacle timer and scrolling. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every runnable and message queued on this handler, including the
        // pending start steps and any timer ticks already posted.
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        // Null when the activity is destroyed before the 1300 ms start step has created the
        // animator.
        if (animator != null) {
            animator.cancel();
        }
    }

    /** Releases each player now, or once its sound ends if it plays one that does not loop. */
    static void releasePlayers(MediaPlayer... players) {
        for (MediaPlayer player : players) {
            // A looping player never completes, so it falls to the immediate release, as the
            // rolling player does. Null entries, as in the first round before any player exists,
            // are skipped.
            if (player != null && player.isPlaying() && !player.isLooping()) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
            } else if (player != null) {
                player.release();
            }
        }
    }


    /*********************************BackgroundObstacle*****************************************************/

    boolean isObstacleStopped = false;
    /**
     * Runs on the UI thread for each unpaused tick. For each sprite it moves the stored X left by
     * its speed, respawns it on the right once the view is fully past the left edge, then writes X
     * and Y to the view. For example, at 1500 points the wall moves 19 pixels per tick, about 1900
     * pixels per second at the 10 ms period. The respawn Y is floor(random × (screenHeight − view
     * height)), so with a screen height of 1920 and a view height of 200 the Y falls between 0 and
     * 1719.
     */
    private void changePos() {
        speedMissile();
        murBasX -= missileSpeed;
        // The test reads the view's X from the previous tick, not the updated field, so a respawn
        // is decided one tick after the sprite leaves the screen.
        if (imvMurBas.getX() + imvMurBas.getWidth() < 0) {
            murBasX = random.nextInt(2000) + 2500;
            murBasY = (float) Math.floor(Math.random() * (screenHeight - imvMurBas.getHeight()));
        }
        imvMurBas.setX(murBasX);
        imvMurBas.setY(murBasY);


        heliumX -= heliumSpeed;
        if (imvHelium.getX() + imvHelium.getWidth() < 0) {
            imvHelium.setVisibility(View.VISIBLE);
            // Each helium respawn picks a speed of 16, 17 or 18 and always enters 100 pixels past
            // the right edge, and it becomes visible again after being hidden by a pickup.
            heliumSpeed = random.nextInt(3) + 16;
            heliumX = screenWidth + 100;
            heliumY = (float) Math.floor(Math.random() * (screenHeight - imvHelium.getHeight()));

        }
        imvHelium.setX(heliumX);
        imvHelium.setY(heliumY);

        ennemyX -= ennemySpeed;
        if (imvEnnemy.getX() + imvEnnemy.getWidth() < 0) {
            // The ennemy respawns with a speed from 5 to 9 and an X from 2500 to 4499, so its
            // re-entry time varies.
            ennemySpeed = random.nextInt(5) + 5;
            ennemyX = random.nextInt(2000) + 2500;
            ennemyY = (float) Math.floor(Math.random() * (screenHeight - imvEnnemy.getHeight()));
        }
        imvEnnemy.setX(ennemyX);
        imvEnnemy.setY(ennemyY);

    }



    /*********************************GetScreenSize*******************************************************/

    private void GetScreenSize() {
        // Display.getSize gives the display size in pixels, which can exclude system decorations,
        // and it is read once per round.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

    }

    /**
     * Maps the score to the wall speed in pixels per tick: below 400 gives 14, 400 to 999 gives
     * 15, 1000 to 1299 gives 17, 1300 to 1799 gives 19, 1800 to 2499 gives 21, 2500 to 3999 gives
     * 23, 4000 to 4999 gives 25, and 5000 or more gives 27. The lower-bound tests are already
     * implied by the earlier branches.
     */
    private void speedMissile() {
        if (points < 400) {
            missileSpeed = 14;
        } else if (points >= 400 && points < 700) {
            missileSpeed = 15;
        } else if (points >= 700 && points < 1000) {
            missileSpeed = 15;
        } else if (points >= 1000 && points < 1300) {
            missileSpeed = 17;
        } else if (points >= 1300 && points < 1800) {
            missileSpeed = 19;
        } else if (points >= 1800 && points < 2500) {
            missileSpeed = 21;
        } else if (points >= 2500 && points < 4000) {
            missileSpeed = 23;
        } else if (points >= 4000 && points < 5000) {
            missileSpeed = 25;
        } else missileSpeed = 27;

    }

    /**************************************LevelChosen********************************************/

    private void LevelChosen() {
        // The flags are checked in the order easy, medium, hard, and the first one set wins. With
        // none set, speedSkater keeps its current static value.
        if (AcceuilActivity.easy) {
            speedSkater = 5000;
        } else if (AcceuilActivity.medium) {
            speedSkater = 4000;
        } else if (AcceuilActivity.hard) {
            speedSkater = 3000;
        }
    }

    /********************************MenuClick*********************************************************/

    private void MenuClick() {
        // Quit hides the overlay, finishes the activity, moves the task back, then kills its own
        // process and calls System.exit, so nothing after these lines in this round runs.
        imvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imvMenu.setVisibility(View.INVISIBLE);
                imvQuit.setVisibility(View.INVISIBLE);
                imvRestart.setVisibility(View.INVISIBLE);
                imvResume.setVisibility(View.INVISIBLE);
                imvPause.setVisibility(View.INVISIBLE);
                finish();
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);

            }
        });
    }

}
