/*
 * Singleton Token reached only through INSTANCE, since the constructor is private; toString
 * returns its one-character text.
 */
package app.parsing.tokens;

/**
 * The open parenthesis '('.
 */
public final class OpenParen implements Token {

    public static final OpenParen INSTANCE = new OpenParen();

    private OpenParen() {
    }

    @Override
    public String toString() {
        return "(";
    }
}
