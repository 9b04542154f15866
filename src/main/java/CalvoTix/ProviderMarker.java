/*
 * Combines ProviderSupport and ProviderLifecycle into one interface, adding no members.
 */
package CalvoTix;

public interface ProviderMarker extends ProviderSupport, ProviderLifecycle {}
