package CalvoTix;

import java.beans.Beans;
import java.io.InputStream;
import java.io.OutputStream;

public class FacebookConnection implements ConnectorInterface{

  private Connection2 connection = null;
  private EventListener listener = null;

  public FacebookConnection(){
    this(null);
  }
  public FacebookConnection(EventListener listener){
    super();
    this.listener = listener;
    try{
      connection = new Connection2(this,this);
      connection.B = true;
      connection.i(Beans.isGuiAvailable());
      // Set default configuration parameters
      connection.a("");
      connection.a(3);
      connection.b("");
      connection.b(5);
      connection.c("");
      connection.h(60);
    }catch(ConnectionException ex){}
    connection.B = false;
  }

  public void setListener(EventListener listener){
    this.listener = listener;
  }

  public boolean isConnected(){
    return connection.k();
  }
  public String getUrl(){
    return connection.d();
  }
  public void setUrl(String url){
    try {
      connection.a(url);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public String getToken(){
    return connection.w();
  }
  public void setToken(String token){
    try {
      connection.d(token);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public int getPageSize(){
    return connection.g();
  }
  public void setPageSize(int pageSize){
    try {
      connection.a(pageSize);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public String getVersion(){
    return connection.e();
  }
  public void setVersion(String version){
    try {
      connection.b(version);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public int getRetries(){
    return connection.h();
  }
  public void setRetries(int retries){
    try {
      connection.b(retries);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public int getMaxRows(){
    return connection.i();
  }
  public void setMaxRows(int maxRows){
    try {
      connection.c(maxRows);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public String getLocale(){
    return connection.f();
  }
  public void setLocale(String locale){
    try {
      connection.c(locale);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public int getCount(){
    return connection.X();
  }
  public void setCount(int count){
    try {
      connection.h(count);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }

  public String getParameter(String name){
    try {
      return connection.K(name);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }

  public void refresh(){
    try {
      connection.ad();
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }

  public void connect(){
    try {
      connection.b();
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public void disconnect(){
    try {
      connection.a();
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public void clear(){
    try {
      connection.c();
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public void setOutputStream(OutputStream pipedStream){
    try {
      connection.a(pipedStream);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }
  public void setInputStream(InputStream pipedStream){
    try {
      connection.a(pipedStream);
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }

  public void dispose(){
    try{
      if(connection != null)
        connection.an();
    } catch(ConnectionException ex) {
      throw new FacebookRuntimeException(ex);
    }
  }


  public void notifyStatus(int operationType){
    if(listener != null)
      listener.a(operationType);
  }
  public void notifyMessage(int category, java.lang.String message){
    if(listener != null)
      listener.a(category, message);
  }
  public void notifyError(int error){
    if(listener != null)
      listener.b(error);
  }
  public void notifyData(int resource, long operation, int completedEntities, byte[] data){
    if(listener != null)
      listener.a(resource, operation, completedEntities, data);
  }
}
