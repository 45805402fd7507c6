/*
 * Drives the game's frame-by-frame sprite animations. Each animation is an array of drawable
 * resource IDs, a static frame index and a Runnable slot. A start method rewinds its index to 0,
 * shows frame 0 at once on an ImageView held by one of the activities, cancels any pending post of
 * its Runnable on that view, and posts it again after a delay. LoadingActivity's loading task
 * shows the other half: it advances the index, shows that frame and reposts itself until the array
 * runs out. PlayerHeelFlip and PlayerOlieFlip also lift the player view 550 px and drop it back
 * with ObjectAnimator.
 */
package com.velronex.exempleclass;

import android.animation.ObjectAnimator;
import android.os.Handler;

/**
 * Every member is static, so the whole process has one frame index and one task slot per
 * animation, and a second start of an animation reuses and resets them.
 */
public class ImagesJoueur {

    //START ROLLING
    public static final int[] ALL_DRAWABLE_PLAYER_START_ROLLING = new int[]{ R.drawable.skaterboyollie00
            ,R.drawable.skaterboystartrolling01, R.drawable.skaterboystartrolling02
            , R.drawable.skaterboystartrolling03, R.drawable.skaterboystartrolling04, R.drawable.skaterboystartrolling05, R.drawable.skaterboystartrolling06, R.drawable.skaterboystartrolling07, R.drawable.skaterboystartrolling08, R.drawable.skaterboystartrolling09
            , R.drawable.skaterboystartrolling10, R.drawable.skaterboystartrolling11, R.drawable.skaterboystartrolling12, R.drawable.skaterboystartrolling13, R.drawable.skaterboystartrolling14, R.drawable.skaterboystartrolling15, R.drawable.skaterboystartrolling16
            , R.drawable.skaterboystartrolling17, R.drawable.skaterboystartrolling18, R.drawable.skaterboystartrolling19, R.drawable.skaterboystartrolling20, R.drawable.skaterboystartrolling21, R.drawable.skaterboystartrolling22, R.drawable.skaterboystartrolling23
            , R.drawable.skaterboystartrolling24, R.drawable.skaterboystartrolling25, R.drawable.skaterboystartrolling26, R.drawable.skaterboystartrolling27, R.drawable.skaterboystartrolling28, R.drawable.skaterboystartrolling29, R.drawable.skaterboystartrolling30
            , R.drawable.skaterboystartrolling31, R.drawable.skaterboystartrolling32, R.drawable.skaterboystartrolling33, R.drawable.skaterboystartrolling34, R.drawable.skaterboystartrolling35, R.drawable.skaterboystartrolling36, R.drawable.skaterboyollie00

    };
    /**
     * Index of the next frame in ALL_DRAWABLE_PLAYER_START_ROLLING; reset to 0 by
     * PlayerStartRolling.
     */
    public static int currentDrawableResStartRolling = 0;

    //ROLLING
    public static final int[] ALL_DRAWABLE_PLAYER_ROLLING = new int[]{ R.drawable.skaterboyroll01
            ,R.drawable.skaterboyroll02, R.drawable.skaterboyroll03, R.drawable.skaterboyroll04
            , R.drawable.skaterboyroll05, R.drawable.skaterboyroll06, R.drawable.skaterboyroll07, R.drawable.skaterboyroll08, R.drawable.skaterboyroll09, R.drawable.skaterboyroll10, R.drawable.skaterboyroll11
            , R.drawable.skaterboyroll12, R.drawable.skaterboyroll13, R.drawable.skaterboyroll14, R.drawable.skaterboyroll15, R.drawable.skaterboyroll01, R.drawable.skaterboyroll02, R.drawable.skaterboyroll03
            , R.drawable.skaterboyroll04, R.drawable.skaterboyroll05, R.drawable.skaterboyroll06, R.drawable.skaterboyroll07, R.drawable.skaterboyroll08, R.drawable.skaterboyroll09, R.drawable.skaterboyroll10
            , R.drawable.skaterboyroll11, R.drawable.skaterboyroll12, R.drawable.skaterboyroll13, R.drawable.skaterboyroll14, R.drawable.skaterboyroll15, R.drawable.skaterboyollie00
    };
    /**
     * Index into ALL_DRAWABLE_PLAYER_ROLLING. That array has 31 entries: frames 01 to 15 twice,
     * then ollie00. PlayerRolling resets it to 0.
     */
    public static int currentDrawableResIndexRolling = 0;

    //HEEL FLIP
    public static final int[] ALL_DRAWABLE_PLAYER_HEEL_FLIP = new int[]{ R.drawable.skaterboyollie00
            ,R.drawable.skaterboykickflip00, R.drawable.skaterboykickflip01, R.drawable.skaterboykickflip02, R.drawable.skaterboykickflip03, R.drawable.skaterboykickflip04, R.drawable.skaterboykickflip05, R.drawable.skaterboykickflip06, R.drawable.skaterboykickflip07, R.drawable.skaterboykickflip08, R.drawable.skaterboykickflip09
            , R.drawable.skaterboykickflip10, R.drawable.skaterboykickflip11, R.drawable.skaterboyollie00

    };
    /**
     * Index into ALL_DRAWABLE_PLAYER_HEEL_FLIP, which has 14 entries: kickflip00 to kickflip11
     * with ollie00 at both ends, so the sprite leaves and returns to the same pose.
     */
    public static int currentDrawableResIndexHeelFlip = 0;

    //OLIE
    public static final int[] ALL_DRAWABLE_PLAYER_OLIE = new int[]{ R.drawable.skaterboyollie00
            ,R.drawable.skaterboyollie01, R.drawable.skaterboyollie02, R.drawable.skaterboyollie03, R.drawable.skaterboyollie04, R.drawable.skaterboyollie05, R.drawable.skaterboyollie06, R.drawable.skaterboyollie07, R.drawable.skaterboyollie08, R.drawable.skaterboyollie09
            , R.drawable.skaterboyollie10, R.drawable.skaterboyollie11, R.drawable.skaterboyollie00

    };
    /**
     * Index into ALL_DRAWABLE_PLAYER_OLIE, which has 13 entries: ollie01 to ollie11 between two
     * ollie00 frames.
     */
    public static int currentDrawableResIndexOlie = 0;

    //FALL IN FRONT
    public static final int[] ALL_DRAWABLE_PLAYER_FALL_FRONT = new int[]{ R.drawable.skaterboyollie00
            ,R.drawable.skaterboyfallfront01, R.drawable.skaterboyfallfront02, R.drawable.skaterboyfallfront03, R.drawable.skaterboyfallfront04, R.drawable.skaterboyfallfront05, R.drawable.skaterboyfallfront06, R.drawable.skaterboyfallfront07, R.drawable.skaterboyfallfront08, R.drawable.skaterboyfallfront09
            , R.drawable.skaterboyfallfront10, R.drawable.skaterboyfallfront11

    };
    /**
     * Index into ALL_DRAWABLE_PLAYER_FALL_FRONT, which has 12 entries. Unlike the rolling, trick
     * and grind arrays, it ends on fallfront11 rather than going back to ollie00.
     */
    public static int currentDrawableResIndexFallFront = 0;

    //BAISSE
    public static final int[] ALL_DRAWABLE_PLAYER_BAISSE = new int[]{ R.drawable.skaterboytailgrab0
            , R.drawable.skaterboytailgrab1, R.drawable.skaterboytailgrab2, R.drawable.skaterboytailgrab3, R.drawable.skaterboytailgrab4, R.drawable.skaterboytailgrab5, R.drawable.skaterboytailgrab0
            , R.drawable.skaterboytailgrab1, R.drawable.skaterboytailgrab2, R.drawable.skaterboytailgrab3, R.drawable.skaterboytailgrab4, R.drawable.skaterboytailgrab5, R.drawable.skaterboytailgrab0
            , R.drawable.skaterboytailgrab1, R.drawable.skaterboytailgrab2, R.drawable.skaterboytailgrab3, R.drawable.skaterboytailgrab4, R.drawable.skaterboytailgrab5, R.drawable.skaterboyollie00

    };
    /**
     * PlayerPushingSingle uses this as the index into ALL_DRAWABLE_PLAYER_BAISSE. That array has
     * 19 entries: tailgrab0 to tailgrab5 three times, then ollie00.
     */
    public static int currentDrawableResIndexPushingSingle = 0;

    //NOSE GRIND
    public static final int[] ALL_DRAWABLE_PLAYER_NOSE_GRIND = new int[]{ R.drawable.skaterboynosegrind0
            , R.drawable.skaterboynosegrind1, R.drawable.skaterboynosegrind2, R.drawable.skaterboynosegrind3, R.drawable.skaterboynosegrind4, R.drawable.skaterboynosegrind5, R.drawable.skaterboynosegrind0
            , R.drawable.skaterboynosegrind1, R.drawable.skaterboynosegrind2, R.drawable.skaterboynosegrind3, R.drawable.skaterboynosegrind4, R.drawable.skaterboynosegrind5, R.drawable.skaterboynosegrind0
            , R.drawable.skaterboynosegrind1, R.drawable.skaterboynosegrind2, R.drawable.skaterboynosegrind3, R.drawable.skaterboynosegrind4, R.drawable.skaterboynosegrind5, R.drawable.skaterboyollie00

    };
    /**
     * Index into ALL_DRAWABLE_PLAYER_NOSE_GRIND, which is laid out like the BAISSE array:
     * nosegrind0 to nosegrind5 three times, then ollie00, for 19 entries.
     */
    public static int currentDrawableResIndexNoseGrind = 0;

    //IDLE B
    public static final int[] ALL_DRAWABLE_PLAYER_IDLEB = new int[]{ R.drawable.skaterboyidleb00
            , R.drawable.skaterboyidleb01, R.drawable.skaterboyidleb02, R.drawable.skaterboyidleb03, R.drawable.skaterboyidleb04, R.drawable.skaterboyidleb05, R.drawable.skaterboyidleb06, R.drawable.skaterboyidleb07, R.drawable.skaterboyidleb08, R.drawable.skaterboyidleb09
            , R.drawable.skaterboyidleb10, R.drawable.skaterboyidleb11, R.drawable.skaterboyidleb12, R.drawable.skaterboyidleb13, R.drawable.skaterboyidleb14, R.drawable.skaterboyidleb15, R.drawable.skaterboyidleb16
            , R.drawable.skaterboyidleb17, R.drawable.skaterboyidleb18, R.drawable.skaterboyidleb19, R.drawable.skaterboyidleb20, R.drawable.skaterboyidleb21, R.drawable.skaterboyidleb22, R.drawable.skaterboyidleb23
            , R.drawable.skaterboyidleb24, R.drawable.skaterboyidleb25, R.drawable.skaterboyidleb26, R.drawable.skaterboyidleb27, R.drawable.skaterboyidleb28, R.drawable.skaterboyidleb29, R.drawable.skaterboyidleb30
            , R.drawable.skaterboyidleb31, R.drawable.skaterboyidleb32, R.drawable.skaterboyidleb33

    };
    /**
     * Index into ALL_DRAWABLE_PLAYER_IDLEB, which holds 34 frames, idleb00 to idleb33. They are
     * drawn on AcceuilActivity's skater view, not the game's player view.
     */
    public static int currentDrawableResIndexIdleB = 0;

    //LOADING
    public static final int[] ALL_DRAWABLE_LOADING = new int[]{ R.drawable.barre1
            , R.drawable.barre2, R.drawable.barre3, R.drawable.barre4, R.drawable.barre5, R.drawable.barre6, R.drawable.barre7, R.drawable.barre8, R.drawable.barre9, R.drawable.barre10
            , R.drawable.barre11, R.drawable.barre12, R.drawable.barre13, R.drawable.barre14, R.drawable.barre15, R.drawable.barre16, R.drawable.barre17,R.drawable.barre18
            , R.drawable.barre19, R.drawable.barre20, R.drawable.barre21, R.drawable.barre22, R.drawable.barre23, R.drawable.barre24, R.drawable.barre25
            , R.drawable.barre26, R.drawable.barre27, R.drawable.barre28, R.drawable.barre29, R.drawable.barre30, R.drawable.barre31, R.drawable.barre32
            , R.drawable.barre33, R.drawable.barre34, R.drawable.barre35, R.drawable.barre36, R.drawable.barre37, R.drawable.barre38, R.drawable.barre39
            , R.drawable.barre40, R.drawable.barre41, R.drawable.barre42, R.drawable.barre43, R.drawable.barre44, R.drawable.barre45, R.drawable.barre46
            , R.drawable.barre47, R.drawable.barre48, R.drawable.barre49, R.drawable.barre50, R.drawable.barre51, R.drawable.barre52, R.drawable.barre53
            , R.drawable.barre55, R.drawable.barre56, R.drawable.barre57, R.drawable.barre58, R.drawable.barre59, R.drawable.barre60, R.drawable.barre61
            , R.drawable.barre62, R.drawable.barre63, R.drawable.barre64

    };
    /**
     * Index into ALL_DRAWABLE_LOADING, which has 63 entries, so the last valid value is 62.
     */
    public static int currentDrawableLoading = 0;

    //COLLIDE STARS
    public static final int[] ALL_DRAWABLE_COLLIDE_STARS = new int[]{ R.drawable.etoile1
            , R.drawable.etoile2, R.drawable.etoile3, R.drawable.etoile4, R.drawable.etoile5, R.drawable.etoile6, R.drawable.etoile7

    };
    /**
     * Index into ALL_DRAWABLE_COLLIDE_STARS, 7 frames drawn on MainActivity.imvGreat.
     */
    public static int currentDrawableCollideStar = 0;

    //DUREE ANIMATIONS
    public static long IMAGE_UPDATE_DELAY_MILLIS = 50L;
    /**
     * Frame delay used only by PlayerAcceuilIdleB; the other player and star animations use
     * IMAGE_UPDATE_DELAY_MILLIS. None of these delays is final, so any caller can change an
     * animation's pace at runtime.
     */
    public static long IMAGE_UPDATE_DELAY_MILLIS_IDLE = 50L;
    /**
     * Used for the first loading frame and by UpdateImageTaskLoading for each later one. Worked
     * example: 62 steps of 65 ms come to about 4.0 s, which ends before LoadingActivity's 6 s
     * switch to MainActivity.
     */
    public static long IMAGE_UPDATE_DELAY_LOADING = 65L;

    //RUN IMAGES

    public static Runnable updateImageTaskStartRolling;
    /**
     * These slots start as null. Each start method posts whatever its slot holds, so the slot must
     * be filled before that method runs, as LoadingActivity does for the loading slot.
     */
    public static Runnable updateImageTaskRolling;
    public static Runnable updateImageTaskHeelFlip;
    public static Runnable updateImageTaskOlie;
    public static Runnable updateImageTaskFallFront;
    public static Runnable updateImageTaskPushingSingle;
    public static Runnable updateImageTaskNoseGrind;
    public static Runnable updateImageTaskIdleB;
    public static Runnable updateImageTaskLoading;
    public static Runnable updateImageTaskCollideStar;

    //ANIMATION JOUEUR
    public static void PlayerStartRolling() {
        // Rewinding first makes every call replay from the beginning, even if an earlier run was
        // cut off midway.
        currentDrawableResStartRolling = 0;
        // Frame 0 appears at once; the task only takes over after the first delay.
        MainActivity.imvPlayer.setImageResource(ALL_DRAWABLE_PLAYER_START_ROLLING[currentDrawableResStartRolling]);
        // Dropping any still-queued post of this task keeps a repeated call from leaving two
        // pending posts of it on the view.
        MainActivity.imvPlayer.removeCallbacks(updateImageTaskStartRolling);
        MainActivity.imvPlayer.postDelayed(updateImageTaskStartRolling, IMAGE_UPDATE_DELAY_MILLIS);
    }

    public static void PlayerRolling() {
        // Every player animation draws on imvPlayer, and each start method cancels only its own
        // task. Tasks of different animations can therefore be queued on the view at the same
        // time.
        currentDrawableResIndexRolling = 0;
        MainActivity.imvPlayer.setImageResource(ALL_DRAWABLE_PLAYER_ROLLING[currentDrawableResIndexRolling]);
        MainActivity.imvPlayer.removeCallbacks(updateImageTaskRolling);
        MainActivity.imvPlayer.postDelayed(updateImageTaskRolling, IMAGE_UPDATE_DELAY_MILLIS);
    }

    public static void PlayerHeelFlip() {
        // The target is written to MainActivity.end, a field shared with MainActivity, not to a
        // local. translationY is in pixels, so for a start at 0 the target is -550.
        MainActivity.end = MainActivity.imvPlayer.getTranslationY() - 550;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(MainActivity.imvPlayer, "translationY", MainActivity.end);
        // The rise takes 550 ms, so it has ended before the descent below reads the position at
        // 650 ms.
        objectAnimator.setDuration(550);
        objectAnimator.start();

        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This reads the settled top position: from -550, the target is 0 again. The step
                // relies on the rise having ended, because a mid-rise reading would move the
                // landing point by the same offset.
                MainActivity.end = MainActivity.imvPlayer.getTranslationY() + 550;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(MainActivity.imvPlayer, "translationY", MainActivity.end);
                // The descent takes 385 ms, so the whole jump finishes about 650 + 385 = 1035 ms
                // after the call.
                objectAnimator.setDuration(385);
                objectAnimator.start();
            }
        }, 650);

        // The sprite frames start at once, alongside the rise that is already running.
        currentDrawableResIndexHeelFlip = 0;
        MainActivity.imvPlayer.setImageResource(ALL_DRAWABLE_PLAYER_HEEL_FLIP[currentDrawableResIndexHeelFlip]);
        MainActivity.imvPlayer.removeCallbacks(updateImageTaskHeelFlip);
        MainActivity.imvPlayer.postDelayed(updateImageTaskHeelFlip, IMAGE_UPDATE_DELAY_MILLIS);
    }

    public static void PlayerOlieFlip() {
        // Same 550 px jump and the same 550 ms, 650 ms and 385 ms timing as PlayerHeelFlip. Here
        // the target stays in a local, so MainActivity.end is left untouched.
        float end = MainActivity.imvPlayer.getTranslationY() - 550;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(MainActivity.imvPlayer, "translationY", end);
        objectAnimator.setDuration(550);
        objectAnimator.start();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                float end = MainActivity.imvPlayer.getTranslationY() + 550;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(MainActivity.imvPlayer, "translationY", end);
                objectAnimator.setDuration(385);
                objectAnimator.start();
            }
        }, 650);

        // Only the sprite array differs from PlayerHeelFlip: 13 ollie frames instead of 14 kick
        // flip frames.
        currentDrawableResIndexOlie = 0;
        MainActivity.imvPlayer.setImageResource(ALL_DRAWABLE_PLAYER_OLIE[currentDrawableResIndexOlie]);
        MainActivity.imvPlayer.removeCallbacks(updateImageTaskOlie);
        MainActivity.imvPlayer.postDelayed(updateImageTaskOlie, IMAGE_UPDATE_DELAY_MILLIS);
    }

    public static void PlayerFallFront() {
        // No ObjectAnimator here, so the fall plays in place on imvPlayer.
        currentDrawableResIndexFallFront = 0;
        MainActivity.imvPlayer.setImageResource(ALL_DRAWABLE_PLAYER_FALL_FRONT[currentDrawableResIndexFallFront]);
        MainActivity.imvPlayer.removeCallbacks(updateImageTaskFallFront);
        MainActivity.imvPlayer.postDelayed(updateImageTaskFallFront, IMAGE_UPDATE_DELAY_MILLIS);
    }

    public static void PlayerPushingSingle() {
        // The PushingSingle counter and task go with the BAISSE array; the three must stay paired
        // despite their different names.
        currentDrawableResIndexPushingSingle = 0;
        MainActivity.imvPlayer.setImageResource(ALL_DRAWABLE_PLAYER_BAISSE[currentDrawableResIndexPushingSingle]);
        MainActivity.imvPlayer.removeCallbacks(updateImageTaskPushingSingle);
        MainActivity.imvPlayer.postDelayed(updateImageTaskPushingSingle, IMAGE_UPDATE_DELAY_MILLIS);
    }

    public static void PlayerNoseGrind() {
        // KeyPad alternates this with PlayerPushingSingle on successive imvBaisse presses.
        currentDrawableResIndexNoseGrind = 0;
        MainActivity.imvPlayer.setImageResource(ALL_DRAWABLE_PLAYER_NOSE_GRIND[currentDrawableResIndexNoseGrind]);
        MainActivity.imvPlayer.removeCallbacks(updateImageTaskNoseGrind);
        MainActivity.imvPlayer.postDelayed(updateImageTaskNoseGrind, IMAGE_UPDATE_DELAY_MILLIS);
    }

    public static void PlayerAcceuilIdleB() {
        // AcceuilActivity.imvSkater must already be set; with a null view this line throws a
        // NullPointerException.
        currentDrawableResIndexIdleB = 0;
        AcceuilActivity.imvSkater.setImageResource(ALL_DRAWABLE_PLAYER_IDLEB[currentDrawableResIndexIdleB]);
        AcceuilActivity.imvSkater.removeCallbacks(updateImageTaskIdleB);
        AcceuilActivity.imvSkater.postDelayed(updateImageTaskIdleB, IMAGE_UPDATE_DELAY_MILLIS_IDLE);
    }

    //ANIMATIONS ECRAN

    public static void Loading() {
        // LoadingActivity.onCreate assigns imvLoading and updateImageTaskLoading just before
        // calling this, which meets both preconditions.
        currentDrawableLoading = 0;
        LoadingActivity.imvLoading.setImageResource(ALL_DRAWABLE_LOADING[ImagesJoueur.currentDrawableLoading]);
        LoadingActivity.imvLoading.removeCallbacks(updateImageTaskLoading);
        // The first step runs 65 ms later; from then on the task reposts itself with the same
        // delay until it has shown frame 62.
        LoadingActivity.imvLoading.postDelayed(updateImageTaskLoading, IMAGE_UPDATE_DELAY_LOADING);
    }

    public static void CollideStarAnim() {
        currentDrawableCollideStar = 0;
        // imvGreat is the view KeyPad makes visible on the eighth imvSaut press and hides when it
        // is tapped. The stars run at the player animations' 50 ms pace.
        MainActivity.imvGreat.setImageResource(ALL_DRAWABLE_COLLIDE_STARS[ImagesJoueur.currentDrawableCollideStar]);
        MainActivity.imvGreat.removeCallbacks(updateImageTaskCollideStar);
        MainActivity.imvGreat.postDelayed(updateImageTaskCollideStar, ImagesJoueur.IMAGE_UPDATE_DELAY_MILLIS);
    }

}
