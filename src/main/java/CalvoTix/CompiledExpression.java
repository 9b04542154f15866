/*
 * Compiles an expression string once into a tree of lambda nodes, so repeated evaluation skips
 * parsing. The private constructor first tokenizes, then parses by recursive descent. parseLevel
 * walks the BINARY precedence table and bottoms out in parsePower, parseUnary and parsePrimary.
 * Each ? receives its argument index at compile time. The token lists are dropped after parsing,
 * and evaluate prints booleans as true or false and numbers through ColumnUtils.formatNumber.
 */
package CalvoTix;

import java.util.ArrayList;
import java.util.List;

/**
 * An arithmetic and logical expression with C precedence, compiled once and evaluated many times.
 * Operators, loosest first: || && | ^ & (== !=) (< <= > >=) (+ -) (* / %) ** and the unary - + ! ~.
 * Operands are numbers, true, false, parentheses and ?, the next argument given to evaluate.
 * Numbers are doubles; bitwise operators work on their whole part; true and false count as 1 and 0.
 */
public class CompiledExpression {

	private interface Node {
		Object eval(String[] args) throws ExpressionException;
	}

	/**
	 * Groups of binary operators, loosest first. The index in this array is the parse level, and
	 * the operators in one group share a precedence and associate to the left.
	 */
	private static final String[][] BINARY = {
		{"||"}, {"&&"}, {"|"}, {"^"}, {"&"}, {"==", "!="}, {"<=", ">=", "<", ">"}, {"+", "-"}, {"*", "/", "%"}
	};

	private final Node root;
	private List<String> tokens;
	private List<Integer> positions;
	private int pos;
	/**
	 * Counts the ? operands parsed so far, so the first ? reads args[0].
	 */
	private int argCount;

	private CompiledExpression(String text) throws ExpressionException {
		tokenize(text);
		root = parseLevel(0);
		// Tokens left over after a full parse, as in "1 2", are reported at the first extra token.
		if (pos < tokens.size())
			throw error("Unexpected '" + tokens.get(pos) + "'.");
		tokens = null;
		positions = null;
	}

	public static CompiledExpression compile(String text) throws ExpressionException {
		return new CompiledExpression(text);
	}

	/** Evaluates the expression; the ? operands take the args in order. */
	public String evaluate(String[] args) throws ExpressionException {
		Object v = root.eval(args);
		// Comparisons and logical operators yield a Boolean and everything else a Double, so 3 * 2
		// gives "6" and 1 < 2 gives "true".
		return v instanceof Boolean ? v.toString() : ColumnUtils.formatNumber((Double)v);
	}

	private void tokenize(String s) throws ExpressionException {
		tokens = new ArrayList<>();
		positions = new ArrayList<>();
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			int start = i;
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			if (Character.isDigit(c) || c == '.') {
				// Digits and dots are taken greedily, so "1.2.3" becomes one token, which literal
				// later rejects.
				while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.'))
					i++;
				// An optional exponent with a sign, as in 1.5e-3.
				if (i < s.length() && (s.charAt(i) == 'e' || s.charAt(i) == 'E')) {
					i++;
					if (i < s.length() && (s.charAt(i) == '+' || s.charAt(i) == '-'))
						i++;
					while (i < s.length() && Character.isDigit(s.charAt(i)))
						i++;
				}
			} else if (Character.isLetter(c)) {
				// Letters and digits form one word; parsing later accepts only true, false, or a
				// word Double.valueOf reads, such as NaN or Infinity.
				while (i < s.length() && Character.isLetterOrDigit(s.charAt(i)))
					i++;
			} else if (i + 1 < s.length() && List.of("||", "&&", "**", "==", "!=", "<=", ">=").contains(s.substring(i, i + 2))) {
				// Two-character operators are tried before single ones, so "<=" stays whole; a
				// lone "=" is not listed and fails below.
				i += 2;
			} else if ("+-*/%()<>!~&|^?".indexOf(c) >= 0) {
				i++;
			} else {
				throw new ExpressionException("Unexpected character '" + c + "'.", i + 1);
			}
			tokens.add(s.substring(start, i));
			// Stores the 1-based start of each token for error messages.
			positions.add(start + 1);
		}
	}

	private ExpressionException error(String message) {
		// Past the end, the position points just after the last token: for "1 +" it is 4. With no
		// tokens at all it is 1.
		int p = pos < positions.size() ? positions.get(pos) : (positions.isEmpty() ? 1 : positions.get(positions.size() - 1) + tokens.get(tokens.size() - 1).length());
		return new ExpressionException(message, p);
	}

	private String peek() {
		return pos < tokens.size() ? tokens.get(pos) : null;
	}

	private Node parseLevel(int level) throws ExpressionException {
		if (level == BINARY.length)
			return parsePower();
		Node left = parseLevel(level + 1);
		while (true) {
			String op = peek();
			// A token outside this level's group ends the loop and leaves the operator to a looser
			// level.
			if (op == null || !List.of(BINARY[level]).contains(op))
				return left;
			pos++;
			// Copies the operands into effectively final locals for the lambda. The loop makes
			// chains left-associative, so 8 - 3 - 2 is (8 - 3) - 2 = 3.
			Node l = left, r = parseLevel(level + 1);
			left = args -> binary(op, l, r, args);
		}
	}

	private Node parsePower() throws ExpressionException {
		Node base = parseUnary();
		if (!"**".equals(peek()))
			return base;
		pos++;
		// Recursing on the right makes ** right-associative: 2 ** 3 ** 2 is 2 ** 9 = 512. Unary
		// operators bind tighter, so -2 ** 2 is 4.
		Node exp = parsePower();
		return args -> Math.pow(num(base.eval(args)), num(exp.eval(args)));
	}

	private Node parseUnary() throws ExpressionException {
		String op = peek();
		if ("-".equals(op) || "+".equals(op) || "!".equals(op) || "~".equals(op)) {
			pos++;
			Node operand = parseUnary();
			switch (op) {
			case "-": return args -> -num(operand.eval(args));
			case "+": return args -> num(operand.eval(args));
			case "!": return args -> !bool(operand.eval(args));
			// Truncates to long, complements, and converts back, so ~5 is -6.
			default: return args -> (double)~(long)num(operand.eval(args));
			}
		}
		return parsePrimary();
	}

	private Node parsePrimary() throws ExpressionException {
		String t = peek();
		if (t == null)
			throw error("Unexpected end of expression.");
		if (t.equals("(")) {
			pos++;
			Node inner = parseLevel(0);
			if (!")".equals(peek()))
				throw error("Missing ')'.");
			pos++;
			return inner;
		}
		if (t.equals("?")) {
			pos++;
			// The index is fixed at compile time, so each argument binds by position even when
			// short-circuiting skips an operand.
			int index = argCount++;
			return args -> {
				if (args == null || index >= args.length)
					throw new ExpressionException("Missing argument " + (index + 1) + ".", 0);
				Object value = literal(args[index]);
				if (value == null)
					throw new ExpressionException("Argument " + (index + 1) + " is not a number.", 0);
				return value;
			};
		}
		Object value = literal(t);
		if (value == null)
			throw error("Unexpected '" + t + "'.");
		pos++;
		return args -> value;
	}

	private static Object literal(String t) throws ExpressionException {
		String v = t == null ? "" : t.trim();
		if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false"))
			return Boolean.valueOf(v.toLowerCase());
		try {
			return Double.valueOf(v);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Object binary(String op, Node l, Node r, String[] args) throws ExpressionException {
		Object a = l.eval(args);
		switch (op) {
		// || and && short-circuit, so ? operands on their right side may go unread.
		case "||": return bool(a) || bool(r.eval(args));
		case "&&": return bool(a) && bool(r.eval(args));
		default: break;
		}
		Object b = r.eval(args);
		double x = num(a), y = num(b);
		switch (op) {
		// Bitwise operands are truncated toward zero to long, so 5.9 | 2 is 7.
		case "|": return (double)((long)x | (long)y);
		case "^": return (double)((long)x ^ (long)y);
		case "&": return (double)((long)x & (long)y);
		// Comparison is numeric, so true == 1 holds.
		case "==": return x == y;
		case "!=": return x != y;
		case "<": return x < y;
		case "<=": return x <= y;
		case ">": return x > y;
		case ">=": return x >= y;
		case "+": return x + y;
		case "-": return x - y;
		case "*": return x * y;
		// Division follows double rules: 1 / 0 gives Infinity and 0 / 0 gives NaN.
		case "/": return x / y;
		// The remainder keeps the dividend's sign, so -7 % 3 is -1.
		default: return x % y;
		}
	}

	private static double num(Object v) {
		if (v instanceof Boolean)
			return ((Boolean)v) ? 1 : 0;
		return (Double)v;
	}

	private static boolean bool(Object v) {
		// A number counts as true when it is non-zero; NaN counts as true, since NaN != 0.
		return v instanceof Boolean ? (Boolean)v : num(v) != 0;
	}
}
