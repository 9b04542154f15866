package CalvoTix;

import java.io.InputStream;

/**
 *  Properties of the Facebook Connector.
 */
public class FacebookProperties extends BaseProperties
{

  /**
   *  Creates empty properties.
   */
  public FacebookProperties() { }

  /**
   *  Creates properties.
   *
   *  @param argFilename the filename.
   */
  public FacebookProperties(String argFilename) { super(argFilename); }

  /**
   *  Creates properties.
   *
   *  @param argFilename the filename.
   *  @param argConfig the config.
   */
  public FacebookProperties(String argFilename, String argConfig) { super(argFilename, argConfig); }

  /**
   *  Creates properties.
   *
   *  @param argFilename the filename.
   *  @param argStream the stream.
   */
  public FacebookProperties(String argFilename, InputStream argStream) { super(argFilename, argStream); }
}
