package app.parsing.tokens;

/**
 * Stateless singleton Token; the private constructor leaves INSTANCE as the only instance.
 */
public final class StatelessToken implements Token {

    public static final StatelessToken INSTANCE = new StatelessToken();

    private StatelessToken() {
    }
}
