/*
 * Shows the loading bar animation and, after 6 seconds, opens MainActivity. onCreate fills the
 * static view and task slot that ImagesJoueur.Loading needs before calling it, and
 * UpdateImageTaskLoading then steps through the frames.
 */
package com.velronex.exempleclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class LoadingActivity extends AppCompatActivity {
    public static ImageView imvLoading;
    /**
     * Held per instance so that onDestroy can cancel the delayed launch posted through it.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        imvLoading = findViewById(R.id.imvLoading);
        ImagesJoueur.updateImageTaskLoading = new UpdateImageTaskLoading();

        ImagesJoueur.Loading();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        },6000);

    }

    /** Leaving before the 6 s are up opens no game. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public class UpdateImageTaskLoading implements Runnable {
        @Override
        public void run() {
            ImagesJoueur.currentDrawableLoading++;
            // When the index reaches 63, nothing is posted again, so the bar stays on its last
            // frame.
            if (ImagesJoueur.currentDrawableLoading < ImagesJoueur.ALL_DRAWABLE_LOADING.length) {
                imvLoading.setImageResource(ImagesJoueur.ALL_DRAWABLE_LOADING[ImagesJoueur.currentDrawableLoading]);
                imvLoading.postDelayed(this, ImagesJoueur.IMAGE_UPDATE_DELAY_LOADING);
            } else {
                imvLoading.removeCallbacks(ImagesJoueur.updateImageTaskLoading);

            }
        }
    }
}
