package paused;

/**
 * One card of a memory-match deal: the text shown on the card (a sum such as "3 + 4", or its
 * result "7"), the two operands, the result, and the value that matching cards share.
 */
public class CardItem {
    private final String text;
    private final int value;

    public CardItem(String text, int first, int second, int result, int value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    /**
     * Two cards form a pair when their values are equal.
     */
    public int getValue() {
        return value;
    }
}
