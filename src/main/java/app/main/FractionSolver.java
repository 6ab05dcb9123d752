package app.main;

/**
 * Holds two strings as given; nothing here parses or checks them.
 */
public class FractionSolver {
    public String first;
    public String second;

    public FractionSolver(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
