/*
 * Publishes a post to a target's feed by building a Graph API POST URL and handing it to the
 * inherited executeMain. exec first requires at least one of link or message. It then appends each
 * optional input that is non-empty, URL-encoded, in a fixed order: link, message, picture, name,
 * caption, description, actions, place, tags, privacy, object_attachment. The place_id input is
 * sent under the parameter name place. info lists the inputs and the id output.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.FacebookException;
import CalvoTix.InfoFragments;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/**
 * Inserts a post into Facebook.
 *
 */
public class InsertPost extends BasePost implements RSBOperation {
  
  public void exec(RSBContext context) throws RSBException {
    this.context = context;
    
    setItemXPath("/json");
    String url = "";
    String target = context.getInput("target");
    // The target goes into the path as given, without URL encoding.
    url = "https://graph.facebook.com/" + target + "/feed/?";
    // The check runs before any parameter is added, so a post with only a picture is rejected
    // while link alone or message alone passes.
    if(ColumnUtils.isNullOrEmpty(context.getInput("link")) && ColumnUtils.isNullOrEmpty(context.getInput("message"))) {
      throw new FacebookException("Either a link or a message must be specified when inserting a Post.");
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("link"))) {
      url += "&link=" + ColumnUtils.urlEncode(context.getInput("link"));
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("message"))) {
      url += "&message=" + ColumnUtils.urlEncode(context.getInput("message"));
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("picture"))) {
      url += "&picture=" + ColumnUtils.urlEncode(context.getInput("picture"));
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("name"))) {
      url += "&name=" + ColumnUtils.urlEncode(context.getInput("name"));
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("caption"))) {
      url += "&caption=" + ColumnUtils.urlEncode(context.getInput("caption"));
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("description"))) {
      url += "&description=" + ColumnUtils.urlEncode(context.getInput("description"));
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("actions"))) {
      url += "&actions=" + ColumnUtils.urlEncode(context.getInput("actions"));
    }
    
    // The input name and the parameter name differ: place_id is sent as place.
    if(!ColumnUtils.isNullOrEmpty(context.getInput("place_id"))) {
      url += "&place=" + ColumnUtils.urlEncode(context.getInput("place_id"));
    }
    
    // tags is sent as one encoded value, and the comma-separated list is not split into separate
    // parameters.
    if(!ColumnUtils.isNullOrEmpty(context.getInput("tags"))) {
      url += "&tags=" + ColumnUtils.urlEncode(context.getInput("tags"));
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("privacy"))) {
      url += "&privacy=" + ColumnUtils.urlEncode(context.getInput("privacy"));
    }
    
    if(!ColumnUtils.isNullOrEmpty(context.getInput("object_attachment"))) {
      url += "&object_attachment=" + ColumnUtils.urlEncode(context.getInput("object_attachment"));
    }
    
    // The assembled URL is sent with POST, and items are read from the JSON root.
    executeMain(context, url, "POST");
  }
  
  @Override
  public String info() {
    StringBuffer sb = new StringBuffer();
    sb.append("<rsb:info                    desc='Inserts a post to a given id.'>");
    sb.append(namespaceInfo);
    sb.append(accessTokenInput);
    sb.append("<input name='target'         desc='The id or username of the object you are inserting a post for. Possible ids include event, group, page, and users.' required='true'/>");
    sb.append("<input name='message'        desc='The message of the post.'/>");
    sb.append("<input name='link'           desc='A link attached to the post.'/>");
    sb.append("<input name='picture'        desc='A link to the picture included with this post.'/>");
    sb.append("<input name='name'           desc='The name of the link.'/>");
    sb.append("<input name='caption'        desc='The caption of the link (appears below the link).'/>");
    sb.append("<input name='description'    desc='A description of the link.'/>");
    sb.append("<input name='actions'        desc='A list of available actions on the post.'/>");
    sb.append("<input name='place_id'       desc='Facebook Page ID of the location associated with this .'/>");
    sb.append("<input name='tags'           desc='Comma-separated list of Facebook IDs of people tagged in this post.'/>");
    sb.append("<input name='object_attachment'     desc='Facebook ID for an existing picture in the User&apos;s photo album to use as the thumbnail image. The User must be the owner of the photo and the photo cannot be part of a message attachment.'/>");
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
