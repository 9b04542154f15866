/*
 * Fronts an engine object in one of two ways. Built from an RsbLocalEngine instance, it sets
 * localMode to false and every method casts and calls that instance directly. Built from a key and
 * secret, it tries to create belvomex.RSBEngine through reflection and falls back to
 * RsbLocalEngine. It then calls each method by name through reflection on engineClass, turning any
 * failure into an RSBException that carries the cause's message.
 */
package CalvoTix;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

public class RsbEngineProxy {
  
  private Class engineClass = null;
  
  private Object engine = null;
  
  private String apiKey = null;
  private String apiSecret = null;
  
  private boolean localMode = true;
  
  /**
   * engineClass stays null here, so only the direct cast branch in each method applies.
   */
  public RsbEngineProxy(RsbLocalEngine engine) {
    this.engine = engine;
    localMode = false;
  }

  
  public RsbEngineProxy(String apiKey, String apiSecret) throws RSBException {
    this.apiKey = apiKey;
    this.apiSecret = apiSecret;
    localMode = true;
    
    // Prefer the full engine when it is on the classpath, else fall back to the bundled one
    try {
      engineClass = Class.forName("belvomex.RSBEngine");
      if (engineClass != null) {
        Constructor c = engineClass.getConstructor(new Class[] { String.class, String.class });
        engine = c.newInstance(new Object[] { apiKey, apiSecret });
      } 
    } catch (Exception ex) {}
    
    if (engine == null) {
      engine = new RsbLocalEngine(apiKey, apiSecret);
      // engineClass is set to match the fallback engine, so the reflective lookups below find its
      // methods.
      engineClass = RsbLocalEngine.class;
    } 
  }

  
  public RSBItem createItem() throws RSBException {
    // The direct call is taken only when the proxy was built from an engine instance; otherwise
    // the method is found by name at call time.
    if (!localMode && engine instanceof RsbLocalEngine) {
      return ((RsbLocalEngine)engine).createItem();
    }
    try {
      Method m = engineClass.getMethod("createItem", new Class[0]);
      return (RSBItem)m.invoke(engine, new Object[0]);
    } catch (Exception ex) {
      throw new RSBException("", ex.getMessage());
    } 
  }

  
  public RSBContext getContext() throws RSBException {
    if (!localMode && engine instanceof RsbLocalEngine) {
      return ((RsbLocalEngine)engine).getContext();
    }
    try {
      Method m = engineClass.getMethod("getContext", new Class[0]);
      return (RSBContext)m.invoke(engine, new Object[0]);
    } catch (Exception ex) {
      throw new RSBException("", ex.getMessage());
    } 
  }

  
  public void call(String jsonParameters) throws RSBException {
    if (!localMode && engine instanceof RsbLocalEngine) {
      ((RsbLocalEngine)engine).call(jsonParameters);
    } else {
      
      Object[] paramValues = { jsonParameters };
      try {
        // getMethod finds only a public method whose single parameter type is exactly String.
        Method m = engineClass.getMethod("call", new Class[] { String.class });
        m.invoke(engine, paramValues);
      } catch (Exception ex) {
        throw new RSBException("", ex.getMessage());
      } 
    } 
  }

  
  public void reset() throws RSBException {
    if (!localMode && engine instanceof RsbLocalEngine) {
      ((RsbLocalEngine)engine).reset();
    } else {
      try {
        Method m = engineClass.getMethod("reset", new Class[0]);
        m.invoke(engine, new Object[0]);
      } catch (Exception ex) {
        throw new RSBException("", ex.getMessage());
      } 
    } 
  }

  
  public void setInput(RSBItem input) throws RSBException {
    if (!localMode && engine instanceof RsbLocalEngine) {
      ((RsbLocalEngine)engine).setInput(input);
    } else {
      
      Object[] paramValues = { input };
      try {
        // The lookup needs a public setInput declared with exactly RSBItem as its parameter type.
        Method m = engineClass.getMethod("setInput", new Class[] { RSBItem.class });
        m.invoke(engine, paramValues);
      } catch (Exception ex) {
        throw new RSBException("", ex.getMessage());
      } 
    } 
  }
}
