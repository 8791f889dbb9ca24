package www.scrabbleclock.com.scrabbleclock;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The word search result list: one row of text per word, marks included.
 */
public class lista extends ArrayAdapter<String> {
    public lista(Context context, ArrayList<String> words) {
        super(context, android.R.layout.simple_list_item_1, words);
    }
}
