/*
 * Holds an in-memory catalogue of RSB script sources for Facebook-backed tables (.RSD) and
 * operations (.RSB), keyed by upper-cased file name and grouped under an upper-cased provider
 * name. A static initializer builds the single provider entry, "FACEBOOK", once when the class
 * loads. The factory methods then hand out instances whose lookup map is that shared per-provider
 * table. Callers fetch a script by name through getScript or hasScript, or list every name through
 * getScriptNames, and both normalize the name by upper-casing it. Most table scripts follow one
 * pattern: declare columns in rsb:info, copy the connection access token into the input, then for
 * each HTTP-style method set operationname (and often relationtype) and call facebookadoOperation,
 * pushing its output items.
 */
package CalvoTix;

import java.util.Enumeration;
import java.util.Hashtable;

import belvomex.facebook.RSBException;

/**
 * Instances come only from the static factories because the constructor is private. Each instance
 * wraps one provider's name-to-script map and offers read-only lookups over it; no method here
 * adds, removes or replaces entries.
 */
public class FacebookTables
{
	// Script sources keyed by upper-case file name, grouped by upper-case provider name.
	private static Hashtable<String,Hashtable<String,String>> schemasByProvider = new Hashtable<String, Hashtable<String,String>>();
	
	/**
	 * The per-instance view of one provider's scripts. The constructor sets it to an empty map,
	 * and forProvider swaps in the shared static map when the provider is registered, so every
	 * instance for the same provider reads the same Hashtable object rather than a copy.
	 */
	private Hashtable<String,String> scripts;
	
	/**
	 * Runs once, during class initialization and before any static factory can return, so
	 * forProvider finds the FACEBOOK entry already populated. The scripts are plain concatenated
	 * string literals, so the Java compiler does not check their markup; it is read only when the
	 * script engine parses a script.
	 */
	static
	{
		Hashtable<String,String> newHash;
		// One map per provider. Keys are upper-cased file names including the extension, so
		// getScript("Activities.rsd") finds "ACTIVITIES.RSD", but "Activities" alone finds
		// nothing.
		newHash = new Hashtable<String, String>();
		// The map is registered under its key before it is filled. This works because the
		// Hashtable stores the reference, so the puts below land in the registered map.
		// "Facebook".toUpperCase() yields the same key that forProvider derives from its argument:
		// "facebook" and "FaceBook" both become "FACEBOOK".
		schemasByProvider.put("Facebook".toUpperCase(), newHash);		
		// Activities table: a read-only (GET only) list of a user's activity pages. Target is the
		// only writable, required column, and it has empty internal and select names, unlike the
		// result columns. The top-level rsb:exists copies the connection access token into the
		// input when the connection has one. GET takes the limit from the query and falls back to
		// 200 when the check fails. It then sets relationtype "activities" and operationname
		// "facebookGetRelationship", calls facebookadoOperation and pushes its output. Books,
		// Games, Interests, Movies, Music and Television repeat this shape.
		newHash.put("ACTIVITIES.RSD",
		    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Activities\" description=\"Retrieves the activities a user is interested in. Accessing activity information typically requires an access token, user_activities, or the friends_activities permissions.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                      other:selectname=\"id\"               desc=\"The Id of the page associated with the activity.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                        other:selectname=\"\"                 desc=\"The Id or username of the user you are retrieving activities from.\"/>" +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Name\"                    other:selectname=\"\"                 desc=\"The name of the activity.\"/>" +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Picture_Data_Url\"        other:selectname=\"picture\"          desc=\"The URL to the picture of the activity.\"/>" +
    "    <attr name=\"Category\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Category\"                other:selectname=\"category\"         desc=\"The category of the activity.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"             other:selectname=\"description\"      desc=\"The description of the activity.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"Likes\"                      xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes\"                   other:selectname=\"likes\"            desc=\"The number of people who like the activity.\"/> " +
    "    <attr name=\"TalkingAbout\"               xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Talking_About_Count\"     other:selectname=\"talking_about_count\"         desc=\"The number of people talking about the activity.\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Link\"                    other:selectname=\"link\"             desc=\"A link to the Facebook page for the activity.\"/> " +
    "    <attr name=\"Website\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Website\"                 other:selectname=\"website\"          desc=\"A website associated with the activity.\"/> " +
    "    <attr name=\"IsCommunityPage\"            xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Community_Page\"       other:selectname=\"is_community_page\"           desc=\"A boolean indicating if the page associated with the activity is a community page.\"/> " +
    "    <attr name=\"IsPublished\"                xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Published\"            other:selectname=\"is_published\"     desc=\"A boolean indicating if the page for the activity is published.\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"            other:selectname=\"created_time\"     desc=\"When the activity was added.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"activities\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Albums table for a target, GET only. It uses the same token copy and limit default of
		// 200 as Activities, with relationtype "albums". Several columns share a source: FromId,
		// FromName and FromPicture select dotted subfields of from, while FromCategory selects the
		// whole from object. CommentsCount and LikesCount select comments.summary(true) and
		// likes.summary(true). The aggregate *Data columns and Description carry a columnsize of
		// 5000 so they can hold long values.
		newHash.put("ALBUMS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Albums\" description=\"Retrieves albums associated with a target. Accessing album information typically requires an access token, or user_photos, or friends_photos permission depending on the access permissions of the album. However, some albums may be viewed without an access token.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                 other:selectname=\"id\"                   desc=\"The Id of the album.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                   other:selectname=\"\"                     desc=\"The Id or username of the target you are retrieving albums from.\"/>" +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Name\"               other:selectname=\"name\"                 desc=\"The name of the album.\"/> " +
    "    <attr name=\"FromId\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Id\"            other:selectname=\"from.id\"              desc=\"Id of the user who owns the album.\"/> " +
    "    <attr name=\"FromName\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Name\"          other:selectname=\"from.name\"            desc=\"Name of the user who owns the album.\"/> " +
    "    <attr name=\"FromPicture\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Picture_Data_Url\"      other:selectname=\"from.picture\"       desc=\"The picture of user the album is from.\"/> " +
    "    <attr name=\"FromCategory\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Category\"      other:selectname=\"from\"                 desc=\"The category of user the album is from. FromCategory may only be retrieved if the other From* fields are not selected.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"        other:selectname=\"description\"          desc=\"A description of the album.\"      columnsize=\"5000\"/> " +
    "    <attr name=\"Location\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Location\"           other:selectname=\"location\"             desc=\"The location of the album.\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Link\"               other:selectname=\"link\"                 desc=\"A link to this album on Facebook.\"/> " +
    "    <attr name=\"CoverPhoto\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Cover_Photo\"        other:selectname=\"cover_photo\"          desc=\"The album cover photo Id.\"/> " +
    "    <attr name=\"Privacy\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Privacy\"            other:selectname=\"privacy\"              desc=\"The privacy settings for the album.\"/> " +
    "    <attr name=\"Count\"                      xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Count\"              other:selectname=\"count\"                desc=\"The number of photos in this album.\"/> " +
    "    <attr name=\"Type\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Type\"               other:selectname=\"type\"                 desc=\"The type of the album: profile, mobile, wall, normal or album.\"/> " +
    "    <attr name=\"CommentsCount\"              xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Summary_Total_Count\"    other:selectname=\"comments.summary(true)\"      desc=\"The number of comments for the album. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"LikesCount\"                 xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Summary_Total_Count\"       other:selectname=\"likes.summary(true)\"         desc=\"The number of times the album has been liked. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"LikesData\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Data\"         other:selectname=\"likes\"                desc=\"An aggregate of like data.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CommentsData\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Data\"      other:selectname=\"comments\"             desc=\"An aggregate of comment data.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"SharedPostsData\"            xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"SharedPosts_Data\"   other:selectname=\"sharedposts\"          desc=\"An aggregate of shared post data.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"       other:selectname=\"created_time\"         desc=\"When the album was uploaded.\"/> " +
    "    <attr name=\"UpdatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Updated_Time\"       other:selectname=\"updated_time\"         desc=\"When the album was last updated.\"/> " +
    "    " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"albums\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Applications table, GET only. Unlike the relationship tables, it calls facebookSearch
		// with relationtype "accounts". Two defaults apply in order: the limit falls back to 200,
		// then _input.id falls back to the fixed id that is also declared as the ID column's
		// default, so a query with no id still names one application. The script sets no Target,
		// and id is the only key it supplies.
		newHash.put("APPLICATIONS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Applications\" description=\"Retrieves the application specified by the Id. No access token is required to access this information.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                         other:selectname=\"id\"                               desc=\"The Id of the application.\" default=\"145634995501895\" />" + 
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Name\"                       other:selectname=\"name\"                             desc=\"The name of the application.\"/>" +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"                other:selectname=\"description\"                      desc=\"A description for the application.\"/> " +
    "    <attr name=\"Category\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Category\"                   other:selectname=\"category\"                         desc=\"The category of the application.\"       columnsize=\"5000\"/> " +
    "    <attr name=\"Company\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Company\"                    other:selectname=\"company\"                          desc=\"The company the application belongs to.\"/> " +
    "    <attr name=\"IconURL\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Icon_URL\"                   other:selectname=\"icon_url\"                         desc=\"A URL to the icon of the application.\"/> " +
    "    <attr name=\"Subcategory\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Subcategory\"                other:selectname=\"subcategory\"                      desc=\"The subcategory of the application.\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Link\"                       other:selectname=\"link\"                             desc=\"A link to the application on Facebook.\"/> " +
    "    <attr name=\"LogoURL\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Logo_URL\"                   other:selectname=\"logo_url\"                         desc=\"The URL of the application's logo.\"/> " +
    "    <attr name=\"DailyActiveUsers\"           xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Daily_Active_Users\"         other:selectname=\"daily_active_users\"               desc=\"The number of daily active users the application has.\"/> " +
    "    <attr name=\"DailyActiveUsersRank\"       xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Daily_Active_Users_Rank\"    other:selectname=\"daily_active_users_rank\"          desc=\"Ranking comparing daily active users of this app vs. other apps.\"/> " +
    "    <attr name=\"WeeklyActiveUsers\"          xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Weekly_Active_Users\"        other:selectname=\"weekly_active_users\"              desc=\"The number of weekly active users the application has.\"/> " +
    "    <attr name=\"MonthlyActiveUsers\"         xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Monthly_Active_Users\"       other:selectname=\"monthly_active_users\"             desc=\"The number of monthly active users the application has.\"/> " +
    "    <attr name=\"MonthlyActiveUsersRank\"     xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Monthly_Active_Users_Rank\"  other:selectname=\"monthly_active_users_rank\"        desc=\"Ranking comparing the monthly active users of this app vs. other apps.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:check attr=\"_input.id\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.id\" value=\"145634995501895\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"accounts\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookSearch\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Books table, laid out like Activities apart from its titles and relationtype "books".
		// Name has an empty select name while Picture selects picture, so only some columns name a
		// field to request; keep each column's internal name and select name paired correctly when
		// adding columns. GET only: token copy, limit from the query or 200, then
		// facebookGetRelationship through facebookadoOperation.
		newHash.put("BOOKS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Books\" description=\"Retrieves the books a user is interested in. Accessing book information typically requires an access token, user_books, or the friends_books permissions.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                      other:selectname=\"id\"               desc=\"The Id of the page associated with the book.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                        other:selectname=\"\"                 desc=\"The Id or username of the user you are retrieving books from.\"/>" +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Name\"                    other:selectname=\"\"                 desc=\"The name of the book.\"/>" +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Picture_Data_Url\"        other:selectname=\"picture\"          desc=\"The URL to the picture of the book.\"/>" +
    "    <attr name=\"Category\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Category\"                other:selectname=\"category\"         desc=\"The category of the book.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"             other:selectname=\"description\"      desc=\"The description of the book.\"       columnsize=\"5000\"/> " +
    "    <attr name=\"Likes\"                      xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes\"                   other:selectname=\"likes\"            desc=\"The number of people who like the book.\"/> " +
    "    <attr name=\"TalkingAbout\"               xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Talking_About_Count\"     other:selectname=\"talking_about_count\"         desc=\"The number of people talking about the book.\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Link\"                    other:selectname=\"link\"             desc=\"A link to the Facebook page for the book.\"/> " +
    "    <attr name=\"Website\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Website\"                 other:selectname=\"website\"          desc=\"A website associated with the book.\"/> " +
    "    <attr name=\"IsCommunityPage\"            xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Community_Page\"       other:selectname=\"is_community_page\"           desc=\"A boolean indicating if the page associated with the book is a community page.\"/> " +
    "    <attr name=\"IsPublished\"                xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Published\"            other:selectname=\"is_published\"     desc=\"A boolean indicating if the page for the book is published.\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"            other:selectname=\"created_time\"     desc=\"When the book was added.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"books\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Checkins table for a page or user, GET only, relationtype "checkins". The seven
		// Location* columns all select place.location and differ only in internal column name
		// (Place_Location_Street, Place_Location_City and so on), so one selected field fans out
		// into several columns. Likewise the Application* columns select application.id and
		// application.name, and the Place* columns select place.id and place.name. Tags, likes and
		// comments come back as aggregates sized 5000. The flow is the common one: token copy,
		// limit or 200, facebookGetRelationship.
		newHash.put("CHECKINS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Checkins\" description=\"Retrieves checkins associated with a target. A checkin represents a single visit to a location.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                         other:selectname=\"id\"                  desc=\"The Id of the checkin.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                           other:selectname=\"\"                    desc=\"The Id or username of the target you are retrieving checkins from. Either a page or a user.\"/>" +
    "    <attr name=\"FromId\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Id\"                    other:selectname=\"from.id\"             desc=\"Id of the user who checked in to the location.\"/> " +
    "    <attr name=\"FromName\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Name\"                  other:selectname=\"from.name\"           desc=\"Name of the user who checked in to the location.\"/> " +
    "    <attr name=\"FromPicture\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Picture_Data_Url\"      other:selectname=\"from.picture\"        desc=\"Picture of the user who checked in to the location.\"/> " +
    "    <attr name=\"FromCategory\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Category\"              other:selectname=\"from\"                desc=\"The category of user who checked in to the location. FromCategory may only be retrieved if the other From* fields are not selected.\"/> " +
    "    <attr name=\"Message\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Message\"                    other:selectname=\"message\"             desc=\"An optional message the user added to the checkin.\"        columnsize=\"5000\"/> " +
    "    " +
    "    <attr name=\"ApplicationId\"              xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Id\"             other:selectname=\"application.id\"      desc=\"Id of the application the checkin was made with.\"/> " +
    "    <attr name=\"ApplicationName\"            xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Name\"           other:selectname=\"application.name\"    desc=\"Name of the application the checkin was made with.\"/> " +
    "    <attr name=\"PlaceId\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Id\"                   other:selectname=\"place.id\"            desc=\"Facebook page Id for the place associated with the checkin.\"/> " +
    "    <attr name=\"PlaceName\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Name\"                 other:selectname=\"place.name\"          desc=\"Name of the place associated with the checkin.\"/> " +
    "    <attr name=\"LocationStreet\"             xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Location_Street\"      other:selectname=\"place.location\"      desc=\"Street address of the location associated with the checkin.\"/> " +
    "    <attr name=\"LocationCity\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Location_City\"        other:selectname=\"place.location\"      desc=\"City of the location associated with the checkin.\"/> " +
    "    <attr name=\"LocationState\"              xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Location_State\"       other:selectname=\"place.location\"      desc=\"State portion of the location.\"/> " +
    "    <attr name=\"LocationCountry\"            xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Location_Country\"     other:selectname=\"place.location\"      desc=\"Country for the location.\"/> " +
    "    <attr name=\"LocationZip\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Location_Zip\"         other:selectname=\"place.location\"      desc=\"Zip code of the location.\"/> " +
    "    <attr name=\"LocationLatitude\"           xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Location_Latitude\"    other:selectname=\"place.location\"      desc=\"Latitude of the location.\"/> " +
    "    <attr name=\"LocationLongitude\"          xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Location_Longitude\"   other:selectname=\"place.location\"      desc=\"Longitude of the location.\"/> " +
    "    <attr name=\"TagsData\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Tags_Data\"                  other:selectname=\"tags\"                desc=\"Aggregate of tags contained in the message.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"LikesData\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Data\"                 other:selectname=\"likes\"               desc=\"Aggregate of likes contained in the message.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CommentsData\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Data\"              other:selectname=\"comments\"            desc=\"Aggregate of comments contained in the message.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"               other:selectname=\"created_time\"        desc=\"When the photo was uploaded.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"checkins\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Comments table with all four methods. GET lists the comments on a target through
		// relationtype "comments" with the usual limit default of 200, and an offset input allows
		// manual paging. MERGE throws code 300 and makes no call, so updates fail before any
		// operation runs. POST sets accesstokenrequired and TargetRequired, then calls
		// facebookInsertComment. DELETE sets accesstokenrequired and calls facebookDeleteEntity,
		// with no relationtype set. The token copy at the top runs outside the method blocks, so
		// each method sees _input.accesstoken whenever the connection has one.
		newHash.put("COMMENTS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "  <rsb:info title=\"Comments\" description=\"Retrieves the comments for a target based on the target. Comments may also be inserted based on a target, or deleted based on Id. Depending on their privacy settings comments may or may not require an access token,.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                        other:selectname=\"id\"                   desc=\"The Id of the comment.\" other:appwizard=\"true\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                          other:selectname=\"\"                     desc=\"The Id of the target you are retrieving comments for. This may be an album, checkin, link, note, photo, post, status update, or video.\" other:appwizard=\"true\"/>" +
    "    " +
    "    <attr name=\"FromId\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Id\"                   other:selectname=\"from.id\"              desc=\"Id of the user who made the comment.\"/> " +
    "    <attr name=\"FromName\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Name\"                 other:selectname=\"from.name\"            desc=\"Name of the user who made the comment.\"/> " +
    "    <attr name=\"FromUserName\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_UserName\"             other:selectname=\"from.username\"        desc=\"Username of the user who made the comment.\"/> " +
    "    <attr name=\"FromPicture\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Picture_Data_Url\"     other:selectname=\"from.picture\"         desc=\"Picture of the user who made the comment.\"/> " +
    "    " +
    "    <attr name=\"Message\"                    xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Message\"                   other:selectname=\"message\"              desc=\"The text of the comment.\"       columnsize=\"5000\"/> " +
    "    <attr name=\"MessageTags\"                xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Message_Tags\"              other:selectname=\"message_tags\"         desc=\"Aggregate of tags contained in the message.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"Likes\"                      xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Like_Count\"                other:selectname=\"like_count\"           desc=\"The number of likes the comment has.\"/> " +
    "    <attr name=\"CommentsCount\"              xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Summary_Total_Count\"    other:selectname=\"comments.summary(true)\"      desc=\"The number of comments in reply to this comment.\"/> " +
    "    <attr name=\"LikesData\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Data\"                other:selectname=\"likes\"                desc=\"Aggregate of likes information on the comment.\"       columnsize=\"5000\"/> " +
    "    <attr name=\"UserLikes\"                  xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"User_Likes\"                other:selectname=\"user_likes\"           desc=\"Boolean indicating if the authenticated user likes the comment.\"/> " +
    "    <attr name=\"CanRemove\"                  xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Can_Remove\"                other:selectname=\"can_remove\"           desc=\"Boolean indicating if the comment can be removed.\"/> " +
    "    " +
    "    <attr name=\"AttachmentType\"             xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Attachment_Type\"           other:selectname=\"attachment\"           desc=\"The type of attachment associated with the comment.\"/> " +
    "    <attr name=\"AttachmentUrl\"              xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Attachment_Url\"            other:selectname=\"attachment\"           desc=\"URL of the attachment.\"/> " +
    "    <attr name=\"AttachmentTargetId\"         xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Attachment_Target_Id\"      other:selectname=\"attachment\"           desc=\"Id of the target attachment.\"/> " +
    "    <attr name=\"AttachmentTargetUrl\"        xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Attachment_Target_Url\"     other:selectname=\"attachment\"           desc=\"URL of the target attachment.\"/> " +
    "    <attr name=\"AttachmentMediaImageSrc\"    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Attachment_Media_Image_Src\"   other:selectname=\"attachment\"        desc=\"The source URL of the image attachment.\"/> " +
    "    " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"              other:selectname=\"created_time\"         desc=\"The time the comment was created.\"/> " +
    "    " +
    "    <input name=\"offset\" description=\"Which result to begin returning results from. Used for manual paging of results.\"/>" +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "  </rsb:info>    " +
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"comments\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"MERGE\">  " + 
    "    <rsb:throw code=300 desc=\"Facebook does not allow comments to be modified.\"/>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"POST\">  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " + 
    "    <rsb:set attr=\"TargetRequired\" value=\"true\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookInsertComment\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\" />  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"DELETE\">  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookDeleteEntity\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " + 
    "</rsb:script>");
		// Messages inside one conversation, GET only, relationtype "messages". Unlike most tables,
		// GET sets accesstokenrequired to true before the call. Target is read-only yet required,
		// and its internal column name is Target instead of the empty name used elsewhere.
		// FromName, FromId and FromEmail all select the whole from object. ToData, TagsData and
		// AttachmentsData are aggregates sized 5000. The limit comes from the query or defaults to
		// 200.
		newHash.put("CONVERSATIONMESSAGES.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"ConversationMessages\" description=\"Retrieves individual messages from a given conversation. Requires the read_mailbox and the read_page_mailboxes permissions.\">" +
    "    <attr name=\"ID\"                     xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                       other:selectname=\"id\"                desc=\"The Id of the message. Requires an access token.\" other:appwizard=\"true\" />" + 
    "    <attr name=\"Target\"                 xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Target\"                   other:selectname=\"\"                  desc=\"The Id of the conversation. This is a required input if Id is not specified.\" other:appwizard=\"true\" />" + 
    "    <attr name=\"Message\"                xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Message\"                  other:selectname=\"message\"           desc=\"The content of the message.\"        columnsize=\"5000\"/> " +
    "    " +
    "    <attr name=\"FromName\"               xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"From_Name\"                other:selectname=\"from\"              desc=\"Name of the user that sent the message.\" />" + 
    "    <attr name=\"FromId\"                 xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"From_Id\"                  other:selectname=\"from\"              desc=\"Id of the user that sent the message.\" />" + 
    "    <attr name=\"FromEmail\"              xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"From_Email\"               other:selectname=\"from\"              desc=\"Email of the user that sent the message.\" />" + 
    "    <attr name=\"ToData\"                 xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"To_Data\"                  other:selectname=\"to\"                desc=\"An XML aggregate of the people the message was sent to.\"   columnsize=\"5000\" />" + 
    "    <attr name=\"TagsData\"               xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Tags_Data\"                other:selectname=\"tags\"              desc=\"An XML aggregate of tags data.\"   columnsize=\"5000\" />" + 
    "    <attr name=\"AttachmentsData\"        xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Attachments_Data\"         other:selectname=\"attachments\"       desc=\"An XML aggregate of attachment data.\"    columnsize=\"5000\"/>" + 
    "        " +
    "    <attr name=\"CreatedTime\"            xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"             other:selectname=\"created_time\"      desc=\"When the message was created.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " +
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " +
    "    <rsb:set attr=\"relationtype\" value=\"messages\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Conversations for a page or user, GET only, relationtype "conversations". As in
		// ConversationMessages, accesstokenrequired is set inside GET. The Title column maps to
		// the internal name Snippet and the select name snippet. Counts and booleans come from
		// fields of the same names, while participants, senders, messages and tags come back as
		// aggregates sized 5000.
		newHash.put("CONVERSATIONS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Conversations\" description=\"Retrieves conversations from a page or user. Requires the read_mailbox and the read_page_mailboxes permissions.\">" +
    "    <attr name=\"ID\"                     xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                       other:selectname=\"id\"                  desc=\"The Id of the conversation. Requires an access token.\" />" + 
    "    <attr name=\"Target\"                 xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Target\"                   other:selectname=\"\"                    desc=\"The Id or screen name of the page to retrieve messages from.\" />" + 
    "    " +
    "    <attr name=\"Title\"                  xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Snippet\"                  other:selectname=\"snippet\"             desc=\"The title of a message in the conversation.\" />" + 
    "    " +
    "    <attr name=\"MessageCount\"           xs:type=\"integer\"      readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Message_Count\"            other:selectname=\"message_count\"       desc=\"The number of messages in the conversation.\" />" + 
    "    <attr name=\"UnreadCount\"            xs:type=\"integer\"      readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Unread_Count\"             other:selectname=\"unread_count\"        desc=\"The number of unread messages in the conversation.\" />" + 
    "    <attr name=\"CanReply\"               xs:type=\"boolean\"      readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Can_Reply\"                other:selectname=\"can_reply\"           desc=\"A boolean indicating if the currently authenticated user can reply to the conversation.\" />" + 
    "    <attr name=\"IsSubscribed\"           xs:type=\"boolean\"      readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Is_Subscribed\"            other:selectname=\"is_subscribed\"       desc=\"A boolean indicating if the currently authenticated user is subscribed to the conversation.\" />" + 
    "    " +
    "    <attr name=\"TagsData\"               xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Tags_Data\"                other:selectname=\"tags\"                desc=\"An XML aggregate of tags data.\"     columnsize=\"5000\" />" + 
    "    <attr name=\"ParticipantsData\"       xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Participants_Data\"        other:selectname=\"participants\"        desc=\"An XML aggregate of the participants in the conversation.\"    columnsize=\"5000\" />" + 
    "    <attr name=\"SendersData\"            xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Senders_Data\"             other:selectname=\"senders\"             desc=\"An XML aggregate of the senders in the conversation.\"    columnsize=\"5000\" />" + 
    "    <attr name=\"MessagesData\"           xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Messages_Data\"            other:selectname=\"messages\"            desc=\"XML aggregate of message data.\"    columnsize=\"5000\" />" + 
    "    " +
    "    <attr name=\"UpdatedTime\"            xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Updated_Time\"             other:selectname=\"updated_time\"        desc=\"When the message was created.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " +
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " +
    "    <rsb:set attr=\"relationtype\" value=\"conversations\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Events table with read and write support. Before the method blocks, two rsb:exists steps
		// copy _input.StartTime and _input.EndTime into start_time and end_time, so the snake_case
		// names exist for whichever method runs: an insert with StartTime set also carries
		// start_time with the same value. GET uses relationtype "events" with
		// facebookGetRelationship. MERGE calls facebookUpdateEvent, POST calls facebookInsertEvent
		// and DELETE calls facebookDeleteEntity, each after setting accesstokenrequired.
		// TimeGranularity, GmtOffset and RSVPStatus have empty select names, and Searchterms is
		// declared both as a column and as an input.
		newHash.put("EVENTS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Events\" description=\"Retrieves the events for a target based on either the target or SearchTerms. May require an access token, user_events, or friends_events permission depending on the privacy settings of the event.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"false\"    key=\"true\"           other:internalcolumnname=\"ID\"                 other:selectname=\"id\"                  desc=\"The Id of the event.\" other:appwizard=\"true\" />" + 
    "    <attr name=\"Searchterms\"                xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"\"                   other:selectname=\"\"                    desc=\"The terms used to search the post if searching posts.\" other:appwizard=\"true\"/>" +
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                   other:selectname=\"\"                    desc=\"The Id or username of the target you are retrieving events for or are posting events to. This may be a page or a user.\" other:appwizard=\"true\"/>" +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Name\"               other:selectname=\"name\"                desc=\"The name of the event.\"/> " +
    "    <attr name=\"StartTime\"                  xs:type=\"datetime\"     readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Start_Time\"         other:selectname=\"start_time\"          desc=\"The start time of the event.\"/> " +
    "    <attr name=\"EndTime\"                    xs:type=\"datetime\"     readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"End_Time\"           other:selectname=\"end_time\"            desc=\"The end time of the event.\"/> " +
    "    <attr name=\"Timezone\"                   xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Timezone\"           other:selectname=\"timezone\"            desc=\"The time zone the event will take place in.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Description\"        other:selectname=\"description\"         desc=\"The description of the event.\"       columnsize=\"5000\"/> " +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Picture_Data_Url\"   other:selectname=\"picture\"             desc=\"A URL to the picture of the event.\"/> " +
    "    <attr name=\"Location\"                   xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Location\"           other:selectname=\"location\"            desc=\"The location of the event, if specified.\"/> " +
    "    <attr name=\"OwnerId\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Owner_Id\"           other:selectname=\"owner.id\"            desc=\"The Id of the user that created the event.\"/> " +
    "    <attr name=\"OwnerName\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Owner_Name\"         other:selectname=\"owner.name\"          desc=\"The name of the user that created the event.\"/> " +
    "    <attr name=\"OwnerPicture\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Owner_Picture_Data_Url\"     other:selectname=\"owner.picture\"         desc=\"Picture of the user who created the event.\"/> " +
    "    <attr name=\"OwnerCategory\"              xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Owner_Category\"     other:selectname=\"owner.category\"      desc=\"Category of the owner, if available.\"/> " +
    "    " +
    "    <attr name=\"VenueId\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Venue_Id\"           other:selectname=\"venue\"               desc=\"The Id of the location for the event.\"/> " +
    "    <attr name=\"VenueStreet\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Venue_Street\"       other:selectname=\"venue\"               desc=\"The street address of the event.\"/> " +
    "    <attr name=\"VenueCity\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Venue_City\"         other:selectname=\"venue\"               desc=\"The the city for the event.\"/> " + 
    "    <attr name=\"VenueState\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Venue_State\"        other:selectname=\"venue\"               desc=\"The the state for the event.\"/> " +
    "    <attr name=\"VenueCountry\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Venue_Country\"      other:selectname=\"venue\"               desc=\"The the country for the event.\"/> " +
    "    <attr name=\"VenueZip\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Venue_Zip\"          other:selectname=\"venue\"               desc=\"The the ZIP code of the event.\"/> " +
    "    <attr name=\"VenueLatitude\"              xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Venue_Latitude\"     other:selectname=\"venue\"               desc=\"The latitude of the event.\"/> " +
    "    <attr name=\"VenueLongitude\"             xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Venue_Longitude\"    other:selectname=\"venue\"               desc=\"The longitude of the event.\"/> " +
    "    " +
    "    <attr name=\"TicketUri\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Ticket_Uri\"         other:selectname=\"ticket_uri\"          desc=\"A URL to a location to buy tickets for this event.\"/> " + 
    "    " +
    "    <attr name=\"TimeGranularity\"            xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Time_Granularity\"   other:selectname=\"\"                    desc=\"The granularity of the posted time.\"/> " +
    "    <attr name=\"GmtOffset\"                  xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Gmt_Offset\"         other:selectname=\"\"                    desc=\"The number of minutes offset from GMT.\"/> " +
    "    <attr name=\"RSVPStatus\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"RSVP_Status\"        other:selectname=\"\"                    desc=\"Status of the currently logged-in user for the event.\" values=\"noreply,invited,attending,maybe,declined\"/> " +
    "    <attr name=\"UpdatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Updated_Time\"       other:selectname=\"updated_time\"        desc=\"When the event was last updated.\"/> " +
    "		" +
    "    <input name=\"Searchterms\" desc=\"The terms used to search the post if searching posts.\"/>" +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  " +
    "  <rsb:exists item=_input attr=StartTime> " + 
    "    <rsb:set attr=\"_input.start_time\" value=\"[_input.StartTime]\"/> " + 
    "  </rsb:exists>   " + 
    "  " +
    "  <rsb:exists item=_input attr=EndTime> " + 
    "    <rsb:set attr=\"_input.end_time\" value=\"[_input.EndTime]\"/> " + 
    "  </rsb:exists>   " + 
    "  " +
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"events\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"MERGE\">  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookUpdateEvent\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\" />  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"POST\">  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookInsertEvent\"/> " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\" />  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"DELETE\">  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookDeleteEntity\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Friends list, GET only, relationtype "friends", with accesstokenrequired set before the
		// call. Target is declared as an input rather than a column, so it is not among the result
		// columns but can still be passed in. There are five columns (id, name, username, picture,
		// birthday), each with a matching select name. The limit defaults to 200, as in the other
		// relationship tables.
		newHash.put("FRIENDS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Friends\" description=\"Retrieves friends of the authenticated user. Accessing friend information requires an access token. A target may be specified to request friend information for, but friends may only be retrieved for the authenticated user or friends of the authenticated user that use the same Facebook app.\">" +
    "    <attr name=\"ID\"                     xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                   other:selectname=\"id\"              desc=\"The Id of the friend.\" />" + 
    "    <attr name=\"Name\"                   xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Name\"                 other:selectname=\"name\"            desc=\"The name of the friend.\"/> " +
    "    <attr name=\"Username\"               xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"UserName\"             other:selectname=\"username\"        desc=\"The username of the friend.\"/> " +
    "    <attr name=\"Picture\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Picture_Data_Url\"     other:selectname=\"picture\"         desc=\"Picture of the friend.\"/> " +
    "    <attr name=\"Birthday\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Birthday\"             other:selectname=\"birthday\"        desc=\"The birthday of the friend.\"/> " +
    "	  <input name=\"Target\" description=\"The target you would like to get friends for. This may only be the authenticated user or friends of the authenticated user that also use the same Facebook app.\"/>" +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " +
    "    <rsb:set attr=\"relationtype\" value=\"friends\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Games table, with the same layout and flow as Books and relationtype "games": token
		// copy, limit from the query or 200, then facebookGetRelationship through
		// facebookadoOperation, GET only.
		newHash.put("GAMES.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Games\" description=\"Retrieves the games a user is interested in. Accessing game information may require the user_likes access token.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                      other:selectname=\"id\"               desc=\"The Id of the page associated with the game.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                        other:selectname=\"\"                 desc=\"The Id or username of the user you are retrieving games from.\"/>" +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Name\"                    other:selectname=\"\"                 desc=\"The name of the game.\"/>" +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Picture_Data_Url\"        other:selectname=\"picture\"          desc=\"The URL to the picture of the game.\"/>" +
    "    <attr name=\"Category\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Category\"                other:selectname=\"category\"         desc=\"The category of the game.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"             other:selectname=\"description\"      desc=\"The description of the game.\"       columnsize=\"5000\"/> " +
    "    <attr name=\"Likes\"                      xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes\"                   other:selectname=\"likes\"            desc=\"The number of people who like the game.\"/> " +
    "    <attr name=\"TalkingAbout\"               xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Talking_About_Count\"     other:selectname=\"talking_about_count\"         desc=\"The number of people talking about the game.\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Link\"                    other:selectname=\"link\"             desc=\"A link to the Facebook page for the game.\"/> " +
    "    <attr name=\"Website\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Website\"                 other:selectname=\"website\"          desc=\"A website associated with the game.\"/> " +
    "    <attr name=\"IsCommunityPage\"            xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Community_Page\"       other:selectname=\"is_community_page\"           desc=\"A boolean indicating if the page associated with the game is a community page.\"/> " +
    "    <attr name=\"IsPublished\"                xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Published\"            other:selectname=\"is_published\"     desc=\"A boolean indicating if the page for the game is published.\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"            other:selectname=\"created_time\"     desc=\"When the game was added.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"games\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Groups table, GET only, relationtype "groups". The ID, SearchTerms and Target
		// descriptions tell users to supply one of the three; the script itself does not choose
		// between them and passes the inputs on as given. The Cover* columns all select cover and
		// the Venue* columns all select venue, fanning one field into several columns, while
		// Category has an empty select name. An offset input supports manual paging alongside
		// rows@next.
		newHash.put("GROUPS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Groups\" description=\"Retrieves the groups based on the supplied SearchTerms, Id, or target. Groups may require an access token or the user_groups or friends_groups permissions.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"    key=\"true\"           other:internalcolumnname=\"ID\"                         other:selectname=\"id\"                    desc=\"The Id of the group. Use either Id, or SearchTerms, or Target in the select query.\" other:appwizard=\"true\" />" + 
    "    <attr name=\"SearchTerms\"                xs:type=\"string\"       readonly=\"true\"    required=\"true\"      other:internalcolumnname=\"\"                           other:selectname=\"\"                      desc=\"The terms used to search for a group. Use either Id, or SearchTerms, or Target in the select query.\" other:appwizard=\"true\"/>" +
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"true\"    required=\"true\"      other:internalcolumnname=\"\"                           other:selectname=\"\"                      desc=\"The target to retrieve groups for. If a user or page id is specified here, the SELECT will retrieve groups the user is in. Use either Id, or SearchTerms, or Target in the select query.\" other:appwizard=\"true\"/>" +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Name\"                       other:selectname=\"name\"                  desc=\"The name of the group.\"/>" +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"true\"    required=\"true\"      other:internalcolumnname=\"Picture_Data_Url\"           other:selectname=\"picture\"               desc=\"The URL to the picture of the game.\"/>" +
    "    <attr name=\"Category\"                   xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Category\"                   other:selectname=\"\"                      desc=\"The category of the group.\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Link\"                       other:selectname=\"link\"                  desc=\"A link to the website for the group.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Description\"                other:selectname=\"description\"           desc=\"A description of the group.\"       columnsize=\"5000\"/> " +
    "    <attr name=\"Email\"                      xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Email\"                      other:selectname=\"email\"                 desc=\"An email account for the group.\"/> " +
    "    <attr name=\"OwnerId\"                    xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Owner_Id\"                   other:selectname=\"owner.id\"              desc=\"The Id of the group owner.\"/> " +
    "      <attr name=\"OwnerName\"                  xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Owner_Name\"                 other:selectname=\"owner.name\"            desc=\"The name of the group owner.\"/> " +
    "      <attr name=\"OwnerPicture\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Owner_Picture_Data_Url\"     other:selectname=\"owner.picture\"         desc=\"A URL to the picture of the group owner.\"/> " +
    "      <attr name=\"Icon\"                       xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Icon\"                       other:selectname=\"icon\"                  desc=\"The URL for the group's icon.\"/> " +
    "      <attr name=\"CoverId\"                    xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Cover_Cover_Id\"             other:selectname=\"cover\"                 desc=\"Id of the cover image for the group.\"/> " +
    "      <attr name=\"CoverSource\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Cover_Source\"               other:selectname=\"cover\"                 desc=\"The URL to the cover image for the group.\"/> " +
    "      <attr name=\"CoverOffsetY\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Cover_Offset_Y\"             other:selectname=\"cover\"                 desc=\"The y-axis offset of the cover image for the group.\"/> " +
    "      <attr name=\"CoverOffsetX\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Cover_Offset_X\"             other:selectname=\"cover\"                 desc=\"The x-axis offset of the cover image for the group.\"/> " +
    "      <attr name=\"VenueStreet\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Venue_Street\"               other:selectname=\"venue\"                 desc=\"The street address of the group.\"/> " +
    "    <attr name=\"VenueCity\"                  xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Venue_City\"                 other:selectname=\"venue\"                 desc=\"The the city for the group.\"/> " +
    "    <attr name=\"VenueState\"                 xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Venue_State\"                other:selectname=\"venue\"                 desc=\"The the state for the page.\"/> " +
    "    <attr name=\"VenueCountry\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Venue_Country\"              other:selectname=\"venue\"                 desc=\"The the country for the group.\"/> " +
    "    <attr name=\"VenueZip\"                   xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Venue_Zip\"                  other:selectname=\"venue\"                 desc=\"The ZIP code of the group.\"/> " +
    "    <attr name=\"VenueLatitude\"              xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Venue_Latitude\"             other:selectname=\"venue\"                 desc=\"The latitude of the group.\"/> " +
    "    <attr name=\"VenueLongitude\"             xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Venue_Longitude\"            other:selectname=\"venue\"                 desc=\"The longitude of the group.\"/> " +
    "    <attr name=\"Privacy\"                    xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Privacy\"                    other:selectname=\"privacy\"               desc=\"The privacy settings for the group.\" values=\"OPEN,CLOSED,SECRET\"/> " +
    "    <attr name=\"UpdatedTime\"                xs:type=\"datetime\"     readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Updated_Time\"               other:selectname=\"updated_time\"          desc=\"When the group was last updated.\"/> " +
    "    " +
    "    <input name=\"offset\" description=\"Which result to begin returning results from. Used for manual paging of results.\"/>" +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>" +
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"groups\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "	  " + 
    "    " +
    "</rsb:script>");
		// Insights for a domain, an application or a page post, GET only, relationtype "insights".
		// Unlike the other tables, its columns carry internal column names but no select names. A
		// set outside the method blocks puts idtype to "insight" before GET runs. EndTime and the
		// ten DataPoint columns hold per-value data, while Values holds an aggregate. The
		// FromDateTime and ToDateTime inputs bound the collection window. CreateInsightSchema.rsb,
		// registered later in this map, is a separate operation that builds a schema for a named
		// insight.
		newHash.put("INSIGHTS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Insights\" description=\"Retrieves insight data about an app, domain, or post made by a page.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                   desc=\"The unique identifier of the account.\" other:appwizard=\"true\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                     desc=\"An Id representing the target you would like to retrieve insights for. This must be the Id of a Domain, an Application, or a Post made by a Page.\" other:appwizard=\"true\"/>" +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Name\"                 desc=\"The name of the metric.\"/> " +
    "    <attr name=\"Period\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Period\"               desc=\"Length of the period during which the insights were collected.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"          desc=\"Full description of the metric.\"/> " +
    "    <attr name=\"Values\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Values\"               desc=\"Individual data points for the insight returned in an XML aggregate. Only returned when not specifying an Id.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"EndTime\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"EndTime\"              desc=\"The end time associated with the specific value for the insight. Only returned when specifying an Id.\"/>" + 
    "    <attr name=\"DataPoint1\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"DataPoint1\"           desc=\"Individual data point for the insight value. Only returned when specifying an Id.\"/>" + 
    "    <attr name=\"DataPoint2\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"DataPoint2\"           desc=\"Individual data point for the insight value. Only returned when specifying an Id.\"/>" + 
    "    <attr name=\"DataPoint3\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"DataPoint3\"           desc=\"Individual data point for the insight value. Only returned when specifying an Id.\"/>" + 
    "    <attr name=\"DataPoint4\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"DataPoint4\"           desc=\"Individual data point for the insight value. Only returned when specifying an Id.\"/>" + 
    "    <attr name=\"DataPoint5\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"DataPoint5\"           desc=\"Individual data point for the insight value. Only returned when specifying an Id.\"/>" + 
    "    <attr name=\"DataPoint6\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"DataPoint6\"           desc=\"Individual data point for the insight value. Only returned when specifying an Id.\"/>" + 
    "    <attr name=\"DataPoint7\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"DataPoint7\"           desc=\"Individual data point for the insight value. Only returned when specifying an Id.\"/>" + 
    "    <attr name=\"DataPoint8\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"DataPoint8\"           desc=\"Individual data point for the insight value. Only returned when specifying an Id.\"/>" + 
    "    <attr name=\"DataPoint9\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"DataPoint9\"           desc=\"Individual data point for the insight value. Only returned when specifying an Id.\"/>" + 
    "    <attr name=\"DataPoint10\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"DataPoint10\"          desc=\"Individual data point for the insight value. Only returned when specifying an Id.\"/>" + 
    "    <input name=\"FromDateTime\" description=\"The earliest time for insight data to have been collected. Only available if specifying the Id.\"/>" +
    "    <input name=\"ToDateTime\" description=\"The latest time for insight data to have been collected. Only available if specifying the Id.\"/>" +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>  " +
    "  <rsb:set attr=\"idtype\" value=\"insight\"/>  " +
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"insights\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Interests table, with the same layout and flow as Books and relationtype "interests":
		// token copy, limit from the query or 200, then facebookGetRelationship through
		// facebookadoOperation, GET only.
		newHash.put("INTERESTS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Interests\" description=\"Retrieves the interests a user is interested in. Accessing interest information typically requires an access token or the user_interests or friends_interests permissions.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                      other:selectname=\"id\"               desc=\"The Id of the page associated with the interest.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                        other:selectname=\"\"                 desc=\"The Id or username of the user you are retrieving interests from.\"/>" +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Name\"                    other:selectname=\"\"                 desc=\"The name of the interest.\"/>" +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Picture_Data_Url\"        other:selectname=\"picture\"          desc=\"The URL to the picture of the interest.\"/>" +
    "    <attr name=\"Category\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Category\"                other:selectname=\"category\"         desc=\"The category of the interest.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"             other:selectname=\"description\"      desc=\"The description of the interest.\"       columnsize=\"5000\"/> " +
    "    <attr name=\"Likes\"                      xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes\"                   other:selectname=\"likes\"            desc=\"The number of people who like the interest.\"/> " +
    "    <attr name=\"TalkingAbout\"               xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Talking_About_Count\"     other:selectname=\"talking_about_count\"         desc=\"The number of people talking about the interest.\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Link\"                    other:selectname=\"link\"             desc=\"A link to the Facebook page for the interest.\"/> " +
    "    <attr name=\"Website\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Website\"                 other:selectname=\"website\"          desc=\"A website associated with the interest.\"/> " +
    "    <attr name=\"IsCommunityPage\"            xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Community_Page\"       other:selectname=\"is_community_page\"           desc=\"A boolean indicating if the page associated with the interest is a community page.\"/> " +
    "    <attr name=\"IsPublished\"                xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Published\"            other:selectname=\"is_published\"     desc=\"A boolean indicating if the page for the interest is published.\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"            other:selectname=\"created_time\"     desc=\"When the interest was added.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"interests\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Likes on a target, with all four methods. Instead of a token-copy block, it sets
		// accesstokenrequired at script level, outside any method block, so GET, POST and DELETE
		// all run with it set. GET uses relationtype "likes". POST sets TargetRequired and calls
		// facebookInsertLike, and DELETE sets TargetRequired and calls facebookDeleteLike. MERGE
		// throws code 300. Target is read-only and required here, and Category and CreatedTime
		// have empty select names. The ID description notes that an id may combine the target and
		// user ids, with the user id after the final underscore.
		newHash.put("LIKES.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "  <rsb:info title=\"Likes\" description=\"Retrieves the likes for a target. Alternatively, lists pages that the specified user or page likes. Authentication is required to use this table.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                     other:selectname=\"id\"                  desc=\"The Id of a user who likes the target, which may or may not be combined with the target id. The user id will be after the final '_'.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"\"                       other:selectname=\"\"                    desc=\"The Id or username of the target being liked. This may be a post, page, picture, or other valid id with likes.\" other:appwizard=\"true\"/>" +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Name\"                   other:selectname=\"name\"                desc=\"The name of the user who likes the target. May alternatively be the name of a page.\"/> " +
    "    <attr name=\"Username\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Username\"               other:selectname=\"username\"            desc=\"The username of the user who likes the target. May alternatively be the username of a page.\"/> " +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Picture_Data_Url\"       other:selectname=\"picture\"             desc=\"Picture of the user who likes the target. May alternatively be the picture of a page.\"/> " +
    "    " +
    "    <attr name=\"Category\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Category\"               other:selectname=\"\"                    desc=\"The category of the user or page.\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"           other:selectname=\"\"                    desc=\"The time the like was created, if available.\"/> " +
    "        " +
    "    <input name=\"offset\" description=\"Which result to begin returning results from. Used for manual paging of results.\"/>" +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "  </rsb:info>    " +
    "  <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " +
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"likes\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"POST\">  " + 
    "    <rsb:set attr=\"TargetRequired\" value=\"true\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookInsertLike\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"MERGE\">  " + 
    "    <rsb:throw code=\"300\" desc=\"Facebook does not allow likes to be updated.\"/>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"DELETE\">  " + 
    "    <rsb:set attr=\"TargetRequired\" value=\"true\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookDeleteLike\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " + 
    "</rsb:script>");
		// Personal messages, GET only, with accesstokenrequired set inside GET. The relationtype
		// is not fixed: it comes from the Mailbox input with def('inbox') as the fallback. So
		// Mailbox=outbox yields relationtype "outbox", and no Mailbox yields "inbox". The info
		// block lists inbox and outbox as the allowed values. Columns cover the sender,
		// recipients, comments and the Unread and Unseen flags.
		newHash.put("MESSAGES.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Messages\" description=\"Retrieves personal messages in your user account. Requires the read_mailbox permission.\">" +
    "    <attr name=\"ID\"                     xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                       other:selectname=\"id\"                   desc=\"The Id of the message. Requires an access token.\" />" + 
    "    <attr name=\"Message\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Message\"                  other:selectname=\"message\"              desc=\"The content of the message.\"      columnsize=\"5000\"/> " +
    "    <attr name=\"FromName\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Name\"                other:selectname=\"from.name\"            desc=\"Name of the Facebook user who sent the message.\"/> " +
    "    <attr name=\"FromId\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Id\"                  other:selectname=\"from.id\"              desc=\"Id of the Facebook user who send the message.\"/> " +
    "    <attr name=\"FromPicture\"            xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Picture_Data_Url\"    other:selectname=\"from.picture\"         desc=\"Picture of the user who made the comment.\"/> " +
    "    <attr name=\"ToData\"                 xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"To_Data\"                  other:selectname=\"to\"                   desc=\"XML aggregate of recipients, each containing a name and facebook id if available.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CommentsData\"           xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Data\"            other:selectname=\"comments\"             desc=\"XML aggregate of comment data attached to the message.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"Unread\"                 xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Unread\"                   other:selectname=\"unread\"               desc=\"Boolean indicating if the message is marked as read.\"/> " +
    "    <attr name=\"Unseen\"                 xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Unseen\"                   other:selectname=\"unseen\"               desc=\"Boolean indicating if the message has not been seen.\"/> " +
    "    <attr name=\"UpdatedTime\"            xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Updated_Time\"             other:selectname=\"updated_time\"         desc=\"When the message was created.\"/> " +
    "    " +
    "    <input name=\"Mailbox\"   description=\"The mailbox you would like to browse messages in. Select either Inbox or Outbox.\" values=\"inbox,outbox\" default=\"inbox\"/>" +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " +
    "    <rsb:set attr=\"relationtype\" value=\"[_input.mailbox | def ('inbox')]\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Milestones for a page, with all four methods. Unlike the other writable tables, it
		// routes writes through different operations. GET sets relationtype "milestones" and
		// facebookGetRelationship via facebookadoOperation. MERGE sets operationname
		// facebookUpdateEntity and calls facebookadoUpdateOperation. POST sets relationtype
		// "milestones" and facebookInsertEntity, then calls facebookadoInsertOperation. DELETE
		// sets accesstokenrequired and calls facebookDeleteEntity through facebookadoOperation.
		// Title, Description and StartTime are the writable required columns, and StartTime is
		// typed date rather than datetime.
		newHash.put("MILESTONES.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Milestones\" description=\"Retrieves a list of milestones for the given page. Milestones may only be inserted, updated, or deleted when authenticating as the target page.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                           other:selectname=\"id\"                         desc=\"The Id of the milestone.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                             other:selectname=\"\"                           desc=\"The Id of the page you are retrieving milestones from.\"/>" +
    "    " +
    "    <attr name=\"Title\"                      xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Title\"                        other:selectname=\"title\"                      desc=\"The title of the milestone.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Description\"                  other:selectname=\"description\"                desc=\"The description of the milestone.\"      columnsize=\"5000\"/> " +
    "    <attr name=\"StartTime\"                  xs:type=\"date\"         readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Start_Time\"                   other:selectname=\"start_time\"                 desc=\"The end time for the milestone.\"/> " +
    "    " +
    "    <attr name=\"FromId\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Id\"                      other:selectname=\"from.id\"                    desc=\"Id of the user who made the milestone. Requires an access token.\"/> " +
    "    <attr name=\"FromName\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Name\"                    other:selectname=\"from.name\"                  desc=\"Name of the user who made the milestone. Requires an access token.\"/> " +
    "    <attr name=\"FromPicture\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Picture_Data_Url\"        other:selectname=\"from.picture\"               desc=\"Picture of the user who made the milestone.\"/> " +
    "    <attr name=\"FromCategory\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Category\"                other:selectname=\"from.category\"              desc=\"Category of the user who made the milestone. Requires an access token.\"/> " +
    "    " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"                 other:selectname=\"created_time\"               desc=\"When the milestone was created. Requires the read_stream permission.\"/> " +
    "    <attr name=\"UpdatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Updated_Time\"                 other:selectname=\"updated_time\"               desc=\"When the milestone was last updated. Requires the read_stream permission.\"/> " +
    "    <input name=\"offset\" description=\"Which result to begin returning results from. Used for manual paging of results.\"/>" +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>" +
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "    " +
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"milestones\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " +
    "  " +
    "  <rsb:script method=\"MERGE\">  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookUpdateEntity\"/>  " + 
    "    <rsb:call op=\"facebookadoUpdateOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"POST\">  " + 
    "    <rsb:set attr=\"relationtype\" value=\"milestones\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookInsertEntity\"/>  " + 
    "    <rsb:call op=\"facebookadoInsertOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\" />  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"DELETE\">  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookDeleteEntity\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "	  " + 
    "    " +
    "</rsb:script>");
		// Movies table, with the same layout and flow as Books and relationtype "movies": token
		// copy, limit from the query or 200, then facebookGetRelationship through
		// facebookadoOperation, GET only.
		newHash.put("MOVIES.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Movies\" description=\"Retrieves the movies a user is interested in. Accessing movie information may require the user_likes or friends_likes permissions.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                      other:selectname=\"id\"               desc=\"The Id of the page associated with the movie.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                        other:selectname=\"\"                 desc=\"The Id or username of the user you are retrieving the movie from.\"/>" +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Name\"                    other:selectname=\"\"                 desc=\"The name of the movie.\"/>" +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Picture_Data_Url\"        other:selectname=\"picture\"          desc=\"The URL to the picture of the movie.\"/>" +
    "    <attr name=\"Category\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Category\"                other:selectname=\"category\"         desc=\"The category of the movie.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"             other:selectname=\"description\"      desc=\"The description of the movie.\"       columnsize=\"5000\"/> " +
    "    <attr name=\"Likes\"                      xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes\"                   other:selectname=\"likes\"            desc=\"The number of people who like the movie.\"/> " +
    "    <attr name=\"TalkingAbout\"               xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Talking_About_Count\"     other:selectname=\"talking_about_count\"         desc=\"The number of people talking about the movie.\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Link\"                    other:selectname=\"link\"             desc=\"A link to the Facebook page for the movie.\"/> " +
    "    <attr name=\"Website\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Website\"                 other:selectname=\"website\"          desc=\"A website associated with the movie.\"/> " +
    "    <attr name=\"IsCommunityPage\"            xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Community_Page\"       other:selectname=\"is_community_page\"           desc=\"A boolean indicating if the page associated with the movie is a community page.\"/> " +
    "    <attr name=\"IsPublished\"                xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Published\"            other:selectname=\"is_published\"     desc=\"A boolean indicating if the page for the movie is published.\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"            other:selectname=\"created_time\"     desc=\"When the page for the movie was added.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"movies\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Music table, with the same layout and flow as Books and relationtype "music": token
		// copy, limit from the query or 200, then facebookGetRelationship through
		// facebookadoOperation, GET only.
		newHash.put("MUSIC.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Music\" description=\"Retrieves the music a user is interested in. Accessing music information may require the user_likes or friends_likes permissions.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                      other:selectname=\"id\"               desc=\"The Id of the page associated with the music.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                        other:selectname=\"\"                 desc=\"The Id or username of the user you are retrieving music from.\"/>" +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Name\"                    other:selectname=\"\"                 desc=\"The name of the music.\"/>" +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Picture_Data_Url\"        other:selectname=\"picture\"          desc=\"The URL to the picture of the music.\"/>" +
    "    <attr name=\"Category\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Category\"                other:selectname=\"category\"         desc=\"The category of the music.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"             other:selectname=\"description\"      desc=\"The description of the music.\"      columnsize=\"5000\"/> " +
    "    <attr name=\"Likes\"                      xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes\"                   other:selectname=\"likes\"            desc=\"The number of people who like the music.\"/> " +
    "    <attr name=\"TalkingAbout\"               xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Talking_About_Count\"     other:selectname=\"talking_about_count\"         desc=\"The number of people talking about the music.\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Link\"                    other:selectname=\"link\"             desc=\"A link to the Facebook page for the music.\"/> " +
    "    <attr name=\"Website\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Website\"                 other:selectname=\"website\"          desc=\"A website associated with the music.\"/> " +
    "    <attr name=\"IsCommunityPage\"            xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Community_Page\"       other:selectname=\"is_community_page\"           desc=\"A boolean indicating if the page associated with the music is a community page.\"/> " +
    "    <attr name=\"IsPublished\"                xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Published\"            other:selectname=\"is_published\"     desc=\"A boolean indicating if the page for the music is published.\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"            other:selectname=\"created_time\"     desc=\"When the page for the music was added.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"music\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// News feed of the authenticated user, GET only, relationtype "newsfeed", with
		// accesstokenrequired set inside GET. There is no Target column, and the script names no
		// target. The columns match Posts and Wall: from, to, message, link fields, counts through
		// summary(true) or shares, place, application and story data. FromCategory selects the
		// whole from object, as in the other post-like tables.
		newHash.put("NEWSFEED.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Newsfeed\" description=\"Retrieves posts from the currently logged in user's news feed. This table requires authentication.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                           other:selectname=\"id\"                            desc=\"The Id of the post. Requires an access token.\" />" + 
    "    " +
    "    <attr name=\"Type\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Type\"                         other:selectname=\"type\"                          desc=\"The type of post.\"/> " +
    "    " +
    "    <attr name=\"FromId\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Id\"                      other:selectname=\"from.id\"                       desc=\"Id of the user who made the post. Requires an access token.\"/> " +
    "    <attr name=\"FromName\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Name\"                    other:selectname=\"from.name\"                     desc=\"Name of the user who made the post. Requires an access token.\"/> " +
    "    <attr name=\"FromPicture\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Picture_Data_Url\"        other:selectname=\"from.picture\"                  desc=\"Picture of the user who made the post.\"/> " +
    "    <attr name=\"FromCategory\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Category\"                other:selectname=\"from\"                          desc=\"Category of the user who made the post. Requires an access token.  FromCategory may only be retrieved if the other From* fields are not selected.\"/> " +
    "    " +
    "    <attr name=\"ToData\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"To_Data\"                      other:selectname=\"to\"                            desc=\"An aggregate of users the post was made to. Requires an access token.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"Message\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Message\"                      other:selectname=\"message\"                       desc=\"The message of the post. Requires an access token.\"       columnsize=\"5000\"/> " +
    "    <attr name=\"MessageTags\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Message_Tags\"                 other:selectname=\"message_tags\"                  desc=\"An aggregate of objects tagged in the message such as Users, Pages, etc. Requires an access token.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Link\"                         other:selectname=\"link\"                          desc=\"The link attached to the post. Requires an access token.\"/> " +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Name\"                         other:selectname=\"name\"                          desc=\"The name of the link. Requires an access token.\"/> " +
    "    <attr name=\"Caption\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Caption\"                      other:selectname=\"caption\"                       desc=\"The caption of the link, which appears beneath the link name. Requires an access token.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"                  other:selectname=\"description\"                   desc=\"A description of the link (appears beneath the link caption). Requires an access token.\"       columnsize=\"5000\"/> " +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Picture\"                      other:selectname=\"picture\"                       desc=\"A link to the picture included in the post. Requires an access token.\"/> " +
    "    <attr name=\"Source\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Source\"                       other:selectname=\"source\"                        desc=\"A URL to a flash movie or video file embedded within the post. Requires an access token.\"/> " +
    "    <attr name=\"Icon\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Icon\"                         other:selectname=\"icon\"                          desc=\"Link to an icon representing the type of post. Requires an access token.\"/> " +
    "    <attr name=\"Actions\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Actions\"                      other:selectname=\"actions\"                       desc=\"An aggregate of available actions on the post (such as commenting or liking). Requires an access token.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CommentsCount\"              xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Summary_Total_Count\" other:selectname=\"comments.summary(true)\"        desc=\"The number of comments for the post. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"LikesCount\"                 xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Summary_Total_Count\"    other:selectname=\"likes.summary(true)\"           desc=\"The number of times the post has been liked. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"SharesCount\"                xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Shares_Count\"                 other:selectname=\"shares\"                        desc=\"The number of times the post has been shared. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"PlaceId\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Place_Id\"                     other:selectname=\"place\"                         desc=\"The Id of the location associated with the post, if any. Requires the read_stream permission.\"/> " +
    "    <attr name=\"PlaceName\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Name\"                   other:selectname=\"place\"                         desc=\"The name of the location associated with the post, if any. Requires the read_stream permission.\"/> " +
    "    <attr name=\"ObjectId\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Object_Id\"                    other:selectname=\"object_id\"                     desc=\"The Facebook object Id for an uploaded photo or video. Requires the read_stream permission.\"/> " +
    "    <attr name=\"ApplicationId\"              xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Id\"               other:selectname=\"application.id\"                desc=\"Id of the application this post came from. Requires the read_stream permission.\"/> " +
    "    <attr name=\"ApplicationName\"            xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Name\"             other:selectname=\"application.name\"              desc=\"Name of the application this post came from. Requires the read_stream permission.\"/> " +
    "    <attr name=\"ApplicationCanvasName\"      xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Canvas_Name\"      other:selectname=\"application.canvas_name\"       desc=\"Information about the application used to create the entity. Requires an access_token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"ApplicationNamespace\"       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Namespace\"        other:selectname=\"application.namespace\"         desc=\"Information about the application used to create the entity. Requires an access_token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"Story\"                      xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Story\"                        other:selectname=\"story\"                         desc=\"Text of stories not intentionally generated by users, such as those generated when two users become friends; you must have the 'Include recent activity stories' migration enabled in your app to retrieve these stories. Requires the read_stream permission.\"/> " +
    "    <attr name=\"StoryTags\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Story_Tags\"                   other:selectname=\"story_tags\"                    desc=\"An aggregate of objects (users, pages, etc.) associated with the story. Requires the read_stream permission.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"LikesData\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Data\"                   other:selectname=\"likes\"                         desc=\"An aggregate of like data. Requires an access token.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CommentsData\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Data\"                other:selectname=\"comments\"                      desc=\"An aggregate of comments for this post. Requires the read_stream permission.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"WithTagsData\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"With_Tags_Data\"               other:selectname=\"with_tags\"                     desc=\"Objects (users, pages, etc.) tagged as being with the publisher of the post. Requires the read_stream permission.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"TagsData\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Tags_Data\"                    other:selectname=\"tags\"                          desc=\"An aggregate of users tagged in the video, if any. Requires the read_stream permission.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"                 other:selectname=\"created_time\"                  desc=\"When the post was created. Requires the read_stream permission.\"/> " +
    "    <attr name=\"UpdatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Updated_Time\"                 other:selectname=\"updated_time\"                  desc=\"When the post was last updated. Requires the read_stream permission.\"/> " +
    "    " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " +
    "    <rsb:set attr=\"relationtype\" value=\"newsfeed\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// App notifications for the signed-in user, GET only, relationtype "notifications". GET
		// sets an attribute named target to "me" before the call, so the caller supplies no
		// target. The From*, To* and Application* columns select dotted subfields, except
		// FromCategory, which selects the whole from object.
		newHash.put("NOTIFICATIONS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Notifications\" description=\"Retrieves the app notifications for the authenticated user. Requires a user access token.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                other:selectname=\"id\"                   desc=\"The Id of the notification.\" />" + 
    "    <attr name=\"FromId\"                     xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"From_Id\"           other:selectname=\"from.id\"              desc=\"The Id of the user or page the notification came from.\"/>" +
    "    <attr name=\"FromName\"                   xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"From_Name\"         other:selectname=\"from.name\"            desc=\"The name of the user or page the notification came from.\"/>" +
    "    <attr name=\"FromPicture\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Picture_Data_Url\"     other:selectname=\"from.picture\"         desc=\"The picture of the user or page the notification came from.\"/> " +
    "    <attr name=\"FromCategory\"               xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"From_Category\"     other:selectname=\"from\"                 desc=\"The category of the user or page the notification came from.  FromCategory may only be retrieved if the other From* fields are not selected.\"/> " +
    "    " +
    "    <attr name=\"ToName\"                     xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"To_Name\"           other:selectname=\"to.name\"              desc=\"The name of the user the notification was sent to.\"/>" +
    "    <attr name=\"ToId\"                       xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"To_Id\"             other:selectname=\"to.id\"                desc=\"The Id of the user the notification was sent to.\"/>" +
    "    " +
    "    <attr name=\"Title\"                      xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Title\"             other:selectname=\"title\"                desc=\"Title of the notification.\"/>" +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Link\"              other:selectname=\"link\"                 desc=\"Link to the object referenced in the notification.\"/>" +
    "    <attr name=\"ApplicationName\"            xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Application_Name\"  other:selectname=\"application.name\"     desc=\"Name of the application which pushed the notification.\"/>" +
    "    <attr name=\"ApplicationId\"              xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Application_Id\"    other:selectname=\"application.id\"       desc=\"Id of the application which pushed the notification.\"/>" +
    "    <attr name=\"Unread\"                     xs:type=\"boolean\"      readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Unread\"            other:selectname=\"unread\"               desc=\"Boolean indicating if the notification has not been read.\"/>" +
    "    <attr name=\"UpdatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Updated_Time\"      other:selectname=\"updated_time\"         desc=\"When the notification was last updated.\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"      other:selectname=\"created_time\"         desc=\"When the notification was last created.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"target\" value=\"me\"/>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"notifications\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Pages table, GET only, served by facebookSearch with relationtype "pages" instead of a
		// relationship lookup. XML comments group the long column list into business, restaurant,
		// pharmacy, person, band, film and TV, TV, vehicle and team sections. Each column's
		// columnsize is either empty or 5000. Many columns share one select name and differ only
		// in internal name: Accepts* select payment_options, the restaurant flags select
		// restaurant_services, Parking* select parking and Location* select location. The doubled
		// backslashes in PriceRange put a literal backslash before each dollar sign in the script
		// text.
		newHash.put("PAGES.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Pages\" description=\"Retrieves the pages based on the supplied SearchTerms or Id. Pages generally do not require an access token.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"    key=\"true\"           other:internalcolumnname=\"ID\"                                    other:selectname=\"id\"                            columnsize=\"\"          desc=\"The Id of the page.\" other:appwizard=\"true\" />" + 
    "    <attr name=\"SearchTerms\"                xs:type=\"string\"       readonly=\"true\"    required=\"true\"      other:internalcolumnname=\"\"                                      other:selectname=\"\"                              columnsize=\"\"          desc=\"The terms used to search for a page.\" other:appwizard=\"true\"/>" +
    "    <attr name=\"Username\"                   xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Username\"                              other:selectname=\"username\"                      columnsize=\"\"          desc=\"The username for the page, if any.\"/> " +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Name\"                                  other:selectname=\"name\"                          columnsize=\"\"          desc=\"The name of the page.\"/> " +
    "    <attr name=\"ParentID\"                   xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Parent_Page\"                           other:selectname=\"parent_page\"                   columnsize=\"\"          desc=\"Id of the parent page for this page.\"/> " +
    "    <attr name=\"Category\"                   xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Category\"                              other:selectname=\"category\"                      columnsize=\"\"          desc=\"The category of the page.\"/> " +
    "    <attr name=\"Categories\"                 xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Category_List\"                         other:selectname=\"category_list\"                 columnsize=\"\"          desc=\"An aggregate of categories associated with the page if multiple categories are available.\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Link\"                                  other:selectname=\"link\"                          columnsize=\"\"          desc=\"A link to the page.\"/> " +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Picture\"                               other:selectname=\"picture\"                       columnsize=\"\"          desc=\"A link to the profile picture of the page for the page.\"/> " +
    "    <attr name=\"CoverId\"                    xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Cover_Cover_ID\"                        other:selectname=\"cover\"                         columnsize=\"\"          desc=\"Id of the cover image for the page.\"/>" +
    "      <attr name=\"CoverSource\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Cover_Source\"                          other:selectname=\"cover\"                         columnsize=\"\"          desc=\"The URL to the cover image for the page.\"/>" +
    "      <attr name=\"CoverOffsetY\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Cover_Offset_Y\"                        other:selectname=\"cover\"                         columnsize=\"\"          desc=\"The y-axis offset of the cover image for the page.\"/>" +
    "      <attr name=\"CoverOffsetX\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Cover_Offset_X\"                        other:selectname=\"cover\"                         columnsize=\"\"          desc=\"The x-axis offset of the cover image for the page.\"/>" +
    "    <attr name=\"About\"                      xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"About\"                                 other:selectname=\"about\"                         columnsize=\"5000\"      desc=\"Basic information about the page.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Description\"                           other:selectname=\"description\"                   columnsize=\"5000\"      desc=\"A description of the page, if available.\"/> " +
    "    <attr name=\"GeneralInfo\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"General_Info\"                          other:selectname=\"general_info\"                  columnsize=\"5000\"      desc=\"General information provided by the page.\"/> " +
    "    <attr name=\"LocationStreet\"             xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_Street\"                       other:selectname=\"location\"                      columnsize=\"\"          desc=\"The street address of the page.\"/> " +
    "    <attr name=\"LocationCity\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_City\"                         other:selectname=\"location\"                      columnsize=\"\"          desc=\"The city for the page.\"/> " +
    "    <attr name=\"LocationState\"              xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_State\"                        other:selectname=\"location\"                      columnsize=\"\"          desc=\"The state for the page.\"/> " +
    "    <attr name=\"LocationCountry\"            xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_Country\"                      other:selectname=\"location\"                      columnsize=\"\"          desc=\"The country for the page.\"/> " +
    "    <attr name=\"LocationZip\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_Zip\"                          other:selectname=\"location\"                      columnsize=\"\"          desc=\"The ZIP code of the page.\"/> " +
    "    <attr name=\"LocationLatitude\"           xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_Latitude\"                     other:selectname=\"location\"                      columnsize=\"\"          desc=\"The latitude of the page.\"/> " +
    "    <attr name=\"LocationLongitude\"          xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_Longitude\"                    other:selectname=\"location\"                      columnsize=\"\"          desc=\"The longitude of the page.\"/> " +
    "    <attr name=\"StoreNumber\"                xs:type=\"integer\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Store_Number\"                          other:selectname=\"store_number\"                  columnsize=\"\"          desc=\"Unique store number for this location page, if applicable.\"/> " +
    "    <attr name=\"Phone\"                      xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Phone\"                                 other:selectname=\"phone\"                         columnsize=\"\"          desc=\"The phone number of the page, if available.\"/> " +
    "    <attr name=\"Website\"                    xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Website\"                               other:selectname=\"website\"                       columnsize=\"\"          desc=\"A link to the website for the page.\"/> " +
    "    <attr name=\"Likes\"                      xs:type=\"integer\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Likes\"                                 other:selectname=\"likes\"                         columnsize=\"\"          desc=\"The number of people who like the page.\"/> " +
    "    <attr name=\"Checkins\"                   xs:type=\"integer\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Checkins\"                              other:selectname=\"checkins\"                      columnsize=\"\"          desc=\"The total number of users who have checked in to the place associated with the page.\"/> " +
    "    <attr name=\"TalkingAboutCount\"          xs:type=\"integer\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Talking_About_Count\"                   other:selectname=\"talking_about_count\"           columnsize=\"\"          desc=\"The number of users talking about the page.\"/> " +
    "    <attr name=\"WereHereCount\"              xs:type=\"integer\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Were_Here_Count\"                       other:selectname=\"were_here_count\"               columnsize=\"\"          desc=\"The number of users who were at the location the page is for, if applicable.\"/> " +
    "    <attr name=\"CanPost\"                    xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Can_Post\"                              other:selectname=\"can_post\"                      columnsize=\"\"          desc=\"Boolean indicating if the authenticated user can post of the page for the page.\"/> " +
    "    <attr name=\"IsPublished\"                xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Is_Published\"                          other:selectname=\"is_published\"                  columnsize=\"\"          desc=\"Boolean indicating if the page for the page has been published.\"/> " +
    "    <attr name=\"IsCommunityPage\"            xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Is_Community_Page\"                     other:selectname=\"is_community_page\"             columnsize=\"\"          desc=\"Boolean indicating if this is a community page.\"/> " +
    "    <attr name=\"PublicTransit\"              xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Public_Transit\"                        other:selectname=\"public_transit\"                columnsize=\"\"          desc=\"The public transit available for the page, if any.\"/> " +
    "    <attr name=\"ParkingStreet\"              xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Parking_Street\"                        other:selectname=\"parking\"                       columnsize=\"\"          desc=\"Boolean indicating if street parking is available.\"/> " +
    "    <attr name=\"ParkingLot\"                 xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Parking_Lot\"                           other:selectname=\"parking\"                       columnsize=\"\"          desc=\"Boolean indicating if a parking lot is available.\"/> " +
    "    <attr name=\"ParkingValet\"               xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Parking_Valet\"                         other:selectname=\"parking\"                       columnsize=\"\"          desc=\"Boolean indicating if valet parking is available.\"/> " +
    "    <attr name=\"PromotionEligible\"          xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Promotion_Eligible\"                    other:selectname=\"promotion_eligible\"            columnsize=\"\"          desc=\"Boosted posts eligibility status.\"/> " +
    "        <attr name=\"PromotionIneligibleReason\"  xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Promotion_Ineligible_Reason\"           other:selectname=\"promotion_ineligible_reason\"   columnsize=\"\"          desc=\"Reason boosted posts are not eligible.\"/> " +
    "    " +
    "    " +
    "    " +
    "    <!-- Business specific columns-->" +
    "    " +
    "    <attr name=\"CompanyOverview\"            xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Company_Overview\"                      other:selectname=\"company_overview\"              columnsize=\"5000\"      desc=\"The company overview. Applicable to companies.\"/>" +
    "    <attr name=\"Founded\"                    xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Founded\"                               other:selectname=\"founded\"                       columnsize=\"\"          desc=\"When the company is founded. Applicable to companies.\"/>" +
    "    <attr name=\"Mission\"                    xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Mission\"                               other:selectname=\"mission\"                       columnsize=\"5000\"      desc=\"The company mission. Applicable to companies.\"/>" +
    "    <attr name=\"Products\"                   xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Products\"                              other:selectname=\"products\"                      columnsize=\"5000\"      desc=\"The products of this company. Applicable to companies.\"/>" +
    "    " +
    "    " +
    "    " +
    "    <!-- Restaurant/Nightlife and Business specific columns-->" +
    "    " +
    "    <attr name=\"Hours\"                      xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Hours\"                                 other:selectname=\"hours\"                         columnsize=\"\"          desc=\"An aggregate for the hours of operation. Applicable to businesses and places.\"/>" +
    "    <attr name=\"Attire\"                     xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Attire\"                                other:selectname=\"attire\"                        columnsize=\"\"          desc=\"Dress code of the business. Applicable to restaurants or nightlife. Valid values are Casual, Dressy or Unspecified.\"/>" +
    "    <attr name=\"AcceptsCashOnly\"            xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Payment_Options_Cash_Only\"             other:selectname=\"payment_options\"               columnsize=\"\"          desc=\"Whether the business accepts only cash as a payment option. Applicable to restaurants or nightlife.\"/>" +
    "    <attr name=\"AcceptsVisa\"                xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Payment_Options_Visa\"                  other:selectname=\"payment_options\"               columnsize=\"\"          desc=\"Whether the business accepts Visa as a payment option. Applicable to restaurants or nightlife.\"/>" +
    "    <attr name=\"AcceptsAmericanExpress\"     xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Payment_Options_Amex\"                  other:selectname=\"payment_options\"               columnsize=\"\"          desc=\"Whether the business accepts American Express as a payment option. Applicable to restaurants or nightlife.\"/>" +
    "    <attr name=\"AcceptsMasterCard\"          xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Payment_Options_MasterCard\"            other:selectname=\"payment_options\"               columnsize=\"\"          desc=\"Whether the business accepts MasterCard as a payment option. Applicable to restaurants or nightlife.\"/>" +
    "    <attr name=\"AcceptsDiscover\"            xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Payment_Options_Discover\"              other:selectname=\"payment_options\"               columnsize=\"\"          desc=\"Whether the business accepts Discover as a payment option. Applicable to restaurants or nightlife.\"/>" +
    "    <attr name=\"PriceRange\"                 xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Price_Range\"                           other:selectname=\"price_range\"                   columnsize=\"\"          desc=\"Price range of the business. Applicable to restaurants or nightlife. Valid values are \\$ (0-10), \\$\\$ (10-30), \\$\\$\\$ (30-50), \\$\\$\\$\\$ (50+), or Unspecified.\"/>" +
    "    <attr name=\"TakesReservations\"          xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Services_Reserve\"           other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant takes reservations. Only applicable to restaurants.\"/>" +
    "    <attr name=\"AllowsWalkins\"              xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Services_Walkins\"           other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant allows walk-ins. Only applicable to restaurants.\"/>" +
    "    <attr name=\"AllowsGroups\"               xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Services_Groups\"            other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant accommodates groups. Only applicable to restaurants.\"/>" +
    "    <attr name=\"AllowsKids\"                 xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Services_Kids\"              other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant allows kids. Only applicable to restaurants.\"/>" +
    "    <attr name=\"ProvidesTakeout\"            xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Services_Takeout\"           other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant provides a takeout service. Only applicable to restaurants.\"/>" +
    "    <attr name=\"ProvidesDelivery\"           xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Services_Delivery\"          other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant provides a delivery service. Only applicable to restaurants.\"/>" +
    "    <attr name=\"ProvidesCatering\"           xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Services_Catering\"          other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant provides a catering service. Only applicable to restaurants.\"/>" +
    "    <attr name=\"HasWaiters\"                 xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Service_Waiters\"            other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant has waiters. Only applicable to restaurants.\"/>" +
    "    <attr name=\"HasOutdoorSeating\"          xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Service_Outdoor\"            other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant has outdoor seating. Only applicable to restaurants.\"/>" +
    "    <attr name=\"ServesBreakfast\"            xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Specialties_Breakfast\"      other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant serves breakfast. Only applicable to restaurants.\"/>" +
    "    <attr name=\"ServesLunch\"                xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Specialties_Lunch\"          other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant serves lunch. Only applicable to restaurants.\"/>" +
    "    <attr name=\"ServesDinner\"               xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Specialties_Dinner\"         other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant serves dinner. Only applicable to restaurants.\"/>" +
    "    <attr name=\"ServesCoffee\"               xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Specialties_Coffee\"         other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant serves coffee. Only applicable to restaurants.\"/>" +
    "    <attr name=\"ServesDrinks\"               xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Restaurant_Specialties_Drinks\"         other:selectname=\"restaurant_services\"           columnsize=\"\"          desc=\"Whether the restaurant serves drinks. Only applicable to restaurants.\"/>" +
    "    <attr name=\"CulinaryTeam\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Culinary_Team\"                         other:selectname=\"culinary_team\"                 columnsize=\"\"          desc=\"Culinary team of the business. Applicable to restaurants or nightlife.\"/>" +
    "    " +
    "    " +
    "    " +
    "    <!-- Pharmacy specific columns-->" +
    "    " +
    "    <attr name=\"PharmaSafetyInfo\"           xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Pharma_Safety_Info\"                    other:selectname=\"pharma_safety_info\"            columnsize=\"\"          desc=\"Pharmacy safety information. Applicable to pharmaceutical companies.\"/>" +
    "    " +
    "    " +
    "    " +
    "    <!-- Person specific columns-->" +
    "    " +
    "    <attr name=\"Affiliation\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Affiliation\"                           other:selectname=\"affiliation\"                   columnsize=\"\"          desc=\"Affiliation of this person. Applicable to pages representing people.\"/>" +
    "    <attr name=\"Birthday\"                   xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Birthday\"                              other:selectname=\"birthday\"                      columnsize=\"\"          desc=\"Birthday of this person. Applicable to pages representing people.\"/>" +
    "    <attr name=\"PersonalInfo\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Personal_Info\"                         other:selectname=\"personal_info\"                 columnsize=\"\"          desc=\"Personal information. Applicable to pages representing people.\"/>" +
    "    <attr name=\"PersonalInterests\"          xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Personal_Interests\"                    other:selectname=\"personal_interests\"            columnsize=\"\"          desc=\"Personal interests. Applicable to pages representing people.\"/>" +
    "    " +
    "    " +
    "    " +
    "    <!-- Band specific columns-->" +
    "    " +
    "    <attr name=\"ArtistsWeLike\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Artists_We_Like\"                       other:selectname=\"artists_we_like\"               columnsize=\"\"          desc=\"Artists the band likes. Applicable to bands.\"/>" +
    "        <attr name=\"BandInterests\"              xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Band_Interests\"                        other:selectname=\"band_interests\"                columnsize=\"\"          desc=\"Band interests. Applicable to bands.\"/>" +
    "    <attr name=\"BandMembers\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Band_Members\"                          other:selectname=\"band_members\"                  columnsize=\"\"          desc=\"Members of the band. Applicable to bands.\"/>" +
    "    <attr name=\"Bio\"                        xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Bio\"                                   other:selectname=\"bio\"                           columnsize=\"5000\"      desc=\"Biography of the band. Applicable to bands.\"/>" +
    "    <attr name=\"BookingAgent\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Booking_Agent\"                         other:selectname=\"booking_agent\"                 columnsize=\"\"          desc=\"Booking agent of the band. Applicable to bands.\"/>" +
    "    <attr name=\"GeneralManager\"             xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"General_Manager\"                       other:selectname=\"general_manager\"               columnsize=\"\"          desc=\"General manager of the business. Applicable to restaurants or nightlife. Applicable to bands.\"/>" +
    "    <attr name=\"Hometown\"                   xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Hometown\"                              other:selectname=\"hometown\"                      columnsize=\"\"          desc=\"Hometown of the band. Applicable to bands.\"/>" +
    "    <attr name=\"PressContact\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Press_Contact\"                         other:selectname=\"press_contact\"                 columnsize=\"\"          desc=\"Press contact information of the band. Applicable to bands.\"/>" +
    "    <attr name=\"RecordLabel\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Record_Label\"                          other:selectname=\"record_label\"                  columnsize=\"\"          desc=\"Record label of the band. Applicable to bands.\"/>" +
    "    " +
    "    " +
    "    " +
    "    <!-- Film and TV Show specific columns-->" +
    "    " +
    "    <attr name=\"Awards\"                     xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Awards\"                                other:selectname=\"awards\"                        columnsize=\"\"          desc=\"Awards information for the film or TV show. Applicable to films and TV shows.\"/>" +
    "    <attr name=\"DirectedBy\"                 xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Directed_By\"                           other:selectname=\"directed_by\"                   columnsize=\"\"          desc=\"The director of the film or TV show. Applicable to films and TV shows.\"/>" +
    "    <attr name=\"Genre\"                      xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Genre\"                                 other:selectname=\"genre\"                         columnsize=\"\"          desc=\"The genre of the film or TV show. Applicable to films and TV shows.\"/>" +
    "    <attr name=\"Influences\"                 xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Influences\"                            other:selectname=\"influences\"                    columnsize=\"\"          desc=\"Influences on the band. Applicable to bands.\"/>" +
    "    <attr name=\"PlotOutline\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Plot_Outline\"                          other:selectname=\"plot_outline\"                  columnsize=\"5000\"      desc=\"The plot outline of the film or TV show. Applicable to films and TV shows.\"/>" +
    "    <attr name=\"ProducedBy\"                 xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Produced_By\"                           other:selectname=\"produced_by\"                   columnsize=\"\"          desc=\"The productor of the film. Applicable to films.\"/>" +
    "    <attr name=\"ReleaseData\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Release_Date\"                          other:selectname=\"release_date\"                  columnsize=\"\"          desc=\"The film's release data. Applicable to films and TV shows.\"/>" +
    "    <attr name=\"ScreenplayBy\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Screenplay_By\"                         other:selectname=\"screenplay_by\"                 columnsize=\"\"          desc=\"The screenwriter of the film. Applicable to films and TV shows.\"/>" +
    "    <attr name=\"Starring\"                   xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Starring\"                              other:selectname=\"starring\"                      columnsize=\"\"          desc=\"The cast of the film or TV show. Applicable to films and TV shows.\"/>" +
    "    <attr name=\"Studio\"                     xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Studio\"                                other:selectname=\"studio\"                        columnsize=\"\"          desc=\"The studio for the film production. Applicable to films.\"/>" +
    "    " +
    "    " +
    "    " +
    "    <!-- TV Show specific columns -->" +
    "    " +
    "    <attr name=\"Network\"                    xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Network\"                               other:selectname=\"network\"                       columnsize=\"\"          desc=\"The network the TV show airs on. Applicable to TV shows.\"/>" +
    "    <attr name=\"Schedule\"                   xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Schedule\"                              other:selectname=\"schedule\"                      columnsize=\"\"          desc=\"The air schedule of the TV show. Applicable to TV shows.\"/>" +
    "    <attr name=\"Season\"                     xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Season\"                                other:selectname=\"season\"                        columnsize=\"\"          desc=\"The current season of the TV show. Applicable to TV shows.\"/>" +
    "    <attr name=\"WrittenBy\"                  xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Written_By\"                            other:selectname=\"written_by\"                    columnsize=\"\"          desc=\"The writer of the TV show. Applicable to TV shows.\"/>" +
    "    " +
    "    " +
    "    " +
    "    <!-- Vehicle specific columns -->" +
    "    " +
    "    <attr name=\"Built\"                      xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Built\"                                 other:selectname=\"built\"                         columnsize=\"\"          desc=\"The information about when the vehicle was built. Applicable to vehicles.\"/>" +
    "    <attr name=\"Features\"                   xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Features\"                              other:selectname=\"features\"                      columnsize=\"5000\"      desc=\"Features of the vehicle. Applicable to vehicles.\"/>" +
    "    <attr name=\"MPG\"                        xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"MPG\"                                   other:selectname=\"mpg\"                           columnsize=\"\"          desc=\"Miles per gallon for the vehicle. Applicable to vehicles.\"/>" +
    "    " +
    "    " +
    "    " +
    "    <!-- Team org specific columns-->" +
    "    " +
    "    <attr name=\"Members\"                    xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"members\"                               other:selectname=\"members\"                       columnsize=\"5000\"      desc=\"Members of this org. Applicable to pages representing team orgs.\"/>" +
    "    " +
    "    " +
    "    <input name=\"offset\" description=\"Which result to begin returning results from. Used for manual paging of results.\"/>" +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>    " +
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "    " +
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"pages\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookSearch\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "	  " + 
    "    " +
    "</rsb:script>");
		// Permissions the user has granted the app, GET only. It differs from the other tables: it
		// has no limit handling and no relationtype, and its operationname is
		// facebookGetPermissions. PermissionName is the key instead of ID, and no column has a
		// select name. Target is read-only and required, and names whose permissions to check.
		newHash.put("PERMISSIONS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Permissions\" description=\"Retrieves the permissions the user has granted the current application. Requires an access token.\">" +
    "    <attr name=\"PermissionName\"           xs:type=\"string\"      readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"Permission_Name\"           desc=\"The name of the permission.\" />" + 
    "    <attr name=\"IsEnabled\"                xs:type=\"boolean\"     readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Is_Enabled\"                desc=\"Boolean describing if the permission is enabled for the current app.\"/>" +
    "    <attr name=\"Target\"                   xs:type=\"string\"      readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"\"                          desc=\"The target you would like to check if your app has permissions for.\" />" +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "   <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetPermissions\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Photos for an album, event, page or user, GET only, relationtype "photos". From* and
		// Place* select dotted subfields, FromCategory selects the whole from object, and ToData
		// has an empty select name. Images, comments, likes and tags are aggregates sized 5000,
		// and the counts use the summary(true) selects. The limit defaults to 200.
		newHash.put("PHOTOS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Photos\" description=\"Retrieves photos associated with a target. Accessing photo information typically requires an access token or the user_photos or friends_photos permissions depending on the access permissions of the photo. However, some photos may be viewed without an access token.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                          other:selectname=\"id\"                  desc=\"The Id of the photo.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                            other:selectname=\"\"                    desc=\"The Id or username of the target you are retrieving posts for or are posting to. This may be an album, event, page, or user.\" other:appwizard=\"true\"/>" +
    "    <attr name=\"FromId\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Id\"                     other:selectname=\"from.id\"             desc=\"Id of the user who uploaded the photo.\"/> " +
    "    <attr name=\"FromName\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Name\"                   other:selectname=\"from.name\"           desc=\"Name of the user who uploaded the photo.\"/> " +
    "    <attr name=\"FromPicture\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Picture_Data_Url\"       other:selectname=\"from.picture\"        desc=\"Photo of the user who uploaded the photo.\"/> " +
    "    <attr name=\"FromCategory\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Category\"               other:selectname=\"from\"                desc=\"Category of the user who uploaded the photo.  FromCategory may only be retrieved if the other From* fields are not selected.\"/> " +
    "    <attr name=\"ToData\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"To_Data\"                     other:selectname=\"\"                    desc=\"An aggregate of users the post was made to.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Link\"                        other:selectname=\"link\"                desc=\"A link to the photo on Facebook.\"/> " +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Name\"                        other:selectname=\"name\"                desc=\"The name of the photo.\"/> " +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Picture\"                     other:selectname=\"picture\"             desc=\"A link a thumbnail of the photo.\"/> " +
    "    <attr name=\"Source\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Source\"                      other:selectname=\"source\"              desc=\"The source image of the photo.\"/> " +
    "    <attr name=\"Height\"                     xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Height\"                      other:selectname=\"height\"              desc=\"The height of the photo.\"/> " +
    "    <attr name=\"Width\"                      xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Width\"                       other:selectname=\"width\"               desc=\"The width of the photo.\"/> " +
    "    <attr name=\"Position\"                   xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Position\"                    other:selectname=\"position\"            desc=\"The position of the photo in the album.\"/> " +
    "    <attr name=\"Icon\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Icon\"                        other:selectname=\"icon\"                desc=\"A link to the icon Facebook displays when photos are published to the stream.\"/> " +
    "    <attr name=\"PlaceId\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Place_Id\"                    other:selectname=\"place.id\"            desc=\"The Id of the location associated with the post, if any.\"/> " +
    "    <attr name=\"PlaceName\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Name\"                  other:selectname=\"place.name\"          desc=\"The name of the location associated with the post, if any.\"/> " +
    "    <attr name=\"Images\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Images\"                      other:selectname=\"images\"              desc=\"An aggregate of four different images for the photo.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CommentsCount\"              xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Summary_Total_Count\"    other:selectname=\"comments.summary(true)\"      desc=\"The number of comments for the photo. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"LikesCount\"                 xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Summary_Total_Count\"       other:selectname=\"likes.summary(true)\"         desc=\"The number of times the photo has been liked. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"CommentsData\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Data\"               other:selectname=\"comments\"            desc=\"An aggregate of comments for this photo.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"LikesData\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Data\"                  other:selectname=\"likes\"               desc=\"An aggregate of likes data.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"TagsData\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Tags_Data\"                   other:selectname=\"tags\"                desc=\"An aggregate of objects describing the photo.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"                other:selectname=\"created_time\"        desc=\"When the photo was uploaded.\"/> " +
    "    <attr name=\"UpdatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Updated_Time\"                other:selectname=\"updated_time\"        desc=\"When the photo was last updated.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"photos\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Places search, GET only, served like Pages by facebookSearch, with relationtype
		// "places". The Location* columns all select location and the Parking* columns select
		// parking. Per the info descriptions, SearchTerms or ID drive the search, and an offset
		// input supports manual paging.
		newHash.put("PLACES.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Places\" description=\"Retrieves the places based on the supplied SearchTerms or Id. Generally places are stored as pages in Facebook. Places generally do not require an access token.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"    key=\"true\"           other:internalcolumnname=\"ID\"                            other:selectname=\"id\"                       desc=\"The Id of the place.\" other:appwizard=\"true\" />" + 
    "    <attr name=\"SearchTerms\"                xs:type=\"string\"       readonly=\"true\"    required=\"true\"      other:internalcolumnname=\"\"                              other:selectname=\"\"                         desc=\"The terms used to search for a place.\" other:appwizard=\"true\"/>" +
    "    <attr name=\"Username\"                   xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Username\"                      other:selectname=\"username\"                 desc=\"Username for the page of the place if any.\"/> " +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Name\"                          other:selectname=\"name\"                     desc=\"The name of the place.\"/> " +
    "    <attr name=\"Category\"                   xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Category\"                      other:selectname=\"category\"                 desc=\"The category of the place.\"/> " +
    "    <attr name=\"Categories\"                 xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Category_List\"                 other:selectname=\"category_list\"            desc=\"An aggregate of categories associated with the page if multiple categories are available.\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Link\"                          other:selectname=\"link\"                     desc=\"A link to the place.\"/> " +
    "    <attr name=\"LocationStreet\"             xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_Street\"               other:selectname=\"location\"                 desc=\"The street address of the place.\"/> " +
    "    <attr name=\"LocationCity\"               xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_City\"                 other:selectname=\"location\"                 desc=\"The the city for the place.\"/> " +
    "    <attr name=\"LocationState\"              xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_State\"                other:selectname=\"location\"                 desc=\"The the state for the place.\"/> " +
    "    <attr name=\"LocationCountry\"            xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_Country\"              other:selectname=\"location\"                 desc=\"The the country for the place.\"/> " +
    "    <attr name=\"LocationZip\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_Zip\"                  other:selectname=\"location\"                 desc=\"The the ZIP code of the place.\"/> " +
    "    <attr name=\"LocationLatitude\"           xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_Latitude\"             other:selectname=\"location\"                 desc=\"The latitude of the place.\"/> " +
    "    <attr name=\"LocationLongitude\"          xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Location_Longitude\"            other:selectname=\"location\"                 desc=\"The longitude of the place.\"/> " +
    "    <attr name=\"Phone\"                      xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Phone\"                         other:selectname=\"phone\"                    desc=\"The phone number of the place, if available.\"/> " +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Picture\"                       other:selectname=\"picture\"                  desc=\"A link to the profile picture of the page for the place.\"/> " +
    "    <attr name=\"About\"                      xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"About\"                         other:selectname=\"about\"                    desc=\"Basic information about the place.\"       columnsize=\"5000\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Description\"                   other:selectname=\"description\"              desc=\"A description of the place, if available.\"      columnsize=\"5000\"/> " +
    "    <attr name=\"Website\"                    xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Website\"                       other:selectname=\"website\"                  desc=\"A link to the website for the place.\"/> " +
    "    <attr name=\"Likes\"                      xs:type=\"integer\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Likes\"                         other:selectname=\"likes\"                    desc=\"Number of people who like the place.\"/> " +
    "    <attr name=\"Checkins\"                   xs:type=\"integer\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Checkins\"                      other:selectname=\"checkins\"                 desc=\"The total number of users who have checked in to the place.\"/> " +
    "    <attr name=\"TalkingAboutCount\"          xs:type=\"integer\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Talking_About_Count\"           other:selectname=\"talking_about_count\"      desc=\"The number of users talking about the place.\"/> " +
    "    <attr name=\"CanPost\"                    xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Can_Post\"                      other:selectname=\"can_post\"                 desc=\"Boolean indicating if the authenticated user can post of the page for the place.\"/> " +
    "    <attr name=\"IsPublished\"                xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Is_Published\"                  other:selectname=\"is_published\"             desc=\"A boolean indicating if the page for the place has been published.\"/> " +
    "    <attr name=\"IsCommunityPage\"            xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Is_Community_Page\"             other:selectname=\"is_community_page\"        desc=\"Boolean indicating if this is a community Page.\"/> " +
    "    <attr name=\"PublicTransit\"              xs:type=\"string\"       readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Public_Transit\"                other:selectname=\"public_transit\"           desc=\"The public transit available for the place, if any.\"/> " +
    "    <attr name=\"ParkingStreet\"              xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Parking_Street\"                other:selectname=\"parking\"                  desc=\"Boolean indicating if street parking is available.\"/> " +
    "    <attr name=\"ParkingLot\"                 xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Parking_Lot\"                   other:selectname=\"parking\"                  desc=\"Boolean indicating if a parking lot is available.\"/> " +
    "    <attr name=\"ParkingValet\"               xs:type=\"boolean\"      readonly=\"true\"    required=\"false\"     other:internalcolumnname=\"Parking_Valet\"                 other:selectname=\"parking\"                  desc=\"Boolean indicating if valet parking is available.\"/> " +
    "        " +
    "    <input name=\"offset\" description=\"Which result to begin returning results from. Used for manual paging of results.\"/>" +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>" +
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"places\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookSearch\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "	  " + 
    "    " +
    "</rsb:script>");
		// Posts for a target, with all four methods. GET first sets relationtype "posts", then two
		// optional checks can redirect it. A TaggedUser input sets _input.relationtype to "tagged"
		// and _input.Target to that user, and a LocationUser input sets them to "locations" and
		// that user. The LocationUser check runs second, so when both inputs are given its values
		// overwrite the TaggedUser ones: TaggedUser=a with LocationUser=b leaves _input.Target=b.
		// MERGE throws code 300. POST sets accesstokenrequired and calls facebookInsertPost, and
		// DELETE sets accesstokenrequired and calls facebookDeleteEntity.
		newHash.put("POSTS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Posts\" description=\"Retrieves the posts for a target based on either the target or SearchTerms. Comments may also be inserted based on a target, or deleted based on Id. This table requires authentication.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                              other:selectname=\"id\"                         desc=\"The Id of the post. Requires an access token.\" other:appwizard=\"true\" />" + 
    "    <attr name=\"Searchterms\"                xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"\"                                other:selectname=\"\"                           desc=\"The terms used to search the post if searching posts.\" other:appwizard=\"true\"/>" +
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"\"                                other:selectname=\"\"                           desc=\"The Id or username of the target you are retrieving posts for or are posting to. This may be an event, group, page, or user.\" other:appwizard=\"true\"/>" +
    "    " +
    "    <attr name=\"Type\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Type\"                            other:selectname=\"type\"                       desc=\"The type of post.\"/> " +
    "    " +
    "    <attr name=\"FromId\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Id\"                         other:selectname=\"from.id\"                    desc=\"Id of the user who made the post. Requires an access token.\"/> " +
    "    <attr name=\"FromName\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Name\"                       other:selectname=\"from.name\"                  desc=\"Name of the user who made the post. Requires an access token.\"/> " +
    "    <attr name=\"FromPicture\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Picture_Data_Url\"           other:selectname=\"from.picture\"               desc=\"Picture of the user who made the post.\"/> " +
    "    <attr name=\"FromCategory\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Category\"                   other:selectname=\"from\"                       desc=\"Category of the user who made the post. Requires an access token.  FromCategory may only be retrieved if the other From* fields are not selected.\"/> " +
    "    " +
    "    <attr name=\"ToData\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"To_Data\"                         other:selectname=\"to\"                         desc=\"An aggregate of users the post was made to. Requires an access token.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"Message\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Message\"                         other:selectname=\"message\"                    desc=\"The message of the post. Requires an access token. A message is required when inserting a post.\" required=\"true\"      columnsize=\"5000\"/> " +
    "    <attr name=\"MessageTags\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Message_Tags\"                    other:selectname=\"message_tags\"               desc=\"An aggregate of objects tagged in the message such as users, pages, etc. Requires an access token.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Link\"                            other:selectname=\"link\"                       desc=\"The link attached to the post. Requires an access token.\"/> " +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Name\"                            other:selectname=\"name\"                       desc=\"The name of the link. Requires an access token.\"/> " +
    "    <attr name=\"Caption\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Caption\"                         other:selectname=\"caption\"                    desc=\"The caption of the link, which appears beneath the link name. Requires an access token.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"                     other:selectname=\"description\"                desc=\"A description of the link (appears beneath the link caption). Requires an access token.\"      columnsize=\"5000\"/> " +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Picture\"                         other:selectname=\"picture\"                    desc=\"A link to the picture included in the post. Requires an access token.\"/> " +
    "    <attr name=\"Source\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Source\"                          other:selectname=\"source\"                     desc=\"A URL to a flash movie or video file embedded within the post. Requires an access token.\"/> " +
    "    <attr name=\"Icon\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Icon\"                            other:selectname=\"icon\"                       desc=\"Link to an icon representing the type of post. Requires an access token.\"/> " +
    "    <attr name=\"Actions\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Actions\"                         other:selectname=\"actions\"                    desc=\"An aggregate of available actions on the post (such as commenting or liking). Requires an access token.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CommentsCount\"              xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Summary_Total_Count\"    other:selectname=\"comments.summary(true)\"      desc=\"The number of comments for the post. Requires an access token or the read_stream permission; requirements depend on the privacy settings of the entity.\"/> " +
    "    <attr name=\"LikesCount\"                 xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Summary_Total_Count\"       other:selectname=\"likes.summary(true)\"         desc=\"The number of times the post has been liked. Requires an access token or the read_stream permission; requirements depend on the privacy settings of the entity.\"/> " +
    "    <attr name=\"SharesCount\"                xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Shares_Count\"                    other:selectname=\"shares\"                     desc=\"The number of times the post has been shared. Requires an access token or the read_stream permission; requirements depend on the privacy settings of the entity.\"/> " +
    "    <attr name=\"PlaceId\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Place_Id\"                        other:selectname=\"place.id\"                   desc=\"The Id of the location associated with the post, if any. Requires the read_stream permission.\"/> " +
    "    <attr name=\"PlaceName\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Name\"                      other:selectname=\"place.name\"                 desc=\"The name of the location associated with the post, if any. Requires the read_stream permission.\"/> " +
    "    <attr name=\"ObjectId\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Object_Id\"                       other:selectname=\"object_id\"                  desc=\"The Facebook object Id for an uploaded photo or video. Requires the read_stream permission.\"/> " +
    "    <attr name=\"ApplicationId\"              xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Id\"                  other:selectname=\"application.id\"             desc=\"Id of the application this post came from. Requires the read_stream permission.\"/> " +
    "    <attr name=\"ApplicationName\"            xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Name\"                other:selectname=\"application.name\"           desc=\"Name of the application this post came from. Requires the read_stream permission.\"/> " +
    "    <attr name=\"ApplicationCanvasName\"      xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Canvas_Name\"         other:selectname=\"application.canvas_name\"    desc=\"Information about the application used to create the entity. Requires an access_token or the read_stream permission; requirements depend on the privacy settings of the entity.\"/> " +
    "    <attr name=\"ApplicationNamespace\"       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Namespace\"           other:selectname=\"application.namespace\"      desc=\"Information about the application used to create the entity. Requires an access_token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"Story\"                      xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Story\"                           other:selectname=\"story\"                      desc=\"Text of stories not intentionally generated by users, such as those generated when two users become friends; you must have the 'Include recent activity stories' migration enabled in your app to retrieve these stories. Requires the read_stream permission.\"/> " +
    "    <attr name=\"StoryTags\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Story_Tags\"                      other:selectname=\"story_tags\"                 desc=\"An aggregate of objects (users, pages, etc.) associated with the story. Requires the read_stream permission.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"LikesData\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Data\"                      other:selectname=\"likes\"                      desc=\"An aggregate of like data. Requires an access token.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CommentsData\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Data\"                   other:selectname=\"comments\"                   desc=\"An aggregate of comments for this post. Requires the read_stream permission.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"WithTagsData\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"With_Tags_Data\"                  other:selectname=\"with_tags\"                  desc=\"Objects (users, pages, etc) tagged as being with the publisher of the post. Requires the read_stream permission.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"TagsData\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Tags_Data\"                       other:selectname=\"tags\"                       desc=\"An aggregate of users tagged in the video, if any. Requires the read_stream permission.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"                    other:selectname=\"created_time\"               desc=\"When the post was created. Requires the read_stream permission.\"/> " +
    "    <attr name=\"UpdatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Updated_Time\"                    other:selectname=\"updated_time\"               desc=\"When the post was last updated. Requires the read_stream permission.\"/> " +
    "    <input name=\"rows@next\"      description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "    <input name=\"TaggedUser\"     description=\"If set to an Id or username, it will retrieve posts where the specified user has been tagged. Requires the read_stream permission.\"/>" +
    "    <input name=\"LocationUser\"   description=\"If set to an Id or username, it will retrieve location posts where the user has been tagged. Requires the user_photos, friend_photos, user_status, friends_status, user_checkins, and friends_checkins permissions.\"/>" +
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"posts\"/>  " + 
    "    " +
    "    <rsb:check attr=\"_input.TaggedUser\">  " + 
    "      <rsb:set attr=\"_input.relationtype\" value=\"tagged\"/>  " + 
    "      <rsb:set attr=\"_input.Target\" value=\"[_input.taggeduser]\"/>  " + 
    "    </rsb:check>  " + 
    "    " +
    "    <rsb:check attr=\"_input.LocationUser\">  " + 
    "      <rsb:set attr=\"_input.relationtype\" value=\"locations\"/>  " + 
    "      <rsb:set attr=\"_input.Target\" value=\"[_input.LocationUser]\"/>  " + 
    "    </rsb:check>  " + 
    "    " +
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"MERGE\">  " + 
    "    <rsb:throw code=300 desc=\"Facebook does not allow posts to be modified by third-party applications.\"/>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"POST\">  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookInsertPost\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\" />  " + 
    "    </rsb:call>   " + 
    "  </rsb:script>    " + 
    "  " +
    "  <rsb:script method=\"DELETE\">  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookDeleteEntity\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Status updates for a target, with all four methods. GET lists them with relationtype
		// "statuses", and MERGE throws code 300. POST sets accesstokenrequired, relationtype
		// "statuses" and facebookInsertStatus. DELETE sets accesstokenrequired and calls
		// facebookDeleteEntity. Message is the only writable data column besides Target. Place
		// maps to Place_Name but selects the whole place object, while PlaceId selects place.id.
		newHash.put("STATUSES.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "  <rsb:info title=\"Statuses\" description=\"Retrieves the status updates for a target based on the target. Statuses may also be inserted based on a target or deleted based on Id. This table requires authentication.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                              other:selectname=\"id\"                          desc=\"The Id of the status update.\" other:appwizard=\"true\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                                other:selectname=\"\"                            desc=\"The Id or username of the target you are retrieving status updates for. This may be an event, group, page, or user id.\" other:appwizard=\"true\"/>" +
    "    " +
    "    <attr name=\"FromId\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Id\"                         other:selectname=\"from.id\"                     desc=\"Id of the user who made the status update.\"/> " +
    "    <attr name=\"FromName\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Name\"                       other:selectname=\"from.name\"                   desc=\"Name of the user who made the status update.\"/> " +
    "    <attr name=\"FromPicture\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Picture_Data_Url\"           other:selectname=\"from.picture\"                desc=\"Picture of the user who made the status update.\"/> " +
    "    " +
    "    <attr name=\"Message\"                    xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Message\"                         other:selectname=\"message\"                     desc=\"The text of the status update.\"      columnsize=\"5000\"/> " +
    "    <attr name=\"Place\"                      xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Name\"                      other:selectname=\"place\"                       desc=\"The place associated with the status update, if any.\"/> " +
    "    <attr name=\"PlaceId\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Id\"                        other:selectname=\"place.id\"                    desc=\"The Id of the place associated with the status update, if any.\"/> " +
    "    " +
    "    <attr name=\"CommentsCount\"              xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Summary_Total_Count\"    other:selectname=\"comments.summary(true)\"      desc=\"The number of comments for the post. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"LikesCount\"                 xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Summary_Total_Count\"       other:selectname=\"likes.summary(true)\"         desc=\"The number of times the post has been liked. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"LikesData\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Data\"                      other:selectname=\"likes\"                       desc=\"Name of the user who made the status update.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"UpdatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Updated_Time\"                    other:selectname=\"updated_time\"                desc=\"Name of the user who made the status update.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "  </rsb:info>    " +
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "    " +
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"statuses\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " +
    "  " +
    "  <rsb:script method=\"MERGE\">  " + 
    "    <rsb:throw code=300 desc=\"Facebook does not allow status updates to be modified.\"/>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"POST\">  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"statuses\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookInsertStatus\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"DELETE\">  " + 
    "    <rsb:set attr=\"accesstokenrequired\" value=\"true\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookDeleteEntity\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  " + 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Connection test with no method blocks, so its steps run for whichever method invokes it.
		// It first sets global.logfile. It then copies each connection setting that passes its
		// check into the global item under a snake_case name: _connection.FirewallPort becomes
		// global.firewall_port, and ProxyAutoDetect is upper-cased on the way. The settings are
		// gathered before the final step, which calls facebookadoTestConnection with
		// input="global", so the test receives the log, login URL, firewall, proxy, timeout and
		// record-to-file settings together.
		newHash.put("SYS_CONNECT.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "  <rsb:info title=\"Sys_Connect\" description=\"This is a system table that allows you to test a connection.\">" +
    "  </rsb:info>  " +
    "  " +
    "  <rsb:set attr=global.logfile value=\"\"/> " +
    "  <rsb:check attr=_connection.Logfile> " +
    "    <rsb:set attr=global.logfile value=[_connection.Logfile] /> " +
    "  </rsb:check>" +
    "  <rsb:check attr=_connection.loginurl> " +
    "    <rsb:set attr=global.loginurl value=[_connection.LoginURL] /> " +
    "  </rsb:check>" +
    "  <rsb:check attr=_connection.FirewallServer> " +
    "    <rsb:set attr=global.firewall_server value=[_connection.FirewallServer] /> " +
    "  </rsb:check> " +
    "  <rsb:check attr=_connection.FirewallType> " +
    "    <rsb:set attr=global.firewall_type value=[_connection.FirewallType] /> " +
    "  </rsb:check> " +
    "  <rsb:check attr=_connection.FirewallUser> " +
    "    <rsb:set attr=global.firewall_user value=[_connection.FirewallUser] /> " +
    "  </rsb:check> " +
    "  <rsb:check attr=_connection.FirewallPassword> " +
    "    <rsb:set attr=global.firewall_password value=[_connection.FirewallPassword] /> " +
    "  </rsb:check> " +
    "  <rsb:check attr=_connection.FirewallPort> " +
    "    <rsb:set attr=global.firewall_port value=[_connection.FirewallPort] /> " +
    "  </rsb:check> " +
    "  <rsb:check attr=_connection.ProxyAutoDetect> " +
    "    <rsb:set attr=global.proxy_auto value=\"[_connection.ProxyAutoDetect | toupper()]\" /> " +
    "  </rsb:check> " +
    "  <rsb:check attr=_connection.ProxyServer> " +
    "    <rsb:set attr=global.proxy_server value=[_connection.ProxyServer] /> " +
    "  </rsb:check> " +
    "  <rsb:check attr=_connection.ProxyUser> " +
    "    <rsb:set attr=global.proxy_user value=[_connection.ProxyUser] /> " +
    "  </rsb:check> " +
    "  <rsb:check attr=_connection.ProxyPassword> " +
    "    <rsb:set attr=global.proxy_password value=[_connection.ProxyPassword] /> " +
    "  </rsb:check> " +
    "  <rsb:check attr=_connection.ProxyPort> " +
    "    <rsb:set attr=global.proxy_port value=[_connection.ProxyPort] /> " +
    "  </rsb:check> " +
    "  <rsb:check attr=_connection.ProxyAuthScheme> " +
    "    <rsb:set attr=global.proxy_authscheme value=[_connection.ProxyAuthScheme] /> " +
    "  </rsb:check> " +
    "  <rsb:check attr=_connection.ProxySSLType> " +
    "    <rsb:set attr=global.proxy_ssltype value=[_connection.ProxySSLType] /> " +
    "  </rsb:check> " +
    "  <rsb:check attr=_connection.Timeout> " +
    "    <rsb:set attr=global.timeout value=[_connection.Timeout] /> " +
    "  </rsb:check> " +
    "  <rsb:check attr=_connection.RecordToFile> " +
    "    <rsb:set attr=global.recordtofile value=[_connection.recordtofile] /> " +
    "  </rsb:check> " +
    "  " +
    "  <rsb:call op=\"facebookadoTestConnection\" input=\"global\"/> " +
    "  </rsb:script>");
		// Entities that tagged a user or page, GET only, relationtype "tagged" (the same relation
		// Posts switches to for TaggedUser). Its columns are a subset of the post columns: type,
		// from, message, counts and times. An offset input supports manual paging, and the limit
		// defaults to 200.
		newHash.put("TAGGEDBY.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"TaggedBy\" description=\"Retrieves information about posts, statuses, photos, and other entities that have tagged the user or page. This view is a derivative of the wall connection where only entries that have tagged the target user or page will be returned. In general it is only available for pages.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                              other:selectname=\"id\"                         desc=\"The Id of the entity that has tagged the user or page.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                                other:selectname=\"\"                           desc=\"The Id or username of the user you are retrieving from.\"/>" +
    "    " +
    "    <attr name=\"Type\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Type\"                            other:selectname=\"type\"                       desc=\"The type of post.\"/> " +
    "    " +
    "    <attr name=\"FromId\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Id\"                         other:selectname=\"from.id\"                    desc=\"Id of the user who made the post. Requires an access token.\"/> " +
    "    <attr name=\"FromName\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Name\"                       other:selectname=\"from.name\"                  desc=\"Name of the user who made the post. Requires an access token.\"/> " +
    "    <attr name=\"FromPicture\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Picture_Data_Url\"           other:selectname=\"from.picture\"               desc=\"Picture of the user who made the post.\"/> " +
    "    " +
    "    <attr name=\"Message\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Message\"                         other:selectname=\"message\"                    desc=\"The message of the post or status if available.\"  columnsize=\"5000\"/> " +
    "    <attr name=\"CommentsCount\"              xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Summary_Total_Count\"    other:selectname=\"comments.summary(true)\"     desc=\"The number of comments for the post. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"LikesCount\"                 xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Summary_Total_Count\"       other:selectname=\"likes.summary(true)\"        desc=\"The number of times the post has been liked. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"SharesCount\"                xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Shares_Count\"                    other:selectname=\"shares\"                     desc=\"The number of times the post has been shared. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"                    other:selectname=\"created_time\"               desc=\"When the post was created. Requires the read_stream permission.\"/> " +
    "    <attr name=\"UpdatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Updated_Time\"                    other:selectname=\"updated_time\"               desc=\"When the post was last updated. Requires the read_stream permission.\"/> " +
    "    <input name=\"offset\" description=\"Which result to begin returning results from. Used for manual paging of results.\"/>" +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "    " +
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"tagged\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "	  " + 
    "    " +
    "</rsb:script>");
		// Television table, with the same layout and flow as Books and relationtype "television":
		// token copy, limit from the query or 200, then facebookGetRelationship through
		// facebookadoOperation, GET only.
		newHash.put("TELEVISION.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Television\" description=\"Retrieves the TV shows a user is interested in. Accessing television information may require the user_likes or friends_likes permissions.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                      other:selectname=\"id\"               desc=\"The Id of the page associated with the television.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                        other:selectname=\"\"                 desc=\"The Id or username of the user you are retrieving television information from.\"/>" +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Name\"                    other:selectname=\"\"                 desc=\"The name of the television.\"/>" +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"true\"     required=\"true\"      other:internalcolumnname=\"Picture_Data_Url\"        other:selectname=\"picture\"          desc=\"The URL to the picture of the television.\"/>" +
    "    <attr name=\"Category\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Category\"                other:selectname=\"category\"         desc=\"The category of the television.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"             other:selectname=\"description\"      desc=\"The description of the television.\"      columnsize=\"5000\"/> " +
    "    <attr name=\"Likes\"                      xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes\"                   other:selectname=\"likes\"            desc=\"The number of people who like the television.\"/> " +
    "    <attr name=\"TalkingAbout\"               xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Talking_About_Count\"     other:selectname=\"talking_about_count\"         desc=\"The number of people talking about the television.\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Link\"                    other:selectname=\"link\"             desc=\"A link to the facebook page for the television.\"/> " +
    "    <attr name=\"Website\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Website\"                 other:selectname=\"website\"          desc=\"A website associated with the television.\"/> " +
    "    <attr name=\"IsCommunityPage\"            xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Community_Page\"       other:selectname=\"is_community_page\"           desc=\"A boolean indicating if the page associated with the television is a community page.\"/> " +
    "    <attr name=\"IsPublished\"                xs:type=\"boolean\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Is_Published\"            other:selectname=\"is_published\"     desc=\"A boolean indicating if the page for the television is published.\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"            other:selectname=\"created_time\"     desc=\"When the television was added.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"television\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Users search, served by facebookSearch with relationtype "users" under GET. MERGE, POST
		// and DELETE each throw code 300 without calling any operation, so only GET reaches an
		// operation. The Location* and Hometown* pairs each share one select name (location,
		// hometown), while the SignificantOther* columns select dotted subfields. Gender and
		// RelationshipStatus list their allowed values in the info block.
		newHash.put("USERS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "  <rsb:info title=\"Users\" description=\"Allows users to be searched via SearchTerms or by Id.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                         other:selectname=\"id\"                       desc=\"The id of the user. No access token required.\" other:appwizard=\"true\" />" + 
    "    <attr name=\"Username\"                   xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Username\"                   other:selectname=\"username\"                 desc=\"The facebook username for the user. No access token required.\"/>" +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Name\"                       other:selectname=\"name\"                     desc=\"The user's full name. No access token required.\"/>" +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Picture_Data_Url\"           other:selectname=\"picture\"                  desc=\"Picture of the user.\"/> " +
    "    <attr name=\"FirstName\"                  xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"First_Name\"                 other:selectname=\"first_name\"               desc=\"The user's first name. No access token required.\"/> " +
    "    <attr name=\"MiddleName\"                  xs:type=\"string\"      readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Middle_Name\"                other:selectname=\"middle_name\"              desc=\"The user's middle name. No access token required.\"/> " +
    "    <attr name=\"LastName\"                   xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Last_Name\"                  other:selectname=\"last_name\"                desc=\"The user's last name. No access token required.\"/> " +
    "    <attr name=\"Gender\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Gender\"                     other:selectname=\"gender\"                   desc=\"The user's gender, male or female. No access token required.\" values=\"male,female\"/> " +
    "    <attr name=\"Locale\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Locale\"                     other:selectname=\"locale\"                   desc=\"The user's locale. No access token required.\"/> " +
    "    <attr name=\"Languages\"                  xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Languages\"                  other:selectname=\"languages\"                desc=\"An aggregate of data containing languages the user speaks. Requres the user_likes permission.\"     columnsize=\"5000\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Link\"                       other:selectname=\"link\"                     desc=\"The URL of the profile for the user on Facebook. No access token required.\"/> " +
    "    <attr name=\"Timezone\"                   xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Timezone\"                   other:selectname=\"timezone\"                 desc=\"The user's timezone offset from UTC. Available only for the current user.\"/> " +
    "    <attr name=\"Verified\"                   xs:type=\"boolean\"      readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Verified\"                   other:selectname=\"verified\"                 desc=\"The user's account verification status. Requires an access token.\"/> " +
    "    <attr name=\"Bio\"                        xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Bio\"                        other:selectname=\"bio\"                      desc=\"The user's biography. Requires the user_about_me or friends_about_me permission.\"       columnsize=\"5000\"/> " +
    "    <attr name=\"Birthday\"                   xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Birthday\"                   other:selectname=\"birthday\"                 desc=\"The user's birthday. Requires the user_birthday or friends_birthday permission.\"/> " +
    "    <attr name=\"InspirationalPeople\"        xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Inspirational_People\"       other:selectname=\"inspirational_people\"     desc=\"An aggregate of people who inspire the user. Requires the user_likes or friends_likes permission.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"Education\"                  xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Education\"                  other:selectname=\"education\"                desc=\"An aggregate of data about the user's education. Requires the user_education_history or friends_education_history permission.\"     columnsize=\"5000\"/> " +
    "    <attr name=\"Email\"                      xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Email\"                      other:selectname=\"email\"                    desc=\"The user's email address. Requires the email permission.\"/> " +
    "    <attr name=\"HometownName\"               xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Hometown_Name\"              other:selectname=\"hometown\"                 desc=\"The user's hometown name. Requires the user_hometown or friends_hometown permission.\"/> " +
    "    <attr name=\"HometownId\"                 xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Hometown_Id\"                other:selectname=\"hometown\"                 desc=\"The user's hometown name. Requires the user_hometown or friends_hometown permission.\"/> " +
    "   <attr name=\"InterestedIn\"               xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Interested_In\"              other:selectname=\"interested_in\"            desc=\"An aggregate of genders the user is interested in. Requires the user_relationship_details or friends_relationship_details permission.\"    columnsize=\"5000\"/> " +
    "   <attr name=\"LocationName\"               xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Location_Name\"              other:selectname=\"location\"                 desc=\"The user's current city name. Requires the user_location or friends_location permission.\"/> " +
    "   <attr name=\"LocationId\"                 xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Location_Id\"                other:selectname=\"location\"                 desc=\"The user's current city id. Requires the user_location or friends_location permission.\"/> " +
    "   <attr name=\"Political\"                  xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Political\"                  other:selectname=\"political\"                desc=\"The user's political view. Requires the user_religion_politics or friends_religion_politics permission.\"/> " +
    "   <attr name=\"FavoriteAthletes\"           xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Favorite_Athletes\"          other:selectname=\"favorite_athletes\"        desc=\"An aggregate of the user's favorite athletes. Requires the user_likes or friends_likes permission.\"    columnsize=\"5000\"/> " +
    "   <attr name=\"FavoriteTeams\"              xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Favorite_Teams\"             other:selectname=\"favorite_teams\"           desc=\"An aggregate of the user's favorite teams. Requires the user_teams or friends_teams permission.\"    columnsize=\"5000\"/> " +
    "   <attr name=\"Quotes\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Quotes\"                     other:selectname=\"quotes\"                   desc=\"The user's favorite quotes. Requires the user_about_me or friends_about_me permission.\"       columnsize=\"5000\"/> " +
    "   <attr name=\"RelationshipStatus\"         xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Relationship_Status\"        other:selectname=\"relationship_status\"      desc=\"The user's relationship status. Requires the user_relationships or friends_relationships permission.\" values=\"Single, In a relationship, Engaged, Married, It's complicated, In an open relationship, Widowed, Separated, Divorced, In a civil union, In a domestic partnership\"/> " +
    "   <attr name=\"Religion\"                   xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Religion\"                   other:selectname=\"religion\"                 desc=\"The user's religion. Requires the user_religion_politics or friends_religion_politics permission.\"/> " +
    "   <attr name=\"SignificantOtherName\"       xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Significant_Other_Name\"     other:selectname=\"significant_other.name\"   desc=\"The name of the user's significant other. Requires the user_relationships or friends_relationships permission.\"/> " +
    "   <attr name=\"SignificantOtherId\"         xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Significant_Other_Id\"       other:selectname=\"significant_other.id\"     desc=\"The id of the user's significant other. Requires the user_relationships or friends_relationships permission.\"/> " +
    "   <attr name=\"Website\"                    xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Website\"                    other:selectname=\"website\"                  desc=\"The URL of the user's personal website. Requires the user_website or friends_website permission.\"/> " +
    "   <attr name=\"Work\"                       xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"Work\"                       other:selectname=\"work\"                     desc=\"An aggregate of the user's work history. Requires the user_work_history or friends_work_history permission.\"    columnsize=\"5000\"/> " +
    "   <attr name=\"UpdatedTime\"                xs:type=\"datetime\"     readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"UpdatedTime\"                other:selectname=\"updated_time\"             desc=\"The last time the user's profile was updated. Changes to the languages, link, timezone, verified, interested_in, favorite_athletes, favorite_teams, and video_upload_limits are not reflected in this value. Requires an access token.\"/> " +
    "        " +
    "    <input name=\"Searchterms\" desc=\"The terms used to search the post if searching posts.\" other:appwizard=\"true\"/>" +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "  </rsb:info>    " +
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"users\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookSearch\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "  " +
    "  <rsb:script method=\"MERGE\">  " + 
    "    <rsb:throw code=300 desc=\"Updates are not implemented at this time.\"/>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"POST\">  " + 
    "    <rsb:throw code=300 desc=\"Facebook does not allow users to be added via third-party applications.\"/>  " + 
    "  </rsb:script>  " + 
    "  " +
    "  <rsb:script method=\"DELETE\">  " + 
    "    <rsb:throw code=300 desc=\"Facebook does not allow users to be deleted via third-party applications.\"/>  " + 
    "  </rsb:script>" +
    "  </rsb:script>");
		// Videos for a target, GET only, relationtype "videos". From* select dotted subfields
		// except FromCategory, which selects the whole from object. Format, TagsData and
		// CommentsData are aggregates sized 5000. The flow is the common one: token copy, limit or
		// 200, facebookGetRelationship.
		newHash.put("VIDEOS.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Videos\" description=\"Retrieves videos from a target. Normally requires the user_videos permission. This table requires an access token.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                         other:selectname=\"id\"                  desc=\"The Id of the video.\" other:appwizard=\"true\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                           other:selectname=\"\"                    desc=\"The Id or username of the target you are retrieving videos for.\" other:appwizard=\"true\"/>" +
    "    <attr name=\"FromId\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Id\"                    other:selectname=\"from.id\"             desc=\"Id of the user who uploaded the video.\"/> " +
    "    <attr name=\"FromName\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Name\"                  other:selectname=\"from.name\"           desc=\"Name of the user who uploaded the video.\"/> " +
    "    <attr name=\"FromPicture\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Picture_Data_Url\"      other:selectname=\"from.picture\"        desc=\"Picture of the user who uploaded the video.\"/> " +
    "    <attr name=\"FromCategory\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Category\"              other:selectname=\"from\"                desc=\"Category of the user who uploaded the video.  FromCategory may only be retrieved if the other From* fields are not selected.\"/>" + 
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Name\"                       other:selectname=\"name\"                desc=\"The name of the video or caption.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"                other:selectname=\"description\"         desc=\"A description of the video.\"      columnsize=\"5000\"/> " +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Picture\"                    other:selectname=\"picture\"             desc=\"URL for the thumbnail of the video.\"/> " +
    "    <attr name=\"Source\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Source\"                     other:selectname=\"source\"              desc=\"A URL to the raw, playable video file.\"/> " +
    "    <attr name=\"EmbedHtml\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Embed_Html\"                 other:selectname=\"embed_html\"          desc=\"The HTML element that may be embedded in an Web page to play the video.\"/> " +
    "    <attr name=\"Icon\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Icon\"                       other:selectname=\"icon\"                desc=\"The icon that Facebook displays when videos are published to the Feed.\"/> " +
    "    <attr name=\"Format\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Format\"                     other:selectname=\"format\"              desc=\"An aggregate of four different formats for the video.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"TagsData\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Tags_Data\"                  other:selectname=\"tags\"                desc=\"An aggregate of users tagged in the video, if any.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CommentsCount\"              xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Summary_Total_Count\"    other:selectname=\"comments.summary(true)\"      desc=\"The number of comments for the video. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"LikesCount\"                 xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Summary_Total_Count\"       other:selectname=\"likes.summary(true)\"         desc=\"The number of times the video has been liked. Requires an access token or the read_stream permission depending on the privacy settings of the entity.\"/> " +
    "    <attr name=\"CommentsData\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Data\"              other:selectname=\"comments\"            desc=\"An aggregate of comments for the video.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"               other:selectname=\"created_time\"        desc=\"When the video was uploaded.\"/> " +
    "    <attr name=\"UpdatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Updated_Time\"               other:selectname=\"updated_time\"        desc=\"When the video was last updated.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"videos\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Wall posts for a target, GET only, relationtype "wall". The columns mirror Posts and
		// Newsfeed, but Target is required here. PlaceId and PlaceName both select the whole place
		// object. The same token copy and limit default of 200 apply.
		newHash.put("WALL.RSD",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"Wall\" description=\"Retrieves posts from a target's wall. This table requires an access token.\">" +
    "    <attr name=\"ID\"                         xs:type=\"string\"       readonly=\"true\"     key=\"true\"           other:internalcolumnname=\"ID\"                           other:selectname=\"id\"                          desc=\"The Id of the post. Requires an access token.\" />" + 
    "    <attr name=\"Target\"                     xs:type=\"string\"       readonly=\"false\"    required=\"true\"      other:internalcolumnname=\"\"                             other:selectname=\"\"                            desc=\"The Id or username of the target you are retrieving the wall for.\" other:appwizard=\"true\"/>" +
    "    <attr name=\"Type\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Type\"                         other:selectname=\"type\"                        desc=\"The type of post.\"/> " +
    "    <attr name=\"FromId\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Id\"                      other:selectname=\"from.id\"                     desc=\"Id of the user who made the post. Requires an access token.\"/> " +
    "    <attr name=\"FromName\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Name\"                    other:selectname=\"from.name\"                   desc=\"Name of the user who made the post. Requires an access token.\"/> " +
    "    <attr name=\"FromPicture\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Picture_Data_Url\"        other:selectname=\"from.picture\"                desc=\"Picture of the user who made the comment.\"/> " +
    "    <attr name=\"FromCategory\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"From_Category\"                other:selectname=\"from\"                        desc=\"Category of the user who made the post. Requires an access token.  FromCategory may only be retrieved if the other From* fields are not selected.\"/> " +
    "    " +
    "    <attr name=\"ToData\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"To_Data\"                      other:selectname=\"to\"                          desc=\"An aggregate of users the post was made to. Requires an access token.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"Message\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Message\"                      other:selectname=\"message\"                     desc=\"The message of the post. Requires an access token.\"      columnsize=\"5000\"/> " +
    "    <attr name=\"MessageTags\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Message_Tags\"                 other:selectname=\"message_tags\"                desc=\"An aggregate of objects tagged in the message such as Users, Pages, etc. Requires an access token.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"Link\"                       xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Link\"                         other:selectname=\"link\"                        desc=\"The link attached to the post. Requires an access token.\"/> " +
    "    <attr name=\"Name\"                       xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Name\"                         other:selectname=\"name\"                        desc=\"The name of the link. Requires an access token.\"/> " +
    "    <attr name=\"Caption\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Caption\"                      other:selectname=\"caption\"                     desc=\"The caption of the link, which appears beneath the link name. Requires an access token.\"/> " +
    "    <attr name=\"Description\"                xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Description\"                  other:selectname=\"description\"                 desc=\"A description of the link (appears beneath the link caption). Requires an access token.\"/> " +
    "    <attr name=\"Picture\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Picture\"                      other:selectname=\"picture\"                     desc=\"A link to the picture included in the post. Requires an access token.\"/> " +
    "    <attr name=\"Source\"                     xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Source\"                       other:selectname=\"source\"                      desc=\"A URL to a flash movie or video file embedded within the post. Requires an access token.\"/> " +
    "    <attr name=\"Icon\"                       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Icon\"                         other:selectname=\"icon\"                        desc=\"Link to an icon representing the type of post. Requires an access token.\"/> " +
    "    <attr name=\"Actions\"                    xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Actions\"                      other:selectname=\"actions\"                     desc=\"An aggregate of available actions on the post (such as commenting or liking). Requires an access token.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CommentsCount\"              xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Summary_Total_Count\" other:selectname=\"comments.summary(true)\"      desc=\"The number of comments for the post. Requires an access token or the read_stream permission; requirements depend on the privacy settings of the entity.\"/> " +
    "    <attr name=\"LikesCount\"                 xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Summary_Total_Count\"    other:selectname=\"likes.summary(true)\"         desc=\"The number of times the post has been liked. Requires an access token or the read_stream permission; requirements depend on the privacy settings of the entity.\"/> " +
    "    <attr name=\"SharesCount\"                xs:type=\"integer\"      readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Shares_Count\"                 other:selectname=\"shares\"                      desc=\"The number of times the post has been shared. Requires an access token or the read_stream permission; requirements depend on the privacy settings of the entity.\"/> " +
    "    <attr name=\"PlaceId\"                    xs:type=\"string\"       readonly=\"false\"    required=\"false\"     other:internalcolumnname=\"Place_Id\"                     other:selectname=\"place\"                       desc=\"The Id of the location associated with the post, if any. Requires the read_stream permission.\"/> " +
    "    <attr name=\"PlaceName\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Place_Name\"                   other:selectname=\"place\"                       desc=\"The name of the location associated with the post, if any. Requires the read_stream permission.\"/> " +
    "    <attr name=\"ObjectId\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Object_Id\"                    other:selectname=\"object_id\"                   desc=\"The Facebook object Id for an uploaded photo or video. Requires the read_stream permission.\"/> " +
    "    <attr name=\"ApplicationId\"              xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Id\"               other:selectname=\"application.id\"              desc=\"Id of the application this post came from. Requires the read_stream permission.\"/> " +
    "    <attr name=\"ApplicationName\"            xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Name\"             other:selectname=\"application.name\"            desc=\"Name of the application this post came from. Requires the read_stream permission.\"/> " +
    "    <attr name=\"ApplicationCanvasName\"      xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Canvas_Name\"      other:selectname=\"application.canvas_name\"     desc=\"Information about the application used to create the entity. Requires an access_token or the read_stream permission; requirements depend on the privacy settings of the entity.\"/> " +
    "    <attr name=\"ApplicationNamespace\"       xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Application_Namespace\"        other:selectname=\"application.namespace\"       desc=\"Information about the application used to create the entity. Requires an access_token or the read_stream permission; requirements depend on the privacy settings of the entity.\"/> " +
    "    <attr name=\"Story\"                      xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Story\"                        other:selectname=\"story\"                       desc=\"Text of stories not intentionally generated by users, such as those generated when two users become friends; you must have the 'Include recent activity stories' migration enabled in your app to retrieve these stories. Requires the read_stream permission.\"/> " +
    "    <attr name=\"StoryTags\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Story_Tags\"                   other:selectname=\"story_tags\"                  desc=\"An aggregate of objects (users, pages, etc.) associated with the story. Requires the read_stream permission.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"LikesData\"                  xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Likes_Data\"                   other:selectname=\"likes\"                       desc=\"An aggregate of like data. Requires an access token.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CommentsData\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Comments_Data\"                other:selectname=\"comments\"                    desc=\"An aggregate of comments for this post. Requires the read_stream permission.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"WithTagsData\"               xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"With_Tags_Data\"               other:selectname=\"with_tags\"                   desc=\"Objects (users, pages, etc.) tagged as being with the publisher of the post. Requires the read_stream permission.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"TagsData\"                   xs:type=\"string\"       readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Tags_Data\"                    other:selectname=\"tags\"                        desc=\"An aggregate of users tagged in the video, if any. Requires the read_stream permission.\"    columnsize=\"5000\"/> " +
    "    <attr name=\"CreatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Created_Time\"                 other:selectname=\"created_time\"                desc=\"When the post was created. Requires the read_stream permission.\"/> " +
    "    <attr name=\"UpdatedTime\"                xs:type=\"datetime\"     readonly=\"true\"     required=\"false\"     other:internalcolumnname=\"Updated_Time\"                 other:selectname=\"updated_time\"                desc=\"When the post was last updated. Requires the read_stream permission.\"/> " +
    "    <input name=\"rows@next\" description=\"This is used to page through multiple pages of results and should not be set manually.\"/>" + 
    "	</rsb:info>	 " + 
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:set attr=\"_input.limit\" value=\"[_query.limit]\"/>  " + 
    "    <rsb:check attr=\"_input.limit\">  " + 
    "      <rsb:else>  " + 
    "        <rsb:set attr=\"_input.limit\" value=\"200\"/>  " + 
    "      </rsb:else>  " + 
    "    </rsb:check>  " + 
    "    <rsb:set attr=\"relationtype\" value=\"wall\"/>  " + 
    "    <rsb:set attr=\"operationname\" value=\"facebookGetRelationship\"/>  " + 
    "    <rsb:call op=\"facebookadoOperation\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// An operation script (.RSB) rather than a table: it declares inputs and outputs instead
		// of columns. InsightName, Target and Periods are required inputs, and FromDateTime and
		// ToDateTime are described as overriding Periods. GET sets no limit and no operationname.
		// It calls facebookadoCreateInsightSchema directly and pushes its output, which the info
		// block describes as Result, SchemaFile and Columns.
		newHash.put("CREATEINSIGHTSCHEMA.RSB",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "  <rsb:info title=\"CreateInsightSchema\" description=\"Creates a schema file for an insight.\">" +
    "    <input name='InsightName'     desc='The name of the insight to create a table for.' required='true' />" +
    "    <input name='Target'          desc='The default target for this insight.' required='true' />" +
    "    <input name='Periods'         desc='A comma-separated list of the available periods for this insight. Available periods are day, week, month, and lifetime.' required='true'/>" +
    "    <input name='FromDateTime'    desc='The earliest date and time value for which to return insight data. This will override the Periods input and in some insights is required.' />" +
    "    <input name='ToDateTime'      desc='The latest date and time value for which to return insight data. This will override the Periods input and in some insights is required.' />" +
    "    <input name='Description'     desc='An optional description for the insight. This will override the description that comes from the data source.' />" +
    "    " +
    "    <output name='Result' 			   desc='Returns Success or Failure.'/>" +
    "    <output name='SchemaFile' 	   desc='The generated schema file.'/>;" +
    "    <output name='Columns' 		     desc='The number of columns found.'/>" +
    "  </rsb:info>  " +
    "  <rsb:exists attr=\"_connection.accesstoken\"> " + 
    "    <rsb:set attr=\"_input.accesstoken\" value=\"[_connection.accesstoken]\"/> " + 
    "  </rsb:exists>   " + 
    "  <rsb:script method=\"GET\">  " + 
    "    <rsb:call op=\"facebookadoCreateInsightSchema\" output=\"out\">  "+ 
    "      <rsb:push item=\"out\"/>  " + 
    "    </rsb:call>  " + 
    "  </rsb:script>" +
    "</rsb:script>");
		// Token-exchange operation with no method blocks. It first rewrites AuthMode: "APP"
		// becomes "App" and "WEB" becomes "Web", so the call receives the mixed-case form.
		// Permissions is copied into _input.scope and CallbackUrl into _input.callback_url when
		// present. Inside the facebookadoGetAccessToken call, each output item's facebook:expires
		// and facebook:token are copied to toout.expiresin and toout.oauthaccesstoken through
		// def('') fallbacks, and toout is pushed as the result.
		newHash.put("GETOAUTHACCESSTOKEN.RSB",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"GetOAuthAccessToken\" description=\"Gets an authentication token from Facebook.\">" +
		"		<input name=\"AuthMode\"    description=\"The type of authentication mode to use. Select App for getting authentication tokens via a windows forms app. Select Web for getting authentication tokens via a web app.\" values=\"APP,WEB\" default=\"APP\" /> " +
    "    <input name=\"Permissions\" description=\"A comma-separated list of permissions to request from the user. Please check the Facebook API for a list of available permissions.\"/>" +
    "    <input name=\"CallbackUrl\" description=\"The URL the user will be redirected to after authorizing your application. This value must match the Site URL and App Domain you have specified in the Facebook app settings. Only needed when the Authmode parameter is Web. \"/>" +
    "    <input name=\"Verifier\"    description=\"The verifier returned from Facebook after the user has authorized your app to have access to their data. This value will be returned as a parameter to the to the callback URL in GetAuthURL.\"/>" +
    "    	" +
		"		<output name=\"OAuthAccessToken\"  description=\"The access token used for communication with Facebook.\"/>" +
    "    <output name=\"ExpiresIn\"         description='The remaining lifetime on the access token. A -1 denotes that it will not expire.'/>" +
    "    	" +
    "	</rsb:info>" +
    "	" +
    "    <rsb:equals attr=_input.authmode value=\"APP\">" +
    "      <rsb:set attr=_input.authmode value=\"App\"/>" +
    "    </rsb:equals>" +
    "    <rsb:equals attr=_input.authmode value=\"WEB\">" +
    "      <rsb:set attr=_input.authmode value=\"Web\"/>" +
    "    </rsb:equals>" +
    "    <rsb:check attr=\"permissions\">" +
    "      <rsb:set attr=\"_input.scope\" value=\"[permissions]\"/>" +
    "    </rsb:check>" +
    "       <rsb:check attr=\"callbackurl\">" +
    "        <rsb:set attr=\"_input.callback_url\" value=\"[callbackurl]\"/>" +
    "      </rsb:check>" +
    "  	<rsb:call op=\"facebookadoGetAccessToken\" output=\"out\">" +
    "	  <rsb:set attr=\"toout.expiresin\" value=\"[out.facebook:expires | def ('')]\"/>" +
    "    <rsb:set attr=\"toout.oauthaccesstoken\" value=\"[out.facebook:token | def ('')]\"/>" +
    "		<rsb:push item=toout />" +
    "			" +
    "		</rsb:call>" +
    "	</rsb:script>");
		// Authorization-URL operation with no method blocks. It copies the connection's OAuth
		// client id into client_id, and the firewall, proxy, log file and timeout settings into
		// plain attributes, whereas Sys_Connect writes them into a global item. Permissions and
		// CallbackUrl become _input.scope and _input.callback_url. The call goes to
		// facebookGetUserAuthorizationURL rather than a facebookado* operation. Each output's
		// facebook:url is mapped to toout.url, with def('') as the fallback, before toout is
		// pushed.
		newHash.put("GETOAUTHAUTHORIZATIONURL.RSB",
	    "<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">" +
    "	<rsb:info title=\"GetOAuthAuthorizationURL\" description=\"Gets an AuthURL from Facebook. You will request the auth token from this URL.\">" +
        "    <input name=\"CallbackUrl\" description=\"The URL the user will be redirected to after authorizing your application. This value must match the Site URL and App Domain in the Facebook app settings.\"/>" +
    "		<input name=\"Permissions\" description=\"A comma-separated list of permissions to request from the user. Please check the Facebook API for a list of available permissions.\"/>" +
    "    	" +
    "		<output name=\"URL\" desc=\"The authorization URL, entered into a Web browser to obtain the verifier token and authorize your app.\"/>" +
    "	</rsb:info>" +
    "  	<rsb:check attr=_connection.oauthclientid>" +
    "	  <rsb:set attr=client_id value=[_connection.oauthclientid] />" +
    "	</rsb:check>" +
    "		" +
    "	<rsb:check attr=_connection.FirewallServer>" +
    "	  <rsb:set attr=firewall_server value=[_connection.FirewallServer] />" +
    "	</rsb:check>" +
    "		" +
    "	<rsb:check attr=_connection.FirewallType>" +
    "	  <rsb:set attr=firewall_type value=[_connection.FirewallType] />" +
    "	</rsb:check>" +
    "		" +
    "	<rsb:check attr=_connection.FirewallUser>" +
    "	  <rsb:set attr=firewall_user value=[_connection.FirewallUser] />" +
    "	</rsb:check>" +
    "		" +
    "	<rsb:check attr=_connection.FirewallPassword>" +
    "	  <rsb:set attr=firewall_password value=[_connection.FirewallPassword] />" +
    "	</rsb:check>" +
    "		" +
    "	<rsb:check attr=_connection.FirewallPort>" +
    "	  <rsb:set attr=firewall_port value=[_connection.FirewallPort] />" +
    "	</rsb:check>" +
    "		" +
    "	<rsb:check attr=_connection.ProxyAutoDetect>" +
    "	  <rsb:set attr=proxy_auto value=\"[_connection.ProxyAutoDetect | toupper()]\" />" +
    "	</rsb:check>" +
    "		" +
    "	<rsb:check attr=_connection.ProxyAuthScheme>" +
    "	  <rsb:set attr=proxy_authscheme value=[_connection.ProxyAuthScheme] />" +
    "	</rsb:check>" +
    "		" +
    "	<rsb:check attr=_connection.ProxySSLType>" +
    "	  <rsb:set attr=proxy_ssltype value=[_connection.ProxySSLType] />" +
    "	</rsb:check>" +
    "		" +
    "	<rsb:check attr=_connection.ProxyServer>" +
    "	  <rsb:set attr=proxy_server value=[_connection.ProxyServer] />" +
    "	</rsb:check>" +
    "		" +
    "	<rsb:check attr=_connection.ProxyUser>" +
    "	  <rsb:set attr=proxy_user value=[_connection.ProxyUser] />" +
    "	</rsb:check>" +
    "		" +
    "	<rsb:check attr=_connection.ProxyPassword>" +
    "	  <rsb:set attr=proxy_password value=[_connection.ProxyPassword] />" +
    "	</rsb:check>" +
    "		" +
    "	<rsb:check attr=_connection.ProxyPort>" +
    "	  <rsb:set attr=proxy_port value=[_connection.ProxyPort] />" +
    "	</rsb:check>" +
    "    <rsb:check attr=_connection.Logfile>" +
    "    <rsb:set attr=logfile value=\"[_connection.Logfile]\" />" +
    "  </rsb:check>" +
    "		" +
    "	<rsb:check attr=_connection.Timeout>" +
    "    <rsb:set attr=timeout value=\"[_connection.Timeout]\" />" +
    "  </rsb:check>" +
        "    <rsb:check attr=\"permissions\">" +
    "      <rsb:set attr=\"_input.scope\" value=\"[permissions]\"/>" +
    "    </rsb:check>" +
        "       <rsb:check attr=\"callbackurl\">" +
    "        <rsb:set attr=\"_input.callback_url\" value=\"[callbackurl]\"/>" +
    "      </rsb:check>" +
    "		" +
    "	<rsb:call op=\"facebookGetUserAuthorizationURL\" output=\"out\">" +
    "	  " +
    "	  <rsb:set attr=\"toout.url\" value=\"[out.facebook:url | def ('')]\"/>" +
    "		<rsb:push item=toout />" +
    "			" +
    "		</rsb:call>" +
    "	</rsb:script>");
	}
	
	/**
	 * Private, so instances come only from forProvider or getFacebookTables.
	 */
	private FacebookTables() {
		// Starts empty, so an instance for an unregistered provider has a usable map: its lookups
		// return null and its name list is empty, rather than failing on a null map.
		scripts = new Hashtable<String, String>();
	}
	
	/**
	 * Returns the script source for a file name, matched case-insensitively by upper-casing:
	 * "posts.rsd" finds "POSTS.RSD". A null name, an empty name or an unregistered name gives
	 * null. The extension is part of the key, so "posts" alone finds nothing.
	 */
	public String getScript(String name) {
		String s = null;
		// Keeps null from reaching toUpperCase and skips the lookup for an empty name.
		if (name != null && name.length() > 0) {
			// The keys were stored upper-cased, so the lookup key must be upper-cased too.
			String key = name.toUpperCase();
			if (scripts.containsKey(key))
				s = scripts.get(key);
		}
			
		return s;
	}
	
	/**
	 * True exactly when getScript finds a source, so the same rules for null names, empty names
	 * and case apply.
	 */
	public boolean hasScript(String name) {
		return getScript(name) != null;
	}
	
	/**
	 * Lists the upper-cased keys of this instance's map in Hashtable enumeration order, which is
	 * not the order they were put in. For the Facebook provider that is 36 names: 33 ending in
	 * .RSD and 3 in .RSB. Returns an empty array for an unregistered provider.
	 */
	public String[] getScriptNames() {
		// A raw Enumeration, so each element is cast to String when it is copied into the array.
		Enumeration e = scripts.keys();
		// Sized from size() before enumerating. Nothing in this class changes the map after the
		// static initializer, so the count matches the number of keys the loop copies.
		String[] ret = new String[scripts.size()];
		int i = 0;
		while (e.hasMoreElements())
			ret[i++] = (String)e.nextElement();
		
		return ret;
	}
	
	/**
	 * Shortcut for the one provider the static initializer registers; equivalent to
	 * forProvider("Facebook").
	 */
	public static FacebookTables getFacebookTables() throws RSBException {
		return forProvider("Facebook");
	}
	
	/**
	 * Builds a new instance on every call and attaches the provider's shared script map when the
	 * upper-cased name is registered; otherwise the instance keeps its empty map. A null provider
	 * throws NullPointerException at toUpperCase. For example, "facebook" becomes "FACEBOOK",
	 * which matches and yields 36 scripts, while any other name finds no key and yields an empty
	 * instance.
	 */
	public static FacebookTables forProvider (String provider) throws RSBException {
		String key = provider.toUpperCase();
		
		FacebookTables tables = new FacebookTables();

		// The map is attached by reference, not copied, so all instances for this provider read
		// the same 36 entries.
		if (schemasByProvider.containsKey(key))
			tables.scripts = schemasByProvider.get(key);
		
		return tables;
	}

}
