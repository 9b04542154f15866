/*
 * Sends a POST or DELETE request to a url carrying an access token, then turns the JSON response's
 * children into one output item. executeMain stores the context, appends the token when the url
 * lacks one, and issues the request. On failure it logs the response, then either wraps the
 * exception or hands the body and message to parseError. When autoPush is set, the body is parsed
 * as a tree, and pushData copies each child under itemXPath into context outputs before pushing a
 * single item. The JsonClient is reset on every exit.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.ConnectorException;
import CalvoTix.HttpRequest;
import CalvoTix.JsonClient;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;

public abstract class BasePost extends Core{

	/**
	 * Path of the JSON node whose children become outputs; subclasses can point it at a nested
	 * node through setItemXPath.
	 */
	private String itemXPath = "/json";
	/**
	 * When false, the response is only logged and no item is pushed.
	 */
	protected boolean autoPush = true;
	
	public abstract String info();
	
	public void setItemXPath(String xpath){
		itemXPath = xpath;
	}
	
	public void executeMain(RSBContext context, String url, String operation) 
        throws RSBException
    {
        // Stored first because pushData writes its outputs through this shared field.
        this.context = context;
        
        // required params
        checkInput("accesstoken", context);
        
        // The token is appended with '&', so the url is expected to already hold a query string; a
        // url that already names access_token is left as it is.
        if (url.indexOf("access_token=") < 0){
            url += "&access_token=" + ColumnUtils.urlEncode(context.getInput("accesstoken"));
        }
        
        HttpRequest http = new HttpRequest(context);
        
        JsonClient json = newJsonClient(context);
        try{
        	try{
	            // Operation names other than POST and DELETE issue no request.
	            if(operation.equals("POST")) {
	            	logInfo("Posting to url: [" + url + "]", context.getInput("logfile"));
	                http.post(url);
	            }else if(operation.equals("DELETE")) {
	            	logInfo("Deleting to url: [" + url + "]", context.getInput("logfile"));
	                http.delete(url);
	            }
        	}catch(Exception e){
        		logInfo("Response data:", http.getResponseText(), context.getInput("logfile"));
        		// With no response body there is nothing to interpret, so the original exception
        		// is wrapped; otherwise the body goes to parseError with the error message.
        		if (ColumnUtils.isNullOrEmpty(http.getResponseText())){
        			logInfo("Error", ColumnUtils.errorMessage(e), context.getInput("logfile"));
        			throw new ConnectorException(e);
        		}else{
        			parseError(http.getResponseText(), ColumnUtils.errorMessage(e));
        		}
        	}
	        
            // parse the response
            if (autoPush){
            	try{
            		json.setBuildTree(true);
	                json.setInputText(ColumnUtils.toText(http.getResponseBody()));
            	}catch(Exception e){
            		throw new ConnectorException(e);
            	}
	            pushData(json);
            }
	        logInfo("Response data", http.getResponseBody(), context.getInput("logfile"));
        }catch(Exception e){
        	throw new ConnectorException(e);
        }	
        finally{
        	json.reset();
        }
    }
    
    private void pushData(JsonClient json)
    	throws ConnectorException
    {
    	try{
		    json.setXPath(this.itemXPath);
	        int count = json.getChildCount();
	       	// Child indexes are 1-based, so with count 3 the loop reads itemXPath/[1] through
	       	// itemXPath/[3].
	       	for(int i = 1; i < count + 1; i++) {
                json.setXPath(this.itemXPath + "/[" + i + "]");
                String name = json.getElementName();
                String value = json.getElementValue();
                // Each child's element name becomes the output name, and its value passes through
                // parseQuotes.
                context.setOutput(name, parseQuotes(value));	
            }
	       	context.pushItem();
    	}catch(Exception e){
    		throw new ConnectorException("Error parsing response data.");
    	}
    }
	
}
