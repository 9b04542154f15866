package CalvoTix;

/** One post of the feed FacebookEngine read. */
public class FeedItem {
	private final String id, title, link, description, author, date;
	private final int likes, comments, shares;

	FeedItem(String id, String title, String link, String description, String author, String date, int likes, int comments, int shares) {
		this.id = id;
		this.title = title;
		this.link = link;
		this.description = description;
		this.author = author;
		this.date = date;
		this.likes = likes;
		this.comments = comments;
		this.shares = shares;
	}

	public String getId() { return id; }
	public String getTitle() { return title; }
	public String getLink() { return link; }
	public String getDescription() { return description; }
	public String getAuthor() { return author; }
	public String getDate() { return date; }
	public int getLikes() { return likes; }
	public int getComments() { return comments; }
	public int getShares() { return shares; }
}
