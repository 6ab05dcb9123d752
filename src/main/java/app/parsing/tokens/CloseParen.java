package app.parsing.tokens;

/**
 * Singleton Token for the closing parenthesis, reached only through INSTANCE.
 */
public final class CloseParen implements Token {

    public static final CloseParen INSTANCE = new CloseParen();

    private CloseParen() {
    }

    @Override
    public String toString() {
        return ")";
    }
}
