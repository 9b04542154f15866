package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="[ rss:attr | s3link(sharedkey, accesskey, bucket, path) ]" desc="Retrieves the link required for S3.">
 * <ns prefix="Miscellaneous" />
 * <input name="sharedkey" desc="The shared key used to access Amazon." required=true />
 * <input name="accesskey" desc="The access key used to access Amazon." required=true />
 * <input name="bucket" desc="The bucket used to access Amazon." required=true />
 * <input name="path" desc="The path within the bucket for your Amazon account." required=true />
 * <output desc="The link required for S3."/>
 * </rsb:info>
 */
public class s3link extends SingleValueFormatter implements RSBFormatter {
  @Override
  public String format(String value, String[] paramValues) throws
          RSBException {
    if (paramValues.length < 4) {
      throw new RSBException("missingparameters",
              "You must provide at least a sharedkey, " +
              "accesskey, bucket, and path in order to retrieve a link");
    }
    else {
      return "s3://" + paramValues[2] + ".s3.amazonaws.com/" + paramValues[3] +
              "?SharedKey=" + paramValues[0] + "&AccessKey=" +
              paramValues[1];
    }
  }

  public String info() {
    return
            "<rsb:info title='[ rss:attr | s3link(sharedkey, accesskey, bucket, path) ]' desc='Retrieves the link required for S3.'>" +
            "<ns prefix=Miscellaneous    name=http://www.vendor.example/formatters/misc />" +
            "<input name=sharedkey   desc='The shared key used to access Amazon.' required=true />" +
            "<input name=accesskey   desc='The access key used to access Amazon.' required=true />" +
            "<input name=bucket      desc='The bucket used to access Amazon.' required=true />" +
            "<input name=path        desc='The path within the bucket for your Amazon account.' required=true />" +
            "<output desc='The link required for S3.'/>" +
            "</rsb:info>";

  }
}
