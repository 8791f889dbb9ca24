package www.scrabbleclock.com.scrabbleclock;

import java.util.Comparator;

/**
 * Orders words by length, shortest first. Words of one length compare equal, so a stable sort
 * keeps their earlier order.
 */
public class SampleComparator implements Comparator<String> {
    @Override
    public int compare(String first, String second) {
        return Integer.compare(first.length(), second.length());
    }
}
