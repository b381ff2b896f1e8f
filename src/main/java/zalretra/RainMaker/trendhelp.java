package zalretra.RainMaker;

import anywheresoftware.b4a.BA;

public class trendhelp {
private static trendhelp mostCurrent = new trendhelp();
public zalretra.RainMaker.main _main = null;
public static String  _process_globals() throws Exception{
return "";
}
public static int  _gettrendval(BA _ba) throws Exception{
// the value of the chosen trend is its place in the trend list
return (int) (mostCurrent._main._itemindex+1);
}
}
