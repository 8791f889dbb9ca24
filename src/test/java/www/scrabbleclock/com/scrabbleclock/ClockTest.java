/*
 * Drives MainActivity under Robolectric to check the two-player game clock: passing turns,
 * overtime, pausing, setting times, penalties at reset, the ad and the remove-ads promo, names,
 * move history, back press and the challenge button. Each test writes any starting preferences
 * under "mypref", calls open(), acts with tap, press and the menu, and advances the main looper's
 * clock with pass so the Chronometers tick. Helpers read view texts and the latest dialog, so a
 * check must follow the action that showed it. BillingStore's paid flag is static and outlives a
 * test, so the @After method sets it back to unpaid.
 */
package www.scrabbleclock.com.scrabbleclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import billing.BillingStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    MainActivity a;

    /**
     * The preferences the app reads at start; tests write them before open() to set times, the
     * promo counter or the ads flag.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0);
    }

    void open() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric leaves the window hidden from the app, and a Chronometer ticks only in a
        // visible window: make it visible as the window manager would.
        ReflectionHelpers.callInstanceMethod(a.getWindow().getDecorView().getViewRootImpl(),
                "handleAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void pass(long seconds) {
        // Moves the looper's fake clock forward, running every tick that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The seconds a clock shows as left, checked within a second: a tick lands a little after
     * the whole second, and the clock truncates.
     */
    void assertLeft(int seconds, int id) {
        String shown = text(id);
        // Example: "-00:05" drops its minus to "00:05", giving 0*60+5 = 5 seconds, which the sign
        // check below turns back into -5.
        String[] parts = shown.replace("-", "").split(":");
        int left = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        // A delta of 1 accepts the shown value one second either side of the expected one; the
        // shown text is the failure message.
        assertEquals(shown, seconds, shown.startsWith("-") ? -left : left, 1);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button) {
        // Clicks the given button of the latest dialog and runs what its listener posted, which
        // may open the next dialog.
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The view that the dialog shown was given. */
    static View view() {
        // The custom panel holds the view passed to the dialog's setView as its first child, so
        // child 0 is the test's handle to it.
        return ((ViewGroup) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    static boolean adShown() {
        return !ShadowLog.getLogsForTag("ads").isEmpty();
    }

    /** A game with a move each, then Reset confirmed. */
    void playAndReset() {
        // One tap per player starts a game with a move recorded, so Reset asks for confirmation
        // instead of toasting that no timer runs.
        tap(R.id.player1);
        tap(R.id.player2);
        tap(R.id.ResetButton);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void opensWithDefaultTimeAndNoMoves() {
        open();
        assertEquals("25:00", text(R.id.clock_1));
        assertEquals("25:00", text(R.id.clock_2));
        assertEquals("0", text(R.id.move1));
        assertEquals("0", text(R.id.move2));
    }

    @Test
    public void tapsPassTheTurnAndRecordIt() {
        open();
        // Tapping player 1 ends that turn and starts clock 2: after 3 seconds it shows 1500 - 3 =
        // 1497 seconds, while clock 1 stays at 25:00.
        tap(R.id.player1);
        pass(3);
        assertLeft(1497, R.id.clock_2);
        assertEquals("25:00", text(R.id.clock_1));
        assertEquals("1", text(R.id.move2));
        assertEquals("P1", text(R.id.p2name));
        assertFalse(a.findViewById(R.id.player1).isEnabled());
        assertEquals(Color.BLACK, ((TextView) a.findViewById(R.id.clock_1)).getCurrentTextColor());
        assertEquals(R.drawable.rounded2, shadowOf(a.findViewById(R.id.player1).getBackground()).getCreatedFromResId());
        tap(R.id.player2);
        pass(5);
        assertLeft(1495, R.id.clock_1);
        assertLeft(1497, R.id.clock_2);
        assertEquals("P2", text(R.id.p1name));
        assertEquals("1", text(R.id.move1));
        tap(R.id.player1);
        assertEquals(1, a.p1record.size());
        // A record is move number, time left and time used, tab-separated: 1500 - 5 = 1495 s is
        // 24:55 and 5 s used is 00:05, and the character classes allow a second's drift from tick
        // timing.
        assertTrue(a.p1record.get(0), a.p1record.get(0).matches("1\t24:5[45]\t00:0[45]"));
        assertEquals("2", text(R.id.move2));
    }

    @Test
    public void overtimeShowsMinusAndTurnsRed() {
        prefs().edit().putInt("lastsavedvalue", 1).commit();
        open();
        tap(R.id.player2);
        pass(30);
        assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.clock_1)).getCurrentTextColor());
        pass(35);
        // At 65 seconds, 5 past the one-minute limit, the clock counts on with a leading minus and
        // turns red.
        assertTrue(text(R.id.clock_1), text(R.id.clock_1).matches("-00:0\\d"));
        assertLeft(-5, R.id.clock_1);
        assertEquals(a.getResources().getColor(R.color.red), ((TextView) a.findViewById(R.id.clock_1)).getCurrentTextColor());
        pass(600);
        assertTrue(text(R.id.clock_1), text(R.id.clock_1).matches("-10:\\d\\d"));
        assertLeft(-605, R.id.clock_1);
    }

    @Test
    public void pauseStopsBothClocksAndResumeSkipsThePause() {
        open();
        tap(R.id.PauseButton);
        assertEquals("No timer is running yet.", ShadowToast.getTextOfLatestToast());
        tap(R.id.player1);
        pass(2);
        // Paused at 1498; the 40 seconds that pass while paused are not counted.
        tap(R.id.PauseButton);
        pass(40);
        assertLeft(1498, R.id.clock_2);
        // Resuming restarts the running clock from 1498, so 3 more seconds give 1495, and clock 1
        // never ran.
        tap(R.id.PauseButton);
        pass(3);
        assertLeft(1495, R.id.clock_2);
        assertEquals("25:00", text(R.id.clock_1));
    }

    /** Types into the two fields of the dialog shown. */
    static ViewGroup fill(String first, String second) {
        ViewGroup fields = (ViewGroup) view();
        ((EditText) fields.getChildAt(0)).setText(first);
        ((EditText) fields.getChildAt(1)).setText(second);
        return fields;
    }

    void setTimeFields(String first, String second) {
        tap(R.id.setclockbutton);
        ((CheckBox) fill(first, second).getChildAt(2)).setChecked(true);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void setGameTimeChecksInputAndIsSaved() {
        open();
        // Empty and non-numeric minutes get one toast, zero another, and none of them changes the
        // clocks.
        setTimeFields("", "5");
        assertEquals("Please enter Integer value", ShadowToast.getTextOfLatestToast());
        setTimeFields("ten", "5");
        assertEquals("Please enter Integer value", ShadowToast.getTextOfLatestToast());
        setTimeFields("0", "5");
        assertEquals("Please enter a positive integer", ShadowToast.getTextOfLatestToast());
        assertEquals("25:00", text(R.id.clock_1));
        setTimeFields("5", "7");
        assertEquals("Settings Saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("05:00", text(R.id.clock_1));
        assertEquals("07:00", text(R.id.clock_2));
        setTimeFields("30", "40");
        open();
        assertEquals("30:00", text(R.id.clock_1));
        assertEquals("40:00", text(R.id.clock_2));
    }

    @Test
    public void resetEndsTheGameAndShowsTheAd() {
        open();
        tap(R.id.ResetButton);
        assertEquals("No timer is running yet.", ShadowToast.getTextOfLatestToast());
        tap(R.id.player1);
        pass(4);
        playAndReset();
        // No clock went past 25 minutes, so the result names no penalty; move counters and clocks
        // are back to start and the time can be set again.
        assertEquals("Game finished in time. No player gets a penalty", message());
        assertEquals("0", text(R.id.move2));
        assertEquals("25:00", text(R.id.clock_2));
        assertTrue(a.findViewById(R.id.setclockbutton).isEnabled());
        assertFalse(adShown());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(adShown());
    }

    @Test
    public void penaltiesAreTenPointsPlusTenAFullMinute() {
        // Player 1 gets one minute and player 2 two, so overtime comes early for both.
        prefs().edit().putInt("lastsavedvalue", 1).putInt("lastsavedvalue2", 2).commit();
        open();
        // Clock 1 runs 90 s of its 60: 30 s over, under a full minute, so 10 points.
        tap(R.id.player2);
        pass(90);
        tap(R.id.ResetButton);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Player 1 gets a penalty of 10 points", message());
        tap(R.id.player2);
        // Clock 1 runs 210 s: 150 s over holds two full minutes, 10 + 2 * 10 = 30 points; clock 2
        // then runs 130 s of its 120, 10 s over, 10 points.
        pass(210);
        tap(R.id.player1);
        pass(130);
        tap(R.id.ResetButton);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Player 1 gets a penalty of 30 points\nPlayer 2 gets a penalty of 10 points", message());
        tap(R.id.player1);
        // Only clock 2 runs, 5 s past its 120 s: 10 points, and player 1, within time, goes
        // unnamed.
        pass(125);
        tap(R.id.ResetButton);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Player 2 gets a penalty of 10 points", message());
    }

    @Test
    public void noAdOnceAdsAreDisabled() {
        prefs().edit().putBoolean("isAdsDisable", true).commit();
        open();
        playAndReset();
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(adShown());
    }

    String resetTitle() {
        playAndReset();
        return ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @After
    public void storeAnswersUnpaid() {
        BillingStore.setPaidForTest(false);
    }

    @Test
    public void promoEveryFifthResetUntilRefused() {
        open();
        // Fresh preferences: resets one to four show the game result, the fifth shows the promo.
        for (int i = 1; i <= 4; i++)
            assertEquals("Game Over!", resetTitle());
        assertEquals("Tile Clock", resetTitle());
        // The neutral answer keeps the promo: it comes back after five more resets.
        press(AlertDialog.BUTTON_NEUTRAL);
        for (int i = 1; i <= 4; i++)
            assertEquals("Game Over!", resetTitle());
        assertEquals("Tile Clock", resetTitle());
        press(AlertDialog.BUTTON_NEGATIVE);
        for (int i = 1; i <= 5; i++)
            assertEquals("Game Over!", resetTitle());
    }

    @Test
    public void sureBuysRemoveAdsOnlyWhenTheStoreAnswersPaid() {
        // A stored count of 4 makes the next reset the fifth, so the promo shows; the count is set
        // back to 4 before each later check for the same reason.
        prefs().edit().putInt("paidpromo", 4).commit();
        open();
        assertEquals("Tile Clock", resetTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("The purchase did not complete.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("isAdsDisable", false));
        BillingStore.setPaidForTest(true);
        prefs().edit().putInt("paidpromo", 4).commit();
        assertEquals("Tile Clock", resetTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Thank you! Ads are removed.", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("isAdsDisable", false));
        prefs().edit().putInt("paidpromo", 4).commit();
        assertEquals("Game Over!", resetTitle());
    }

    @Test
    public void namesOnlyBeforeTheFirstMoveOrWhilePaused() {
        open();
        shadowOf(a).clickMenuItem(R.id.setNames);
        // A blank second name is refused and neither name is set.
        fill("Ann", "  ");
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("Please Add Names", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.p1name));
        tap(R.id.player1);
        shadowOf(a).clickMenuItem(R.id.setNames);
        // While the clock runs the names dialog is refused; after pausing it opens.
        assertEquals("Please pause the timer to set the names", ShadowToast.getTextOfLatestToast());
        tap(R.id.PauseButton);
        shadowOf(a).clickMenuItem(R.id.setNames);
        fill("Ann", "Bob");
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("P1: Ann", text(R.id.p1name));
        assertEquals("P2: Bob", text(R.id.p2name));
    }

    /** Pauses and opens player 1's move list. */
    ListView pauseAndOpenPlayer1History() {
        tap(R.id.PauseButton);
        // The menu's dialog offers a choice per player; its first child is player 1, and clicking
        // it opens a dialog whose view is the move list.
        shadowOf(a).clickMenuItem(R.id.moves);
        ((ViewGroup) view()).getChildAt(0).performClick();
        return (ListView) view();
    }

    @Test
    public void moveHistoryOnlyWhilePausedAfterAMoveAndOfThisGameOnly() {
        open();
        shadowOf(a).clickMenuItem(R.id.moves);
        assertEquals("No timer is running yet", ShadowToast.getTextOfLatestToast());
        tap(R.id.player1);
        tap(R.id.player2);
        pass(7);
        tap(R.id.player1);
        shadowOf(a).clickMenuItem(R.id.moves);
        assertEquals("Pause the clock first to view the move history.", ShadowToast.getTextOfLatestToast());
        ListView history = pauseAndOpenPlayer1History();
        assertEquals(1, history.getAdapter().getCount());
        // One turn of 7 s for player 1: 1500 - 7 = 1493 s left is 24:53, with 00:07 used, one
        // second either way.
        assertTrue(history.getAdapter().getItem(0).toString().matches("1\t24:5[23]\t00:0[67]"));
        playAndReset();
        tap(R.id.player1);
        tap(R.id.player2);
        tap(R.id.player1);
        // After reset and a new game with one player-1 move the list holds only that move, so
        // reset empties the record.
        assertEquals(1, pauseAndOpenPlayer1History().getAdapter().getCount());
    }

    @Test
    public void backDuringAGameAsksFirst() {
        open();
        tap(R.id.player1);
        a.onBackPressed();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void challengeOpensWordSearchPausingTheGame() {
        open();
        tap(R.id.ChallengeButton);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(wordsearch.class.getName(), started.getComponent().getClassName());
        assertNull(started.getStringExtra("ischallenge"));
        tap(R.id.player1);
        tap(R.id.ChallengeButton);
        // A challenge mid-game pauses the clock and marks the search as a challenge with "yes".
        assertTrue(((android.widget.ToggleButton) a.findViewById(R.id.PauseButton)).isChecked());
        assertEquals("yes", shadowOf(a).getNextStartedActivity().getStringExtra("ischallenge"));
        pass(10);
        assertEquals("25:00", text(R.id.clock_2));
    }
}
