/*
 * Keeps one Hashtable of named profile values in the ContextStore returned by
 * ThreadContext.getStore(), under a fixed key. The action input chooses to get, update or delete
 * entries. Inputs named profile:NAME select the entries. The whole lookup, create and change runs
 * while holding the store's monitor.
 */
package belvomex.facebook.rsbops;

import java.util.Enumeration;
import java.util.Hashtable;

import CalvoTix.ContextStore;
import CalvoTix.ThreadContext;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

// Profile
//		Gets, updates and deletes the named profiles (profile:NAME attributes) kept for the process.
public class Profile implements RSBOperation
{
	private static final String PROFILES_KEY = "BELVOMEX_PROFILES";

	public String info()
	{
		return "<rsb:info desc='Gets, updates or deletes profiles.'>" +
			   "<input name=action desc='get, update or delete.' required='true'/>" +
			   "<input name=profile:* desc='The profiles to update or delete, by name.'/>" +
			   "<output name=profile:* desc='All the profiles, on get.'/>" +
			   "</rsb:info>";
	}

	public void exec(RSBContext ctx) throws RSBException
	{
		ContextStore store = ThreadContext.getStore();
		// Holding the store's lock makes create-if-missing and the change one step for callers
		// sharing this store, so two first calls cannot each install their own table.
		synchronized (store)
		{
			Hashtable profiles = (Hashtable)store.get(PROFILES_KEY);
			if (profiles == null)
			{
				profiles = new Hashtable();
				store.put(PROFILES_KEY, profiles);
			}
			String action = ctx.getInput("action");
			String[] names = ctx.getInputItem().listAttrs("profile:*");
			if ("update".equals(action))
			{
				// The attribute names keep their 8-character profile: prefix, which substring(8)
				// strips, so profile:home stores under home. Hashtable rejects null, so an input
				// that reads as null throws here.
				for (int i = 0; i < names.length; i++) profiles.put(names[i].substring(8), ctx.getInput(names[i]));
			}
			else if ("delete".equals(action))
			{
				// Removing a name that is not stored changes nothing.
				for (int i = 0; i < names.length; i++) profiles.remove(names[i].substring(8));
			}
			else if ("get".equals(action))
			{
				for (Enumeration e = profiles.keys(); e.hasMoreElements();)
				{
					String name = (String)e.nextElement();
					// Hashtable enumeration has no fixed order. All profiles go on one item pushed
					// once, even when the table is empty.
					ctx.setOutput("profile:" + name, (String)profiles.get(name));
				}
				ctx.pushItem();
			}
			else throw new RSBException("rsbProfile", "The action must be get, update or delete.");
		}
	}
}
