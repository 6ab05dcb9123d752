/*
 * Supplies a list of Behavior objects; DefaultBehaviorProvider builds one.
 */
package app.action;

import java.util.List;

public interface BehaviorProvider {

    List<Behavior> getBehaviors();
}
