/*
 * Declares an Android activity with a static self-typed field and a process-globals method that
 * returns an empty string.
 */
package zalretra.RainMaker;

public class choosetrend2 extends android.app.Activity {
	public static choosetrend2 mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
