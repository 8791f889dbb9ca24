package www.scrabbleclock.com.scrabbleclock;

/**
 * A word with its definition, one row of the Definition mode's list.
 */
public class DefWordClass {
    private String word;
    private String definition;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    /**
     * The long press on a row copies this text.
     */
    @Override
    public String toString() {
        return word;
    }
}
