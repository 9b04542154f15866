/*
 * Shared base for the Facebook Graph operations. It holds the Graph endpoint roots, the date
 * pattern, and the XML fragments that each info() method joins to describe its inputs and outputs.
 * It also supplies the helpers the exec methods call. A typical exec first stores its RSBContext
 * in the protected context field and validates inputs with checkInput. It then builds a Graph URL
 * and sends it through jsonDoAction or an HttpClient. On failure it hands the response body to
 * parseError, which logs through logInfo and then throws. newJsonClient configures a parser from
 * the same context inputs and registers this object as its listener, so a flag it sets is later
 * read by fireSSLServerAuthentication.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.ComponentEvents;
import CalvoTix.DateValue;
import CalvoTix.Constants;
import CalvoTix.JsonClient;
import CalvoTix.HttpClient;
import CalvoTix.OperationException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;

/**
 *	The base class for all ops. Provides common utility methods, as well as strings 
 *	used throughout the exec methods and the info methods.
 */
public class Core implements ComponentEvents
{
	/**
	 * Graph API roots: the search endpoint, the current-user path with a trailing slash, and the
	 * bare root to which exec methods append a URL-encoded object id.
	 */
	protected static final String searchUrl = "https://graph.facebook.com/search";
	protected static final String meUrl = "https://graph.facebook.com/me/";
	protected static final String graphUrl = "https://graph.facebook.com/";
	/**
	 * Pattern used by getUnixTime to format and then parse with SimpleDateFormat, and by
	 * convertDatetime for output; zzz is the SimpleDateFormat general time-zone letter.
	 */
	protected static final String dateFormat = "yyyy-MM-dd'T'HH:mm:sszzz";

	/**
	 * Namespace declaration appended near the start of each info() listing, giving the facebook
	 * prefix used by output names such as facebook:id.
	 */
	public static String namespaceInfo = "<ns prefix='facebook' name='http://www.belvomex.com/ns?FacebookOps/v1/' />";
	/**
	 * Each exec sets this before anything else; parseError and the logInfo overloads read the
	 * logfile and verbosity inputs through it, so calling them while it is null throws
	 * NullPointerException.
	 */
	protected RSBContext context;
	/**
	 * Raised by newJsonClient when the SSL accept-server-cert input is exactly *, and read by
	 * fireSSLServerAuthentication; no code in this class sets it back to false, so it stays set
	 * for the rest of the instance's life.
	 */
	private boolean acceptAllCerts = false;

	/**
	 * Input descriptors shared by the info() methods; each is one string of <input> elements ready
	 * to be appended as a single fragment.
	 */
	public static String accessTokenInput = "<input name='accesstoken' desc='The OAUTH access token. If empty will use default token.' />";

	public static String dateTimeInputs = "<input name='fromdatetime'   desc='A datetime representing the earliest date to start the search from. This can alternatively be input as a Unix Timestamp.' />"+
										"<input name='todatetime'     desc='A datetime representing the latest date to search up until. This can alternatively be input as a Unix Timestamp.' />";

	public static String locationInputs = "<input name='location'       desc='Location of the place to search for. May be used instead of a latitude and longitude.' />"+
										"<input name='latitude'       desc='Latitude of the place to search for.' />"+
										"<input name='longitude'      desc='Longitude of the place to search for.' />"+
										"<input name='distance'       desc='Distance to search from the location, units are in meters.' />";

	/**
	 * Output descriptors for full records; the name attributes here are written without quotes,
	 * unlike the input fragments above.
	 */
	public static String eventOutputs = "<output name=id               desc='The event ID.' />" +
										"<output name=name             desc='The event name.' />" +
										"<output name=tagline          desc='Tagline or summary of the event.' />" +
										"<output name=description      desc='Description of the event.' />" +
										"<output name=host             desc='The name of the host of the event.' />" +
										"<output name=nid              desc='The network ID of the event.' />" +
										"<output name=pic              desc='The medium-sized photo for the event.' />" +
										"<output name=category         desc='The category of the event, also known as event_type.' />" +
										"<output name=event_subtype    desc='The event subtype for the event.' />" +
										"<output name=start_time       desc='Start datetime for the event.' />" +
										"<output name=end_time         desc='End datetime for the event.' />" +
										"<output name=update_time      desc='Last updated datetime for the event.' />" +
										"<output name=creator          desc='The user ID for the creator of the event.' />" +
										"<output name=location         desc='Location of the event.' />" +
										"<output name=venue_street     desc='Street address for the event.' />" +
										"<output name=venue_city       desc='City for the event address.' />" +
										"<output name=venue_state      desc='State for the event address.' />" +
										"<output name=venue_zip        desc='Zip for the event address.' />" +
										"<output name=venue_country    desc='Country for the event address.' />" +
										"<output name=venue_latitude   desc='Latitude coordinate for the event address.' />" +
										"<output name=venue_longitude  desc='Longitude coordinate for the event address.' />";

 	public static String groupOutputs = "<output name=id               desc='The group ID.' />" +
										"<output name=name             desc='The group name.' />" +
										"<output name=description      desc='The group description.' />" +
										"<output name=nid              desc='The network ID for the network to which the group being queried belongs, if any.' />" +
										"<output name=pic              desc='The medium-sized photo for the group.' />" +
										"<output name=category         desc='The category of the group, also known as group_type.' />" +
										"<output name=group_subtype    desc='The group subtype for the group.' />" +
										"<output name=recent_news      desc='Contents of the Recent News field for the group.' />" +
										"<output name=creator          desc='The user ID of the user who created the group.' />" +
										"<output name=update_time      desc='The last time the group was updated.' />" +
										"<output name=office           desc='The location of the office for the group.' />" +
										"<output name=website          desc='The URL for the website for the group.' />" +
										"<output name=venue_street     desc='Street address for the group.' />" +
										"<output name=venue_city       desc='City on the group address.' />" +
										"<output name=venue_state      desc='State on the group address.' />" +
										"<output name=venue_zip        desc='Zip on the group address.' />" +
										"<output name=venue_country    desc='Country for the group address.' />" +
										"<output name=venue_latitude   desc='Latitude coordinate for the group address.' />" +
										"<output name=venue_longitude  desc='Longitude coordinate for the group address.' />" +
										"<output name=version          desc='Version number of the group.' />";

	public static String pageOutputs = 	"<output name=id                 desc='The page ID.' />" +
										"<output name=name               desc='The page name.' />" +
										"<output name=description        desc='The page description.' />" +
										"<output name=pic                desc='The medium-sized photo for the page.' />" +
										"<output name=page_url           desc='A url to the page.' />" +
										"<output name=fan_count          desc='The number of people who like the page.' />" +
										"<output name=category           desc='The category of page, also known as the type.' />" +
										"<output name=website            desc='A url to the website associated with the page.' />" +
										"<output name=founded            desc='The date when the subject of the Page being queried was found.' />" +
										"<output name=company_overview   desc='Summary of the subject of the page being queried.' />" +
										"<output name=mission            desc='The mission statement of the page.' />" +
										"<output name=products           desc='Products offered by the company on the page being queried.' />" +
										"<output name=location_street    desc='Street address for the location associated with the page.' />" +
										"<output name=location_city      desc='City for the location associated with the page.' />" +
										"<output name=location_state     desc='State for the location associated with the page.' />" +
										"<output name=location_zip       desc='Zip for the location associated with the page.' />" +
										"<output name=location_country   desc='Country for the location associated with the page.' />" +
										"<output name=location_latitude  desc='Latitude for the location associated with the page.' />" +
										"<output name=location_longitude desc='Longitude for the location associated with the page.' />" +
										"<output name=parking_street     desc='Boolean indicating if the location has street parking.' />" +
										"<output name=parking_lot        desc='Boolean indicating if the location has lot parking.' />" +
										"<output name=parking_valet      desc='Boolean indicating of the location has valet parking.' />" +
										"<output name=public_transit     desc='The type of public transportation available near the location of the page.' />";
									
	public static String postOutputs = 	"<output name=id               desc='The post ID.' />" +
									"<output name=from_name        desc='Name of the user who posted the message.' />" +
									"<output name=from_id          desc='Id of the user who posted the message.' />" +
									"<output name=to_name          desc='Name of a profile targeted or mentioned by the post.' />" +
									"<output name=to_id            desc='Id of a profile targeted or mentioned by the post.' />" +
									"<output name=message          desc='The message that was posted.' />" +
									"<output name=source           desc='A url to a flash movie or video file that was embedded within the post.' />" +
									"<output name=link             desc='A link attached to this post.' />" +
									"<output name=name             desc='The name for the link.' />" +
									"<output name=caption          desc='The caption of the link (appears beneath the link name).' />" +
									"<output name=description      desc='A description of the link (appears beneath the link caption).' />" +
									"<output name=likes_name       desc='Name of a user who liked this post.' />" +
									"<output name=likes_id         desc='Id of a user who liked this post.' />" +
									"<output name=likes_count      desc='Number of users who liked this post.' />" +
									"<output name=icon             desc='A link to an icon representing the type of post.' />" +
									"<output name=created_time     desc='The datetime this post was originally published.' />" +
									"<output name=updated_time     desc='The datetime of the last comment on this post.' />" +
									"<output name=nextpage         desc='A link to the next page of results.' />" +
									"<output name=prevpage         desc='A link to the previous page of results.' />";

  	/**
  	 * Summary variants carry only identifying fields, plus nextpage and prevpage for the paging
  	 * links.
  	 */
  	public static String eventSummaryOutputs = "<output name=id               desc='The event ID.' />" +
										"<output name=name             desc='The event title.' />" +
										"<output name=start_time       desc='The start datetime of the event.' />" +
										"<output name=end_time         desc='The end datetime of the event.' />" +
										"<output name=location         desc='The location of the event.' />" +
										"<output name=nextpage         desc='A link to the next page of results.' />" +
										"<output name=prevpage         desc='A link to the previous page of results.' />";

 	public static String groupSummaryOutputs= 	"<output name=id               desc='The group ID.' />" +
										"<output name=name             desc='The group name.' />" +
										"<output name=version          desc='The group version number.' />" +
										"<output name=nextpage         desc='A link to the next page of results.' />" +
										"<output name=prevpage         desc='A link to the previous page of results.' />";

	public static String pageSummaryOutputs= 	"<output name=id               desc='The page ID.' />" +
										"<output name=name             desc='The page name.' />" +
										"<output name=category         desc='The page category.' />" +
										"<output name=nextpage         desc='A link to the next page of results.' />" +
										"<output name=prevpage         desc='A link to the previous page of results.' />";

	public static String placeOutputs= 	"<output name=id                 desc='The place ID.' />" +
										"<output name=name               desc='The place name.' />" +
										"<output name=category           desc='The place category.' />" +
										"<output name=location_country   desc='The country the place is located in.' />" +
										"<output name=location_city      desc='The city where the place is located in.' />" +
										"<output name=location_state     desc='The state where the place is located in.' />" +
										"<output name=location_street    desc='The street address the place is located on.' />" +
										"<output name=location_zip       desc='The zip code for the place.' />" +
										"<output name=location_latitude  desc='The latitude of the place.' />" +
										"<output name=location_longitude desc='The longitude of the place.' />" +
										"<output name=nextpage           desc='A link to the next page of results.' />" +
										"<output name=prevpage           desc='A link to the previous page of results.' />";

	/**
	 * Return a datetime string.
	 */
	protected String toDate(String sDate, String sDesiredFormat) throws RSBException {
		// Passes an empty input format to the three-argument overload, so no explicit source
		// pattern is supplied to ColumnUtils.parseDate.
		return toDate(sDate, "", sDesiredFormat);
	}

	/**
	 * Formats the input date to the desired Output format. 
	 */
	protected String toDate(String sDate, String sInFormat, String sDesiredFormat) throws RSBException {
		// Null or empty input comes back unchanged, without any parse attempt.
		if (ColumnUtils.isNullOrEmpty(sDate))
			return sDate;

		DateValue d = null;
		// Any parse or format failure is swallowed and the original text is returned, so callers
		// cannot tell a converted value from an unconvertible one; getUnixTime therefore detects
		// failure through its own later parse.
		try {
			d = ColumnUtils.parseDate(sDate, null, sInFormat);
			return ColumnUtils.formatDate(d, sDesiredFormat);
		} catch (Exception e) {
			return sDate;
		}
	}

	/**
	 * Parses the 'previous' page from the paging element in the JSON response.
	 */
	public String getPrevPage(JsonClient json) {
		// Tries the paging block nested under data first, then the top-level paging block; if
		// neither path resolves, it returns an empty string instead of throwing. The text is
		// returned as getXText gives it, without the quote stripping that getJsonText does.
		try {
			json.setXPath("/json/data/paging/previous");
			return json.getXText();
		}
		catch (Exception e) {
			try{
				json.setXPath("/json/paging/previous");
				return json.getXText();
			} catch (Exception ex){
				return "";
			}
		}
	}

	/**
	 * Parses the 'next' page from the paging element in the JSON response.
	 */
	public String getNextPage(JsonClient json) {
		// Same two-path lookup as getPrevPage, applied to the next link.
		try {
			json.setXPath("/json/data/paging/next");
			return json.getXText();
		}
		catch (Exception e) {
			try{
				json.setXPath("/json/paging/next");
				return json.getXText();
			} catch (Exception ex){
				return "";
			}
		}
	}

	/**
	 * Parses quotes off input strings, if there are any. Returns a string without the surrounding quotes.
	 */
	public String parseQuotes(String s) {
		// The length check keeps a lone quote from counting as both opening and closing: "abc"
		// with its quotes (5 chars) gives abc, while a single quote character is returned as is.
		// startsWith is called first, so null input throws.
		if (s.startsWith("\"") && s.endsWith("\"") && s.length() > 1)
			return s.substring(1, s.length() - 1);
		else
			return s;
	}

	/**
	 * If the input is a datetime string, converts it to a Unix Timestamp. If it is already a timestamp, 
	 * the input is returned.
	 */
	public String getUnixTime(String sDatetime) throws OperationException {
		// A value that parses as an int is taken as a Unix timestamp already in seconds and
		// returned untouched; anything else goes down the datetime path, including numbers outside
		// the int range.
		try {
			Integer.parseInt(sDatetime);
			return sDatetime;
		}
		catch(Exception e) {
			try {
				// The input is first normalized into dateFormat so that SimpleDateFormat can parse
				// it with the same pattern. If toDate could not convert it, the raw text comes
				// back, the parse below throws, and that surfaces as an OperationException.
				String sDate = toDate(sDatetime, dateFormat);
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
				Date fbtime = sdf.parse(sDate);
				// Unix timestamps are in seconds
				long iepochtime = fbtime.getTime() / 1000;
				// The integer division above drops any sub-second part (1999 ms gives 1). The long
				// is turned into text by concatenating it with an empty string.
				return "" + iepochtime;
			}
			catch (Exception ex) {
				// Both failures end in one OperationException that wraps only the second error;
				// the int-parse exception is discarded.
				throw new OperationException(ex);
			}
		}
	}

	/**
	 * Converts a date String in ISO8601 format to an BelvoMex date ready for output.
	 */
	public String convertDatetime(String sInput) throws RSBException, ParseException {
		// Parses the input as an ISO 8601 date and reformats it with dateFormat. Unlike toDate,
		// nothing is caught here, so any parse failure reaches the caller.
		return ColumnUtils.formatDateTime(ColumnUtils.parseIsoDate(sInput), dateFormat);
	}

    /**
     * Removes the access token parameter from the url; the result is lower case.
     */
    public String removeAccessToken(String url, String token) throws RSBException {
      // Matches only the &access_token= form, which is how getTarget appends the token. The token
      // is URL-encoded and both strings are lower-cased so that the match ignores case, which is
      // why the whole returned URL comes back lower case.
      String t = "&access_token=" + ColumnUtils.urlEncode(token).toLowerCase();
      return url.toLowerCase().replaceAll(t, "");
    }

	/**
	 * Writes an information message to the log file.
	 */
	public void logInfo(String sMessage, String sMistoken, String sLogFile) throws RSBException{
		// Writes nothing unless a log file is named. Otherwise the header entry from the
		// two-argument overload comes first, followed by the detail text on its own
		// CRLF-terminated line when it is non-empty.
		if (!ColumnUtils.isNullOrEmpty(sLogFile)){
			logInfo(sMessage, sLogFile);
			if (!ColumnUtils.isNullOrEmpty(sMistoken)){
				ColumnUtils.writeLog(context, sMistoken + "\r\n", sLogFile);
			}
		}
	}

	/**
	 * Writes a binary information message to the log file.
	 */
	public void logInfo(String sMessage, byte[] sMistoken, String sLogFile) throws RSBException {
		// Same order as the String overload. The bytes are turned into text by ColumnUtils.toText,
		// and the line break is written as a separate call after them.
		if (!ColumnUtils.isNullOrEmpty(sLogFile)) {
			logInfo(sMessage, sLogFile);
			if ((sMistoken != null) && (sMistoken.length > 0)) {
				ColumnUtils.writeLog(context, ColumnUtils.toText(sMistoken), sLogFile);
				ColumnUtils.writeLog(context, "\r\n", sLogFile);
			}
		}
	}

	/**
	 * Writes an information message to the log file.
	 */
	public void logInfo(String sMessage, String sLogFile) throws RSBException{
		// Default shown in the entry when the verbosity input is empty. The value is only written
		// into the line and never used to filter which messages are logged.
		int iVerbosity = 2;
		if (!ColumnUtils.isNullOrEmpty(sLogFile)){
			String sVerbosity = context.getInput("verbosity");
			if (ColumnUtils.isNullOrEmpty(sVerbosity)){
				sVerbosity = "" + iVerbosity;
			}
			// Millisecond timestamp with a numeric zone offset. Each entry is tab-separated as
			// timestamp, verbosity and message, and framed by CRLF on both sides, so consecutive
			// entries are separated by a blank line.
			String sDatetime = ColumnUtils.formatDateTime(ColumnUtils.now(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			ColumnUtils.writeLog(context, "\r\n" + sDatetime + "\t" + sVerbosity + "\t" + sMessage + "\r\n", sLogFile);
		}
	}

	/**
	* Reads the text from a JSON element as a String.
	*/
	protected String getJsonText(JsonClient json, String sPath){
		// Any failure to resolve the path yields an empty string, so a missing element and an
		// empty one look the same to callers.
		try {
			json.setXPath(sPath);
			String sJson = json.getXText();
			// Strips one pair of surrounding quotes when present. Unlike parseQuotes there is no
			// length check: a lone quote character makes substring(1, 0) throw, and the catch
			// turns that into an empty string.
			if (sJson.startsWith("\"") && sJson.endsWith("\"")) {
				sJson = sJson.substring(1,sJson.length() - 1);
			}
			return sJson;
		}
		catch (Exception e){
			return "";
		}
	}

	/**
	 * Returns the target input if it is numeric; otherwise requests the url and returns
	 * the id from the JSON response, or an empty string if that fails.
	 */
	public String getTarget(RSBContext context, String sUrl) throws RSBException{
		// Stays empty when the lookup below fails, so callers receive an empty string rather than
		// an exception.
		String s = "";
		boolean isId = false;
		try{
			// Only tests whether the target parses as a number; the parsed value is discarded, and
			// the original input string is what gets returned.
			ColumnUtils.parseNumber(context.getInput("target"));
			isId = true;
		}
		catch (Exception e){
			isId = false;
		}
		if (isId){
			s = context.getInput("target");
		}
		else
		{
			try {
				HttpClient hc = new HttpClient(context);
				// Appends the context token only when the URL has no access_token= yet and a token
				// was supplied. The & form means sUrl is expected to already carry a query string.
				sUrl = (sUrl.indexOf("access_token=") >= 0 || ColumnUtils.isNullOrEmpty(context.getInput("accesstoken"))) ? sUrl : sUrl + "&access_token=" + ColumnUtils.urlEncode(context.getInput("accesstoken"));
				hc.get(sUrl);
				// Built through newJsonClient so that the recording, timeout and proxy inputs
				// apply; its listener is then set to null before the response is loaded.
				JsonClient json = newJsonClient(context);
				json.setEventListener((ComponentEvents) null);
				// DOM building is enabled before loadJson, ahead of the XPath query for /json/id.
				json.setBuildDom(true);
				json.loadJson(ColumnUtils.toText(hc.getResponseBytes()));
				json.setXPath("/json/id");
				String id = json.getXText();
				// The id text is stripped of surrounding quotes first and then unescaped.
				id = parseQuotes(id);
				s = ColumnUtils.unescape(id);
			}
			catch (Exception ex) {
			}
		}
		// s is still empty if the request, the load or the /json/id lookup threw, because the
		// catch above leaves it untouched.
		return s;
	}

	/**
	 * Returns a new instance of JsonClient with some BELVOMEX features enabled. 
	 * Use this instead of directly creating a new instance of JsonClient.
	 */
	protected JsonClient newJsonClient(RSBContext context) throws RSBException{
		// Passing this as the listener is how fireSSLServerAuthentication receives the client's
		// callbacks and applies acceptAllCerts.
		JsonClient json = new JsonClient(this);
		String sOutputFile = context.getInput("recordtofile");
		if (!ColumnUtils.isNullOrEmpty(sOutputFile)){
			// The file path is wrapped in double quotes inside the config string.
			json.config("RecordToFile=\"" + sOutputFile + "\"");
		}
		json.config("UserAgent=" + Constants.USER_AGENT);
		if (!ColumnUtils.isNullOrEmpty(context.getInput(Constants.INPUT_TIMEOUT))){
			// The timeout is applied only when the input is present; otherwise the client keeps
			// whatever it starts with.
			json.setTimeout(ColumnUtils.getIntInput(context,Constants.INPUT_TIMEOUT,"http"));
		}
		String sSslAcceptServerCerts = context.getInput(Constants.INPUT_SSL_ACCEPT_SERVER_CERT);
		// TRUSTED, in any case, leaves certificate handling alone. * only raises acceptAllCerts,
		// and any other value is passed through as SSLAcceptServerCert configuration.
		if (!ColumnUtils.isNullOrEmpty(sSslAcceptServerCerts) && !sSslAcceptServerCerts.toUpperCase().equals("TRUSTED")){
			if (sSslAcceptServerCerts.equals("*")){
				acceptAllCerts = true;
			}
			else{
				json.sslConfig("SSLAcceptServerCert=" + sSslAcceptServerCerts);
			}
		}
		// Proxy settings are read only when a proxy server is named; the port is passed along with
		// the server and then set again on its own.
		if (!ColumnUtils.isNullOrEmpty(context.getInput(Constants.INPUT_PROXY_SERVER))){
			String sProxyServer = context.getInput(Constants.INPUT_PROXY_SERVER);
			int iProxyPort = ColumnUtils.getIntInput(context,Constants.INPUT_PROXY_PORT,"http");
			json.setProxy(sProxyServer,iProxyPort);
			String sProxyUser = context.getInput(Constants.INPUT_PROXY_USER);
			String sProxyPassword = context.getInput(Constants.INPUT_PROXY_PASSWORD);
			json.setProxyPort(iProxyPort);
			json.setProxyUser(sProxyUser);
			json.setProxyPassword(sProxyPassword);
			String sProxyType = context.getInput(Constants.INPUT_PROXY_AUTH_SCHEME);
			// Scheme names are matched ignoring case and mapped to 0 through 4 in the order basic,
			// digest, proprietary, none, ntlm; an unrecognized name sets no scheme.
			if (!ColumnUtils.isNullOrEmpty(sProxyType))
			{
				if (sProxyType.equalsIgnoreCase("basic")){
					json.setProxyAuthScheme(0);
				}
				else if (sProxyType.equalsIgnoreCase("digest")){
					json.setProxyAuthScheme(1);
				}
				else if (sProxyType.equalsIgnoreCase("proprietary")){
					json.setProxyAuthScheme(2);
				}
				else if (sProxyType.equalsIgnoreCase("none")){
					json.setProxyAuthScheme(3);
				}
				else if (sProxyType.equalsIgnoreCase("ntlm")){
					json.setProxyAuthScheme(4);
				}
			}
			String sProxyAuth = context.getInput(Constants.INPUT_PROXY_AUTHORIZATION);
			if (!ColumnUtils.isNullOrEmpty(sProxyAuth)){
				// The authorization value is passed through as raw config text.
				json.config("ProxyAuthorization=" + sProxyAuth);
			}
			// auto, always, never and tunnel map to 0 through 3, compared ignoring case; other
			// values set nothing.
			String sProxyAutoAuth = context.getInput(Constants.INPUT_PROXY_SSL);
			if (!ColumnUtils.isNullOrEmpty(sProxyAutoAuth)){
				if (sProxyAutoAuth.equalsIgnoreCase("auto")){
					json.setProxySsl(0);
				}
				else if (sProxyAutoAuth.equalsIgnoreCase("always")){
					json.setProxySsl(1);
				}
				else if (sProxyAutoAuth.equalsIgnoreCase("never")){
					json.setProxySsl(2);
				}
				else if (sProxyAutoAuth.equalsIgnoreCase("tunnel")){
					json.setProxySsl(3);
				}
			}
		}
		String sFirewallHost = context.getInput(Constants.INPUT_FIREWALL_HOST);
		if (!ColumnUtils.isNullOrEmpty(sFirewallHost))
		{
			// Firewall settings are applied only when a host is given. The password is read and
			// set only together with a non-empty user.
			json.resetFirewall();
			json.setFirewallHost(sFirewallHost);
			json.setFirewallPort(ColumnUtils.getIntInput(context,Constants.INPUT_FIREWALL_PORT,"http"));
			String sFirewallUser = context.getInput(Constants.INPUT_FIREWALL_USER);
			if (!ColumnUtils.isNullOrEmpty(sFirewallUser))
			{
				String sFirewallPassword = context.getInput(Constants.INPUT_FIREWALL_PASSWORD);
				json.setFirewallUser(sFirewallUser);
				json.setFirewallPassword(sFirewallPassword);
			}
			// Recognized type names, compared ignoring case, map to the Constants.FIREWALL_
			// values; any other name sets no type.
			String sFirewallType = context.getInput(Constants.INPUT_FIREWALL_TYPE);
			if (sFirewallType.equalsIgnoreCase("none")){
				json.setFirewallType(Constants.FIREWALL_NONE);
			}
			else if (sFirewallType.equalsIgnoreCase("tunnel")){
				json.setFirewallType(Constants.FIREWALL_TUNNEL);
			}
			else if (sFirewallType.equalsIgnoreCase("socks4")){
				json.setFirewallType(Constants.FIREWALL_SOCKS4);
			}
			else if (sFirewallType.equalsIgnoreCase("socks5")){
				json.setFirewallType(Constants.FIREWALL_SOCKS5);
			}
		}
		return json;
	}

	/**
	 * Returns the named input's value, or throws an OperationException that names the input when
	 * it is null or empty. The exec methods call it before building any URL, so later code can
	 * read those inputs without checking them again.
	 */
	public String checkInput(String sName,RSBContext context)  throws RSBException {
		String sInput = context.getInput(sName);
		if (ColumnUtils.isNullOrEmpty(sInput)){
			throw new OperationException((new StringBuilder()).append("The input ").append(sName).append(" is required for this operation.").toString());
		}
		else{
			return sInput;
		}
	}

	/**
	 * Creates and invokes an http call based off the passed-in values.
	 */
	public void jsonDoAction(HttpClient hc, String sUrl, String sAction) throws RSBException {
		// Only the exact uppercase verbs GET and POST send a request; any other action string
		// returns without contacting the server.
		try{
			if (sAction.equals("GET")){
				hc.get(sUrl);
			}
			else if (sAction.equals("POST")){
				hc.post(sUrl);
			}
		}
		catch (Exception e){
			// With no response body, the transport error is wrapped. With a body, parseError
			// builds the message from the Graph error JSON and always throws, so a failed call
			// never returns normally.
			if (ColumnUtils.isNullOrEmpty(hc.getResponseBody())){
				throw new OperationException(e);
			}
			else{
				parseError(hc.getResponseBody(),ColumnUtils.errorMessage(e));
			}
		}
	}

	/**
	 * Parses a JSON error response from Facebook, logs it and throws it as an exception.
	 */
	public void parseError(String sError, String sOrigErr) throws RSBException {
		// Created with the no-argument constructor rather than through newJsonClient, so none of
		// the context's recording, timeout or proxy inputs apply to this parser.
		JsonClient json = new JsonClient();
		String sErrMsg = "";
		// Builds the message step by step. Message and type are read first; code and subcode are
		// optional and nested, so a missing code also skips the subcode. Example: message Invalid
		// token, type OAuthException, code 100 gives "Invalid token Type: OAuthException. Code:
		// 100."
		try{
			json.loadJson(sError);
			json.setXPath("/json/error/message");
			String sMessage = json.getXText();
			sErrMsg = parseQuotes(sMessage);
			json.setXPath("/json/error/type");
			String sType = json.getXText();
			sErrMsg = sErrMsg + " Type: " + parseQuotes(sType) + ".";
			try{
				json.setXPath("/json/error/code");
				String sCode = json.getXText();
				sErrMsg = sErrMsg + " Code: " + parseQuotes(sCode) + ".";
				try{
					json.setXPath("/json/error/error_subcode");
					String sSubCode = json.getXText();
					sErrMsg = sErrMsg + " Error Subcode: " + parseQuotes(sSubCode) + ".";
				}
				catch (Exception ex0){
				}
			}
			catch (Exception ex1){
			}
		}
		catch (Exception e){
			// If loading or the message lookup fails, sOrigErr is used instead. If the message was
			// read but the type lookup failed, the message alone is kept.
			if (sErrMsg.equals("")){
				sErrMsg = sOrigErr;
			}
		}
		// Logged under the header Error with the message as detail, and only when a logfile input
		// is set, before the same text is thrown.
		logInfo("Error",sErrMsg,context.getInput("logfile"));
		throw new OperationException(sErrMsg);
	}

	/**
	 * The remaining ComponentEvents callbacks have empty bodies; fireSSLServerAuthentication is
	 * the only one with behavior.
	 */
	public void fireCharacters(byte[] bytes) {
	}

	public void fireConnected(int statusCode, String description) {
	}

	public void fireConnectionStatus(String connectionEvent, int statusCode,
			String description) {
	}

	public void fireDisconnected(int statusCode, String description) {
	}

	public void fireEndElement(String elementName) {
	}

	public void fireError(int errorCode, String errorMessage) {		
	}

	public void fireHeader(String headerName, String headerValue) {
	}

	public void fireIgnorableWhitespace(String whitespaces) {
	}

	public void fireRedirect(String newLocation, boolean[] cancel) {
	}

	public void fireSetCookie(String cookieName, String cookieValue,
			String cookiePath, String cookieDomain, String cookieExpire,
			boolean cookieSecure) {
	}

	public void fireSSLServerAuthentication(byte[] certEncoded,
			String certSubject, String certIssuer, String status, boolean[] accept) {
		    // Sets the one-element accept array to true only after newJsonClient saw *; otherwise
		    // the array is left as the client passed it.
		    if (acceptAllCerts) {accept[0] = true;}
	}

	public void fireSSLStatus(String statusEvent) {
	}

	public void fireStartElement(String elementName) {
		}

	public void fireStatus(String statusLine, int statusCode, String description) {
	}

}
