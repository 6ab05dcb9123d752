/*
 * Owns a mutable list of obstruction records; callers change the returned list directly, and
 * clearObstructions empties it.
 */
package ad.session.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ObstructionRegistry {
    /**
     * Matches text of one or more ASCII letters, digits or spaces and nothing else.
     */
    public static final Pattern alphanumericPattern = Pattern.compile("^[a-zA-Z0-9 ]+$");
    public final List<ObstructionInfo> obstructions = new ArrayList();

    public List<ObstructionInfo> getObstructions() {
        return this.obstructions;
    }

    public void clearObstructions() {
        this.obstructions.clear();
    }
}
