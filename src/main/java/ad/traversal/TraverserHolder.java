/*
 * Builds one PlainTraverser and uses that same instance both as the plain traverser and as the
 * fallback inside the window traverser.
 */
package ad.traversal;

public class TraverserHolder {
    private final PlainTraverser plainTraverser;
    private final WindowTraverser windowTraverser;

    public TraverserHolder() {
        this.plainTraverser = new PlainTraverser();
        this.windowTraverser = new WindowTraverser(this.plainTraverser);
    }

    public ViewTraverser getWindowTraverser() {
        return this.windowTraverser;
    }

    public ViewTraverser getPlainTraverser() {
        return this.plainTraverser;
    }
}
