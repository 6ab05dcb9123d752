/*
 * Turns a flat list of Expression2 tokens into one tree. Tokens whose type passes p.dq are
 * rejected first. foldBinaryOperators then joins operators with their operands into BinaryNode
 * subclasses over five passes, and foldTernary joins "cond ? then : else" runs into
 * ConditionalNode, after which exactly one node must remain. Errors surface as
 * IllegalArgumentException carrying expression up to endTokenIndex, or as IllegalStateException.
 */
package app.expression;

import com.bytedance.adsdk.d.d.p.ox;
import com.bytedance.adsdk.d.d.p.p;

import java.math.BigDecimal;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import expression.ConditionalExpression;
import expression.Expression2;
import expression.node.AddNode;
import expression.node.AndNode;
import expression.node.BinaryNode;
import expression.node.ConditionalNode;
import expression.node.DivideNode;
import expression.node.EqualNode;
import expression.node.GreaterNode;
import expression.node.GreaterOrEqualNode;
import expression.node.LessNode;
import expression.node.LessOrEqualNode;
import expression.node.ModNode;
import expression.node.MultiplyNode;
import expression.node.NotEqualNode;
import expression.node.OrNode;
import expression.node.SubtractNode;

public class ExpressionParser {
    /**
     * @param tokens 当前表达式中所有的节点 token
     * @param expression 完整的表达式字符串
     * @param endTokenIndex 出错时截取 expression 作为异常信息的截止索引
     */
    public static Expression2 parseExpression(List<Expression2> tokens, String expression, int endTokenIndex) {

        checkTokens(tokens, expression, endTokenIndex);

        Deque<Expression2> stack = foldBinaryOperators(tokens, expression, endTokenIndex);

        stack = foldTernary(stack);

        // Leftovers mean tokens that never joined, such as two operands with nothing between them.
        if (stack.size() != 1) {
            throw new IllegalStateException();
        }

        return stack.getFirst();
    }

    /**
     * When the last kept element is ':', the current token becomes the else branch, and ':', then,
     * '?' and condition are popped; anything but '?' in that slot throws. [a, ?, b, :, c] gives
     * one ConditionalNode. Because else is only the single following element, a ? b : c ? d : e
     * uses the first conditional as the condition of the second.
     */
    public static Deque<Expression2> foldTernary(Deque<Expression2> stack) {
        Deque<Expression2> stack2 = new LinkedList<>();

        for (Expression2 token : stack) {

            if (!stack2.isEmpty() && stack2.peekLast().getType() == ox.COLON) {

                stack2.pollLast(); // 丢弃 ':'
                Expression2 thenNode = stack2.pollLast();
                if (stack2.pollLast().getType() != ox.QUESTION) {
                    throw new IllegalStateException();
                }

                Expression2 conditionNode = stack2.pollLast();

                ConditionalExpression n = new ConditionalNode();
                n.setCondition(conditionNode);
                n.setThen(thenNode);
                n.setElse(token);

                stack2.addLast(n);
                continue;
            }

            stack2.addLast(token);
        }

        return stack2;
    }

    /**
     * Passes run from depth 5 down to 1. When the last kept element's type passes ox.dq with d()
     * equal to depth, the incoming token becomes its right operand and the element before it the
     * left. So equal levels group left, with a - b - c giving (a - b) - c. A larger d() folds in
     * an earlier pass and binds tighter: in a op1 b op2 c with op2 higher, the result is a op1 (b
     * op2 c).
     */
    public static Deque<Expression2> foldBinaryOperators(List<Expression2> tokens, String expression, int endTokenIndex) {

        Deque<Expression2> stack = new LinkedList<>(tokens);

        for (int depth = 5; depth > 0; --depth) {

            Deque<Expression2> stack2 = new LinkedList<>();

            for (Expression2 token : stack) {

                if (stack2.isEmpty() || !ox.dq(stack2.peekLast().getType())
                        || ((ox) stack2.peekLast().getType()).d() != depth) {
                    // 栈顶不是当前优先级的运算符时直接入栈
                    stack2.addLast(token);
                    continue;
                }


                Expression2 op = stack2.pollLast();
                Expression2 lNode = stack2.pollLast();

                // Two adjacent tokens passing ox.dq, as in a + * b, fail here in whichever pass
                // first meets them.
                if (ox.dq(lNode.getType()) ||
                        ox.dq(token.getType())) {
                    // 左右节点都不可以是运算符号
                    throw new IllegalArgumentException(expression.substring(0,
                            endTokenIndex));
                }

                stack2.addLast(createBinaryNode(lNode, op, token));
            }

            stack = stack2;
        }

        return stack;
    }

    /**
     * endTokenIndex must not exceed expression's length, or substring throws
     * StringIndexOutOfBoundsException in place of this IllegalArgumentException.
     */
    public static void checkTokens(List<Expression2> tokens, String expression, int endTokenIndex) {
        for (Expression2 token : tokens) {
            if (p.dq(token.getType())) {
                throw new IllegalArgumentException(expression.substring(0,
                        endTokenIndex));
            }
        }
    }

    /**
     * Maps the thirteen listed ox values to nodes, keeping operand order, so a - b stores a on the
     * left. Any other type throws UnsupportedOperationException with its toString().
     */
    public static Expression2 createBinaryNode(Expression2 lNode, Expression2 op, Expression2 rNode) {
        BinaryNode n = null;

        switch ((ox) op.getType()) {
            case MINUS:
                n = new SubtractNode();
                break;
            case PLUS:
                n = new AddNode();
                break;
            case DIVISION:
                n = new DivideNode();
                break;
            case MULTI:
                n = new MultiplyNode();
                break;
            case MOD:
                n = new ModNode();
                break;
            case EQ:
                n = new EqualNode();
                break;
            case NOT_EQ:
                n = new NotEqualNode();
                break;
            case GT:
                n = new GreaterNode();
                break;
            case LT:
                n = new LessNode();
                break;
            case GT_EQ:
                n = new GreaterOrEqualNode();
                break;
            case LT_EQ:
                n = new LessOrEqualNode();
                break;
            case DOUBLE_AMP:
                n = new AndNode();
                break;
            case DOUBLE_BAR:
                n = new OrNode();
                break;
            default:
                throw new UnsupportedOperationException(op.getType().toString());
        }
        n.setLeft(lNode);
        n.setRight(rNode);
        return n;
    }

    /**
     * null and false give false. A BigDecimal is true when zero or positive, so 0 is true and -1.5
     * is false. Other Numbers are false only when negative, and anything else, strings included,
     * is true.
     */
    public static boolean isTruthy(Object o) {
        if (o == null) return false;
        if (o instanceof Boolean && ((Boolean) o) == false) return false;
        if (o instanceof BigDecimal) return ((BigDecimal) o).signum() >= 0;
        if (o instanceof Number && ((Number) o).doubleValue() < 0) return false;
        return true;
    }
}
