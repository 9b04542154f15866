package CalvoTix;

/**
 * A name with a number and two texts, added to a component's list: a proxy credential (host, port,
 * user, password), a file to send (path, attach type, file name, label), a request part (URL, id,
 * target, path) or a rule (name, action, proxy type, auth rule).
 */
public class ProxyRule {
	private String name = "", text = "", extra = "";
	private int number;

	public ProxyRule() {
	}

	public ProxyRule(String name, int number) {
		this.name = name;
		this.number = number;
	}

	public ProxyRule(String name, int number, String text, String extra) {
		this(name, number);
		this.text = text;
		this.extra = extra;
	}

	public String getName() { return name; }
	public int getNumber() { return number; }
	public String getText() { return text; }
	public String getExtra() { return extra; }
}
