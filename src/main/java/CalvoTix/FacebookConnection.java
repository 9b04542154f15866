/*
 * Wraps a FacebookConnectionEngine and passes this wrapper as both of its constructor arguments.
 * The constructor loads default settings while the engine's initializing flag is raised. Every
 * property setter and action turns the engine's checked ConnectionException into an unchecked
 * FacebookRuntimeException, so callers need no throws clause. The notify methods forward status,
 * message, error and data events to an optional EventListener and drop them when none is set.
 */
package CalvoTix;

import java.beans.Beans;
import java.io.InputStream;
import java.io.OutputStream;

public class FacebookConnection implements ConnectorInterface{

  private FacebookConnectionEngine connection = null;
  private EventListener listener = null;

  public FacebookConnection(){
    this(null);
  }
  /**
   * A null listener is allowed; events are then discarded until setListener supplies one.
   */
  public FacebookConnection(EventListener listener){
    super();
    this.listener = listener;
    try{
      connection = new FacebookConnectionEngine(this,this);
      // The flag stays raised only while the defaults below are applied, and is lowered after the
      // try block whether or not a setter failed.
      connection.initializing = true;
      // Beans.isGuiAvailable reports whether the java.beans environment considers a GUI usable, so
      // the engine learns this once at construction.
      connection.setGuiAvailable(Beans.isGuiAvailable());
      // Set default configuration parameters
      connection.setUrl("");
      // Defaults are page size 3, 5 retries and count 60; URL, version and locale start as empty
      // strings, and the token and max rows are left as the engine holds them.
      connection.setPageSize(3);
      connection.setVersion("");
      connection.setRetries(5);
      connection.setLocale("");
      connection.setCount(60);
    }catch(ConnectionException ex){}
    connection.initializing = false;
  }

  /**
   * May be called at any time; passing null turns event forwarding off.
   */
  public void setListener(EventListener listener){
    this.listener = listener;
  }

  public boolean isConnected(){
    return connection.isConnected();
  }
  public String getUrl(){
    return connection.getUrl();
  }
  /**
   * Every setter and action below uses this pattern, rethrowing the engine's ConnectionException
   * wrapped in FacebookRuntimeException.
   */
  public void setUrl(String url){
    try {
      connection.setUrl(url);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public String getToken(){
    return connection.getToken();
  }
  public void setToken(String token){
    try {
      connection.setToken(token);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public int getPageSize(){
    return connection.getPageSize();
  }
  public void setPageSize(int pageSize){
    try {
      connection.setPageSize(pageSize);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public String getVersion(){
    return connection.getVersion();
  }
  public void setVersion(String version){
    try {
      connection.setVersion(version);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public int getRetries(){
    return connection.getRetries();
  }
  public void setRetries(int retries){
    try {
      connection.setRetries(retries);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public int getMaxRows(){
    return connection.getMaxRows();
  }
  public void setMaxRows(int maxRows){
    try {
      connection.setMaxRows(maxRows);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public String getLocale(){
    return connection.getLocale();
  }
  public void setLocale(String locale){
    try {
      connection.setLocale(locale);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public int getCount(){
    return connection.getCount();
  }
  public void setCount(int count){
    try {
      connection.setCount(count);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }

  /**
   * Looks up a named field on the engine rather than one of the typed properties above.
   */
  public String getParameter(String name){
    try {
      return connection.getField(name);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }

  public void refresh(){
    try {
      connection.refresh();
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }

  public void connect(){
    try {
      connection.connect();
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public void disconnect(){
    try {
      connection.disconnect();
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public void clear(){
    try {
      connection.clear();
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public void setOutputStream(OutputStream pipedStream){
    try {
      connection.setOutputStream(pipedStream);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public void setInputStream(InputStream pipedStream){
    try {
      connection.setInputStream(pipedStream);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }

  /**
   * Guarded by a null check on the engine, so it only delegates when an engine exists.
   */
  public void dispose(){
    try{
      if(connection != null)
        connection.dispose();
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }


  /**
   * Each notify method passes its arguments unchanged to the matching listener callback, or does
   * nothing when no listener is set.
   */
  public void notifyStatus(int operationType){
    if(listener != null)
      listener.onConnectionStatus(operationType);
  }
  public void notifyMessage(int category, java.lang.String message){
    if(listener != null)
      listener.onConnectionMessage(category, message);
  }
  public void notifyError(int error){
    if(listener != null)
      listener.onConnectionError(error);
  }
  public void notifyData(int resource, long operation, int completedEntities, byte[] data){
    if(listener != null)
      listener.onConnectionData(resource, operation, completedEntities, data);
  }
}
