/*
 * Declares an Android activity with a static self-typed field and a process-globals method that
 * returns an empty string.
 */
package zalretra.RainMaker;

public class choosetrend extends android.app.Activity {
	public static choosetrend mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
