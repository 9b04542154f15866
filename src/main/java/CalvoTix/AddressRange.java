package CalvoTix;

/** An address range the SMS session binds for, with its type of number (TON, 0-6). */
public class AddressRange
{
	private String value = "";
	private int ton;

	public AddressRange()
	{
	}

	public AddressRange(String value)
	{
		this.value = value;
	}

	public AddressRange(String value, int ton)
	{
		this.value = value;
		this.ton = ton;
	}

	public String getValue() { return value; }
	public void setValue(String v) { value = v; }
	public int getTon() { return ton; }
	public void setTon(int v) { ton = v; }
}
