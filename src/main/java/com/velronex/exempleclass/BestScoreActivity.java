/*
 * Shows a five-row high-score table. onCreate replaces the score music player and wires the
 * restart and quit buttons. It copies the five score texts into value, and if MainActivity.points
 * is above 20 it opens a name dialog 800 ms later. Validating a non-empty name runs setScore,
 * which slots the score into the table through shiftDown and then starts the music. Only the
 * on-screen TextViews change here. value is filled in onCreate before the dialog can open, so
 * setScore compares against the table as it was first shown.
 */
package com.velronex.exempleclass;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class BestScoreActivity extends AppCompatActivity {

    ImageView imvRes,imvQt;
    /**
     * Index n holds the score text of rank n, for n from 1 to 5.
     */
    String[] value = new String[100];
    TextView txvName1,txvName2,txvName3,txvName4,txvName5,txvScore1,txvScore2,txvScore3,txvScore4,txvScore5;
    MainActivity mainActivity;
    public static MediaPlayer mediaPlayerSongBestScore;

    /**
     * Null until the dialog is validated with a non-empty name; setScore runs only after that.
     */
    String playerName;

    public BestScoreActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_score);

        //Object of MainActivity.
        mainActivity = new MainActivity();

        // call method ViewByID() for declare our views.
        ViewByID();

        //call musique of BestScore Activity; it replaces and releases the last table's.
        MainActivity.releasePlayers(mediaPlayerSongBestScore);
        mediaPlayerSongBestScore = MediaPlayer.create(getApplicationContext(),R.raw.songagnejeu);


        imvRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the click sound and opens MainActivity for a new game.
                SongPlayer.StartPlayerClickAudio();
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
            }
        });

        //close button.
        imvQt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Finishes, moves the task back, then kills the process so the app fully exits.
               finish();
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });

        //store all score in array String.
        value[1] = txvScore1.getText().toString();
        value[2] = txvScore2.getText().toString();
        value[3] = txvScore3.getText().toString();
        value[4] = txvScore4.getText().toString();
        value[5] = txvScore5.getText().toString();

        // Strictly greater, so a score of exactly 20 opens no dialog. The Handler is created on
        // the main thread, so the dialog opens there 800 ms after onCreate.
        if (MainActivity.points>20) {

            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    registerScore();
                }
            };
            handler.postDelayed(runnable,800);

        }
   }

    public void ViewByID (){

        imvRes = findViewById(R.id.imvRes);
        imvQt =findViewById(R.id.imvQt);

        txvName1 = findViewById(R.id.txvName1);
        txvScore1 = findViewById(R.id.txvScore1);

        txvName2 = findViewById(R.id.txvName2);
        txvScore2= findViewById(R.id.txvScore2);

        txvName3 = findViewById(R.id.txvName3);
        txvScore3= findViewById(R.id.txvScore3);

        txvName4 = findViewById(R.id.txvName4);
        txvScore4= findViewById(R.id.txvScore4);

        txvName5 = findViewById(R.id.txvName5);
        txvScore5 = findViewById(R.id.txvScore5);
    }

    /**
     * Puts the score into the first rank, checked from 5th upward, whose range it falls strictly
     * inside, and moves the ranks below it down one, so the old fifth leaves the table.
     * Comparisons are strict, so a score equal to an existing one matches no branch and nothing
     * changes. Example with scores 100, 80, 60, 40, 30: 50 goes to rank 4 and 40 to rank 5, 120 to
     * rank 1. Every score text must parse as an integer, or parseInt throws.
     */
    public void setScore(){

        // The rank-5 branch does no shift: overwriting the last row is what drops the old fifth.
        // The rank-1 branch further down has no upper bound.
        if (MainActivity.points > Integer.parseInt(value[5]) && MainActivity.points < Integer.parseInt(value[4])) {
            txvScore5.setText(String.valueOf(MainActivity.points));
            txvName5.setText("5- "+playerName+" :");
            txvScore5.setTextColor(Color.YELLOW);
            txvName5.setTextColor(Color.YELLOW);
        }

        else  if (MainActivity.points > Integer.parseInt(value[4]) && MainActivity.points < Integer.parseInt(value[3])) {
            // Copies rank 4 into rank 5 before rank 4 is overwritten.
            shiftDown(4);
            txvScore4.setText(String.valueOf(MainActivity.points));
            txvName4.setText("4- "+playerName+" :");
            txvScore4.setTextColor(Color.YELLOW);
            txvName4.setTextColor(Color.YELLOW);
        }
        else  if (MainActivity.points > Integer.parseInt(value[3]) && MainActivity.points < Integer.parseInt(value[2])) {
            shiftDown(3);
            txvScore3.setText(String.valueOf(MainActivity.points));
            txvName3.setText("3- "+playerName+" :");
            txvScore3.setTextColor(Color.YELLOW);
            txvName3.setTextColor(Color.YELLOW);
        }

        else  if (MainActivity.points > Integer.parseInt(value[2]) && MainActivity.points < Integer.parseInt(value[1])) {
            shiftDown(2);
            txvScore2.setText(String.valueOf(MainActivity.points));
            txvName2.setText("2- "+playerName+" :");
            txvScore2.setTextColor(Color.YELLOW);
            txvName2.setTextColor(Color.YELLOW);
        }

        else if (MainActivity.points>Integer.parseInt(value[1]) ) {
            shiftDown(1);
            txvScore1.setText(String.valueOf(MainActivity.points));
            txvName1.setText("1- "+playerName+" :");
            txvScore1.setTextColor(Color.YELLOW);
            txvName1.setTextColor(Color.YELLOW);
       }

    }

    /** Moves the rows from the given rank to the fourth down one rank, over the fifth. */
    private void shiftDown(int rank) {
        // Arrays are zero-based, so index row is rank row+1. The loop copies each row from the one
        // above, working bottom-up so every row is read before it is overwritten. Example:
        // shiftDown(2) moves rank 4 to 5, then 3 to 4, then 2 to 3, and the caller writes rank 2.
        // The name keeps its text from '-' on under the new number, so "3- Ann :" becomes "4- Ann
        // :". A name without '-' makes substring(-1) throw.
        TextView[] names = {txvName1, txvName2, txvName3, txvName4, txvName5};
        TextView[] scores = {txvScore1, txvScore2, txvScore3, txvScore4, txvScore5};
        for (int row = 4; row >= rank; row--) {
            String name = names[row - 1].getText().toString();
            names[row].setText((row + 1) + name.substring(name.indexOf('-')));
            scores[row].setText(scores[row - 1].getText());
        }
    }

    public void registerScore(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.CustomDialogTheme);
        final EditText edittext = new EditText(this);
        // Single-line text with the first letter of each sentence capitalized.
        edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        edittext.setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source, as from a deletion, passes unchanged. Text made only of letters
                // and spaces passes. Anything else returns "", which drops the whole inserted
                // chunk, so pasting "Ab1" inserts nothing.
                if (source.equals("")){
                    return source;
                }
                if (source.toString().matches("[a-zA-Z ]+")){
                    return source;
                }
                return "";
            }
        }});

        builder.setMessage("Register your name");
        builder.setTitle("High Score");
        builder.setIcon(R.drawable.trophe);
        builder.setView(edittext);
        builder.setPositiveButton("Validate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SongPlayer.StartPlayerClickAudio();
                // An empty name closes the dialog with the table and music unchanged.
                if (!edittext.getText().toString().isEmpty()) {
                    playerName = edittext.getText().toString();
                    setScore();
                    mediaPlayerSongBestScore.start();
                }
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        // Creates and shows the dialog in one call.
        builder.show();

   }

}
