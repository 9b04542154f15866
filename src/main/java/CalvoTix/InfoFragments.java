/*
 * Constant XML fragments, each holding one or more input elements with name and desc attributes.
 * They have no enclosing element, so several can be concatenated into a larger info string.
 */
package CalvoTix;

/** Parts of the rsb:info of the write ops that describe inputs common to all of them. */
public class InfoFragments {
	public static final String authSection = "<input name='accesstoken' desc='The OAuth access token of the user or page.' />";
	/**
	 * Two inputs, joined by plain concatenation with no separator.
	 */
	public static final String pagingSection = "<input name='maxresults' desc='The maximum number of results to return.' />"
			+ "<input name='nextpage' desc='A link to the next page of results.' />";
	public static final String errorSection = "<input name='logfile' desc='A file to which errors and requests are logged.' />"
			+ "<input name='verbosity' desc='The verbosity of the log file.' />";
	public static final String rateSection = "<input name='timeout' desc='The timeout of a request, in seconds.' />";
	public static final String formatSection = "<input name='recordtofile' desc='A file to which the raw response is written.' />";
	public static final String footerSection = "<input name='config#' desc='Configuration lines (Name=Value) for the JSON client.' />";
}
