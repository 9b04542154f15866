package CalvoTix;

import java.util.Vector;

import belvomex.facebook.RSBException;

/** Named profiles: read, set, list, and a view restricted by a name filter. */
interface ProfileInterface
{
	Parameters withFilter(String filter, boolean inherit);

	String getProfile(String name, boolean inherit) throws RSBException;

	void setProfile(String name, String value) throws RSBException;

	Vector listProfiles(String filter, boolean inherit);
}
