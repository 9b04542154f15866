package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Creates a button UI element.
 */
public class yuibutton
  implements RSBFormatter
{
  public String info()
  {
    return "<rsb:info title='[rss:attr | yuibutton(id[, label][, callback][, href])]' desc='Creates a button UI element.'><ns prefix=HTML             name=http://www.belvomex.com/formatters/html /><input name='id' desc='Unique Id for the button element.' required='true' default=''/><input name='label' desc='If specified, sets the label of the button.' default=''/><input name='callback' desc='Name of a JavaScript function to call on click.' default=''/><input name='href' desc='If specified, assigns destination of the button click event. If not specified a submit button is created.' default=''/><output desc='YUI button element.'/></rsb:info>";
  }

	public String format(String[] vals, String[] parms) throws RSBException 
	{
		String 
			sHeader = "",
			sLabel = "",
			sId = "",
			sButtonType = "submit", // default button type
			sHref = "",
			sCallback = "";

		if(parms.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "YuiSplitButton Formatter requires an Id parameter.");

    if(parms.length > 0)
			sId = parms[0];

		if(parms.length > 1)
			sLabel = parms[1];

		// If the href parameter has been entered the button type
		// needs to be a link to handle the link assignment
		if(parms.length > 3)
		{
			sButtonType = "link";
			sHref = parms[3];
		}

		// Optional name of a JavaScript function to call on click
		if(parms.length > 2)
			sCallback = parms[2];

		// Add the CSS links
		sHeader = sHeader + yuicore.getScripts("/build/menu/assets/skins/sam/menu.css,/build/button/assets/skins/sam/button.css", "css");

		// Add links to the javascript for the inserted header section
		sHeader = sHeader + yuicore.getScripts("/build/yahoo-dom-event/yahoo-dom-event.js,/build/container/container_core-min.js,/build/menu/menu-min.js,/build/element/element-min.js,/build/button/button-min.js","javascript");

		// Link to javascript to take care of the rare situation of the
		// yui-skin-sam CSS class not being assigned to the <body> element
		sHeader = sHeader + yuicore.getScripts("clearBody", "clearBody");

		// Build the javascript needed to associate the YUI
		// button control to specified UI element
		StringBuffer sbTxt = new StringBuffer();
		sbTxt.append("</div>\r\n");
		sbTxt.append("<script>\r\n");
		sbTxt.append("    YAHOO.util.Event.onDOMReady(function(){\r\n");
		sbTxt.append("        var "+sId + "Button = new YAHOO.widget.Button({\r\n");
		sbTxt.append("            type: '" + sButtonType + "',\r\n");
		sbTxt.append("            label: '"+sLabel+"',\r\n");
		sbTxt.append("            id: '"+sId+"',\r\n");
		sbTxt.append("            name: '"+sId+"',\r\n");

		// If assigned the button to be of the link type then specify
		// the href value
		if (sButtonType.toLowerCase().equals("link"))
			sbTxt.append(" href: '"+ sHref + "',\r\n");
		else
			sbTxt.append(" value: '"+sId+"value',\r\n");

		sbTxt.append("container: '"+sId+"Holder'\r\n");
		sbTxt.append("});\r\n");

		// Add the event handler to listen for the button click
		if(!ColumnUtils.isNullOrEmpty(sCallback))
			sbTxt.append(sId + "Button.on('click', '"+ sCallback + "');\r\n");

		sbTxt.append("});\r\n");
		sbTxt.append("</script>\r\n");

		// Add the HTML that the Yui Button Javascript object
		// will be assigned to
		sbTxt.append("<div id='"+sId+"Holder'></div>\r\n");

		// Return the javascript header and the generated html
		return sHeader + sbTxt.toString();
  }
}
