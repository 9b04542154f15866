/*
 * Turns a byte count held in the attribute value into a readable size. It picks the largest
 * 1024-based unit the number reaches (GB, MB or KB) and shows up to two decimals. Below 1024 it
 * shows whole Bytes.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class readablesize extends SingleValueNotNullFormatter implements RSBFormatter {
	public String info() {
		return "<rsb:info " +
            	"title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]' " +
            	"desc='Returns a readable, formatted size.'>" +
            	"  <input name='bytes' desc='The size in bytes.'/>" +
            	"  <output desc='The formatted size.'/>" +
            	"</rsb:info>";
	}

	public String format (String value, String[] params) throws RSBException {
		String ret = "";		
		try
		{
			double size = Double.parseDouble(value);
		    // Thresholds are tested from the largest down, and 1024*1024*1024 still fits in an
		    // int. Example: 1536 is below 1048576 but at least 1024, so it becomes 1536/1024 = 1.5
		    // and prints 1.5 KB.
		    if (size >= 1024 * 1024 * 1024) {
		       NumberFormat nf = new DecimalFormat("##.##");
		       ret = nf.format(size / (1024 * 1024 * 1024)) + " GB";
		    }
		    else if (size >= 1024 * 1024) {
		       NumberFormat nf = new DecimalFormat("##.##");
		       ret = nf.format(size / (1024 * 1024)) + " MB";
		    }
		    else if (size >= 1024) {
		       NumberFormat nf = new DecimalFormat("##.##");
		       ret = nf.format(size / (1024)) + " KB";
		    }
		    else {
		       // The ## pattern prints no fraction, so 512.7 Bytes shows as 513 Bytes.
		       NumberFormat nf = new DecimalFormat("##");
		       ret = nf.format(size) + " Bytes";
		    }
		}
		catch(Exception ex)
		{
			// Parse or format failures, such as non-numeric text, surface as an RSBException
			// carrying the underlying message.
			throw new RSBException("GetFileSize", ex.getMessage());
		}
		return ret;
	}
}
