/*
 * Drives the wordsearch activity under Robolectric: picks a lexicon and a mode in the two
 * spinners, types into the input, clicks submit and checks the result rows and toasts. Searches
 * post their results from worker threads, so each action is followed by settle(), which idles the
 * main looper until the search has finished. rows() reads whatever adapter the list holds, plain
 * words or DefWordClass items, through toString. The definition test runs a local HTTP server on
 * the port of the wordapi_url resource, so WordAPI reaches it without a real service.
 */
package www.scrabbleclock.com.scrabbleclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wordservice.DefinitionServer;

@RunWith(RobolectricTestRunner.class)
public class WordSearchTest {
    wordsearch w;

    void open() {
        w = Robolectric.buildActivity(wordsearch.class).setup().get();
        settle();
    }

    /** Waits until the worker threads have posted their results and closed the progress dialog. */
    void settle() {
        // Idling before each check lets posted results run; 1000 rounds of at least 5 ms give the
        // search five seconds or more before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!w.PD.isShowing())
                return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("the search did not finish");
    }

    void lexicon(String name) {
        Spinner spinner = w.findViewById(R.id.spinner1);
        // getPosition finds the entry by its text; selecting it fires the spinner's listener,
        // whose load settle waits for.
        spinner.setSelection(((ArrayAdapter) spinner.getAdapter()).getPosition(name));
        settle();
    }

    void mode(String name) {
        Spinner type = w.findViewById(R.id.spinner2);
        type.setSelection(((ArrayAdapter) type.getAdapter()).getPosition(name));
        settle();
    }

    List<String> rows() {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = w.viewall.getAdapter();
        // A null adapter, as after Clear, gives an empty list; DefWordClass rows yield their word
        // through toString, so every mode compares as words.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            rows.add(adapter.getItem(i).toString());
        return rows;
    }

    List<String> search(String input) {
        ((EditText) w.findViewById(R.id.inputtext)).setText(input);
        w.findViewById(R.id.submit).performClick();
        settle();
        return rows();
    }

    /** Opens the screen with a lexicon and a mode chosen. */
    void open(String lexicon, String mode) {
        open();
        lexicon(lexicon);
        mode(mode);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void lexiconIsRememberedAndThePromptEntrySearchesNothing() {
        open();
        // No lexicon saved yet: the prompt entry stays selected, the mode spinner is disabled and
        // a search only repeats the prompt.
        assertEquals("Please Select a Dictionary", toast());
        assertFalse(w.findViewById(R.id.spinner2).isEnabled());
        search("TEA");
        assertEquals("Please Select a Dictionary", toast());
        lexicon("NWL18");
        assertTrue(w.findViewById(R.id.spinner2).isEnabled());
        // Reopening shows the lexicon chosen before, so the choice is saved.
        open();
        assertEquals("NWL18", ((Spinner) w.findViewById(R.id.spinner1)).getSelectedItem());
        assertEquals(Arrays.asList("ATE", "EAT", "ETA", "TEA"), search("TEA"));
    }

    @Test
    public void compareMarksWordsOfOneLexiconOnly() {
        open("CSW19", "Starts With");
        // Checking lexa first toasts a prompt; later rows include words with a "#" or "$" mark
        // beside the plain ones.
        w.lexa.setChecked(true);
        settle();
        assertEquals("do your search now", toast());
        assertEquals(Arrays.asList("ZA", "ZAP", "ZAX", "ZIT", "ZOA", "ZZZ", "# ZO", "$ ZEN", "ZONING", "# ZIZZED"), search("Z"));
    }

    @Test
    public void marksNameTheLexiconWhicheverIsSelected() {
        open("NWL18", "Contains");
        w.lexa.setChecked(true);
        settle();
        // The same marked words appear with NWL18 selected, and in 2 Letters the mark may follow
        // the word, as in "EW $".
        assertTrue(search("Z").containsAll(Arrays.asList("ZA", "# ZO", "$ ZEN", "# ZIZZED")));
        mode("2 Letters");
        List<String> two = rows();
        assertTrue(two.contains("EW $"));
        assertTrue(two.contains("# CH"));
        assertTrue(two.contains("QI"));
        mode("Anagram");
        assertTrue(search("???").contains("ZOA"));
        assertEquals(Arrays.asList("# SMARTIE", "MISRATE"), search("AEIMRST"));
    }

    @Test
    public void anagramTakesLettersAndWildcards() {
        open("CSW19", "Anagram");
        // Letter case of the input doesn't matter, and each result count is toasted.
        assertEquals(Arrays.asList("ATE", "EAT", "ETA", "TEA"), search("tea"));
        assertEquals("4 Words Loaded", toast());
        // Both "." and "?" stand for any one letter: ZZ... lists five-letter words with two Z's.
        assertEquals(Arrays.asList("DIZZY", "FIZZY", "JAZZY", "PIZZA"), search("ZZ..."));
        assertEquals(Arrays.asList("QAT"), search("Q?A"));
        assertEquals(26, search("???").size());
    }

    @Test
    public void givenLettersCountAsOftenAsTheyAreGiven() {
        open("CSW19", "Anagram");
        assertTrue(search("Z????").contains("UNZIP"));
        // Each given letter is used at most as often as given: UNZIP has one Z, so ZZ??? misses
        // it, and ZZ? matches only ZZZ.
        assertFalse(search("ZZ???").contains("UNZIP"));
        assertEquals(Arrays.asList("ZZZ"), search("ZZZ"));
        assertEquals(Arrays.asList("ZZZ"), search("ZZ?"));
    }

    @Test
    public void lengthListsWordsOfThatLengthAndNeedsAnInteger() {
        open("NWL18", "Length");
        assertEquals(25, search("8").size());
        assertTrue(rows().contains("CISTERNA"));
        assertEquals("25 Words Loaded", toast());
        // A number beyond int range fails the same check as a word.
        search("99999999999");
        assertEquals("Please Enter Integer Value", toast());
        search("eight");
        assertEquals("Please Enter Integer Value", toast());
    }

    @Test
    public void startsEndsAndContainsRefuseWildcards() {
        open("CSW19", "Starts With");
        assertEquals(Arrays.asList("QAT", "QAID", "QAPIK", "QABALA"), search("QA"));
        // Starts With, Ends With and Contains each toast their own wording on a wildcard and list
        // nothing; showedToast checks every toast of the test, not just the latest.
        assertTrue(search("Q?").isEmpty());
        assertTrue(ShadowToast.showedToast("Wildcards are not allowed in starts with"));
        mode("Ends With");
        assertEquals(Arrays.asList("RATING", "TAXING", "WAXING", "ZONING", "SEATING"), search("ING"));
        assertTrue(search(".NG").isEmpty());
        assertTrue(ShadowToast.showedToast("Wildcards are not allowed in endswith"));
        mode("Contains");
        assertEquals(Arrays.asList("ZZZ", "DIZZY", "FIZZY", "JAZZY", "PIZZA", "BUZZER", "PUZZLE", "ZIZZED", "QUIZZED"), search("ZZ"));
        assertTrue(search("Z?Z").isEmpty());
        assertTrue(ShadowToast.showedToast("Wild Cards are not allowed in contains"));
    }

    @Test
    public void bingoStemsAddOneLetter() {
        open("CSW19", "Bingo Stem 6+1");
        List<String> sevens = search("SATIRE");
        assertEquals(28, sevens.size());
        assertTrue(sevens.containsAll(Arrays.asList("RETAINS", "SMARTIE", "TRAIPSE")));
        // A stem of the wrong length is refused with a toast naming the length.
        search("SATIR");
        assertEquals("Bingo Stem 6+1 takes 6 letters as input.", toast());
        search("SATI?E");
        assertTrue(ShadowToast.showedToast("Wildcards not allowed in Bingo Stem"));
        mode("Bingo Stem 7+1");
        List<String> eights = search("RETAINS");
        assertEquals(24, eights.size());
        assertTrue(eights.containsAll(Arrays.asList("CANISTER", "BANISTER", "SENORITA")));
        search("SATIRE");
        assertEquals("Bingo Stem 7+1 takes 7 letters as input.", toast());
    }

    @Test
    public void stemLettersAreEachTakenOnce() {
        open();
        // Stem AABCDE: AABCDEF and EDCBAAZ each use both A's plus one extra letter and pass;
        // ABCDEFG has one A and AABCDE adds no letter, so both fail.
        w.bingostem1("AABCDE", new ArrayList<>(Arrays.asList("AABCDEF", "ABCDEFG", "AABCDE", "EDCBAAZ")));
        assertEquals(Arrays.asList("AABCDEF", "EDCBAAZ"), rows());
    }

    @Test
    public void listModesRunWithoutInput() {
        open("CSW19", "2 Letters");
        // List modes fill at once on selection and disable submit; Anagram enables it again.
        assertEquals(104, rows().size());
        assertFalse(w.findViewById(R.id.submit).isEnabled());
        mode("3 Letters");
        assertEquals(26, rows().size());
        mode("Q Without U");
        assertEquals(Arrays.asList("QI", "QAT", "QIN", "QIS", "QAID", "QOPH", "FAQIR", "NIQAB", "QAPIK", "QORMA", "TRANQ",
                "QABALA", "QINTAR", "QWERTY", "SHEQEL"), rows());
        mode("No Vowels");
        assertEquals(25, rows().size());
        assertTrue(rows().containsAll(Arrays.asList("HM", "CWM", "LYNX", "RHYTHM", "SYZYGY")));
        mode("Anagram");
        assertTrue(w.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void clearCopyAndCountToasts() {
        open("CSW19", "Anagram");
        search("");
        assertEquals("Enter a word to search", toast());
        assertEquals(Arrays.asList("QOPH"), search("HOPQ"));
        // A single result gives the singular wording.
        assertEquals("1 Word Loaded", toast());
        // A long press on row 0 copies that item's toString to the clipboard.
        w.viewall.getOnItemLongClickListener().onItemLongClick(w.viewall, null, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) w.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QOPH", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Word copied to clipboard", toast());
        w.findViewById(R.id.clear).performClick();
        // Clear drops the adapter and empties the input.
        assertNull(w.viewall.getAdapter());
        assertEquals("", ((EditText) w.findViewById(R.id.inputtext)).getText().toString());
        search("XXXX");
        assertEquals("No Words Found", toast());
    }

    @Test
    public void definitionAsksTheServiceForLexiconWordsOnly() throws Exception {
        open("CSW19", "Definition");
        // The server must listen on the port the app will call, taken from its own URL resource.
        int port = Uri.parse(w.getString(R.string.wordapi_url)).getPort();
        HttpServer service = DefinitionServer.start(port, "stubs/wordservice/definitions.txt");
        try {
            assertEquals(Arrays.asList("CWM"), search("cwm"));
            View row = w.viewall.getAdapter().getView(0, null, w.viewall);
            assertEquals("CWM", ((TextView) row.findViewById(R.id.word)).getText().toString());
            assertEquals("a steep-walled basin on a mountain", ((TextView) row.findViewById(R.id.definition)).getText().toString());
            search("ZAX");
            // A lexicon word the server has no definition for still gets a row, with this text.
            assertEquals("No Definition Found!", ((DefWordClass) w.viewall.getAdapter().getItem(0)).getDefinition());
            // A word outside the lexicon is refused with a toast and the previous rows stay.
            search("ZZZZ");
            assertEquals("INVALID WORD!", toast());
            assertEquals(Arrays.asList("ZAX"), rows());
        } finally {
            // Stopping in finally frees the port even when a check fails.
            service.stop(0);
        }
    }
}
