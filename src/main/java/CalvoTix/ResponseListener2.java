package CalvoTix;

public interface ResponseListener2 
{
	void onStatus(int session, String text);
	
	void onFlag(String flag, boolean value);
}
