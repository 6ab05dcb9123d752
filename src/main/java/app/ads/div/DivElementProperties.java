/*
 * Getter-only contract for the common properties of a Div layout element: size, spacing,
 * alignment, appearance, transitions, actions and accessibility. Scalar values mostly come as Div
 * Expression objects, while composite settings are typed Div model objects or lists of them.
 * Implementations only expose these values, since the contract declares no setters.
 */
package app.ads.div;

import com.yandex.div.json.expressions.Expression;
import com.yandex.div2.DivAccessibility;
import com.yandex.div2.DivAction;
import com.yandex.div2.DivAlignmentHorizontal;
import com.yandex.div2.DivAlignmentVertical;
import com.yandex.div2.DivAppearanceTransition;
import com.yandex.div2.DivBackground;
import com.yandex.div2.DivBorder;
import com.yandex.div2.DivChangeTransition;
import com.yandex.div2.DivDisappearAction;
import com.yandex.div2.DivEdgeInsets;
import com.yandex.div2.DivExtension;
import com.yandex.div2.DivFocus;
import com.yandex.div2.DivLayoutProvider;
import com.yandex.div2.DivSize;
import com.yandex.div2.DivTooltip;
import com.yandex.div2.DivTransform;
import com.yandex.div2.DivTransitionTrigger;
import com.yandex.div2.DivVariable;
import com.yandex.div2.DivVisibility;
import com.yandex.div2.DivVisibilityAction;

import java.util.List;

public interface DivElementProperties {
    List<DivTooltip> getTooltips();
    List<DivVisibilityAction> getVisibilityActions();
    Expression<Long> getRowSpan();
    List<DivVariable> getVariables();
    DivEdgeInsets getMargins();
    Expression<String> getAlias();
    Expression<Long> getMinWidth();
    Expression<DivAlignmentHorizontal> getAlignmentHorizontal();
    DivAppearanceTransition getEnterTransition();
    DivChangeTransition getChangeTransition();
    List<DivDisappearAction> getDisappearActions();
    List<DivTransitionTrigger> getTransitionTriggers();
    DivTransform getTransform();
    List<DivExtension> getExtensions();
    Expression<DivAlignmentVertical> getAlignmentVertical();
    DivFocus getFocus();
    Expression<Double> getAlpha();
    DivAccessibility getAccessibility();
    /**
     * A single visibility action, declared separately from the list that getVisibilityActions
     * returns.
     */
    DivVisibilityAction getVisibilityAction();
    DivEdgeInsets getPaddings();
    List<DivAction> getActions();
    DivLayoutProvider getLayoutProvider();
    DivBorder getBorder();
    DivAppearanceTransition getExitTransition();
    List<DivBackground> getBackground();
    DivSize getHeight();
    /**
     * The id is a plain String. Alias and the other scalar properties here are Expression values.
     */
    String getId();
    Expression<DivVisibility> getVisibility();
    DivSize getWidth();
}
