package app.parsing.tokens;

/**
 * Stateless singleton Token; the private constructor leaves INSTANCE as the only instance.
 */
public final class PlainToken implements Token {

    public static final PlainToken INSTANCE = new PlainToken();

    private PlainToken() {
    }
}
