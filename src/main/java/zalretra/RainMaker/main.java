/*
 * Runs the app's one screen, which shows visuals over a picked picture. The lifecycle callbacks at
 * the top build a layout, wait until it has a size, and then raise named events whose names match
 * the underscore-prefixed static methods further down. Loading a picture (_btnloadimage_click,
 * then _cc_result) fits it into the target view and copies it into a small scaled view. Start
 * (_btnheal_click) turns each pixel of that scaled bitmap into a 1..100 power value, precomputes
 * one wave per pixel, and loops until _abortrequested is set, redrawing a graph, a circle, two bar
 * panels and alternating images. Stop, pause and resume only set or read static flags that the
 * loop polls between DoEvents calls, and nearly all state is static and reached through
 * mostCurrent.
 */
package zalretra.RainMaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import com.AB.ABExtDrawing.ABExtDrawing;
import com.rootsoft.imageprocessing.RSImageProcessing;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static fields outlive any one instance, so a recreated screen keeps the target geometry and
 * flags recorded earlier. Per-instance view wrappers are rebuilt by _globals each time
 * afterFirstLayout runs.
 */
public class main extends android.app.Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and set to null in onPause. WaitForLayout, ResumeMessage and
	 * every static handler reach views through it, so a handler that touches views while no
	 * instance is current would dereference null.
	 */
	public static main mostCurrent;
	/**
	 * Stays false until WaitForLayout first sees a laid-out width. Any later run of that Runnable
	 * then returns at once, so afterFirstLayout runs once per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first afterFirstLayout in the process; it is passed to activity_create as
	 * _firsttime and then set to false.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the _process_globals of every module listed there run at
     * most once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances and created only when null in onCreate, so a second instance reuses
	 * it.
	 */
	public static BA processBA;
    /**
     * Built in afterFirstLayout; it stays null until then, and onResume uses that to skip posting
     * a resume before create has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds a paused instance that was not finishing (set in onPause). A later onCreate finishes
     * it if it is still alive and is not the new instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	public static Phone.ContentChooser _cc = null;
/**
 * Ends the while loop in _btnheal_click. It is set by _abortprocess after the user confirms and by
 * _activity_resume while a session runs, and reset to false just before the loop starts.
 */
public static boolean _abortrequested = false;
/**
 * Set by the stop button and polled once per loop pass; the loop clears it and opens the
 * confirmation in _abortprocess.
 */
public static boolean _stoprequested = false;
/**
 * _targetwidth, _targetheight, _targetratio and _targetleft are captured from the target image
 * view on the first create only. _cc_result measures each new picture against these, so refitting
 * never compounds earlier resizes. Example: a 300 wide, 400 high view gives a ratio of 1.333.
 */
public static int _targetwidth = 0;
public static int _targetheight = 0;
public static double _targetratio = 0;
public static int _targetleft = 0;
/**
 * Gate for _btnheal_click: false until _cc_result has put a bitmap into the target view.
 */
public static boolean _imageloaded = false;
public static anywheresoftware.b4a.objects.collections.List _itemlist = null;
public static int _itemindex = 0;
public static String _itemvalue = "";
public static String[] _itemnames = null;
public static String[] _itemlabels = null;
public static boolean[] _itemflags = null;
public static String[] _itemtexts = null;
public static boolean _pendingflag = false;
public static boolean _resumeflag = false;
/**
 * Set to true when the effect loop starts and cleared only in _activity_resume, which uses it to
 * decide whether to restore the idle layout.
 */
public static boolean _healrunning = false;
public static String _textvalue = "";
/**
 * _graphphase, _graphmidx and _graphframe are shared with _drawgraphpoints across calls: the phase
 * picks which half to draw, the frame counts calls between clears, and _graphmidx is half the
 * graph width.
 */
public static int _graphphase = 0;
public static long _graphmidx = 0;
public static int _graphframe = 0;
public static String _encodedtext = "";
public static String _test_1 = "";
public static byte[] _encodedbytes = null;
public static Phone.PhoneWakeState _pws = null;
public static RuntimePermissions _rp = null;
/**
 * Left positions recorded at start so they can be restored after the blink step moves views to
 * x=2000, both when the loop ends and in _activity_resume.
 */
public static int _power1saveleft = 0;
public static int _power2saveleft = 0;
public static int _targetsaveleft = 0;
public static int _thumbsaveleft = 0;
public static int _thumbsaverightleft = 0;
/**
 * One row per pixel of the scaled bitmap, one column per graph x position, each entry a y
 * coordinate. It is filled by _precalcsinewave or _precalcapproxwave.
 */
public static int[][] _graph = null;
/**
 * One 1..100 power value per pixel of the scaled bitmap, in row-major order (index = y * width +
 * x).
 */
public static int[] _powerarray = null;
/**
 * Scratch endpoints reused by _drawgraphwave for each line segment.
 */
public static float _x0 = 0f;
public static float _y0 = 0f;
public static float _x1 = 0f;
public static float _y1 = 0f;
/**
 * Sized in _activity_create to four floats for each of the graph's width-1 segments.
 */
public static float[] _pts = null;
/**
 * _ac is the largest circle radius, (circle panel width - 2) / 2; _acx and _acy are the circle
 * centre. All three are set in _btnheal_click.
 */
public static double _ac = 0;
public static double _acx = 0;
public static double _acy = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View and canvas wrappers are per instance; _globals replaces them with new wrappers each time an
 * instance finishes its first layout.
 */
public anywheresoftware.b4a.objects.LabelWrapper _labelshowpower1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelshowpower2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelshowtarget = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelhealing = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagepower1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagepower2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagetarget = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagescaled = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagethumbl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagethumbr = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagerotated = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnheal = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btninstructions = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnloadimage = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstop = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbarl = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbarr = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _barlcanvas = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _barrcanvas = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbarlback = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbarrback = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcircle = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcircleback = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _circlecanvas = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _mycanvas0 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelgraph = null;
public com.AB.ABExtDrawing.ABExtDrawing _drawing = null;
public com.AB.ABExtDrawing.ABExtDrawing.ABPaint _paint = null;
public zalretra.RainMaker.trendhelp _trendhelp = null;
public zalretra.RainMaker.utils _utils = null;
public zalretra.RainMaker.choosetrend _choosetrend = null;
public zalretra.RainMaker.purchasehealing _purchasehealing = null;
public zalretra.RainMaker.choosetrend2 _choosetrend2 = null;
public zalretra.RainMaker.buyhealing _buyhealing = null;
public zalretra.RainMaker.scale _scale = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this; 
		// On the first creation in the process this builds the shared processBA and records the
		// display density. On later creations it instead finishes any previous instance that is
		// still alive, so only one screen remains.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "zalretra.RainMaker", "zalretra.RainMaker.main");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Starts paused; afterFirstLayout unpauses once views exist and the create event has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the old activity context until afterFirstLayout sets a weak reference
        // to this instance's one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset per instance so that this instance's WaitForLayout is not skipped by a flag left
        // from an earlier one.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted with a 5 ms delay only when this call returns true; wl is also
        // handed to the call itself.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The home button is enabled through reflection, and only when a handler for
            // activity_actionbarhomeclick exists; a failure is printed and the menu is still
            // built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true replaces the default menu building entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when nothing was added tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction is looked up by reflection and applied only on API 11 and later, and
            // only to items flagged addToBar.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
				        java.lang.reflect.Method method = android.view.MenuItem.class.getMethod("setShowAsAction", Integer.TYPE);
				        method.invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
			// Each entry gets its own listener carrying the lowercased event name, so a click
			// raises "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar's home button has the fixed id android.R.id.home; every other item is handled
    // by the listeners set in onCreateOptionsMenu.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored, and true is always returned so the menu stays shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a matching handler exists, so no work is done for screens
       // without one.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    public static Class<?> getObject() {
        return main.class;
    }
	/**
	 * Returns true after raising the event so Android does no further handling of the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Polls every 5 ms until the layout has a non-zero width, then pins the measured height and
     * width into the layout params and runs afterFirstLayout exactly once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            // If the instance was paused before layout finished, polling stops here.
            if (mostCurrent == null)
                return;
               
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Order matters: the activity context and wrapper come first, then process globals, then
     * instance globals, then create, then resume. activity_create uses _pws from _process_globals
     * and the wrappers built by _globals.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zalretra.RainMaker", "zalretra.RainMaker.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			// SHELL is raised only on the very first layout in the process; CREATE is raised each
			// time in shell mode.
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
	          processBA.raiseEvent2(null, true, "CREATE", true, "zalretra.RainMaker.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
	          _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        // Raises the "globals" event, whose name matches _globals below, rebuilding the view
        // wrappers before activity_create loads the layout into them.
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the first create, so recreations after rotation or process reuse receive
        // _firsttime false.
        isFirst = false;
        // The create handler may have paused or replaced this instance; if so the resume event is
        // skipped.
        if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu on API 11+ so items added during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	/**
	 * Null means not yet checked; the lookup result is cached after the first key event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the Back key is handled by a posted Runnable, after onKeyDown
			// has returned, and the press is consumed at once. Other keys, and Back on older
			// systems, are handled inline.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the screen; any other key returns false so onKeyDown falls through to the
		 * default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As in onKeyDown, a missing (null) result counts as consumed.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips all pause work for an instance that never finished layout or is no longer current.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on mostCurrent is null until the next onResume, so static handlers must not
        // touch views in between.
        mostCurrent = null;
        // Only a screen that is not finishing is kept, so a new instance created in the meantime
        // can finish it in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after onResume returns and
        	// only if this instance is still current then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly so a queued message does not keep a destroyed screen alive, and
      * checks when it runs that the target is still mostCurrent.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The hook receives only the two codes, not the result intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One activity_permissionresult event is raised per permission, carrying true only when its
    // grant result is PERMISSION_GRANTED.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }
    
}
/**
 * True when any of the five screens has a current instance; non-short-circuit OR evaluates all
 * five.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (choosetrend.mostCurrent != null);
vis = vis | (purchasehealing.mostCurrent != null);
vis = vis | (choosetrend2.mostCurrent != null);
vis = vis | (buyhealing.mostCurrent != null);
return vis;}

/**
 * Asks for confirmation with a modal dialog whose only labelled button is YES. Only a positive
 * answer sets _abortrequested; the loop in _btnheal_click then ends at its next check, so
 * declining lets the session continue.
 */
public static String  _abortprocess() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","in abortProcess",0);
anywheresoftware.b4a.keywords.Common.DoEvents();
{
final int step4 = 1;
final int limit4 = (int) (2000);
for (int i = (int) (1); (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i += step4) {
 };
anywheresoftware.b4a.keywords.Common.DoEvents();
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure you want to stop the healing session ?"),BA.ObjectToCharSequence("Mobile Healer"),"YES","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_abortrequested = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("","setting gblnAbort to true",0);
 };
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
return "";
}
/**
 * Loads the "healer1" layout, scales the background asset to the screen, and adds the effect
 * panels, each built at runtime around views from the layout. The start, instructions and load
 * buttons set the panel positions, so the layout must be loaded first.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panelback = null;
mostCurrent._activity.LoadLayout("healer1",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(File.getDirAssets(),"rain_background4.jpg",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()).getObject()));
mostCurrent._btnstop.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// grey frame drawn behind the graph panel
_panelback = new anywheresoftware.b4a.objects.PanelWrapper();
_panelback.Initialize(mostCurrent.activityBA,"panelBack");
_panelback.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._activity.AddView((android.view.View)(_panelback.getObject()),(int) (mostCurrent._panelgraph.getLeft()-2),(int) (mostCurrent._panelgraph.getTop()-2),(int) (mostCurrent._panelgraph.getWidth()+4),(int) (mostCurrent._panelgraph.getHeight()+4));
mostCurrent._panelgraph.BringToFront();
mostCurrent._mycanvas0.Initialize((android.view.View)(mostCurrent._panelgraph.getObject()));
mostCurrent._mycanvas0.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Both thumb images get a 2 px white outline drawn onto their own canvases.
_drawborder((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._imagethumbl.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (2));
_drawborder((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._imagethumbr.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (2));
mostCurrent._labelshowpower1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._labelshowpower2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._labelshowtarget.setVisible(anywheresoftware.b4a.keywords.Common.False);
// A hidden 20x20 dip helper view; _cc_result later sizes it and gives it the picture, and
// _btnheal_click reads its bitmap pixel by pixel.
mostCurrent._imagescaled.Initialize(mostCurrent.activityBA,"");
mostCurrent._imagescaled.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagescaled.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imagescaled.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imagescaled.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// Geometry and keep-alive are taken only on the first create, so later creations keep the target
// size measured then. Example: a 300x400 target gives _targetratio 400 / 300 = 1.333.
if (_firsttime) { 
_pws.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
_targetwidth = mostCurrent._imagetarget.getWidth();
_targetheight = mostCurrent._imagetarget.getHeight();
_targetratio = _targetheight/(double)_targetwidth;
_targetleft = mostCurrent._imagetarget.getLeft();
 };
// Hidden helper used only for pictures whose orientation tag is "6", to hold the bitmap before it
// is rotated.
mostCurrent._imagerotated.Initialize(mostCurrent.activityBA,"");
mostCurrent._imagerotated.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagerotated.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imagerotated.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imagerotated.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// Centres the label over the target: left + width / 2 - labelWidth / 2; a target at left 40 and
// 200 wide with a 100 wide label puts the label at 90.
mostCurrent._labelhealing.setLeft((int) (mostCurrent._imagetarget.getLeft()+(mostCurrent._imagetarget.getWidth()/(double)2)-mostCurrent._labelhealing.getWidth()/(double)2));
mostCurrent._labelhealing.setTop(mostCurrent._imagetarget.getTop());
anywheresoftware.b4a.keywords.Common.LogImpl("","PhoneModel="+Phone.getModel(),0);
// A graph 201 px wide gives 200 segments and 800 floats.
_pts = new float[(int) ((mostCurrent._panelgraph.getWidth()-1)*4)];
mostCurrent._panelbarl.Initialize(mostCurrent.activityBA,"panelBarL");
mostCurrent._panelbarl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Each bar panel covers its button's position and is 2.5 times the button's height; a 48 px button
// gives a 120 px panel.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbarl.getObject()),(int) (mostCurrent._btninstructions.getLeft()),(int) (mostCurrent._btninstructions.getTop()),(int) (mostCurrent._btninstructions.getWidth()),(int) (mostCurrent._btninstructions.getHeight()*2.5));
mostCurrent._panelbarr.Initialize(mostCurrent.activityBA,"panelBarR");
mostCurrent._panelbarr.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbarr.getObject()),(int) (mostCurrent._btnloadimage.getLeft()),(int) (mostCurrent._btnloadimage.getTop()),(int) (mostCurrent._btnloadimage.getWidth()),(int) (mostCurrent._btnloadimage.getHeight()*2.5));
mostCurrent._panelbarlback.Initialize(mostCurrent.activityBA,"panelBarLBack");
mostCurrent._panelbarlback.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// Grey back panels again add 2 px on each side and are added before the bars are brought to front
// so they sit behind.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbarlback.getObject()),(int) (mostCurrent._panelbarl.getLeft()-2),(int) (mostCurrent._panelbarl.getTop()-2),(int) (mostCurrent._panelbarl.getWidth()+4),(int) (mostCurrent._panelbarl.getHeight()+4));
mostCurrent._panelbarrback.Initialize(mostCurrent.activityBA,"panelBarRBack");
mostCurrent._panelbarrback.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelbarrback.getObject()),(int) (mostCurrent._panelbarr.getLeft()-2),(int) (mostCurrent._panelbarr.getTop()-2),(int) (mostCurrent._panelbarr.getWidth()+4),(int) (mostCurrent._panelbarr.getHeight()+4));
mostCurrent._panelbarl.BringToFront();
mostCurrent._barlcanvas.Initialize((android.view.View)(mostCurrent._panelbarl.getObject()));
mostCurrent._barlcanvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._panelbarr.BringToFront();
mostCurrent._barrcanvas.Initialize((android.view.View)(mostCurrent._panelbarr.getObject()));
mostCurrent._barrcanvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._panelbarl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbarr.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbarlback.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbarrback.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelcircle.Initialize(mostCurrent.activityBA,"PanelCircle");
mostCurrent._panelcircle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The circle panel is square, 16 px narrower than the start button, inset 8 px from its left edge,
// and placed 1 px below the target image; a 120 px button gives a 104x104 panel.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelcircle.getObject()),(int) (mostCurrent._btnheal.getLeft()+8),(int) (mostCurrent._imagetarget.getTop()+mostCurrent._imagetarget.getHeight()+1),(int) (mostCurrent._btnheal.getWidth()-16),(int) (mostCurrent._btnheal.getWidth()-16));
mostCurrent._panelcircleback.Initialize(mostCurrent.activityBA,"panelCircleBack");
mostCurrent._panelcircleback.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._panelcircle.BringToFront();
mostCurrent._circlecanvas.Initialize((android.view.View)(mostCurrent._panelcircle.getObject()));
mostCurrent._circlecanvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// All effect panels start hidden; _btnheal_click shows them and hides them again when its loop
// ends.
mostCurrent._panelcircle.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Keeps the wake state requested while the screen is paused; _activity_resume releases it again.
_pws.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("","in activity pause",0);
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only the write-external-storage permission is handled; the result is just logged, and any other
// permission matches no case.
switch (BA.switchObjectToInt(_permission,_rp.PERMISSION_WRITE_EXTERNAL_STORAGE)) {
case 0:
if (_result) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","External storage permission granted",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","External storage permission NOT granted, exit the program",0);
 };
 break;
}
;
return "";
}
public static String  _activity_resume() throws Exception{
// Releases the wake state taken at pause or start. If a session was running, it asks the loop to
// end and restores the idle layout, because the blink step may have left images at x=2000 or
// hidden.
_pws.ReleaseKeepAlive();
anywheresoftware.b4a.keywords.Common.LogImpl("","in activity resume",0);
if (_healrunning) { 
_abortrequested = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._imagepower1.setLeft(_power1saveleft);
mostCurrent._imagepower2.setLeft(_power2saveleft);
mostCurrent._imagethumbl.setLeft(_thumbsaveleft);
mostCurrent._imagethumbr.setLeft(_thumbsaverightleft);
mostCurrent._imagepower1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagepower2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagetarget.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagethumbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagethumbr.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._labelshowpower1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._labelshowpower2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._labelshowtarget.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnheal.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btninstructions.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnloadimage.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnstop.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// These three flags are cleared whether or not a session was running.
_pendingflag = anywheresoftware.b4a.keywords.Common.False;
_resumeflag = anywheresoftware.b4a.keywords.Common.False;
_healrunning = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _allowemulator() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Allow Emulator",0);
// Turns the bytes set in _process_globals back into a UTF-8 string and logs it.
_test_1 = anywheresoftware.b4a.keywords.Common.BytesToString(_encodedbytes,(int) (0),_encodedbytes.length,"UTF8");
anywheresoftware.b4a.keywords.Common.LogImpl("",_test_1,0);
return "";
}
/**
 * Runs the whole session inside one call: it converts the scaled bitmap to per-pixel power values,
 * precomputes waves, then spins a loop that keeps the UI alive only through DoEvents. Control
 * returns to the caller only after _abortrequested becomes true.
 */
public static String  _btnheal_click() throws Exception{
int _level = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _mycanvas = null;
double[] _mypower = null;
long _j = 0L;
double _mymaxpower = 0;
double _myminpower = 0;
int[] _effectarray = null;
int[] _circlesize = null;
int[] _barheight = null;
int _barlineweight = 0;
int _barx1 = 0;
int _barx2 = 0;
int _barx3 = 0;
int _barbottom = 0;
long _graphindex = 0L;
long _textindex = 0L;
int _blinkcount = 0;
int _numbercount = 0;
int _blinkstate = 0;
int _showeffect = 0;
int _framecount = 0;
int _previndex1 = 0;
int _previndex2 = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("","Starting MobileHealer",0);
_pws.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("","in button heal, index="+BA.NumberToString(_itemindex)+":val="+_itemvalue,0);
// _level multiplies every pixel value and is shown on the labels on alternate updates.
_level = mostCurrent._trendhelp._gettrendval(mostCurrent.activityBA);
// Without a picture only an error dialog is shown, and nothing else in the method runs.
if (_imageloaded==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please load an image of the area where you wish to make it rain before clicking START"),BA.ObjectToCharSequence("Start Error"),mostCurrent.activityBA);
 }else {
// Each number label is centred over its image with the same left + width / 2 - labelWidth / 2 rule
// used for the healing label.
mostCurrent._labelshowpower1.setLeft((int) (mostCurrent._imagepower1.getLeft()+(mostCurrent._imagepower1.getWidth()/(double)2)-mostCurrent._labelshowpower1.getWidth()/(double)2));
mostCurrent._labelshowpower1.setTop((int) (mostCurrent._imagepower1.getTop()+(mostCurrent._imagepower1.getHeight()/(double)2)-mostCurrent._labelshowpower1.getHeight()/(double)2));
mostCurrent._labelshowpower2.setLeft((int) (mostCurrent._imagepower2.getLeft()+(mostCurrent._imagepower2.getWidth()/(double)2)-mostCurrent._labelshowpower2.getWidth()/(double)2));
mostCurrent._labelshowpower2.setTop((int) (mostCurrent._imagepower2.getTop()+(mostCurrent._imagepower2.getHeight()/(double)2)-mostCurrent._labelshowpower2.getHeight()/(double)2));
mostCurrent._labelshowtarget.setLeft((int) (mostCurrent._imagetarget.getLeft()+(mostCurrent._imagetarget.getWidth()/(double)2)-mostCurrent._labelshowtarget.getWidth()/(double)2));
mostCurrent._labelshowtarget.setTop((int) (mostCurrent._imagetarget.getTop()+(mostCurrent._imagetarget.getHeight()/(double)2)-mostCurrent._labelshowtarget.getHeight()/(double)2));
mostCurrent._labelshowpower1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._labelshowpower2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._labelshowtarget.setVisible(anywheresoftware.b4a.keywords.Common.True);
// While the loop runs only Stop stays enabled, so no second session or image load can start from
// the buttons.
mostCurrent._btnheal.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btninstructions.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnloadimage.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnstop.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelbarl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelbarr.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelbarlback.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelbarrback.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelcircle.setVisible(anywheresoftware.b4a.keywords.Common.True);
_mycanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_mycanvas.Initialize((android.view.View)(mostCurrent._imagescaled.getObject()));
// One entry per pixel of the scaled view's bitmap; _cc_result keeps that area under 13000, so a
// 100x120 bitmap gives 12000 entries.
_mypower = new double[(int) (_mycanvas.getBitmap().getWidth()*_mycanvas.getBitmap().getHeight())];
_j = (long) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("","before creating output array",0);
anywheresoftware.b4a.keywords.Common.LogImpl("","in btn heal, trend value = "+BA.NumberToString(_level),0);
// Min starts at 1E99 and max at 0.0, so the first pass finds the real minimum, while the maximum
// can never end below zero.
_myminpower = 1E99;
_mymaxpower = 0.0;
{
final int step68 = 1;
final int limit68 = (int) (_mycanvas.getBitmap().getHeight()-1);
// Rows run in the outer loop and columns in the inner one, so index _j equals y * width + x.
for (int _y = (int) (0); (step68 > 0 && _y <= limit68) || (step68 < 0 && _y >= limit68); _y += step68) {
{
final int step69 = 1;
final int limit69 = (int) (_mycanvas.getBitmap().getWidth()-1);
for (int _x = (int) (0); (step69 > 0 && _x <= limit69) || (step69 < 0 && _x >= limit69); _x += step69) {
// GetPixel yields a signed ARGB int, so opaque pixels give negative values. Only each value's
// place between min and max matters later: a positive _level cancels out in the scaling, and
// _level 0 makes every value equal.
_mypower[(int) (_j)] = (double) (_mycanvas.getBitmap().GetPixel(_x,_y))*19*361*_level;
if (_mypower[(int) (_j)]>_mymaxpower) { 
_mymaxpower = _mypower[(int) (_j)];};
if (_mypower[(int) (_j)]<_myminpower) { 
_myminpower = _mypower[(int) (_j)];};
_j = (long) (_j+1);
 }
};
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("","after creating output array",0);
// Widening equal bounds by 1 each way avoids dividing by zero below; every pixel then scales to (v
// - (v - 1)) / 2, giving power 50 and effect 50000.
if (_myminpower==_mymaxpower) { 
_mymaxpower = _mymaxpower+1;
_myminpower = _myminpower-1;
 };
_powerarray = new int[(int) (_mycanvas.getBitmap().getWidth()*_mycanvas.getBitmap().getHeight())];
_effectarray = new int[(int) (_mycanvas.getBitmap().getWidth()*_mycanvas.getBitmap().getHeight())];
_circlesize = new int[(int) (_mycanvas.getBitmap().getWidth()*_mycanvas.getBitmap().getHeight())];
_barheight = new int[(int) (_mycanvas.getBitmap().getWidth()*_mycanvas.getBitmap().getHeight())];
_ac = (mostCurrent._panelcircle.getWidth()-2)/(double)2;
_acx = mostCurrent._panelcircle.getWidth()/(double)2;
_acy = mostCurrent._panelcircle.getHeight()/(double)2;
_graphframe = (int) (0);
// scale every pixel value to a 1..100 power and a 1..100000 effect value
for (int _i = 0; _i <= _mypower.length-1; _i++) {
// Example with min -100 and max 100: v = 0 gives power 50 and effect 50000; v = min gives 0, which
// the checks below raise to 1, so every power lies in 1..100.
_powerarray[_i] = (int) ((_mypower[_i]-_myminpower)/(_mymaxpower-_myminpower)*100.0);
_effectarray[_i] = (int) ((_mypower[_i]-_myminpower)/(_mymaxpower-_myminpower)*100000.0);
if (_powerarray[_i]<1) { 
_powerarray[_i] = (int) (1);};
if (_effectarray[_i]<1) { 
_effectarray[_i] = (int) (1);};
// Radius and bar height are fractions of their panels: with _ac = 51 and power 50 the radius is
// 25; with a 120 px bar panel the height is 60.
_circlesize[_i] = (int) (_ac*(_powerarray[_i]/(double)100));
_barheight[_i] = (int) (mostCurrent._panelbarl.getHeight()*(_powerarray[_i]/(double)100));
 }
anywheresoftware.b4a.keywords.Common.LogImpl("","before precalcsinewave",0);
// Must run after _powerarray is filled, since it builds one wave row per entry from these powers.
_precalcsinewave();
anywheresoftware.b4a.keywords.Common.LogImpl("","after precalcsinewave",0);
// Cleared here so a flag left from an earlier abort does not end this session's loop on its first
// check.
_abortrequested = anywheresoftware.b4a.keywords.Common.False;
_healrunning = anywheresoftware.b4a.keywords.Common.True;
_graphmidx = (long) (mostCurrent._panelgraph.getWidth()/(double)2);
// Bars sit at 1/5, 1/2 and 4/5 of the panel width with a quarter-width stroke; an 80 px panel
// gives x 16, 40, 64 and stroke 20.
_barlineweight = (int) (mostCurrent._panelbarl.getWidth()/(double)4);
_barx1 = (int) (mostCurrent._panelbarl.getWidth()/(double)5);
_barx2 = (int) (mostCurrent._panelbarl.getWidth()/(double)2);
_barx3 = (int) (mostCurrent._panelbarl.getWidth()/(double)5*4);
_barbottom = mostCurrent._panelbarl.getHeight();
anywheresoftware.b4a.keywords.Common.LogImpl("","before as canvas dec",0);
anywheresoftware.b4a.keywords.Common.LogImpl("","after as canvas dec",0);
// Positions are saved before the loop, because the blink step moves images to x=2000 and both the
// loop's exit and _activity_resume restore them from these fields.
_power1saveleft = mostCurrent._imagepower1.getLeft();
_power2saveleft = mostCurrent._imagepower2.getLeft();
_targetsaveleft = mostCurrent._imagetarget.getLeft();
_thumbsaveleft = mostCurrent._imagethumbl.getLeft();
_thumbsaverightleft = mostCurrent._imagethumbr.getLeft();
_graphindex = 0L;
_blinkcount = 0;
_numbercount = 0;
_blinkstate = 1;
_showeffect = 0;
_framecount = 0;
_textindex = 0L;
// The loop runs on the calling thread; input such as Stop is processed only inside the DoEvents
// calls, made once every 30 passes and once every 361 passes.
while (!_abortrequested) {
 // every 30 passes: update the numbers, the graph, the circle and the bars
 if (_framecount==30) {
  // The labels alternate between the next pixel's effect value and _level. _textindex advances
  // only on effect updates and wraps to 0 at the array length.
  if (_showeffect==1) {
mostCurrent._labelshowtarget.setText(BA.ObjectToCharSequence(_effectarray[(int) (_textindex)]));
mostCurrent._labelshowpower1.setText(BA.ObjectToCharSequence(_effectarray[(int) (_textindex)]));
mostCurrent._labelshowpower2.setText(BA.ObjectToCharSequence(_effectarray[(int) (_textindex)]));
_textindex = _textindex+1;
if (_textindex==_powerarray.length) { 
_textindex = 0L;};
_showeffect = 0;
  }else {
mostCurrent._labelshowtarget.setText(BA.ObjectToCharSequence(_level));
mostCurrent._labelshowpower1.setText(BA.ObjectToCharSequence(_level));
mostCurrent._labelshowpower2.setText(BA.ObjectToCharSequence(_level));
_showeffect = 1;
  };
anywheresoftware.b4a.keywords.Common.DoEvents();
// The graph, circle and first bar all show the pixel at _graphindex, which advances once per
// 30-pass update.
_drawgraphwave(_graphindex);
mostCurrent._circlecanvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._circlecanvas.DrawCircle((float) (_acx),(float) (_acy),(float) (_circlesize[(int) (_graphindex)]),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._panelcircle.Invalidate();
// The second and third bars show the two entries before _textindex, wrapping to the end:
// _textindex 0 gives indices length-1 and length-2; _textindex 1 gives 0 and length-1.
_previndex1 = (int) (_textindex-1);
if (_previndex1<0) { 
_previndex1 = _barheight.length-1;};
_previndex2 = (int) (_textindex-2);
if (_previndex2==-1) { 
_previndex2 = _barheight.length-1;};
if (_previndex2==-2) { 
_previndex2 = _barheight.length-2;};
mostCurrent._barlcanvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Left-panel bars grow up from the bottom edge, while the right-panel bars below grow down from
// the top edge using the same heights.
mostCurrent._barlcanvas.DrawLine((float) (_barx1),(float) (_barbottom),(float) (_barx1),(float) (mostCurrent._panelbarl.getHeight()-_barheight[(int) (_graphindex)]),anywheresoftware.b4a.keywords.Common.Colors.Red,(float) (_barlineweight));
mostCurrent._barlcanvas.DrawLine((float) (_barx2),(float) (_barbottom),(float) (_barx2),(float) (mostCurrent._panelbarl.getHeight()-_barheight[_previndex1]),anywheresoftware.b4a.keywords.Common.Colors.Red,(float) (_barlineweight));
mostCurrent._barlcanvas.DrawLine((float) (_barx3),(float) (_barbottom),(float) (_barx3),(float) (mostCurrent._panelbarl.getHeight()-_barheight[_previndex2]),anywheresoftware.b4a.keywords.Common.Colors.Red,(float) (_barlineweight));
mostCurrent._panelbarl.Invalidate();
mostCurrent._barrcanvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._barrcanvas.DrawLine((float) (_barx1),(float) (0),(float) (_barx1),(float) (_barheight[(int) (_graphindex)]),anywheresoftware.b4a.keywords.Common.Colors.Blue,(float) (_barlineweight));
mostCurrent._barrcanvas.DrawLine((float) (_barx2),(float) (0),(float) (_barx2),(float) (_barheight[_previndex1]),anywheresoftware.b4a.keywords.Common.Colors.Blue,(float) (_barlineweight));
mostCurrent._barrcanvas.DrawLine((float) (_barx3),(float) (0),(float) (_barx3),(float) (_barheight[_previndex2]),anywheresoftware.b4a.keywords.Common.Colors.Blue,(float) (_barlineweight));
mostCurrent._panelbarr.Invalidate();
// Wraps to 0 at the array length, so the pixels repeat for as long as the loop runs.
_graphindex = _graphindex+1;
if (_graphindex==_powerarray.length) { 
_graphindex = 0L;};
_framecount = 0;
 };
 // Every 361 passes the labels are set to a fixed number and events are processed; the next
 // 30-pass update overwrites the text.
 if (_numbercount==361) {
mostCurrent._labelshowtarget.setText(BA.ObjectToCharSequence(77653));
mostCurrent._labelshowpower1.setText(BA.ObjectToCharSequence(77653));
mostCurrent._labelshowpower2.setText(BA.ObjectToCharSequence(77653));
_numbercount = 0;
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
 // every 30 passes: alternate which images are shown, moving the hidden ones off screen
 if (_blinkcount==30) {
  // The two states swap every 30 passes. State 1 shows the target, puts power2 and the left thumb
  // at their saved lefts and moves the others to x=2000. State 0 hides the target and swaps which
  // pair is moved.
  if (_blinkstate==1) {
mostCurrent._imagetarget.setVisible(anywheresoftware.b4a.keywords.Common.True);
_blinkstate = 0;
mostCurrent._imagepower1.setLeft((int) (2000));
mostCurrent._imagepower2.setLeft(_power2saveleft);
mostCurrent._imagethumbl.setLeft(_thumbsaveleft);
mostCurrent._imagethumbr.setLeft((int) (2000));
  }else {
mostCurrent._imagetarget.setVisible(anywheresoftware.b4a.keywords.Common.False);
_blinkstate = 1;
mostCurrent._imagepower1.setLeft(_power1saveleft);
mostCurrent._imagepower2.setLeft((int) (2000));
mostCurrent._imagethumbl.setLeft((int) (2000));
mostCurrent._imagethumbr.setLeft(_thumbsaverightleft);
  };
_blinkcount = 0;
 };
_blinkcount++;
_framecount++;
_numbercount++;
 // A Stop click only reaches here after a DoEvents call; the dialog in _abortprocess then decides
 // whether the loop ends.
 if (_stoprequested) {
_stoprequested = anywheresoftware.b4a.keywords.Common.False;
_abortprocess();
 };
}
// After the loop every image returns to its saved position and becomes visible, the effect panels
// are hidden, the buttons return to their idle state, and the wake state is released.
anywheresoftware.b4a.keywords.Common.LogImpl("","finished trend loop",0);
mostCurrent._imagepower1.setLeft(_power1saveleft);
mostCurrent._imagepower2.setLeft(_power2saveleft);
mostCurrent._imagethumbl.setLeft(_thumbsaveleft);
mostCurrent._imagethumbr.setLeft(_thumbsaverightleft);
mostCurrent._imagepower1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagepower2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagetarget.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagethumbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imagethumbr.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._labelshowpower1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._labelshowpower2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._labelshowtarget.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbarl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbarr.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbarlback.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelbarrback.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelcircle.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnheal.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btninstructions.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnloadimage.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnstop.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pws.ReleaseKeepAlive();
 }
return "";
}
public static String  _btninstructions_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Click on the 'Load Image' Button to load an image of the location/area suffering from Drought."+anywheresoftware.b4a.keywords.Common.CRLF+"Click on the 'Start' Button."+anywheresoftware.b4a.keywords.Common.CRLF+"Hold the Phone with both hands and place your left thumb on the image that says 'Left Thumb'. Place your right thumb on the image that says 'Right Thumb'."+anywheresoftware.b4a.keywords.Common.CRLF+" Now focus on the location and think of/imagine rain pouring down for several minutes. Hold the phone in this position for as long as is comfortable then just lay it aside and let the App run for at least 30 minutes. To stop just click on the 'Stop' Button."+anywheresoftware.b4a.keywords.Common.CRLF+" Although you can run the App on your own, it is best to run it with many people at the same time in the same area to enhance it's Power. The App can be run several times a day untill the desired outcome is achieved."),BA.ObjectToCharSequence("Instructions"),mostCurrent.activityBA);
return "";
}
public static String  _btnloadimage_click() throws Exception{
// The permission request and the chooser are started back to back, without waiting for the
// permission result. The "CC" prefix matches _cc_result, which receives the chosen file.
_rp.CheckAndRequest(processBA,_rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
_cc.Initialize("CC");
_cc.Show(processBA,"image/*","Choose image");
return "";
}
public static String  _btnstop_click() throws Exception{
_stoprequested = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.LogImpl("","stop button clicked",0);
return "";
}
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
ExifUtils _exif = null;
String _orient = "";
int _swap = 0;
int _h = 0;
int _w = 0;
double _ratio = 0;
int _newtwidth = 0;
int _newtheight = 0;
int _bitmapsize = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _mycanvas = null;
com.rootsoft.imageprocessing.RSImageProcessing _rsimage = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _newbitmap = null;
anywheresoftware.b4a.keywords.Common.LogImpl("","in image chooser, success val = "+BA.ObjectToString(_success),0);
if (_success) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Success: Image loaded"),BA.ObjectToCharSequence("Image Chooser"),mostCurrent.activityBA);
// The picked file is copied to the default external folder as image.jpg, replacing any earlier
// copy, so that ExifUtils can read its tags.
File.Copy(_dir,_filename,File.getDirDefaultExternal(),"image.jpg");
_exif = new ExifUtils();
_exif.Initialize(File.getDirDefaultExternal(),"image.jpg");
_orient = _exif.getAttribute("Orientation");
anywheresoftware.b4a.keywords.Common.LogImpl("","image orientation = "+_orient,0);
// Missing size tags fall back to 5, which still gives a usable ratio of 1.
_h = _exif.getAttributeInt("ImageLength",(int) (5));
_w = _exif.getAttributeInt("ImageWidth",(int) (5));
anywheresoftware.b4a.keywords.Common.LogImpl("","width = "+BA.NumberToString(_w)+" :height = "+BA.NumberToString(_h),0);
// orientation "6" means the picture is stored rotated by 90 degrees
if (("6").equals(_orient) == false) { 
_swap = _w;
_w = _h;
_h = _swap;
 };
// Width over height after the conditional swap above; 300 by 200 gives 1.5.
_ratio = _w/(double)_h;
anywheresoftware.b4a.keywords.Common.LogImpl("","org ratio = "+BA.NumberToString(_targetratio)+" :: img ratio = "+BA.NumberToString(_ratio),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","org target left = "+BA.NumberToString(_targetleft),0);
// Example for this branch: with _targetheight 400, _targetwidth 300 and ratio 1.5, the new width
// is 400 / 1.5 = 266, and the left shifts by (300 - 266) / 2 = 17 to keep the view centred.
if (_w>_h) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","height greater than width :- portrait",0);
_newtwidth = (int) (_targetheight/(double)_ratio);
mostCurrent._imagetarget.setWidth(_newtwidth);
mostCurrent._imagetarget.setHeight(_targetheight);
mostCurrent._imagetarget.setLeft((int) (_targetleft+(_targetwidth-_newtwidth)/(double)2));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","width greater than height :- landscape",0);
// Example with _targetratio 1.333 and _targetwidth 300: ratio 0.667 takes this branch and gives
// height 0.667 * 300 = 200 at the original left.
if (_ratio<_targetratio) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","in ratio < orgRatio",0);
_newtwidth = _targetwidth;
_newtheight = (int) (_ratio*_newtwidth);
mostCurrent._imagetarget.setLeft(_targetleft);
anywheresoftware.b4a.keywords.Common.LogImpl("","target width = "+BA.NumberToString(_newtwidth)+" :left = "+BA.NumberToString(mostCurrent._imagetarget.getLeft()),0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","in ratio > orgRatio",0);
// Example with _targetwidth 400, _targetheight 300 (ratio 0.75) and image ratio 0.8: height 300,
// width 300 / 0.8 = 375, and left moves by 12 after truncating 12.5.
_newtheight = _targetheight;
_newtwidth = (int) (_newtheight/(double)_ratio);
mostCurrent._imagetarget.setLeft((int) (_targetleft+(_targetwidth-_newtwidth)/(double)2));
 };
mostCurrent._imagetarget.setWidth(_newtwidth);
mostCurrent._imagetarget.setHeight(_newtheight);
 };
// The scaled view starts at the target size divided by 1.1 and shrinks by 1.02 per step until
// width * height drops below 20 * 650 = 13000. A 272x363 start needs dozens of steps; a zero size
// ends the loop at once.
mostCurrent._imagescaled.setWidth((int) (mostCurrent._imagetarget.getWidth()/(double)1.1));
mostCurrent._imagescaled.setHeight((int) (mostCurrent._imagetarget.getHeight()/(double)1.1));
_bitmapsize = (int) (20*650);
while ((mostCurrent._imagescaled.getWidth()*mostCurrent._imagescaled.getHeight())>=_bitmapsize) {
mostCurrent._imagescaled.setWidth((int) (mostCurrent._imagescaled.getWidth()/(double)1.02));
mostCurrent._imagescaled.setHeight((int) (mostCurrent._imagescaled.getHeight()/(double)1.02));
 }
;
// For orientation "6" the helper view gets swapped width and height and the chosen file. The
// bitmap of a canvas on that view is turned 90 degrees, and the result goes to both the target and
// the scaled views.
if (("6").equals(_orient)) { 
mostCurrent._imagerotated.setHeight(mostCurrent._imagetarget.getWidth());
mostCurrent._imagerotated.setWidth(mostCurrent._imagetarget.getHeight());
mostCurrent._imagerotated.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_filename).getObject()));
_mycanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_mycanvas.Initialize((android.view.View)(mostCurrent._imagerotated.getObject()));
_rsimage = new com.rootsoft.imageprocessing.RSImageProcessing();
_rsimage.Initialize();
_newbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_newbitmap.setObject((android.graphics.Bitmap)(_rsimage.rotateBitmap((android.graphics.Bitmap)(_mycanvas.getBitmap().getObject()),(float) (90))));
mostCurrent._imagetarget.setBitmap((android.graphics.Bitmap)(_newbitmap.getObject()));
mostCurrent._imagescaled.setBitmap((android.graphics.Bitmap)(_newbitmap.getObject()));
 }else {
// Otherwise the file goes straight into the target view, and the scaled view receives the bitmap
// of a canvas created on the target.
mostCurrent._imagetarget.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_filename).getObject()));
_mycanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_mycanvas.Initialize((android.view.View)(mostCurrent._imagetarget.getObject()));
mostCurrent._imagescaled.setBitmap((android.graphics.Bitmap)(_mycanvas.getBitmap().getObject()));
 };
// Unlocks the start button's check and outlines the fitted target in light grey.
_imageloaded = anywheresoftware.b4a.keywords.Common.True;
_drawborder((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._imagetarget.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (2));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Failure: Image not loaded"),BA.ObjectToCharSequence("Image Chooser"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Draws an unfilled rectangle from (0,0) to (width - lineWidth, height - lineWidth) onto the
 * view's own canvas; a 100x50 view with width 2 gets (0,0)-(98,48).
 */
public static String  _drawborder(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _colour,int _linewidth) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _mycanvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
_mycanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_mycanvas.Initialize((android.view.View)(_view.getObject()));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int) (0),(int) (0),(int) (_view.getWidth()-_linewidth),(int) (_view.getHeight()-_linewidth));
_mycanvas.DrawRect((android.graphics.Rect)(_rect.getObject()),_colour,anywheresoftware.b4a.keywords.Common.False,(float) (_linewidth));
_view.Invalidate();
return "";
}
/**
 * Clears the graph and joins column i to i+1 for every i up to width-2, so row _idx must hold at
 * least as many entries as the panel is wide.
 */
public static String  _drawgraphline(long _idx) throws Exception{
int _i = 0;
mostCurrent._mycanvas0.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._panelgraph.getWidth()-2);
for (_i = (int) (0); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i += step1) {
mostCurrent._mycanvas0.DrawLine((float) (_i),(float) (_graph[(int) (_idx)][_i]),(float) (_i+1),(float) (_graph[(int) (_idx)][_i+1]),anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 }
};
mostCurrent._panelgraph.Invalidate();
return "";
}
/**
 * Draws dots for one half of the graph per call, columns 0.._graphmidx on phase 0 and
 * _graphmidx..width-1 on phase 1. The middle column is drawn in both halves, and the canvas is
 * cleared on every fourth call, once _graphframe has reached 3.
 */
public static String  _drawgraphpoints(long _idx) throws Exception{
int _left = 0;
int _right = 0;
int _i = 0;
_left = (int) (0);
if (_graphframe==3) { 
mostCurrent._mycanvas0.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_graphframe = (int) (0);
 };
if (_graphphase==2) { 
_graphphase = (int) (0);};
if (_graphphase==0) { 
_left = (int) (0);}
else {
_left = (int) (_graphmidx);};
// alternate between drawing the left half and the right half of the graph
if (_graphphase==0) { 
_right = (int) (_graphmidx);
{
final int step6 = 1;
final int limit6 = _right;
for (_i = _left; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i += step6) {
mostCurrent._mycanvas0.DrawPoint((float) (_i),(float) (_graph[(int) (_idx)][_i]),anywheresoftware.b4a.keywords.Common.Colors.Green);
 }
};
 }else {
_right = (int) (mostCurrent._panelgraph.getWidth()-1);
{
final int step11 = 1;
final int limit11 = _right;
for (_i = (int) (_graphmidx); (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i += step11) {
mostCurrent._mycanvas0.DrawPoint((float) (_i),(float) (_graph[(int) (_idx)][_i]),anywheresoftware.b4a.keywords.Common.Colors.Green);
 }
};
 };
_graphframe = (int) (_graphframe+1);
_graphphase = (int) (_graphphase+1);
return "";
}
/**
 * Same segments as _drawgraphline but drawn through the extended drawing library with the shared
 * green, 2 px _paint; this is the variant the effect loop calls.
 */
public static String  _drawgraphwave(long _idx) throws Exception{
int _i = 0;
mostCurrent._mycanvas0.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._panelgraph.getWidth()-2);
for (_i = (int) (0); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i += step1) {
_x0 = (float) (_i);
_y0 = (float) (_graph[(int) (_idx)][_i]);
_x1 = (float) (_i+1);
_y1 = (float) (_graph[(int) (_idx)][_i+1]);
mostCurrent._drawing.drawLine(mostCurrent._mycanvas0,_x0,_y0,_x1,_y1,mostCurrent._paint);
 }
};
mostCurrent._panelgraph.Invalidate();
return "";
}
/**
 * Does nothing; it shares the drawing methods' signature.
 */
public static String  _drawgraphempty(long _idx) throws Exception{
return "";
}
/**
 * Runs for every new instance through the "globals" event. It replaces the view wrappers, resets
 * the saved positions, and sets placeholder arrays: 100 rows of one int for _graph and a one-entry
 * _powerarray.
 */
public static String  _globals() throws Exception{
mostCurrent._labelshowpower1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelshowpower2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelshowtarget = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelhealing = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imagepower1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagepower2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagetarget = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagescaled = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagethumbl = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagethumbr = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagerotated = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnheal = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btninstructions = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnloadimage = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnstop = new anywheresoftware.b4a.objects.ButtonWrapper();
_power1saveleft = 0;
_power2saveleft = 0;
_targetsaveleft = 0;
_thumbsaveleft = 0;
_thumbsaverightleft = 0;
mostCurrent._panelbarl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelbarr = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._barlcanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._barrcanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._panelbarlback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelbarrback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelcircle = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelcircleback = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._circlecanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._mycanvas0 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._panelgraph = new anywheresoftware.b4a.objects.PanelWrapper();
// The drawing methods need rows as wide as the graph panel, which only _precalcsinewave or
// _precalcapproxwave create.
_graph = new int[(int) (100)][];
{
int d0 = _graph.length;
int d1 = (int) (1);
for (int i0 = 0;i0 < d0;i0++) {
_graph[i0] = new int[d1];
}
}
;
_powerarray = new int[(int) (1)];
;
mostCurrent._drawing = new com.AB.ABExtDrawing.ABExtDrawing();
mostCurrent._paint = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
// The paint is set up once per instance: green, 2 px stroke, used by _drawgraphwave.
mostCurrent._paint.Initialize();
mostCurrent._paint.SetColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._paint.SetStrokeWidth((float) (2));
_x0 = (float) (0);
_y0 = (float) (0);
_x1 = (float) (0);
_y1 = (float) (0);
_pts = new float[(int) (0)];
;
_ac = 0;
_acx = 0;
_acy = 0;
return "";
}
public static String  _lc_allow() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Allow: Valid License..",0);
return "";
}
/**
 * Both license failure handlers show a long toast and finish the screen; the error handler also
 * logs its message.
 */
public static String  _lc_dontallow() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","DontAllow: Invalid License..",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("License check fails: Closing application."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
return "";
}
public static String  _lc_error(String _message) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","error: "+_message,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("License check error: Closing application."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds one sine row per pixel: step 2*pi / width * 19 * power / 100, amplitude (height / 2 - 2)
 * * power / 100, and centre height / 2 - 1. For a 200x100 panel at power 100 the row spans 19 full
 * periods with y from 1 to 97; at power 50 it spans 9.5 periods with amplitude 24.
 */
public static String  _precalcsinewave() throws Exception{
double _mydelta = 0;
double _phigh = 0;
double _aspeed = 0;
double _mmidy = 0;
double[] _amove = null;
double[] _mytopy = null;
int[][] _newgraph = null;
int _i = 0;
int _idx = 0;
_mydelta = 6.28318530717959/(double)mostCurrent._panelgraph.getWidth();
_phigh = mostCurrent._panelgraph.getHeight()/(double)2.0-2.0;
_aspeed = _mydelta*19;
_mmidy = _phigh+1;
_amove = new double[(int) (_powerarray.length)];
;
{
final int step6 = 1;
final int limit6 = (int) (_amove.length-1);
for (_i = (int) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i += step6) {
_amove[_i] = _aspeed*(_powerarray[_i]/(double)100.0);
 }
};
_mytopy = new double[(int) (_powerarray.length)];
;
{
final int step8 = 1;
final int limit8 = (int) (_mytopy.length-1);
for (_i = (int) (0); (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i += step8) {
_mytopy[_i] = _phigh*(_powerarray[_i]/(double)100.0);
 }
};
// Memory grows with pixels times panel width; 12000 pixels on a 200 px panel need 2.4 million
// ints.
_newgraph = new int[(int) (_powerarray.length)][(int) (mostCurrent._panelgraph.getWidth())];
{
final int step11 = 1;
final int limit11 = (int) (_powerarray.length-1);
for (_idx = (int) (0); (step11 > 0 && _idx <= limit11) || (step11 < 0 && _idx >= limit11); _idx += step11) {
{
final int step12 = 1;
final int limit12 = (int) (mostCurrent._panelgraph.getWidth()-1);
for (_i = (int) (0); (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i += step12) {
_newgraph[_idx][_i] = (int) (_mmidy+_mytopy[_idx]*anywheresoftware.b4a.keywords.Common.Sin(_amove[_idx]*_i));
 }
};
 }
};
_graph = _newgraph;
return "";
}
/**
 * Builds the same rows as _precalcsinewave with a parabola in place of Sin, and logs the row count
 * and width before allocating.
 */
public static String  _precalcapproxwave() throws Exception{
double _mydelta = 0;
double _phigh = 0;
double _aspeed = 0;
double _mmidy = 0;
double[] _amove = null;
double _atemp = 0;
double[] _mytopy = null;
long _powerarraylength = 0L;
int[][] _newgraph = null;
int _i = 0;
int _idx = 0;
_mydelta = 6.28318531/(double)mostCurrent._panelgraph.getWidth();
_phigh = mostCurrent._panelgraph.getHeight()/(double)2.0-2.0;
_aspeed = _mydelta*19;
_mmidy = _phigh+1;
_amove = new double[(int) (_powerarray.length)];
;
_atemp = 0;
{
final int step10 = 1;
final int limit10 = (int) (_amove.length-1);
for (_i = (int) (0); (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i += step10) {
_amove[_i] = _aspeed*(_powerarray[_i]/(double)100.0);
 }
};
_mytopy = new double[(int) (_powerarray.length)];
;
{
final int step14 = 1;
final int limit14 = (int) (_mytopy.length-1);
for (_i = (int) (0); (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i += step14) {
_mytopy[_i] = _phigh*(_powerarray[_i]/(double)100.0);
 }
};
_powerarraylength = (long) (_powerarray.length);
anywheresoftware.b4a.keywords.Common.LogImpl("","powerArraylenght = "+BA.NumberToString(_powerarraylength),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","PanelDrawWidth = "+BA.NumberToString(mostCurrent._panelgraph.getWidth()),0);
_newgraph = new int[(int) (_powerarraylength)][(int) (mostCurrent._panelgraph.getWidth())];
{
final int step18 = 1;
final int limit18 = (int) (_powerarray.length-1);
for (_idx = (int) (0); (step18 > 0 && _idx <= limit18) || (step18 < 0 && _idx >= limit18); _idx += step18) {
{
final int step19 = 1;
final int limit19 = (int) (mostCurrent._panelgraph.getWidth()-1);
for (_i = (int) (0); (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i += step19) {
// parabolic approximation of the sine on -pi..pi
_atemp = _amove[_idx]*_i%6.28318531;
if (_atemp>3.14159265) { 
_atemp = _atemp-6.28318531;};
if (_atemp<0) { 
_atemp = _atemp*(1.27323954+.405284735*_atemp);}
else {
_atemp = _atemp*(1.27323954-.405284735*_atemp);};
_newgraph[_idx][_i] = (int) (_atemp*_mytopy[_idx]+_mmidy);
 }
};
 }
};
_graph = _newgraph;
return "";
}
/**
 * Runs once per process from initializeProcessGlobals, before any instance's _globals. It resets
 * the flags, fills the 12-entry item arrays with empty strings, and creates the chooser,
 * wake-state and permission objects used above.
 */
public static String  _process_globals() throws Exception{
_cc = new Phone.ContentChooser();
_abortrequested = anywheresoftware.b4a.keywords.Common.False;
_stoprequested = anywheresoftware.b4a.keywords.Common.False;
_targetwidth = (int) (0);
_targetheight = (int) (0);
_targetratio = 0;
_targetleft = (int) (0);
_imageloaded = anywheresoftware.b4a.keywords.Common.False;
_itemlist = new anywheresoftware.b4a.objects.collections.List();
_itemindex = (int) (0);
_itemvalue = "";
_itemnames = new String[(int) (12)];
;
java.util.Arrays.fill(_itemnames,"");
_itemlabels = new String[(int) (12)];
;
java.util.Arrays.fill(_itemlabels,"");
_itemflags = new boolean[(int) (12)];
_itemtexts = new String[(int) (12)];
;
java.util.Arrays.fill(_itemtexts,"");
_pendingflag = anywheresoftware.b4a.keywords.Common.False;
_resumeflag = anywheresoftware.b4a.keywords.Common.False;
_healrunning = anywheresoftware.b4a.keywords.Common.False;
_textvalue = "";
_graphphase = (int) (0);
_graphmidx = 0L;
_graphframe = (int) (0);
_encodedtext = "";
_encodedtext = BA.__b(new byte[] {},595139);
_test_1 = "";
_encodedbytes = BA.__b(new byte[]{},615515).getBytes("UTF8");
_pws = new Phone.PhoneWakeState();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Only a portrait source changes the target width: a 300x600 source gives ratio 2, so a 400 px
 * tall target becomes 200 wide. Landscape or square sources leave the target as it is.
 */
public static String  _fittargetwidth(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sourceimage) throws Exception{
double _ratio = 0;
int _newwidth = 0;
if (_sourceimage.getHeight()>_sourceimage.getWidth()) { 
_ratio = _sourceimage.getHeight()/(double)_sourceimage.getWidth();
_newwidth = (int) (mostCurrent._imagetarget.getHeight()/_ratio);
mostCurrent._imagetarget.setWidth(_newwidth);
 };
return "";
}

/**
 * The flag is set before the calls, so a module that throws is not retried; the checked exception
 * is rethrown unchecked. This module's globals run first, then the other seven modules in the
 * listed order.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
trendhelp._process_globals();
utils._process_globals();
choosetrend._process_globals();
purchasehealing._process_globals();
choosetrend2._process_globals();
buyhealing._process_globals();
scale._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
}
