/*
 * Declares a plain class whose one method, _process_globals, returns an empty string.
 */
package zalretra.RainMaker;

public class scale {
public static String  _process_globals() throws Exception{
return "";
}
}
