/*
 * Builds a random string of a requested length, 8 by default. The character type depends on the
 * position: digits at even indexes, uppercase letters at odd multiples of 3, lowercase letters
 * everywhere else.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.util.Random;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class randomtext extends SingleValueFormatter implements RSBFormatter {
	/**
	 * A single generator created once for the class and shared by all calls.
	 */
	private static final Random rs = new Random();
	
	public String info() {
		return "<rsb:info " +
            	"title='[ rss:attr | randomtext([count])]' " +
            	"desc='Returns random text for the specified amount of characters. If empty, the default is 8.'><ns prefix="
            	+ "Miscellaneous"
            	+ "    name=http://www.vendor.example/formatters/misc /><input name='count' desc='The number of characters to return. The default is 8.' default='8'/><output desc='The random text.'/></rsb:info>";
	}

	public String format(String attrvalue, String[] params) throws RSBException {
		int Length = 8;
		
		// The count is read only when exactly one parameter is given; otherwise the length stays
		// 8. Any exception from parsing is swallowed and 8 is kept.
		if (params.length == 1) {
			try
	        {
			    Length = ColumnUtils.parseInt(params[0],8);
			}catch (Exception e){}
		}

	    String rand = "";
	    
	    for(int i=0; i<Length; i++)
	    {
	        // For length 8, indexes 0, 2, 4 and 6 are digits, 3 is uppercase and 1, 5 and 7 are
	        // lowercase, giving a pattern like 4k7Q2m9x. A length of zero or less gives the empty
	        // string.
	        if(i%2==0)
	        {
	            rand += (char)(rs.nextInt(10) + '0');
	        }
	        else if(i%3==0)
	        {
    	        rand += (char)(rs.nextInt(26) + 'A');
	        }else 
	        {
	            rand += (char)(rs.nextInt(26) + 'a');
	        }
	    }
	    return rand;
	}
}
