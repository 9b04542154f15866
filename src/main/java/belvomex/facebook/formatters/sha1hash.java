/*
 * Turns a non-null attribute value into its SHA-1 digest, encoding the text as UTF-8 first and
 * returning the hash as base-64 text.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.security.MessageDigest;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="[rss:attr | sha1hash()]" desc="Computes the SHA1 hash of the attribute value.">
 * <ns prefix="Miscellaneous" />
 * <output desc="The base-64-encoded SHA1 hash."/>
 * </rsb:info>
 */
public class sha1hash extends SingleValueNotNullFormatter implements RSBFormatter {

	@Override
	public String format(String value, String[] paramValues) throws RSBException {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			byte[] hash = digest.digest(value.getBytes("utf-8"));
			return ColumnUtils.base64Encode(hash);
		} catch (Exception e) {
			// Any failure, such as an unavailable algorithm or charset, is rethrown as an
			// RSBException carrying the formatter name and the original message.
			throw new RSBException(ColumnUtils.formatterName(this), e.getMessage());
		}
	}

	@Override
	public String info() {
		return "<rsb:info title='[rss:attr | sha1hash()]' desc='Computes the SHA1 hash of the attribute value.'>" +
				"<ns prefix=Miscellaneous    name=http://www.vendor.example/formatters/misc />" +
				"<output desc='The base-64-encoded SHA1 hash.'/>" +
				"</rsb:info>";
	}

}
