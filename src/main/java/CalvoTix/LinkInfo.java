package CalvoTix;

/** A link of a feed post: its URL, the post's position, the post's likes as weight, flagged when it leaves facebook.com. */
public class LinkInfo {
	private final String text;
	private final int position, weight;
	private final boolean flagged;

	LinkInfo(String text, int position, int weight, boolean flagged) {
		this.text = text;
		this.position = position;
		this.weight = weight;
		this.flagged = flagged;
	}

	public String getText() { return text; }
	public int getPosition() { return position; }
	public int getWeight() { return weight; }
	public boolean isFlagged() { return flagged; }
}
