/*
 * Declares a single no-argument callback, onTabChanged, for implementers to receive.
 */
package com.torbetec.mrpatient.utils;

public interface TabChangeListner {


    public void onTabChanged();
}
