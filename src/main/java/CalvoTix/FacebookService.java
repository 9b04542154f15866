/*
 * Joins the Api and ProviderLifecycle contracts under one type, adding nothing.
 */
package CalvoTix;

public interface FacebookService extends Api, ProviderLifecycle {}
