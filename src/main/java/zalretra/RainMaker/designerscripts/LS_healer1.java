/*
 * Lays out the healer screen for the actual width and height: it scales every view, then stacks
 * views against the bottom edge by computing each top from the bottom reference and the view's
 * height. Each label's position is derived from its thumbnail, so a thumbnail must be placed
 * before its label.
 */
package zalretra.RainMaker.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_healer1{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
BA.NumberToString(width*1.0);
BA.NumberToString(height*1.0);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
double StartingY=(double)(height*1.0);
 // Puts the thumbnail's bottom 4*scale above the screen bottom; with height 800, scale 2 and a
 // view height of 100, top = 800 - 8 - 100 = 692.
 views.get("imagethumbl").vw.setTop((int)((StartingY - (4) * scale) - views.get("imagethumbl").vw.getHeight()));
 // The label's bottom lands 1*scale below the thumbnail's top, so the two overlap slightly; with
 // the thumbnail top at 692, scale 2 and a label height of 30, top = 692 + 2 - 30 = 664.
 views.get("llblleft").vw.setTop((int)(views.get("imagethumbl").vw.getTop() + 1.00*scale - views.get("llblleft").vw.getHeight()));
 views.get("imagethumbr").vw.setTop((int)((StartingY - (4) * scale) - views.get("imagethumbr").vw.getHeight()));
 views.get("llblright").vw.setTop((int)(views.get("imagethumbr").vw.getTop() + 1.00*scale - views.get("llblright").vw.getHeight()));
 // The stop button has no margin, so its bottom edge sits exactly on the screen bottom.
 views.get("btnstop").vw.setTop((int)(StartingY - views.get("btnstop").vw.getHeight()));

// On screens whose reported size exceeds 6.4, the same scaling and positioning steps run again.
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize() > 6.4) {
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
StartingY=(double)(height*1.0);
 views.get("imagethumbl").vw.setTop((int)((StartingY - (4) * scale) - views.get("imagethumbl").vw.getHeight()));
 views.get("llblleft").vw.setTop((int)(views.get("imagethumbl").vw.getTop() + 1.00*scale - views.get("llblleft").vw.getHeight()));
 views.get("imagethumbr").vw.setTop((int)((StartingY - (4) * scale) - views.get("imagethumbr").vw.getHeight()));
 views.get("llblright").vw.setTop((int)(views.get("imagethumbr").vw.getTop() + 1.00*scale - views.get("llblright").vw.getHeight()));
 views.get("btnstop").vw.setTop((int)(StartingY - views.get("btnstop").vw.getHeight()));
}
}
}
