/*
 * Builds a Graph API POST that creates an object under a target's relation from parallel, indexed
 * field name, value and type inputs, then passes the request to the inherited executeMain. exec
 * first checks that the three input lists have the same non-zero length. It then encodes each
 * name/value pair into the query string, converting date and datetime values through
 * convertDatetime. info returns the XML description of the inputs and output the operation
 * advertises.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.FacebookException;
import CalvoTix.InfoFragments;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/**
 * Inserts an entity into Facebook
 *
 */
public class InsertEntity extends BasePost implements RSBOperation {
  
  public void exec(RSBContext context) throws RSBException {
    this.context = context;
    
    // The three counts must match so that index i addresses one name, value and type together. For
    // example, 2 names, 2 values and 1 type are rejected before any URL is built, and so are zero
    // fields.
    if(context.getInputCount("fieldname") != context.getInputCount("fieldvalue") ||
        context.getInputCount("fieldvalue") != context.getInputCount("fieldtype") ||
        context.getInputCount("fieldname") < 1) {
      throw new FacebookException("An invalid insert was attempted. Please make sure at least one writable field is specified in the insert.");
    }
    
    // Response items are read from the root of the returned JSON.
    setItemXPath("/json");
    String url = "";
    String target = context.getInput("target");
    url = "https://graph.facebook.com/" + target + "/" + context.getInput("relationtype") + "/?";
    try {      
      for(int i = 0; i < context.getInputCount("fieldname"); i++) {
        String name = context.getInput("fieldname", i);
        String type = context.getInput("fieldtype", i);
        String value = context.getInput("fieldvalue", i);
        
        // The type match is case-sensitive, so a type of "Date" leaves the value unconverted.
        if(type.equals("date") || type.equals("datetime")) {
          value = convertDatetime(value);
        }
        
        // The separator goes only between pairs, so two fields produce "a=1&b=2" directly after
        // the "?".
        if(i > 0) {
          url += "&";
        }
        
        // Names are lowercased before encoding, so a field "Message" is sent as "message".
        url += ColumnUtils.urlEncode(name.toLowerCase()) + "=" + ColumnUtils.urlEncode(value);
      }
    } 
    catch(Exception e) {
      // Any failure inside the loop, including a date conversion error, is rethrown wrapped in
      // FacebookException.
      throw new FacebookException(e);
    }
    // The fully assembled URL is handed off with the POST method.
    executeMain(context, url, "POST");
  }
  
  @Override
  public String info() {
    StringBuffer sb = new StringBuffer();
    sb.append("<rsb:info                    desc='Posts a message to the wall of an object.'>");
    sb.append(namespaceInfo);
    sb.append(accessTokenInput);
    sb.append("<input name='target'             desc='The id or username of the object the status update is being posted to. Possible ids include an event, group, or user.' required='true'/>");
    sb.append("<input name='relationtype'       desc='The relationship being used for the insert.'/>");
    sb.append("<input name='fieldname#'            desc='The name of the field used when inserting.'/>");
    sb.append("<input name='fieldvalue#'           desc='The value to specify for the field when inserting.'/>");
    sb.append("<input name='fieldtype#'            desc='The type of field being inserted.' values='string,double,integer,boolean,date,datetime'/>");
    sb.append(InfoFragments.authSection);
    sb.append(InfoFragments.pagingSection);
    sb.append(InfoFragments.errorSection);
    sb.append(InfoFragments.rateSection);
    sb.append(InfoFragments.formatSection);
    sb.append(InfoFragments.footerSection);
    sb.append("");
    sb.append("<output name='facebook:id'     desc='The id of the status update.' />");
    sb.append("</rsb:info>");
    return sb.toString();
  }
}
