// Stands in for Andrew Graham's Reflection library for B4A, on java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	/**
	 * Only class names work here; the library also takes primitive types written as java.lang.int.
	 */
	public Object RunMethod2(String method, String arg, String argTypeName) throws Exception {
		return Target.getClass().getMethod(method, Class.forName(argTypeName)).invoke(Target, arg);
	}
}
