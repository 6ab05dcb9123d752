package app.drawing2;

public class Label {
    public int end;
    public int id;
    public int start;
    public String text;

    /**
     * The argument order is id, text, start, end, which differs from the field declaration order.
     */
    public Label(int id2, String text2, int start2, int end2) {
        id = id2;
        text = text2;
        start = start2;
        end = end2;
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }
}
