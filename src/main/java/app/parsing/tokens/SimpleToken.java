package app.parsing.tokens;

/**
 * Stateless singleton Token; the private constructor leaves INSTANCE as the only instance.
 */
public final class SimpleToken implements Token {

    public static final SimpleToken INSTANCE= new SimpleToken();

    private SimpleToken() {
    }
}
