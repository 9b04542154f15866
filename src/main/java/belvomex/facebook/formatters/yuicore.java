/*
 * Builds HTML head markup from a comma-separated list of file paths and a type. For javascript and
 * css, each path is put after the CDN host and YUI_CDN_VERSION. The clearbody and jquery types
 * append fixed markup once for each list entry.
 */
package belvomex.facebook.formatters;

public class yuicore
{
	public static String getScripts(String scripts, String scriptType)
	{
		// Splitting on commas keeps each path as written, so a single name such as clearBody gives
		// one entry and one fragment.
		String[] arScripts = scripts.split(",");
		String sReturnVal = "";
		String YUI_CDN_VERSION = "2.8.0r4";
		int iContentSize = -1;

		for(int i = 0 ; i < arScripts.length ; i++)
		{
			String sFileName = arScripts[i];
			if (iContentSize < 0)
			{
				// The type is matched without regard to case, so clearBody reaches the clearbody
				// branch. An unknown type adds nothing, which leaves an empty string.
				scriptType = scriptType.toLowerCase();
				if (scriptType.equals("javascript"))
					sReturnVal = sReturnVal + "<script type='text/javascript' src='http://yui.yahooapis.com/" + YUI_CDN_VERSION + "" + sFileName + "'></script>\r\n";
				else if (scriptType.equals("css"))
					sReturnVal = sReturnVal + "<link rel='stylesheet' type='text/css' href='http://yui.yahooapis.com/" + YUI_CDN_VERSION + "" + sFileName + "'/>\r\n";
				else if (scriptType.equals("clearbody"))
					sReturnVal = sReturnVal + "<script>YAHOO.util.Event.onDOMReady(function(){  document.body.className = 'yui-skin-sam';});</script><style type='text/css'>   body {    margin:0;    padding:0;  }  .yui-dt table { width:100%;}</style>";
				else if (scriptType.equals("jquery"))
					sReturnVal = sReturnVal + "<script type='text/javascript' src='http://ajax.googleapis.com/ajax/libs/jquery/1.4/jquery.min.js'></script>";
			}
		}
		return sReturnVal;
	}
}
