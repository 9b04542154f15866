package belvomex.jdbc.facebook;

/**
 * Marks the driver jar: LicenseKeyChecker looks for the licence file next to the jar that holds
 * this class and as a resource of its class loader.
 */
public class ProviderFacebookV2V2LicenseInstaller {
  public ProviderFacebookV2V2LicenseInstaller() {
  }
}
