/*
 * Fills each list row from the def_word_row layout with one DefWordClass item's word and
 * definition, inflating a row only when the list has none to recycle.
 */
package www.scrabbleclock.com.scrabbleclock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each word with its definition below it.
 */
public class DefWordAdapter extends ArrayAdapter<DefWordClass> {
    public DefWordAdapter(Context context, ArrayList<DefWordClass> words) {
        super(context, R.layout.def_word_row, words);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing the recycled row saves an inflate per scroll step; both of its texts are always
        // overwritten below.
        View row = convertView;
        if (row == null)
            row = LayoutInflater.from(getContext()).inflate(R.layout.def_word_row, parent, false);
        DefWordClass item = getItem(position);
        ((TextView) row.findViewById(R.id.word)).setText(item.getWord());
        ((TextView) row.findViewById(R.id.definition)).setText(item.getDefinition());
        return row;
    }
}
