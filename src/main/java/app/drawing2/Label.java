/*
 * Holds an id, a text and start and end ints; getters expose the id, text and start, while end is
 * reachable only as a public field.
 */
package app.drawing2;

public class Label {
    public int end;
    public int id;
    public int start;
    public String text;

    public Label(int id, String text, int start, int end) {
        this.id = id;
        this.text = text;
        this.start = start;
        this.end = end;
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
