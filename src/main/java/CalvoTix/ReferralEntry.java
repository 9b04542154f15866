/*
 * Holds one URL, given at construction and read through getUrl.
 */
package CalvoTix;

class ReferralEntry {
	private String url;

	ReferralEntry(String url) {
		this.url = url;
	}

	public String getUrl() { return url; }
}
