package app.ui.resources;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * Reads system bar metrics and applies translucent system bar flags to a dialog's window.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
@SuppressWarnings({ "FieldCanBeLocal", "unused", "ConstantConditions" })
public class SystemBarHelper
{
	private static final String STATUS_BAR_HEIGHT_NAME = "status_bar_height";

	private static final String NAVIGATION_BAR_HEIGHT_NAME = "navigation_bar_height";
	private static final String NAVIGATION_BAR_HEIGHT_LANDSCAPE_NAME = "navigation_bar_height_landscape";
	private static final String NAVIGATION_BAR_SHOW_KEY = "config_showNavigationBar";

	private float smallestWidthDp;

	private final Dialog dialog;
	public int statusBarHeight;
	/**
	 * Whether the navigation bar is translucent.
	 */
	public boolean translucentNavigation;


	private boolean portrait;
	private String mainKeysProperty;


	/**
	 * @param dialog The dialog whose window gets the translucent flags.
	 */
	public SystemBarHelper(Dialog dialog, Context context)
	{
		this.dialog = dialog;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Resources res = context.getResources();
		portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		// Reading a hidden system property by reflection can fail on any build; any failure leaves
		// the property null, and hasNavigationBar then falls back to the platform setting.
		try
		{
			Class<?> aClass = Class.forName("android.os.SystemProperties");
			Method get = aClass.getDeclaredMethod("get", String.class);
			get.setAccessible(true);
			mainKeysProperty = (String) get.invoke(null, "qemu.hw.mainkeys");
		}
		catch (Throwable e)
		{
			mainKeysProperty = null;
		}

		TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentNavigation});
		try
		{
			translucentNavigation = a.getBoolean(0, false);
		}
		finally
		{
			a.recycle();
		}

		// The context must be an Activity, or this cast throws; the host window's own flag also
		// turns translucent navigation on.
		Window window = ((Activity) context).getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		if ((layoutParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0)
			translucentNavigation = true;

		smallestWidthDp = computeSmallestWidthDp(wm);

		// Flags go on the dialog's window, and only when the theme or the host window already asks
		// for translucent navigation.
		if (translucentNavigation) setTranslucentStatus(true);

		statusBarHeight = getDimenByName(context.getResources(), STATUS_BAR_HEIGHT_NAME);
	}

	/**
	 * Looks up a system dimension by name.
	 *
	 * @param res              The system resources.
	 * @param systemDimenName the target property name.
	 * @return the size in pixels, or 0 if not found.
	 */
	private int getDimenByName(Resources res, String systemDimenName)
	{
		int id = res.getIdentifier(systemDimenName, "dimen", "android");
		// getIdentifier returns 0 for an unknown name, so a missing dimension yields 0 instead of
		// throwing.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}


	/**
	 * get the smallest width(dp) of the device.
	 */
	@SuppressWarnings("deprecation")
	private float computeSmallestWidthDp(WindowManager wm)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getRealMetrics(metrics);
		// Example: a 1080x1920 px display at density 3 is 360x640 dp, so the smallest width is
		// 360.
		float widthDp = metrics.widthPixels / metrics.density;
		float heightDp = metrics.heightPixels / metrics.density;
		return Math.min(widthDp, heightDp);
	}

	/**
	 * check whether device has navigation.
	 */
	private boolean hasNavigationBar(Context context)
	{
		Resources res = context.getResources();
		int id = res.getIdentifier(NAVIGATION_BAR_SHOW_KEY, "bool", "android");
		if (id != 0)
		{
			boolean hasNav = res.getBoolean(id);
			// An explicit "1" or "0" in the property overrides the platform setting; any other
			// value, including null, keeps it.
			if ("1".equals(mainKeysProperty)) return false;
			else if ("0".equals(mainKeysProperty)) return true;
			return hasNav;
		}
		else
			return !ViewConfiguration.get(context).hasPermanentMenuKey();
	}

	/**
	 * check whether the device is large or currently in portrait.
	 *
	 * @return return true if
	 * the smallest width(dp) >= 600dp or portrait.
	 */
	private boolean isLargeOrPortrait()
	{
		return smallestWidthDp >= 600 || portrait;
	}

	/**
	 * Sets or clears translucent status and makes the navigation bar translucent.
	 *
	 * @param on enable.
	 */
	private void setTranslucentStatus(boolean on)
	{
		Window win = dialog.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		winParams.flags = on ? winParams.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS :
				winParams.flags & ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		win.setAttributes(winParams);
		// Translucent navigation is set whether on is true or false.
		win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	}

	/**
	 * get the navigation bar height of the device, or 0 if there is none.
	 */
	public int getNavigationBarHeight(Context context)
	{
		Resources res = context.getResources();
		int result = 0;
		if (hasNavigationBar(context))
		{
			String key;
			// In landscape, portrait is false, so isLargeOrPortrait reduces to the smallest-width
			// test; a 360 dp device returns 0 here, and only devices of 600 dp or more use the
			// landscape height.
			if (!portrait)
				if (!isLargeOrPortrait()) return 0;
				else key = NAVIGATION_BAR_HEIGHT_LANDSCAPE_NAME;
			else
				key = NAVIGATION_BAR_HEIGHT_NAME;
			return getDimenByName(res, key);
		}
		return result;
	}

}
