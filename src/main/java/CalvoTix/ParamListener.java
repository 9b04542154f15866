package CalvoTix;

public interface ParamListener extends BaseListener
{
	void setParam(String arg1, String arg2);

}
