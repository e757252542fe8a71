/*
 * A single callback, onTabChanged, that passes no details about the tab.
 */
package com.selmerex.mrpatient.utils;

public interface TabChangeListner {

	public void onTabChanged();
}
