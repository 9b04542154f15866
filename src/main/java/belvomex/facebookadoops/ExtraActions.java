package belvomex.facebookadoops;

import CalvoTix.ColumnUtils;
import CalvoTix.OperationException;
import CalvoTix.ParameterItem;
import CalvoTix.Parameters;

import java.util.Date;
import java.util.Vector;

import belvomex.facebook.RSBCallback;
import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;
import belvomex.facebook.RSBLanguageService;

public class ExtraActions
	implements RSBCallback {

	// members
	public String accessToken;
	public String tokenExpiry;

	private Vector responses;
	
	/**
	 * 
	 * Creates a new instance of ExtraActions.
	 * 
	 */
	public ExtraActions() {

		accessToken = "";
		tokenExpiry = "";
		
		responses = new Vector();
	}

	/**
	 * 
	 * Calls the operation to retrieve a user access token.
	 * 
	 */
	public void requestAccessToken(RSBContext ctx, RSBItem req)
		throws RSBException {

		((RSBLanguageService) ctx.getService("language.service")).getItem("_connection");

		req.setAttr("extend_access_token", "false");
		req.setAttr("authmode", "App");
		req.setAttr("scope", "read_stream,publish_stream,create_event,user_photos,friends_photos,user_groups,friends_groups,user_events,friends_events,user_status,friends_status,user_videos,friends_videos,user_likes,friends_likes,user_about_me,friends_about_me,user_birthday,friends_birthday,user_education_history,friends_education_history,user_hometown,friends_hometown,user_interests,friends_interests,user_location,friends_location,user_relationships,friends_relationships,user_relationship_details,friends_relationship_details,user_religion_politics,friends_religion_politics,user_website,friends_website,user_work_history,friends_work_history,read_insights,read_mailbox,manage_pages,user_activities,friends_activities,user_checkins,friends_checkins,read_page_mailboxes,manage_notifications");

		ctx.call("facebookGetAccessToken", req, this);

		// set the access token
		if (responses.size() > 0) {
			
			Parameters p = (Parameters) responses.get(0);
			
			// get the access token			
			if (p.count("token") > 0) {
				accessToken = p.get("token");
			}
			
			// get the token expiry
			if (p.count("expires") > 0) {
				long expiresMS = (Integer.parseInt(p.get("expires")) * 1000L);
							
				Date nowDate = new Date();
				tokenExpiry = "" + (expiresMS + nowDate.getTime());
			}
		}
		
		// clear the responses
		responses.clear(); 
	}

	/**
	 * 
	 * Looks up the access token of the given page among the accounts of the current user.
	 * 
	 * @param ctx
	 * @param req
	 * @param page the page id or name
	 * @return the page access token
	 * @throws RSBException
	 */
	public String getPageAccessToken(RSBContext ctx, RSBItem req, String page)
		throws RSBException {

		RSBItem conn = ((RSBLanguageService) ctx.getService("language.service")).getItem("_connection");

		// check persisted access token - if set and fresh stop looking
		String pageAccessToken = "";
		String checkAccessToken = conn.getAttr("_persist_page_access_token");
		if (!ColumnUtils.isNullOrEmpty(checkAccessToken)) {
			// the access token exists and it is fresh
			if (Connection.getPageAccessTokenAge(ctx).equals("new")) { 
				return checkAccessToken;
			}
		}

		// remember request item inputs
		String relationType = req.getAttr("relationtype");
		String target = req.getAttr("target");
		String url = req.getAttr("url");

		// ask for the accounts of the current user
		req.setAttr("relationtype", "accounts");
		req.setAttr("target", "me");

		// call the get relationship operation
		ctx.call("facebookGetRelationship", req, this);
		String pageTarget = page.toLowerCase();
		boolean processMore = true;

		while (processMore == true) {
			String nextPage = "";

			for (int i = 0; i < responses.size(); i++) {

				Parameters p = (Parameters) responses.get(i);
				String name = p.get("name");
				if (!ColumnUtils.isNullOrEmpty(name)) {
					name = name.toLowerCase();
				}
				
				if (pageTarget.equals(p.get("id")) || pageTarget.equals(name)) {
					
					// determine persist formatted expiry time in minutes
					long nowMins = ((new Date().getTime()) / 1000) / 60;
					String expires = "";
					
					// 2 hours from now, in minutes
					nowMins += 120;
					expires = "" + nowMins;
					pageAccessToken = p.get("access_token");

					// set the persist connection attributes
					conn.setAttr("_persist_page_access_token_expires", expires);
					conn.setAttr("_persist_page_access_token", pageAccessToken);
				}
				
				// if there's a nextpage, set it
				if (!ColumnUtils.isNullOrEmpty(p.get("nextpage"))) {
					nextPage = p.get("nextpage");
				}
			}

			// clear the set of responses
			responses.clear();

			// should we process next page
			if (!nextPage.equals("") && ColumnUtils.isNullOrEmpty(pageAccessToken)) {
				req.setAttr("url", nextPage);
				ctx.call("facebookGetRelationship", req, this);
			}
			else {
				// don't process one more time
				processMore = false;
			}
		}
		
		// this page is not associated with the user
		if (ColumnUtils.isNullOrEmpty(pageAccessToken)) {
			throw new OperationException("Unable to authenticate as " + page + ". It is not authorized for use by the current account or Facebook app.");
		}
		
		// reset the input values before we exit
		req.setAttr("target", target);
		req.setAttr("relationtype", relationType);
		req.setAttr("url", url);

		// return the retrieved page access token
		return pageAccessToken; 
	}

	/**
	 * Part of a callback used to parse the results of requestAccessToken / getPageAccessToken.
	 */
	public void fireItem(RSBItem item)
		throws RSBException {

		Parameters p = ((ParameterItem) item).getParameters();
		responses.add(p);
	}
}
