/*
 * Declares a captcha formatter whose info() describes an image output with an optional filename
 * parameter. Every call to format() is rejected with an RSBException named after the formatter.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.util.Random;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class captcha extends SingleValueNotNullFormatter implements RSBFormatter {
	private int width = 140;
	private int height = 50;
	private Random r = new Random();
	
	public String info() {
		return
		"<rsb:info title='[rss:attr | captcha(filename)]' " +
		"desc='Returns a captcha image.  If the file name is not defined " +
		"the result will be streamed." + "'>" +
		"<ns prefix='Graphic'    name='http://www.vendor.example/formatters/graphics' />" +
		"<input name='filename' desc='If defined, the filename to write the image to." + "' />" +
		"<output desc='The captcha." + "'/></rsb:info>";
	}
	
	@Override
	public String format(String value, String[] args) throws RSBException {
		// Both value and args are ignored, because the exception is raised before any input is
		// read.
		throw new RSBException(ColumnUtils.formatterName(this), "This formatter is not supported currently.");
	}
}
