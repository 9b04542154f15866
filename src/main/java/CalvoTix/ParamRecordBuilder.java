/*
 * Fills the context's "_input" parameter set from every non-null request parameter name. A name
 * with no values gets one empty value, and its first value is stored under the name. Each later
 * value goes under the name plus "#", so a=1&a=2 yields a=1 and a#=2.
 */
package CalvoTix;

import belvomex.facebook.RSBException;

/**
 * ParamRecordBuilder builds a parameter record from the parameters of a request.
 *
 */
class ParamRecordBuilder implements RecordBuilder
{

	public Parameters buildRecord(EvalContext context, RequestData request)
			throws RSBException
	{
		Parameters result = context.getParameters("_input");
		result.select("*");
		String[] names = request.getParameterNames();
		for (int p = 0; p < names.length; p++)
		{
			String name = names[p];
			if (name == null)
				continue;
			String[] values = request.getParameterValues(name);
			if (values.length == 0)
				result.addValue(name, "");
			else
			{
				for (int i = 0; i < values.length; i++)
				{
					if (i == 0)
						result.addValue(name, values[i]);
					else
						result.addValue(name + "#", values[i]);
				}
			}
		}
		return result;
	}
}
