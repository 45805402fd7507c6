/*
 * Checks the best-score table. Each test sets the last game's score in MainActivity.points, builds
 * BestScoreActivity and reads its five name and score rows. A score over 20 brings a name dialog
 * 800 ms in, and a validated name takes the rank its score earns. Other tests cover ties, the name
 * filter, and the restart and quit buttons.
 */
package com.velronex.exempleclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BestScoreTest extends AppTestBase {

    /**
     * The five rows as a freshly opened table shows them, names and scores in rank order; tests
     * that must leave the table alone compare against these.
     */
    private static final String[] NAMES = {"1- Alex :", "2- Sam :", "3- Kim :", "4- Lee :", "5- Max :"};
    private static final String[] SCORES = {"100", "80", "60", "40", "30"};

    private BestScoreActivity table;

    /** The table opens from the game, whose players it uses. */
    @Before
    public void playAGame() {
        startGame();
    }

    /**
     * Points is written before the build so the table has the last score from its creation on; the
     * table is both stored and returned so callers can chain a click.
     */
    private BestScoreActivity openTable(int lastScore) {
        MainActivity.points = lastScore;
        table = Robolectric.buildActivity(BestScoreActivity.class).setup().get();
        return table;
    }

    private TextView[] names() {
        return new TextView[] {table.txvName1, table.txvName2, table.txvName3, table.txvName4, table.txvName5};
    }

    private TextView[] scores() {
        return new TextView[] {table.txvScore1, table.txvScore2, table.txvScore3, table.txvScore4, table.txvScore5};
    }

    /** The table after setScore places a score of the given value under the name Ann. */
    private void placeScore(int points) {
        // No idle follows, so for a score over 20 the dialog's 800 ms delay never comes due and
        // the name is set by hand instead.
        openTable(points);
        table.playerName = "Ann";
        table.setScore();
    }

    /**
     * Depth-first search that returns the first EditText met in the dialog's view tree, or null
     * when the tree has none.
     */
    private static EditText findField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText field = findField(((ViewGroup) view).getChildAt(i));
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    /** Opens the table after a game over 20, types the name and validates. */
    private EditText validate(String typed) {
        openTable(50);
        // 800 ms is exactly when the dialog appears for a score of 50.
        idle(800);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = findField(dialog.getWindow().getDecorView());
        field.setText(typed);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
        return field;
    }

    @Test
    public void showsFiveRanksWithFallingIntegerScores() {
        openTable(0);
        for (int rank = 0; rank < 5; rank++) {
            assertEquals(NAMES[rank], names()[rank].getText().toString());
            assertEquals(SCORES[rank], scores()[rank].getText().toString());
        }
    }

    @Test
    public void scoreOverTwentyAsksForANameAndTakesItsRank() {
        openTable(50);
        // The 799 ms and 1 ms steps pin the dialog's appearance to exactly 800 ms.
        idle(799);
        assertNull(ShadowDialog.getLatestDialog());
        idle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("High Score", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());

        EditText field = findField(dialog.getWindow().getDecorView());
        field.setText("Ann");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
        // 50 falls between rank 3's 60 and rank 4's 40, so it takes rank 4, Lee's 40 moves down to
        // rank 5 and Max's 30 leaves the table.
        assertEquals("50", table.txvScore4.getText().toString());
        assertEquals("4- Ann :", table.txvName4.getText().toString());
        assertEquals(Color.YELLOW, table.txvScore4.getCurrentTextColor());
        assertEquals(Color.YELLOW, table.txvName4.getCurrentTextColor());
        assertEquals("5- Lee :", table.txvName5.getText().toString());
        assertEquals("40", table.txvScore5.getText().toString());
        assertTrue(BestScoreActivity.mediaPlayerSongBestScore.isPlaying());

        // The yellow row and the plain ones read on the table's background (3:1 at least).
        int background = ((ColorDrawable) ((View) table.txvName1.getParent().getParent()).getBackground()).getColor();
        // calculateContrast gives the WCAG contrast ratio of the two colors; 3 is the least
        // allowed for each name and score.
        for (int rank = 0; rank < 5; rank++) {
            assertTrue(ColorUtils.calculateContrast(names()[rank].getCurrentTextColor(), background) >= 3);
            assertTrue(ColorUtils.calculateContrast(scores()[rank].getCurrentTextColor(), background) >= 3);
        }
    }

    @Test
    public void nameFieldTakesOnlyLettersAndSpaces() {
        EditText field = validate("Ann");
        // The field still filters after validation: the digit is dropped while the space and
        // letters are kept.
        field.append("7");
        field.append(" Lee");
        assertEquals("Ann Lee", field.getText().toString());
    }

    @Test
    public void emptyNameChangesNothing() {
        validate("");
        for (int rank = 0; rank < 5; rank++) {
            assertEquals(NAMES[rank], names()[rank].getText().toString());
            assertEquals(SCORES[rank], scores()[rank].getText().toString());
            assertNotEquals(Color.YELLOW, scores()[rank].getCurrentTextColor());
        }
        assertFalse(BestScoreActivity.mediaPlayerSongBestScore.isPlaying());
    }

    @Test
    public void scoreOfTwentyOrLessOpensNoDialog() {
        openTable(20);
        // 20 is the highest score that gets no dialog; 2000 ms runs well past the 800 ms at which
        // a higher score gets one.
        idle(2000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void setScorePlacesAboveTheFirstAndIgnoresATie() {
        // 120 beats rank 1's 100, so it goes to the top.
        placeScore(120);
        assertEquals("120", table.txvScore1.getText().toString());
        assertEquals("1- Ann :", table.txvName1.getText().toString());

        // 60 only ties rank 3, and a tie places nothing; the new table also shows 100 first, so
        // the earlier table's 120 is not carried over.
        placeScore(60);
        for (int rank = 0; rank < 5; rank++) {
            assertEquals(SCORES[rank], scores()[rank].getText().toString());
        }
    }

    @Test
    public void restartPlaysTheClickAndOpensTheGame() {
        // Restart goes back to MainActivity and plays the click through the player the game
        // created in the set-up.
        openTable(0).imvRes.performClick();
        assertTrue(MainActivity.mediaPlayerClick.isPlaying());
        assertEquals(MainActivity.class.getName(),
                shadowOf(table).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quitEndsTheProcess() {
        assertExits(openTable(0).imvQt::performClick);
    }
}
