/*
 * Updates an event by POSTing changed fields to its id, and treats any reply other than the
 * literal "true" as a failure. exec appends start_time and end_time when non-empty, converted
 * through convertDatetime in one try block. It then adds name, description, location, location_id,
 * a validated privacy_type and the access token, each only when non-empty. Unlike InsertEvent, it
 * extends Core and sends the request itself through jsonDoAction into a JsonResult instead of
 * calling executeMain, so the access token is added to the URL here. info lists the inputs.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.FacebookException;
import CalvoTix.InfoFragments;
import CalvoTix.JsonResult;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/**
 * Updates an event on Facebook.
 *
 */
public class UpdateEvent extends Core implements RSBOperation {
  
  public void exec(RSBContext context) throws RSBException {
    this.context = context;
    
    // reply receives the response, and msg holds its result string once the request returns.
    JsonResult reply = new JsonResult(context);
    String msg = "";
    
    String url = "";
    String target = context.getInput("id");
    // No field is mandatory, so with no optional inputs set the URL is just the id followed by
    // "/?" and is still POSTed.
    url = "https://graph.facebook.com/" + target + "/?";
    try {
      // Every pair starts with "&". For example, start_time alone gives ".../123/?&start_time="
      // followed by the converted value, which is not URL-encoded.
      if(!ColumnUtils.isNullOrEmpty(context.getInput("start_time"))) {
        String stime = convertDatetime(context.getInput("start_time"));
        url += "&start_time=" + stime;
      }
      if(!ColumnUtils.isNullOrEmpty(context.getInput("end_time"))) {
        String etime = convertDatetime(context.getInput("end_time"));
        url += "&end_time=" + etime;
      }
    } 
    catch(Exception e) {
      // A failure converting either time is wrapped in FacebookException before any request is
      // made.
      throw new FacebookException(e);
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("name"))) {
      url += "&name=" + ColumnUtils.urlEncode(context.getInput("name"));
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("description"))) {
      url += "&description=" + ColumnUtils.urlEncode(context.getInput("description"));
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("location"))) {
      url += "&location=" + ColumnUtils.urlEncode(context.getInput("location"));
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("location_id"))) {
      url += "&location_id=" + ColumnUtils.urlEncode(context.getInput("location_id"));
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("privacy_type"))) {
      // The value is uppercased before comparison, so "secret" sends privacy_type=SECRET.
      String privs = context.getInput("privacy_type").toUpperCase();
      if(privs.equals("OPEN")) {
        url += "&privacy_type=OPEN";
      }
      else if(privs.equals("CLOSED")) {
        url += "&privacy_type=CLOSED";
      }
      else if(privs.equals("SECRET")) {
        url += "&privacy_type=SECRET";
      }
      else {
        // Any other non-empty value stops the update before the request is sent.
        throw new FacebookException("Unable to understand privacy_type: " + context.getInput("privacy_type") + ". Enter OPEN, CLOSED, or SECRET.");
      }
    }
    
    // The token is URL-encoded and left out entirely when the input is empty.
    if(!ColumnUtils.isNullOrEmpty(context.getInput("accesstoken"))) {
      url += "&access_token=" + ColumnUtils.urlEncode(context.getInput("accesstoken"));
    }
    
    // jsonDoAction fills reply, whose result string is then checked.
    jsonDoAction(reply, url, "POST");
    
    msg = reply.getResult();
    
    // The comparison is exact, so any other reply raises FacebookException naming the event id and
    // including the reply text.
    if(!msg.equals("true")) {
      throw new FacebookException("Error attempting to update the event id " + context.getInput("id") + ". " + msg);
    }
  }

  public String info() {
    StringBuffer sb = new StringBuffer();
    sb.append("<rsb:info                    desc='Inserts an event. Requires the &apos;create_event&apos; permission.'>");
    sb.append(namespaceInfo);
    sb.append(accessTokenInput);
    sb.append("<input name='id'             desc='The id of the event you are updating.' required='true'/>");
    sb.append("<input name='name'           desc='The name of the event. This may not be changed if the event is old or has over 5000 attendees.'/>");
    sb.append("<input name='start_time'     desc='The start time of the event. This may not be changed if the event is old or has over 5000 attendees.'/>");
    sb.append("<input name='end_time'       desc='The end time of the event.'/>");
    sb.append("<input name='description'    desc='A description of the event.'/>");
    sb.append("<input name='location'       desc='The location of th event.'/>");
    sb.append("<input name='location_id'    desc='The facebook Place Id of the place the event is taking place.'/>");
    sb.append("<input name='privacy_type'   desc='The type of privacy for the event. Either OPEN, CLOSED, or SECRET.'/>");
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
