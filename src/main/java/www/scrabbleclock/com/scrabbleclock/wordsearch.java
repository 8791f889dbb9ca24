/*
 * Searches a word list loaded from a bundled text asset and shows the matches in a ListView. The
 * first spinner picks which lexicon asset fills WordList. The mode spinner or the submit button
 * then starts a worker thread that builds a sorted list and passes it to the UI thread through
 * makelist; a follow-up post closes the progress dialog and shows a count toast. When the checkbox
 * is ticked, the other lexicon is loaded into dict, and each "lex" variant merges both lists and
 * marks words found in only one of them. WordList and dict are shared between the UI thread and
 * these workers.
 */
package www.scrabbleclock.com.scrabbleclock;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Throughout the lex variants, an entry marked "#" exists only in CSW19 and one marked "$" exists
 * only in NWL18, whichever lexicon is selected. Unmarked entries are in both. The selected lexicon
 * decides which pass adds each marker, and the two passes are arranged so the result comes out the
 * same either way.
 */
public class wordsearch extends Activity {
    /**
     * Query box. onCreate adds an all-caps filter, and the mode listener switches it to numeric
     * input for the Length mode.
     */
    EditText anagram;
    /**
     * Result list. Each search replaces its adapter. The clear button and the lexicon, checkbox
     * and mode listeners reset it to null, and showtoast reads its item count.
     */
    ListView viewall;
    Button submit;
    Button clearbtn;
    /**
     * Lexicon picker. Its selected text, "CSW19" or "NWL18", decides which asset fills WordList,
     * which asset goes into dict, and which marker each pass of the lex methods applies.
     */
    Spinner spinner;
    /**
     * Search mode picker. The lexicon listener disables it while no recognized lexicon is
     * selected.
     */
    Spinner type;
    /**
     * When checked, the other lexicon is loaded into dict and every dispatch calls the lex variant
     * of the search.
     */
    CheckBox lexa;
    /**
     * One progress dialog shared by every load and search. Lexicon loads change its message, and
     * each load resets it to the default text afterwards.
     */
    ProgressDialog PD;
    /**
     * Upper-cased words of the selected lexicon. The lexicon listener assigns it on the UI thread,
     * and the worker threads started by the mode and submit handlers read it.
     */
    ArrayList<String> WordList ;
    /**
     * Upper-cased words of the other lexicon, or null while the checkbox is unchecked. A worker
     * thread assigns it, and none of the non-lex search methods read it.
     */
    ArrayList<String> dict ;
    /**
     * Fetched in onCreate. HideKeyBoard tolerates it being null.
     */
    InputMethodManager inputManager;
    BufferedReader reader;

    /**
     * Anagram search with three cases chosen by the query's '?' wildcards. A query of only
     * wildcards matches by length alone, a query without wildcards needs an exact anagram, and a
     * mixed query needs the given letters plus any letters for the wildcards. The method runs on a
     * worker thread and ends by posting the sorted result through makelist.
     */
    private void checkword(String s, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();

        // The pattern must cover the whole string, so "???" takes this branch and returns every
        // three-letter word. The sorted character copy is only used for its length, which equals
        // the word length.
        if(s.matches("[?]+")){
            for (String surah : lists) {

                char chSurah[] = surah.toCharArray();
                Arrays.sort(chSurah);
                if(chSurah.length  == s.length())
                    ruzala.add(surah);
            }
        }
        else if(s.indexOf("?")==-1){
            // Sorting both character arrays turns the anagram test into a string comparison. For
            // example, "TEA" and "EAT" both become "AET" and match, while "TEE" becomes "EET" and
            // does not.
            char text[] = s.toCharArray();
            Arrays.sort(text);
            for (int j=0;j<lists.size();j++) {
                // The cheap length check runs first, so only words of the right length are copied
                // and sorted.
                if(lists.get(j).length() == s.length())  {
                    char chSurah[] = lists.get(j).toCharArray();
                    Arrays.sort(chSurah);
                    if(String.valueOf(chSurah).equals(String.valueOf(text)))
                        ruzala.add(lists.get(j));
                }
            }
        }
        else{
            // Holds the result of the most recent letter test. The inner loop breaks on the first
            // missing letter, so true after the loop means each given letter was found at least
            // once.
            boolean ani3am = false;
            // Keeps the full query, wildcards included, because its length is the required word
            // length once s loses its '?' characters.
            String needle2 = s;
            s = s.replace("?","");
            char ahrof[] = s.toUpperCase().toCharArray();
            for(int j=0;j<lists.size();j++){
                if(lists.get(j).length() == needle2.length()){
                    // every given letter must occur in the word; the wildcards cover the remaining letters
                    String rest = lists.get(j);
                    // indexOf searches the untouched word, so a letter given twice passes this
                    // test when the word holds it once. Only the length check below rejects that
                    // case.
                    for(char c : ahrof) {
                        if (!(lists.get(j).indexOf(String.valueOf(c)) == -1)) {
                            rest = rest.replaceFirst(String.valueOf(c),"");
                            ani3am = true;
                        }
                        else{
                            ani3am = false;
                            break;
                        }
                    }
                    // Each successful removal shortens rest by one, so rest ends up as long as the
                    // wildcard count only if every given letter, repeats included, was removed.
                    // Query "AA?" against "AAB" leaves "B", length 1, and is kept. Against "ABC",
                    // the second A is found in the word but removes nothing from "BC", so rest has
                    // length 2, not 1, and the word is dropped.
                    if(ani3am == true && (lists.get(j).length() == needle2.length() && rest.length() == needle2.length() - ahrof.length) )
                        ruzala.add(lists.get(j));
                }
            }
        }
        // Alphabetical order, then the list is wrapped in lista and posted. The caller posts its
        // own runnable afterwards to close the dialog and show the count.
        Collections.sort(ruzala);
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Hides the soft keyboard from the focused view's window. It does nothing when there is no
     * input manager, no focused view or no window token.
     */
    public void HideKeyBoard() {
        if (inputManager != null) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Lists every word of exactly the given length. A negative length matches nothing, and the
     * result is still posted, so the list is cleared.
     */
    public void LengthSearch(int length, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();

        for(String surah : lists) {
            if(surah.length() == length){
                ruzala.add(surah);
            }
        }
        Collections.sort(ruzala);
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Two-pass merge for the Length mode. The first pass takes words of the selected lexicon and
     * marks those absent from dict. The second pass adds the words only in dict, with the opposite
     * marker.
     */
    public void LengthSearchlex(int length, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();

        for(String surah : lists) {
            if(surah.length() == length){
                // checkindict scans dict linearly, so each candidate here costs a full pass over
                // the other lexicon.
                if(!checkindict(surah,dict)){
                    if(spinner.getSelectedItem().toString().equals("CSW19"))
                        surah = "# " + surah;
                    else
                        surah = "$ " + surah;
                }
                ruzala.add(surah);
            }
        }

        for(String surah : dict) {
            // Words found in both lexicons went into ruzala unmarked in the first pass, so
            // contains finds and skips them. Words only in dict never equal a stored entry, so
            // they are added exactly once.
            if(surah.length() == length && !ruzala.contains(surah)){
                // With CSW19 selected, dict holds NWL18 and its extra words get "$". Otherwise
                // dict holds CSW19 and they get "#", matching the class-wide marker rule.
                if (spinner.getSelectedItem().toString().equals("CSW19")) {
                    surah = "$ " + surah;
                }
                else {
                    surah = "# " + surah;
                }
                ruzala.add(surah);
            }
        }
        // Natural String order places "#" entries, then "$" entries, ahead of plain words, because
        // both signs have lower code points than upper-case letters.
        Collections.sort(ruzala);
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Six-plus-one stem search. It accepts exactly six wildcard-free letters and finds
     * seven-letter words holding all six with one letter to spare. Invalid input posts a toast,
     * and the empty list is still posted, which clears the view.
     */
    public void bingostem1( String s, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();

        // The two comparisons amount to a length other than six. In that case ruzala stays empty
        // and the code falls through to the sort and post.
        if(s.length() < 6 || s.length() > 6) {
            // This method runs on a worker thread, so the toast is posted to the UI thread instead
            // of being shown directly.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Bingo Stem 6+1 takes 6 letters as input.", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else if(!(s.indexOf("?")==-1)){
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Wildcards not allowed in Bingo Stem", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else{
            boolean ani3am = false;
            char ahrof[] = s.toCharArray();
            for(String surah : lists) {
                // For example, input "AEINST" against "RETAINS" removes A, E, I, N, S and T in
                // turn, leaving "R". Its length is 1, so the word is kept.
                if (surah.length() == 7) {
                    String rest = surah;
                    for (char c : ahrof) {
                        if (!(surah.indexOf(String.valueOf(c)) == -1)) {
                            rest = rest.replaceFirst(String.valueOf(c), "");
                            ani3am = true;
                        } else {
                            ani3am = false;
                            break;
                        }
                    }
                    // A rest length of one proves that all six removals took a letter, so a
                    // repeated input letter must also be repeated in the word. This is the same
                    // rule the wildcard anagram branch uses.
                    if (ani3am == true && (surah.length() == 7 && rest.length() == 1))
                        ruzala.add(surah);
                }
            }
        }

        // First alphabetical, then by SampleComparator. Collections.sort is stable, so words that
        // the comparator treats as equal stay in alphabetical order.
        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Same validation and stem match as bingostem1, with the two-pass merge against dict and the
     * class-wide markers added.
     */
    public void bingostem1lex( String s, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();

        if(s.length() < 6 || s.length() > 6) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Bingo Stem 6+1 takes 6 letters as input.", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else if(!(s.indexOf("?")==-1)){
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Wildcards not allowed in Bingo Stem", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else{
            // The flag is not reset between words. Every seven-letter word runs at least one
            // letter test because ahrof has six letters, so the flag always reflects the current
            // word.
            boolean ani3am = false;
            char ahrof[] = s.toCharArray();
            for(String surah : lists) {
                if (surah.length() == 7) {
                    String rest = surah;
                    for (char c : ahrof) {
                        if (!(surah.indexOf(String.valueOf(c)) == -1)) {
                            rest = rest.replaceFirst(String.valueOf(c), "");
                            ani3am = true;
                        } else {
                            ani3am = false;
                            break;
                        }
                    }
                    if (ani3am == true && (surah.length() == 7 && rest.length() == 1))
                    {
                        // Stem matches from the selected lexicon that are missing from dict get
                        // that lexicon's own marker.
                        if(!checkindict(surah,dict)){
                            if(spinner.getSelectedItem().toString().equals("CSW19"))
                                surah = "# " + surah;
                            else
                                surah = "$ " + surah;
                        }
                        ruzala.add( surah);
                    }

                }
            }

            // The same stem test, repeated over the other lexicon. Matches shared with the first
            // pass are skipped by the contains check because they were stored unmarked.
            for(String surah : dict) {
                if (surah.length() == 7) {
                    String rest = surah;
                    for (char c : ahrof) {
                        if (!(surah.indexOf(String.valueOf(c)) == -1)) {
                            rest = rest.replaceFirst(String.valueOf(c), "");
                            ani3am = true;
                        } else {
                            ani3am = false;
                            break;
                        }
                    }
                    if (ani3am == true && (surah.length() == 7 && rest.length() == 1 && !ruzala.contains(surah)))
                    {
                        if (spinner.getSelectedItem().toString().equals("CSW19")) {
                            surah = "$ " + surah;
                        }
                        else {
                            surah = "# " + surah;
                        }
                        ruzala.add( surah);
                    }

                }
            }
        }

        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Seven-plus-one stem search. It takes exactly seven wildcard-free letters and returns
     * eight-letter words holding all seven plus one other letter, using the same removal and
     * rest-length test as bingostem1.
     */
    public void bingostem2( String s, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();

        // Any length other than seven posts a toast and leaves the result empty.
        if(s.length() < 7 || s.length() > 7) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Bingo Stem 7+1 takes 7 letters as input.", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else if(!(s.indexOf("?")==-1)){
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Wildcards not allowed in Bingo Stem", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else{
            boolean ani3am = false;
            char ahrof[] = s.toCharArray();
            for(String surah : lists) {
                if (surah.length() == 8) {
                    String rest = surah;
                    for (char c : ahrof) {
                        if (!(surah.indexOf(String.valueOf(c)) == -1)) {
                            rest = rest.replaceFirst(String.valueOf(c), "");
                            ani3am = true;
                        } else {
                            ani3am = false;
                            break;
                        }
                    }
                    // rest keeps exactly one character only when all seven removals succeeded.
                    if (ani3am == true && (surah.length() == 8 && rest.length() == 1))
                        ruzala.add(surah);
                }
            }
        }
        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Lex variant of the seven-plus-one search. It runs the selected-lexicon pass with markers,
     * then a dict pass for words only in the other lexicon.
     */
    public void bingostem2lex( String s, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();

        if(s.length() < 7 || s.length() > 7) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Bingo Stem 7+1 takes 7 letters as input.", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else if(!(s.indexOf("?")==-1)){
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Wildcards not allowed in Bingo Stem", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else{
            boolean ani3am = false;
            char ahrof[] = s.toCharArray();
            for(String surah : lists) {
                if (surah.length() == 8) {
                    String rest = surah;
                    for (char c : ahrof) {
                        if (!(surah.indexOf(String.valueOf(c)) == -1)) {
                            rest = rest.replaceFirst(String.valueOf(c), "");
                            ani3am = true;
                        } else {
                            ani3am = false;
                            break;
                        }
                    }
                    if (ani3am == true && (surah.length() == 8 && rest.length() == 1)) {
                        if(!checkindict(surah,dict)){
                            if(spinner.getSelectedItem().toString().equals("CSW19"))
                                surah = "# " + surah;
                            else
                                surah = "$ " + surah;
                        }
                        ruzala.add(surah);
                    }
                }
            }

            // Second pass over dict. Eight-letter stem matches that are not already stored
            // unmarked get the other lexicon's marker.
            for(String surah : dict) {
                if (surah.length() == 8) {
                    String rest = surah;
                    for (char c : ahrof) {
                        if (!(surah.indexOf(String.valueOf(c)) == -1)) {
                            rest = rest.replaceFirst(String.valueOf(c), "");
                            ani3am = true;
                        } else {
                            ani3am = false;
                            break;
                        }
                    }
                    if (ani3am == true && (surah.length() == 8 && rest.length() == 1 && !ruzala.contains(surah))) {
                        if (spinner.getSelectedItem().toString().equals("CSW19")) {
                            surah = "$ " + surah;
                        }
                        else {
                            surah = "# " + surah;
                        }
                        ruzala.add(surah);
                    }
                }
            }
        }
        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Reports whether any entry, once upper-cased, equals s exactly. s itself is not upper-cased
     * here, so callers must pass upper-case text. An empty list gives false. The Definition mode
     * uses it to validate the query against WordList, and the lex methods use it against dict.
     */
    public boolean checkindict(String s, ArrayList<String> lists){
        for (String surah : lists) {
            if(surah.toUpperCase().equals(s))
                return true;
        }
        return false;
    }


    /**
     * Lex variant of the anagram search, with the same three wildcard cases as checkword. Each
     * case merges matches from the selected lexicon, marked when absent from dict, with matches
     * found only in dict.
     */
    public void checkwordlex(String s, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();
        if(s.matches("[?]+")){
            for (String surah : lists) {
                char chSurah[] = surah.toCharArray();
                Arrays.sort(chSurah);
                if(chSurah.length  == s.length()) {
                    // In the all-wildcard case, selected-lexicon words missing from dict get the
                    // marker appended after the word rather than before it as elsewhere. Display
                    // and sort order differ accordingly.
                    if (!checkindict(surah.toUpperCase(), dict)) {
                        if (spinner.getSelectedItem().toString().equals("CSW19"))
                            surah = surah + " #";
                        else
                            surah = surah + " $";
                    }
                    ruzala.add(surah);
                }
            }
            // Every dict word of the query's length that is not already stored unmarked is added
            // with the other lexicon's marker.
            for (String surah : dict) {
                if (surah.length() == s.length() && !ruzala.contains(surah)) {
                    if (spinner.getSelectedItem().toString().equals("CSW19")) {
                        surah = surah + " $";
                    }
                    else {
                        surah = surah + " #";
                    }
                    ruzala.add(surah);
                }
            }
        }
        else if(s.indexOf("?")==-1){
            // The exact-anagram case sorts the query letters once and compares them against each
            // same-length word from both lists.
            char text[] = s.toCharArray();
            Arrays.sort(text);

            for(String surah : lists) {
                if(surah.length() == s.length())  {
                    char chSurah[] = surah.toCharArray();
                    Arrays.sort(chSurah);
                    if(String.valueOf(chSurah).equals(String.valueOf(text)))
                    {
                        if(!checkindict(surah,dict)){
                            if(spinner.getSelectedItem().toString().equals("CSW19"))
                                surah = "# " + surah;
                            else
                                surah = "$ " + surah;
                        }
                        ruzala.add( surah);
                    }
                }
            }

            for(String surah : dict) {
                if(surah.length() == s.length()){
                    char chSurah[] = surah.toCharArray();
                    Arrays.sort(chSurah);
                    if(String.valueOf(chSurah).equals(String.valueOf(text)) && !ruzala.contains(surah))
                    {
                        // Same marker choice as the other dict passes. The selected item is
                        // compared directly rather than through toString.
                        if(spinner.getSelectedItem().equals("CSW19")) {
                            surah = "$ " + surah;
                        }
                        else {
                            surah = "# " + surah;
                        }
                        ruzala.add( surah);
                    }

                }
            }
        }
        else{
            // Wildcard case. The given letters must all be removable from a word of the full query
            // length, as in checkword.
            boolean ani3am = false;
            String needle2 = s;
            s = s.replace("?","");
            char ahrof[] = s.toUpperCase().toCharArray();
            for(String surah : lists){
                if(surah.length() == needle2.length()){
                    String rest = surah;
                    for(char c : ahrof) {
                        if (!(surah.indexOf(String.valueOf(c)) == -1)) {
                            rest = rest.replaceFirst(String.valueOf(c),"");
                            ani3am = true;
                        }
                        else{
                            ani3am = false;
                            break;
                        }
                    }
                    if(ani3am == true && (surah.length() == needle2.length() && rest.length() == needle2.length() - ahrof.length) )
                    {
                        if(!checkindict(surah,dict)){
                            if(spinner.getSelectedItem().toString().equals("CSW19"))
                                surah = "# " + surah;
                            else
                                surah = "$ " + surah;
                        }
                        ruzala.add( surah);
                    }
                }
            }

            // The same wildcard test over dict. Shared words are skipped by the contains check,
            // and dict-only matches get the other lexicon's marker.
            for(String surah : dict){
                if(surah.length() == needle2.length()){
                    String rest = surah;
                    for(char c : ahrof) {
                        if (!(surah.indexOf(String.valueOf(c)) == -1)) {
                            rest = rest.replaceFirst(String.valueOf(c),"");
                            ani3am = true;
                        }
                        else{
                            ani3am = false;
                            break;
                        }
                    }
                    if(ani3am == true && (surah.length() == needle2.length() && rest.length() == needle2.length() - ahrof.length) && !ruzala.contains(surah))
                    {
                        if(spinner.getSelectedItem().toString().equals("CSW19")) {
                            surah = "$ " + surah;
                        }
                        else {
                            surah = "# " + surah;
                        }
                        ruzala.add( surah);
                    }
                }
            }
        }
        Collections.sort(ruzala);
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Substring search. A query containing '?' is refused with a toast and yields an empty list.
     * The match is case-sensitive, which works because the words and the query are both
     * upper-case.
     */
    public void contains(String s, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();
        if(s.indexOf("?")==-1){
            for (String surah : lists) {
                if (surah.contains( s))
                    ruzala.add( surah);
            }
        }
        else{
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Wild Cards are not allowed in contains", Toast.LENGTH_SHORT).show();
                }
            });
        }

        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Lex variant of the substring search. Selected-lexicon matches come first, marked when
     * missing from dict, then matches only in dict, with the opposite marker.
     */
    public void containslex(String s, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();
        if(s.indexOf("?")==-1){
            for (String surah : lists) {
                if (surah.contains( s)){
                    if(!checkindict(surah,dict)){
                        if(spinner.getSelectedItem().toString().equals("CSW19"))
                            surah = "# " + surah;
                        else
                            surah = "$ " + surah;
                    }
                    ruzala.add( surah);
                }
            }

            for (String surah : dict) {
                if (surah.contains( s) && !ruzala.contains(surah)){
                    if (spinner.getSelectedItem().toString().equals("CSW19")) {
                        surah = "$ " + surah;
                    }
                    else {
                        surah = "# " + surah;
                    }
                    ruzala.add( surah);
                }
            }
        }
        else{
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Wild Cards are not allowed in contains", Toast.LENGTH_SHORT).show();
                }
            });
        }
        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Reads a bundled asset line by line and upper-cases each line, so checkindict and the
     * case-sensitive searches can compare against upper-case queries. If reading fails partway,
     * the lines read so far are returned. It runs on the calling thread: the UI thread for
     * WordList, a worker thread for dict.
     */
    public ArrayList dictionary(String file) {
        BufferedReader br = null;
        ArrayList<String> words = new ArrayList();
        try {
            String line;
            br = new BufferedReader(new InputStreamReader(getAssets().open(file)));

            while ((line = br.readLine()) != null) {
                line = line.toUpperCase();
                words.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // If opening the asset threw, br is still null. The exception from close is then
            // caught and printed, so the method still returns the (empty) list.
            try {
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return  words;
    }

    /**
     * Suffix search with the same wildcard refusal as contains. Each word ending with the query is
     * kept, and a query equal to a whole word matches that word too.
     */
    public void endwith(String s, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();

        if(s.indexOf("?")==-1){
            for (String surah : lists) {
                if (surah.endsWith( s))
                    ruzala.add( surah);
            }
        }
        else{
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Wildcards are not allowed in endswith", Toast.LENGTH_SHORT).show();
                }
            });
        }
        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Lex variant of the suffix search, with the usual two passes and markers.
     */
    public void endwithlex(String s, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();

        if(s.indexOf("?")==-1){
            for (String surah : lists) {
                if (surah.endsWith( s)){
                    if(!checkindict(surah,dict)){
                        if(spinner.getSelectedItem().toString().equals("CSW19"))
                            surah = "# " + surah;
                        else
                            surah = "$ " + surah;
                    }
                    ruzala.add( surah);
                }
            }

            for (String surah : dict) {
                if (surah.endsWith( s) && !ruzala.contains(surah)){
                    if (spinner.getSelectedItem().toString().equals("CSW19")) {
                        surah = "$ " + surah;
                    }
                    else {
                        surah = "# " + surah;
                    }
                    ruzala.add( surah);
                }
            }
        }
        else{
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Wildcards are not allowed in endswith", Toast.LENGTH_SHORT).show();
                }
            });
        }
        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Asks WordAPI for text about the word. If that text contains "no value for" in any letter
     * case, it is replaced with a fixed not-found message. Called from a worker thread by the
     * Definition mode.
     */
    public String getDefinition(String s) {
        WordAPI mw = new WordAPI(this);
        String definition = mw.getData(s);
        if(definition.toLowerCase().contains("no value for"))
        {
            definition = "No Definition Found!";
        }
        return definition;
    }

    /**
     * Search methods run on worker threads and must not touch the view, so setAdapter is posted to
     * the UI thread. Callers post their follow-up runnable afterwards from the same thread, so it
     * runs after this one and showtoast sees the new adapter.
     */
    public void makelist(final lista la){
        runOnUiThread(new Runnable() {
            public void run() {
                viewall.setAdapter(la);
            }
        });
    }

    /**
     * Keeps words containing none of A, E, I, O and U. Y does not count here, so a word such as
     * "RHYTHM" qualifies.
     */
    public void novowels(ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();
        for (String surah : lists) {
            if(surah.indexOf("A")== -1 && surah.indexOf("E")== -1 && surah.indexOf("I")== -1 && surah.indexOf("O")== -1 && surah.indexOf("U")== -1)
                ruzala.add( surah);
        }

        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Lex variant of the no-vowel listing, merging both lexicons with markers.
     */
    public void novowelslex(ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();
        for (String surah : lists) {
            if(surah.indexOf("A")== -1 && surah.indexOf("E")== -1 && surah.indexOf("I")== -1 && surah.indexOf("O")== -1 && surah.indexOf("U")== -1){
                if(!checkindict(surah,dict)){
                    if(spinner.getSelectedItem().toString().equals("CSW19"))
                        surah = "# " + surah;
                    else
                        surah = "$ " + surah;
                }
                ruzala.add( surah);
            }
        }
        for (String surah : dict) {
            if(surah.indexOf("A")== -1 && surah.indexOf("E")== -1 && surah.indexOf("I")== -1 && surah.indexOf("O")== -1 && surah.indexOf("U")== -1 && !ruzala.contains(surah)){
                if (spinner.getSelectedItem().toString().equals("CSW19")) {
                    surah = "$ " + surah;
                }
                else {
                    surah = "# " + surah;
                }
                ruzala.add( surah);
            }
        }
        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }


    /**
     * Sets up the window, the progress dialog, the views and both spinners, then attaches every
     * listener. The lexicon listener loads the lists that all other handlers depend on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake and hides the status bar while searching.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.word_search);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The dialog cannot be dismissed by the user, so it stays up until the worker's posted
        // runnable cancels it.
        PD = new ProgressDialog(wordsearch.this, R.style.MyAlertDialogStyle);
        PD.setIndeterminate(true);
        PD.setIndeterminateDrawable(getResources().getDrawable(R.drawable.cp));
        PD.setMessage("Loading Please Wait");
        PD.setCancelable(false);
        // Stores the index of the last recognized lexicon so the same spinner entry is selected on
        // the next launch.
        final SharedPreferences sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        int lastSelectedPosition = sharedPreferences.getInt("lastSelectedPosition",0);
        anagram = findViewById(R.id.inputtext);
        submit = findViewById(R.id.submit);
        viewall = findViewById(R.id.list);
        clearbtn = findViewById(R.id.clear);
        spinner = findViewById(R.id.spinner1);
        type = findViewById(R.id.spinner2);
        lexa = findViewById(R.id.lexa);

        // Typed letters are forced to upper case. The submit handler still upper-cases the query
        // before searching.
        anagram.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.dictionaries, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                R.array.types, android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        type.setAdapter(adapter1);
        spinner.setSelection(lastSelectedPosition);
        // Clears the query box and removes the result adapter, leaving the list empty.
        clearbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                anagram.setText("");
                viewall.setAdapter(null);

            }
        });

        // On a lexicon change, WordList is reloaded synchronously on the UI thread. A worker
        // thread then reloads dict or sets it to null, depending on the checkbox.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Only the two recognized entries are saved and loaded. Any other entry
                    // disables the mode spinner, shows a toast and keeps the previous WordList.
                    if(spinner.getSelectedItem().toString().equals("CSW19")) {
                        sharedPreferences.edit().putInt("lastSelectedPosition",position).apply();
                        WordList =  dictionary("csw2019.txt");
                        type.setEnabled(true);
                    }
                    else if(spinner.getSelectedItem().toString().equals("NWL18")) {
                        sharedPreferences.edit().putInt("lastSelectedPosition",position).apply();
                        WordList =  dictionary("nwl2018.txt");
                        type.setEnabled(true);
                    }
                    else {
                        type.setEnabled(false);
                        Toast.makeText(wordsearch.this, "Please Select a Dictionary", Toast.LENGTH_SHORT).show();
                    }
                    viewall.setAdapter(null);
                // The message names the other lexicon because that is what the worker may load
                // into dict. It is shown even when the checkbox is unchecked and the worker only
                // sets dict to null.
                if (spinner.getSelectedItem().toString().equals("CSW19")){
                    PD.setMessage("Loading NWL18");
                }
                else
                    PD.setMessage("Loading CSW19");
               PD.show();
                new Thread(new Runnable() {
                    public void run() {
                        // dict is assigned here on the worker thread. A cross-lexicon search
                        // started before this finishes sees the previous value. The "do your
                        // search now" toast is posted only after the assignment.
                        if(lexa.isChecked()) {
                            if (spinner.getSelectedItem().toString().equals("CSW19")) {
                                dict = dictionary("nwl2018.txt");
                            } else {
                                dict = dictionary("csw2019.txt");
                            }
                        }
                        else {
                            dict = null;
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                PD.cancel();
                                if(lexa.isChecked())
                                    Toast.makeText(wordsearch.this, "do your search now",Toast.LENGTH_SHORT).show();
                                PD.setMessage("Loading Please Wait");
                            }
                        });
                    }
                }).start();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Toggling cross-lexicon mode clears the results and reloads or drops dict on a worker
        // thread, the same way the lexicon listener does.
        lexa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                viewall.setAdapter(null);
                if (spinner.getSelectedItem().toString().equals("CSW19")){
                    // Again the message names the lexicon loaded into dict, the opposite of the
                    // selected one.
                    PD.setMessage("Loading NWLL18");
                }
                else
                    PD.setMessage("Loading CSW19");
                PD.show();
                new Thread(new Runnable() {
                    public void run() {
                        if(lexa.isChecked()) {
                            if (spinner.getSelectedItem().toString().equals("CSW19")) {
                                dict = dictionary("nwl2018.txt");
                            } else {
                                dict = dictionary("csw2019.txt");
                            }
                        }
                        else {
                            dict = null;
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                               PD.cancel();
                                if(lexa.isChecked())
                                    Toast.makeText(wordsearch.this, "do your search now",Toast.LENGTH_SHORT).show();
                                PD.setMessage("Loading Please Wait");
                            }
                        });
                    }
                }).start();
            }
        });

        // The four fixed-list modes disable the query box and submit button and run at once on a
        // worker thread. Every other mode re-enables input and waits for submit.
        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewall.setAdapter(null);
                HideKeyBoard();
                // The mode is chosen by exact display text, so these strings must match the
                // entries of the types array resource.
                String item = type.getItemAtPosition(position).toString();
                Thread t;
                    if(item.equals("2 Letters")) {
                        anagram.setEnabled(false);
                        submit.setEnabled(false);
                        anagram.setText("");
                        PD.show();
                        t = new Thread(new Runnable() {
                            public void run() {
                                if(lexa.isChecked())
                                    twoletterslex(WordList);
                                else
                                    twoletters(WordList);
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        PD.cancel();
                                        showtoast();
                                    }
                                });
                            }
                        });
                        t.start();
                    }
                    else if(item.equals("3 Letters")) {
                        anagram.setEnabled(false);
                        submit.setEnabled(false);
                        anagram.setText("");
                        PD.show();
                        t = new Thread(new Runnable() {
                            public void run() {
                                if(lexa.isChecked())
                                    threeletterslex(WordList);
                                else
                                    threeletters(WordList);

                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        PD.cancel();
                                        showtoast();
                                    }
                                });
                            }
                        });
                        t.start();
                    }
                    else if(item.equals("Q Without U")) {
                        anagram.setEnabled(false);
                        submit.setEnabled(false);
                        anagram.setText("");
                        PD.show();
                        t = new Thread(new Runnable() {
                            public void run() {
                                if(lexa.isChecked())
                                    qwithoutulex(WordList);
                                else
                                    qwithoutu(WordList);
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        PD.cancel();
                                        showtoast();
                                    }
                                });
                            }
                        });
                        t.start();
                    }
                    else if(item.equals("No Vowels")) {
                        anagram.setEnabled(false);
                        submit.setEnabled(false);
                        anagram.setText("");
                        PD.show();
                        t = new Thread(new Runnable() {
                            public void run() {
                                if(lexa.isChecked())
                                    novowelslex(WordList);
                                else
                                    novowels(WordList);
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        PD.cancel();
                                        showtoast();
                                    }
                                });
                            }
                        });
                        t.start();
                    }
                    else {
                        submit.setEnabled(true);
                        anagram.setEnabled(true);
                    }
                    // Only the Length mode gets a numeric keyboard; every other mode gets text
                    // input.
                    if (item.equals("Length")) {
                        anagram.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        anagram.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Runs only when a recognized lexicon is selected. It normalizes the query, then
        // dispatches to the search for the chosen mode, using the lex variant when the checkbox is
        // ticked.
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(spinner.getSelectedItem().equals("CSW19") || spinner.getSelectedItem().equals("NWL18")) {
                    // Whitespace is stripped, '.' becomes the '?' wildcard, and the text is
                    // upper-cased. For example, " r.t s" becomes "r.ts" and then "R?TS".
                    final String origin = anagram.getText().toString().replaceAll("\\s+", "");
                    final String query = origin.replace(".", "?").toUpperCase();
                    String type1 = type.getSelectedItem().toString();

                    // An empty query only shows a toast, and no worker is started.
                    if (!query.equals("")) {
                        Thread t;
                        if (type1.equals("Anagram")) {
                            PD.show();
                            t = new Thread(new Runnable() {
                                public void run() {
                                    if (lexa.isChecked())
                                        checkwordlex(query, WordList);
                                    else
                                        checkword(query, WordList);

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            PD.cancel();
                                            showtoast();
                                        }
                                    });
                                }

                            });
                            t.start();
                        } else if (type1.equals("Definition")) {
                            // The query is validated against WordList on the UI thread, so an
                            // unknown word gets a toast and no lookup is made.
                            if (checkindict(query, WordList)) {
                                PD.show();
                                t = new Thread(new Runnable() {
                                    public void run() {
                                        final String definition = getDefinition(query);
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                // The definition is shown through DefWordAdapter
                                                // instead of lista, as a single row holding the word
                                                // and its text.
                                                DefWordClass dwc = new DefWordClass();
                                                dwc.setWord(query.toUpperCase());
                                                dwc.setDefinition(definition);
                                                ArrayList<DefWordClass> DefWordList = new ArrayList<>();
                                                DefWordList.add(dwc);
                                                DefWordAdapter adapter = new DefWordAdapter(wordsearch.this, DefWordList);
                                                viewall.setAdapter(adapter);
                                                PD.cancel();
                                                HideKeyBoard();
                                            }
                                        });
                                    }

                                });
                                t.start();
                            } else {
                                Toast.makeText(wordsearch.this, "INVALID WORD!", Toast.LENGTH_LONG).show();
                            }
                        } else if (type1.equals("Length")) {
                            try {
                                // Parses the raw box text, stripped of whitespace, rather than the
                                // query. Text that is not an integer throws, reaches the catch and
                                // shows a toast, and the worker starts only after a successful
                                // parse.
                                final int length = Integer.valueOf(anagram.getText().toString().replaceAll("\\s+", ""));
                                PD.show();
                                new Thread(new Runnable() {
                                    public void run() {
                                        if (lexa.isChecked()) {
                                            LengthSearchlex(length, WordList);
                                        } else {
                                            LengthSearch(length, WordList);
                                        }
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                PD.cancel();
                                                showtoast();
                                            }
                                        });
                                    }
                                }).start();
                            } catch (Exception Ex) {
                                Toast.makeText(wordsearch.this, "Please Enter Integer Value", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else if (type1.equals("Starts With")) {
                            PD.show();
                            t = new Thread(new Runnable() {
                                public void run() {
                                    if (lexa.isChecked())
                                        startwithlex(query, WordList);
                                    else
                                        startwith(query, WordList);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            PD.cancel();
                                            showtoast();
                                        }
                                    });
                                }
                            });

                            t.start();
                        }
                        else if (type1.equals("Ends With")) {
                            PD.show();
                            t = new Thread(new Runnable() {
                                public void run() {
                                    if (lexa.isChecked())
                                        endwithlex(query, WordList);
                                    else
                                        endwith(query, WordList);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            PD.cancel();
                                            showtoast();
                                        }
                                    });
                                }
                            });

                            t.start();
                        } else if (type1.equals("Contains")) {
                            PD.show();
                            t = new Thread(new Runnable() {
                                public void run() {
                                    if (lexa.isChecked())
                                        containslex(query, WordList);
                                    else
                                        contains(query, WordList);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            PD.cancel();
                                            showtoast();
                                        }
                                    });
                                }
                            });

                            t.start();
                        }
                        else if(type1.equals("Bingo Stem 6+1")){
                            PD.show();
                            t = new Thread(new Runnable() {
                                public void run() {
                                    if(lexa.isChecked())
                                        bingostem1lex(query, WordList);
                                    else
                                        bingostem1(query, WordList);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            PD.cancel();
                                            // The count toast is shown only for valid input. For
                                            // the wrong length, the worker has already posted its
                                            // own error toast.
                                            if(query.length() == 6)
                                                showtoast();
                                        }
                                    });
                                }
                            });
                            t.start();
                        }
                        else if(type1.equals("Bingo Stem 7+1")){
                            PD.show();
                            t = new Thread(new Runnable() {
                                public void run() {
                                    if(lexa.isChecked())
                                        bingostem2lex(query, WordList);
                                    else
                                        bingostem2(query, WordList);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            PD.cancel();
                                            // For any other length, only the error toast from
                                            // bingostem2 appears.
                                            if(query.length() == 7)
                                                showtoast();
                                        }
                                    });
                                }
                            });
                            t.start();
                        }
                    } else {
                        Toast.makeText(wordsearch.this, "Enter a word to search", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                    Toast.makeText(wordsearch.this, "Please Select a Dictionary", Toast.LENGTH_SHORT).show();
            }
        });

        // A long press copies the string form of that row's adapter item, including any "#" or "$"
        // marker.
        viewall.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip;
                String word = viewall.getItemAtPosition(i).toString();
                clip = ClipData.newPlainText("text",word);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(wordsearch.this, "Word copied to clipboard", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    /**
     * Keeps words that contain a Q and no U anywhere, so a word with both letters is excluded even
     * when they are not adjacent.
     */
    public void qwithoutu(ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();
        for (String surah : lists) {
            if(surah.indexOf("Q")!= -1 && surah.indexOf("U")== -1)
                ruzala.add( surah);
        }
        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Lex variant of the Q-without-U listing, with the usual selected-lexicon pass, the dict pass
     * and markers.
     */
    public void qwithoutulex(ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();
        for (String surah : lists) {
            if(surah.indexOf("Q")!= -1 && surah.indexOf("U")== -1){
                if(!checkindict(surah,dict)){
                    if(spinner.getSelectedItem().toString().equals("CSW19"))
                        surah = "# " + surah;
                    else
                        surah = "$ " + surah;
                }
                ruzala.add( surah);
            }
        }

        for (String surah : dict) {
            if(surah.indexOf("Q")!= -1 && surah.indexOf("U")== -1 && !ruzala.contains(surah)){
                if(spinner.getSelectedItem().toString().equals("CSW19"))
                    surah = "$ " + surah;
                else
                    surah = "# " + surah;
                ruzala.add( surah);
            }
        }
        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Builds the count message from the current adapter, so it must run after makelist's posted
     * setAdapter. Callers guarantee this by posting it afterwards from the same worker.
     */
    public void showtoast(){
        String toast = "";
        int size = viewall.getAdapter().getCount();
        // A count of 1 gets the singular wording. The next test can then only be true for an empty
        // list.
        if(size == 1)
            toast = String.valueOf(viewall.getAdapter().getCount()) + " Word Loaded";
        else if(size <= 1)
            toast = "No Words Found";
        else
            toast = String.valueOf(viewall.getAdapter().getCount()) + " Words Loaded";
        Toast.makeText(wordsearch.this, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Prefix search with the same wildcard refusal as contains. Exceptions from a single word are
     * swallowed so the loop continues.
     */
    public void startwith(String s, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();
        if(s.indexOf("?")==-1){
            for (String surah : lists) {
                try {
                   if (surah.startsWith(s))
                       ruzala.add( surah);
                } catch (Exception ignored) {}
            }
        }
        else{
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Wildcards are not allowed in starts with", Toast.LENGTH_SHORT).show();
                }
            });
        }

        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Lex variant of the prefix search, with two passes and markers. Each word's test sits in its
     * own try block.
     */
    public void startwithlex(String s, ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();
        if(s.indexOf("?")==-1){
            for (String surah : lists) {
                try {
                    if (surah.startsWith(s)){
                        if(!checkindict(surah,dict)){
                            if(spinner.getSelectedItem().toString().equals("CSW19"))
                                surah = "# " + surah;
                            else
                                surah = "$ " + surah;
                        }
                        ruzala.add( surah);
                    }
                } catch (Exception ignored) {}
            }

            for (String surah : dict) {
                try {
                    if (surah.startsWith(s) && !ruzala.contains(surah)){
                        if (spinner.getSelectedItem().toString().equals("CSW19")) {
                            surah = "$ " + surah;
                        }
                        else {
                            surah = "# " + surah;
                        }
                        ruzala.add( surah);
                    }
                } catch (Exception ignored) {}
            }
        }
        else{
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(wordsearch.this, "Wildcards are not allowed in starts with", Toast.LENGTH_SHORT).show();
                }
            });
        }

        Collections.sort(ruzala);
        Collections.sort(ruzala, new SampleComparator());
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Lists every three-letter word of the selected lexicon in alphabetical order, without the
     * SampleComparator pass.
     */
    public void threeletters(ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();

        for (String surah : lists) {
            if (surah.length() == 3)
                ruzala.add(surah);
        }
        Collections.sort(ruzala);
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Lex variant of the three-letter listing. It marks selected-lexicon words missing from dict,
     * then adds dict-only words with the other marker.
     */
    public void threeletterslex(ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();

        for (String surah : lists) {
            if (surah.length() == 3) {
                if(!checkindict(surah,dict)){
                    if(spinner.getSelectedItem().toString().equals("CSW19"))
                        surah = "# " + surah;
                    else
                        surah = "$ " + surah;
                }
                ruzala.add(surah);
            }
        }
        for (String surah : dict) {
            if (surah.length() == 3 && !ruzala.contains(surah)){
                if(spinner.getSelectedItem().toString().equals("CSW19"))
                    surah = "$ " + surah;
                else
                    surah = "# " + surah;
                ruzala.add(surah);
            }
        }
        Collections.sort(ruzala);
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Lists every two-letter word of the selected lexicon in alphabetical order.
     */
    public void twoletters(ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();

        for (String surah : lists) {
            if (surah.length() == 2)
                ruzala.add(surah);
        }
        Collections.sort(ruzala);
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }

    /**
     * Lex variant of the two-letter listing. Words only in the selected lexicon get the marker
     * appended after the word, while dict-only words get it prefixed, so the two groups sort
     * differently.
     */
    public void twoletterslex(ArrayList<String> lists) {
        ArrayList<String> ruzala = new ArrayList();

        for (String surah : lists) {
            if (surah.length() == 2)  {
                if(!checkindict(surah,dict)){
                    if(spinner.getSelectedItem().toString().equals("CSW19"))
                        surah = surah + " #";
                    else
                        surah = surah + " $";
                }
                ruzala.add(surah);
            }
        }
        for (String surah : dict) {
            if (surah.length() == 2 && !ruzala.contains(surah)){
                if(spinner.getSelectedItem().toString().equals("CSW19"))
                    surah = "$ " + surah;
                else
                    surah = "# " + surah;
                ruzala.add(surah);
            }
        }
        Collections.sort(ruzala);
        lista AP = new lista(wordsearch.this, ruzala);
        makelist(AP);
    }
}
