/*
 * Stateless singleton Token; the private constructor leaves INSTANCE as the only instance.
 */
package app.parsing.tokens;

public final class BareToken implements Token {

    public static final BareToken INSTANCE = new BareToken();

    private BareToken() {
    }
}
