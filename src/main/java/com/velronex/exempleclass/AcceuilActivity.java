/*
 * Runs the start menu of the game. onCreate binds four image views and loads an interstitial ad.
 * It then sets click handlers: play opens LoadingActivity, the level button toggles the music
 * preference, and share stops the menu music and opens a share chooser. It also starts the
 * skater's idle animation, which UpdateImageTaskIdleB drives frame by frame. The views, the menu
 * MediaPlayer and the flags are static so that other classes can reach them. imvSkater and
 * ImagesJoueur.updateImageTaskIdleB are both assigned before ImagesJoueur.PlayerAcceuilIdleB() is
 * called, and the task draws into imvSkater.
 */
package com.velronex.exempleclass;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

public class AcceuilActivity extends AppCompatActivity {

    /**
     * Static so UpdateImageTaskIdleB can draw frames into it; it holds the view found in the
     * latest onCreate.
     */
    public static  ImageView imvSkater;
    public static  ImageView imvPlay,imvLevel,imvShare;
    private Handler handler = new Handler();
    private Timer timer = new Timer();
    private float playerX ,playerY;
    private int screenWidth,screenHeight;
    private InterstitialAd interstitialAd;
   public static boolean easy = false,medium=false,hard=false;
    /**
     * Counts level-button clicks; it is reset to 0 on the second click, so it only takes the
     * values 0, 1 and 2.
     */
    public static int counterLevel=0;
    public static MediaPlayer mediaPlayerMenuBackGround;
    /**
     * Flipped by the level button: false after the first click, true after the second, and stored
     * under "key_musique", where MainActivity reads whether the game's music plays.
     */
    public static boolean isPlayingMusic =false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceuil);

        //reference images.
        imvSkater =findViewById(R.id.imvSkater);
        imvPlay=findViewById(R.id.imvPlay);
        imvLevel=findViewById(R.id.imvLevel);
        imvShare=findViewById(R.id.imvShare);

        //Ad of InterStitial.
        interstitialAd=new InterstitialAd(AcceuilActivity.this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // When a shown ad is closed, the loading screen opens and a new ad is requested so a later
        // show finds one loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getApplicationContext(),LoadingActivity.class);
                startActivity(intent);
                interstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });

        imvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the ad only if it has finished loading; otherwise it goes straight to the
                // loading screen.
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }else {
                    Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
                    startActivity(intent);
                }
            }
        });

       //reference media-player
       mediaPlayerMenuBackGround = MediaPlayer.create(getApplicationContext(),R.raw.jeubackgroundson);

       //create the idle animation task
       ImagesJoueur.updateImageTaskIdleB = new UpdateImageTaskIdleB();

        //Action onclick on image views follow; this replaces the ad listener set above.
        imvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent = new Intent(getApplicationContext(),LoadingActivity.class);
                    startActivity(intent);

            }
        });

        imvLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trace: the first click takes 0 to 1 (image levof, music off); the second takes 1
                // to 2 (image lev, music on) and resets to 0. So clicks alternate between the two
                // states.
                counterLevel++;
                switch (counterLevel) {

                    case 1:
                        imvLevel.setImageDrawable(getResources().getDrawable(R.drawable.levof));
                        isPlayingMusic= false;
                        break;
                    case 2:
                        imvLevel.setImageDrawable(getResources().getDrawable(R.drawable.lev));
                        counterLevel =0;
                        isPlayingMusic = true;
                        break;
                }
                // Runs after either case, so the preference is rewritten on every click; apply()
                // commits in the background.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putBoolean("key_musique", isPlayingMusic).apply();
            }
        });

        imvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A stopped MediaPlayer has to be prepared again before it can play, so the menu
                // music stays silent after sharing.
                mediaPlayerMenuBackGround.setLooping(false);
                mediaPlayerMenuBackGround.stop();

                ShareApp();

            }
        });


        //START ANIMATION.
        ImagesJoueur.PlayerAcceuilIdleB();
    }

    /**
     * Builds a plain-text ACTION_SEND with a subject and a store link, wrapped in a chooser so the
     * user picks the target app.
     */
    private void ShareApp(){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Play One of the Best Skater Dude In The World");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.velronex.exempleclass");
        startActivity(Intent.createChooser(intent, "Share On :"));
    }

    @Override
    public void onBackPressed() {
        // Stops the menu music, finishes, sends the task to the back, then kills the process and
        // exits, so no part of the app keeps running.
        mediaPlayerMenuBackGround.setLooping(false);
        mediaPlayerMenuBackGround.stop();
        finish();
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    private void changePos() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Each run adds one to the shared frame index before using it, shows that frame and reposts
     * itself after ImagesJoueur.IMAGE_UPDATE_DELAY_MILLIS_IDLE. With a four-frame array, runs show
     * indexes up to 3, and the run that reaches 4 stops. So the sequence plays once and does not
     * loop.
     */
    public class UpdateImageTaskIdleB implements Runnable{

        @Override
        public void run() {
            ImagesJoueur.currentDrawableResIndexIdleB++;
            if ( ImagesJoueur.currentDrawableResIndexIdleB<ImagesJoueur.ALL_DRAWABLE_PLAYER_IDLEB.length)
            {
                imvSkater.setImageResource(ImagesJoueur.ALL_DRAWABLE_PLAYER_IDLEB[ ImagesJoueur.currentDrawableResIndexIdleB]);
                imvSkater.postDelayed(this, ImagesJoueur.IMAGE_UPDATE_DELAY_MILLIS_IDLE);

            }
            else
            {
                // Drops any queued posts of the task stored in ImagesJoueur, which is the same
                // object onCreate assigned.
                imvSkater.removeCallbacks(ImagesJoueur.updateImageTaskIdleB);
            }

        }
    }

}
