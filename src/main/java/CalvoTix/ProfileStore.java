package CalvoTix;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/**
 * Keeps a cache of profile names and values, filled by running the "rsbProfile" operation through
 * EvalContext.callToWriter with this store as an argument. write() rebuilds the cache from the
 * parameters it receives. getProfile and listProfiles send a "get" action before reading the
 * cache, while setProfile sends "update", or "delete" when the value is null. The filter field
 * narrows every listing, and withFilter returns a new store that shares the engine but has its own
 * filter.
 */
class ProfileStore
  extends BaseStore
  implements ProfileInterface {
  
  public static String profileSuffix = "_profile";
  
  public String filter = "*";
  private static final String operationName = "rsbProfile";
  
  private EvalContext engine = null;
  
  private RSBOperation operation = null;
  
  private Hashtable profiles = new Hashtable();
  
  public ProfileStore(EvalContext engine) {
    this.engine = engine;
    nameSuffix = profileSuffix;
  }
  
  @Override
  public Parameters withFilter(String filter, boolean inherit) {
    // The new store starts with an empty cache and fills it on its first "get".
    ProfileStore c = new ProfileStore(engine);
    c.filter = filter;
    return c;
  }
  
  @Override
  public String getProfile(String name, boolean inherit) throws RSBException {
    Parameters input = engine.newParameters();
    input.set("action", "get");
    Parameters metaData = engine.newParameters();
    Parameters output = engine.newParameters();
    engine.callToWriter("rsbProfile", input, this, metaData, output);
    // Returns null when the reloaded cache has no entry for the name.
    return (String)profiles.get(name);
  }
  
  @Override
  public void setProfile(String name, String value) throws RSBException {
    Parameters input = engine.newParameters();
    if (value == null) {
      input.set("action", "delete");
      // A delete still sends the profile key, with an empty value.
      input.set("profile:" + name, "");
    } else {
      
      input.set("action", "update");
      input.set("profile:" + name, value);
    } 
    Parameters metaData = engine.newParameters();
    Parameters output = engine.newParameters();
    
    engine.callToWriter("rsbProfile", input, this, metaData, output);
  }
  
  @Override
  public Vector listProfiles(String filter, boolean inherit) {
    Vector profileList = new Vector();
    // A null argument means every name; when the store's own filter is not "*" it replaces the
    // argument. For example, store filter "a*" with argument "b*" lists only names starting with
    // "a".
    if (filter == null) {
      filter = "*";
    }
    if (!this.filter.equals("*")) {
      filter = this.filter;
    }
    // Reload the profile cache; failures leave the previous entries in place
    try {
      Parameters input = engine.newParameters();
      input.set("action", "get");
      Parameters metaData = engine.newParameters();
      Parameters output = engine.newParameters();
      engine.callToWriter("rsbProfile", input, this, metaData, output);
    } catch (Exception ex) {}

    
    // Hashtable keys come back in no defined order, so the returned list is unordered.
    Enumeration e = profiles.keys();
    while (e.hasMoreElements()) {
      String item = (String)e.nextElement();
      if (WildcardMatcher.matches(item, filter) && WildcardMatcher.matches(item, this.filter)) {
        profileList.add(item);
      }
    } 

    
    return profileList;
  }
  
  public void write(EvalContext engine, Parameters data) throws RSBException {
    Vector profileNames = data.getNames("profile:*");
    // Clearing first makes profiles missing from the new data disappear from the cache; the key
    // "profile:home" is stored as "home".
    profiles.clear();
    for (int i = 0; i < profileNames.size(); i++) {
      String name = (String)profileNames.elementAt(i);
      String value = data.get(name);
      String profileName = name.substring("profile:".length());
      profiles.put(profileName, value);
    } 
  }
}
