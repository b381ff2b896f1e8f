/*
 * Static helpers that read purchase state held on main: the _itemnames array, the _itemlist list
 * of purchased names and the _itemflags array. _ispurchased answers one name against the purchased
 * list, and _updatepurchasedlist copies that list into the flags that line up with _itemnames. The
 * remaining helpers read device identifiers through reflection and the Phone library, and log each
 * result.
 */
package zalretra.RainMaker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class utils {
/**
 * Single shared instance; the static methods reach main's state only through its _main field.
 */
private static utils mostCurrent = new utils();
public anywheresoftware.b4a.keywords.Common __c = null;
public zalretra.RainMaker.main _main = null;
public zalretra.RainMaker.trendhelp _trendhelp = null;
public zalretra.RainMaker.choosetrend _choosetrend = null;
public zalretra.RainMaker.purchasehealing _purchasehealing = null;
public zalretra.RainMaker.choosetrend2 _choosetrend2 = null;
public zalretra.RainMaker.buyhealing _buyhealing = null;
public zalretra.RainMaker.scale _scale = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _buildtrendlist(BA _ba) throws Exception{
Common.LogImpl("62228226","in build Trend List",0);
Common.LogImpl("62228290","end of build trend list",0);
return "";
}
public static String  _getdeviceid(BA _ba) throws Exception{
String _deviceid = "";
anywheresoftware.b4a.agraham.reflection.Reflection _reflect = null;
anywheresoftware.b4a.phone.Phone _phone1 = null;
int _sdk = 0;
_reflect = new anywheresoftware.b4a.agraham.reflection.Reflection();
_phone1 = new anywheresoftware.b4a.phone.Phone();
// SDK_INT is read by reflection and decides which identifier source to use.
_sdk = (int)(BA.ObjectToNumber(_reflect.GetStaticField("android.os.Build$VERSION","SDK_INT")));
// Build.SERIAL is only available from API level 9 on
if (_sdk<9) { 
_deviceid = _phone1.GetSettings("android_id");
 }else {
_deviceid = BA.ObjectToString(_reflect.GetStaticField("android.os.Build","SERIAL"));
// A serial that reads "unknown" in any letter case falls back to the android_id setting.
if (_deviceid.toLowerCase().equals("unknown")) { 
_deviceid = _phone1.GetSettings("android_id");
 };
 };
Common.LogImpl("62097177","device id = "+_deviceid,0);
return _deviceid;
}
public static String  _getmacaddress(BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflect = new anywheresoftware.b4a.agraham.reflection.Reflection();
String _macaddress = "";
// Uses the process-level BA when one is set, otherwise the given BA, to get a context.
_reflect.Target = _reflect.GetContext(_ba.processBA!= null ? _ba.processBA: _ba);
// Each call replaces Target with its own result, so the order context, wifi service, connection
// info, then MAC address is required.
_reflect.Target = _reflect.RunMethod2("getSystemService","wifi","java.lang.String");
_reflect.Target = _reflect.RunMethod("getConnectionInfo");
_macaddress = BA.ObjectToString(_reflect.RunMethod("getMacAddress"));
Common.LogImpl("62162696","device mac address = "+_macaddress,0);
return _macaddress;
}
public static boolean  _ispurchased(BA _ba,String _itemtocheck) throws Exception{
int _i = 0;
// the first item is always accessible
if ((_itemtocheck).equals(mostCurrent._main._itemnames[(int) (0)])) { 
return _grantaccess(_ba);
 }else if(mostCurrent._main._itemlist.getSize()==0) { 
return _denyaccess(_ba);
 }else {
{
final int step8 = 1;
final int limit8 = (int) (mostCurrent._main._itemlist.getSize()-1);
_i = (int) (0) ;
// Scans indices 0 to size-1 and grants on the first exact, case-sensitive match.
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
if (BA.ObjectToString(mostCurrent._main._itemlist.Get(_i)).equals(_itemtocheck)) { 
return _grantaccess(_ba);
 }
}
}
;
// Reached only when no entry in the purchased list matches.
return _denyaccess(_ba);
 }
}
public static boolean  _grantaccess(BA _ba) throws Exception{
double _x = (double) 14 / 6;
return anywheresoftware.b4a.keywords.Common.True;
}
public static boolean  _denyaccess(BA _ba) throws Exception{
double _x = (double) 14 / 6;
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _initialize(BA _ba) throws Exception{
return "";
}
public static String  _updatepurchasedlist(BA _ba) throws Exception{
int _trendcounter = 0;
String _purchasetrend = "";
int _j = 0;
Common.LogImpl("62293762","in update purchased list",0);
Common.LogImpl("62293765","num of purchased healings = "+BA.NumberToString(mostCurrent._main._itemlist.getSize()),0);
// With nothing purchased the flags are left exactly as they were, never cleared.
if (mostCurrent._main._itemlist.getSize()!=0) { 
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._main._itemlist.getSize()-1);
_trendcounter = (int) (0) ;
for (;(step6 > 0 && _trendcounter <= limit6) || (step6 < 0 && _trendcounter >= limit6) ;_trendcounter = ((int)(0 + _trendcounter + step6))  ) {
_purchasetrend = BA.ObjectToString(mostCurrent._main._itemlist.Get(_trendcounter));
// index 0 is skipped, it is always accessible
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._main._itemnames.length-1);
// Index 0 is never set here. For example, a purchased "B" with names ["A","B","C"] matches at j=1,
// so _itemflags[1] becomes true.
_j = (int) (1) ;
for (;(step9 > 0 && _j <= limit9) || (step9 < 0 && _j >= limit9) ;_j = ((int)(0 + _j + step9))  ) {
if (_purchasetrend.equals(mostCurrent._main._itemnames[_j])) { 
mostCurrent._main._itemflags[_j] = _grantaccess(_ba);
Common.LogImpl("62293774","purchase trend ="+_purchasetrend+" :>trendlist updated = "+mostCurrent._main._itemnames[_j],0);
// Stops at the first matching name, so when names repeat only the earliest index is flagged.
break;
 };
 }
};
 }
};
 };
return "";
}
}
