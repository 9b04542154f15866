/*
 * Builds Graph API GET urls for searching, for fetching objects by id or username, or for the
 * current user, and hands the url to executeGet. executeMain uses a caller-supplied url when
 * present and otherwise picks a builder by operation. For the places type, it merges search
 * filters into a supplied url without repeating keys already there. getData gathers query
 * parameters into a Hashtable, including an optional geocoded center for places, and
 * getRequestParameters joins them into a query string. The type set through setType steers both
 * the type parameter and the places handling.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.ConnectorException;
import CalvoTix.JsonClient;
import CalvoTix.Inputs;
import CalvoTix.SearchHandler;

import java.util.Enumeration;
import java.util.Hashtable;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;

public abstract class BaseSearch extends BaseGet implements SearchHandler{

	/**
	 * Empty by default, which sends no type parameter and skips the places-only steps.
	 */
	private String type = "";
	public abstract String info();
	
	public String getType(){
		return type;
	}
	
	public void setType(String value){
		type = value;
	}
	
	// Gets the graph object of a user (Id is an input parameter).
	public String buildGetUrl(RSBContext context)
        throws RSBException
    {
		String id = checkInput("id", context);
		String url = "https://graph.facebook.com/";
		
		// A comma means several ids. They go into one ids parameter, and items are then read from
		// the first child of the response root instead of the root itself.
		if (id.indexOf(",") == -1){
			// single ID
			url += id + "/?";
		}else{
			// comma-delimited list of id
			url += ("?ids=" + ColumnUtils.urlEncode(id) + "&");
			
			// change xpath for response
			this.setItemXPath("/json/[1]");
		}
		
		String fields = getFields(context);
		
		// At this point the url always ends in '?' or '&', so fields can follow without another
		// separator.
		if (!ColumnUtils.isNullOrEmpty(fields))
			url += ("fields=" + fields);
        
		return url;
    }
	
	// Gets a user's graph object by their username (username is an input parameter).
	public String buildGetUserUrl(RSBContext context)
	    throws RSBException
	{
		String id = checkInput("username", context);
		String url = "https://graph.facebook.com/"+id+"/?";
		
		String fields = getFields(context);
		
		if (!ColumnUtils.isNullOrEmpty(fields))
			url += ("fields=" + fields);
		
		return url;
	}
	
	// Search objects (search terms is an input parameter).
	public String buildSearchUrl(RSBContext context)
        throws RSBException
    {
		Hashtable data = new Hashtable();
		
		getData(context, data);
		
		String search = getRequestParameters(data);
		
		// getData always stores q, so every search url carries a q parameter.
		String url = "https://graph.facebook.com/search?" + search;
		
		return url;
    }
    
    // The graph object of the current user.
    public String buildCurrentUserUrl(RSBContext context)
    		throws RSBException
    {
    	// Ends in '?' so that the token, appended later with '&', still follows a query separator.
    	String url = "https://graph.facebook.com/me/?";
    	
    	return url;
    }	
	
	public void executeMain(RSBContext context, String operation)
	        throws RSBException
	    {
	        // A supplied url takes priority over the operation and is used as given, apart from
	        // the places filters and the token.
	        String url = context.getInput("url");
	        
	        if (ColumnUtils.isNullOrEmpty(url)){
	        	// Any operation other than SEARCH, GET or GETUSER falls back to the current user.
	        	if (operation.equals("SEARCH"))
	        		url = buildSearchUrl(context);
	        	else if (operation.equals("GET"))
	        		//all objects of a specific user, page, etc.
	        		//input 'id'
	        		url = buildGetUrl(context);
	        	else if (operation.equals("GETUSER"))
	        		// all objects of a specific username
	        		// input 'username'
	        		url = buildGetUserUrl(context);
	        	else
	        		// all objects of the current user
	        		url = buildCurrentUserUrl(context);
	        }else if (this.getType().toLowerCase().equals("places")){
	        	// append additional filters
		        Hashtable data = new Hashtable();		
				// For places, getData still reads searchterms through checkInput, even with a
				// supplied url.
				getData(context, data);
		        // Keys already present in the url as key= are skipped, so values the caller wrote
		        // into the url take precedence.
		        String parameters = getRequestParameters(url, data);
		        if (parameters.length() > 0)
		        	url += ("&" + parameters);
	        }
	        
	        
	        // append the access token if one is given
	        if ((url.indexOf("access_token=") < 0) && 
	        		(!ColumnUtils.isNullOrEmpty(context.getInput("accesstoken")))){
	            
	        	// A missing token is allowed here, and the url is then sent without one.
	        	url += "&access_token=" + ColumnUtils.urlEncode(context.getInput("accesstoken"));
	        }
	        
	        executeGet(context, url);
	    }

	private void getData(RSBContext context, Hashtable data)
	        throws RSBException
	{
		// getRequestParameters inserts values as they are, so each value must be query-safe before
		// it is stored.
		data.put("q", ColumnUtils.urlEncode(checkInput("searchterms", context)));
	        
		String type = this.getType().toLowerCase();
		if ((type.equals("events")) || (type.equals("groups")) || 
				(type.equals("pages")) || (type.equals("places")) || (type.equals("posts")) || 
				(type.equals("users")))
		{
			// Plural type names lose their last letter, so places becomes place and users becomes
			// user; any other type sends no type parameter.
			data.put("type", type.substring(0, type.length() - 1));
		}
	        
	    // associate lat/long coordinates with fields.
	    if ((type.equals("places")) && (!ColumnUtils.isNullOrEmpty(context.getInput("location")))){
	        JsonClient json = new JsonClient();
	        try{
	        	// call twitter's geolocation API to help determine lat/long coords.
	        	String location = "http://api.twitter.com/1/geo/search.json?";
	        	
	        	location += ("query=" + ColumnUtils.urlEncode(context.getInput("location")));
	        	
	        	// Each CONFIG input is applied to this client before the lookup request.
	        	for (int i = 0; i < context.getInputCount(Inputs.CONFIG); i ++)
					json.config(context.getInput(Inputs.CONFIG, i));
				
				json.parseUrl(location);
				// Reads one corner of the first place's bounding box, taking index [2] as latitude
				// and [1] as longitude.
				String lat = getJsonText(json, "/json/result/places/[1]/bounding_box/coordinates/[1]/[1]/[2]/");
				String lon = getJsonText(json, "/json/result/places/[1]/bounding_box/coordinates/[1]/[1]/[1]/");
				
				// Both parts must be found; otherwise the lookup adds no center.
				if (!lat.equals("") && !lon.equals(""))
					data.put("center", lat + "," + lon);
	        }catch(Exception e){
	        	// the coordinates are optional; lookup failures are ignored
	        }
	        finally{
	        	json.reset();
	        }
	    }
	        
	    String fields = getFields(context);
		
		if (!ColumnUtils.isNullOrEmpty(fields))
			data.put("fields", fields);
	        
	    if (!ColumnUtils.isNullOrEmpty(context.getInput("fromdatetime")))
	        data.put("since", getUnixTime(context.getInput("fromdatetime")));
	        
	    if (!ColumnUtils.isNullOrEmpty(context.getInput("todatetime")))
	        data.put("until", getUnixTime(context.getInput("todatetime")));
	        
	    if (!ColumnUtils.isNullOrEmpty(context.getInput("offset")))
	        data.put("offset", ColumnUtils.urlEncode(context.getInput("offset")));
	        
        // A missing or unparsable limit gives 100, 250 is capped to 100, and 20 stays 20.
        int limit = 100;
        
        if (!ColumnUtils.isNullOrEmpty(context.getInput("limit")))
        	try{
        		limit = Integer.parseInt(context.getInput("limit"));
        	}catch(Exception e){}

        if (limit < 100)
        	data.put("limit", limit + "");
        else
        	data.put("limit", "100");
	        
	    // This put comes after the location lookup, so explicit latitude and longitude replace any
	    // center found there.
	    if ((!ColumnUtils.isNullOrEmpty(context.getInput("latitude"))) && 
            (!ColumnUtils.isNullOrEmpty(context.getInput("longitude")))){
	        data.put("center", ColumnUtils.urlEncode(context.getInput("latitude")) + "," + ColumnUtils.urlEncode(context.getInput("longitude")));
	    }
	        
	    // regional searches - the distance must be an integer
	    if (!ColumnUtils.isNullOrEmpty(context.getInput("distance"))){

	    	try{
	    		// Parsed only to validate the value; the original text is what gets sent.
	    		Integer.parseInt(context.getInput("distance"));
	    	}catch(Exception e){
	    		throw new ConnectorException("Could not convert the distance into an int.");
	    	}

	        data.put("distance", context.getInput("distance"));
	    }
	}
	
	private String getFields(RSBContext context)
        throws RSBException
    {
        String fields = "";
        if (!ColumnUtils.isNullOrEmpty(context.getInput("fields"))){
        	fields = ColumnUtils.urlEncode(context.getInput("fields"));
        }
        return fields;
    }
    
    private String getRequestParameters(Hashtable data)
        throws RSBException
    {
        // With an empty url, no key counts as already present, so every entry is emitted.
        return getRequestParameters("", data);
    }
    
    private String getRequestParameters(String url, Hashtable data)
        throws RSBException
    {
    	StringBuffer sb = new StringBuffer();
	
		Enumeration e = data.keys(); 
		
		// Hashtable key order is unspecified, so the order of parameters in the query can vary.
		while(e.hasMoreElements()){
			String key = (String)e.nextElement();
						
			// A substring test on key=, so a key already written into the url is not added again.
			if(!url.contains(key + "=")){
				sb.append(key);
				sb.append("=");
				sb.append(data.get(key));
				sb.append("&");
			}
		}
		
		// every parameter is already in the url
		if (sb.length() == 0)
			return "";
		
        // Drops the trailing '&', so q=x&limit=100& becomes q=x&limit=100.
        return sb.toString().substring(0, sb.length() - 1);
	}
}
