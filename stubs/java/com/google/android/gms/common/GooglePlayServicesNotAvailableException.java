// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (not served on Maven Central): thrown by MapsInitializer when Play services is absent.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

	private static final long serialVersionUID = 1L;

	/** One of the ConnectionResult codes. */
	public final int errorCode;

	public GooglePlayServicesNotAvailableException(int errorCode) {
		super("Google Play services not available: " + errorCode);
		this.errorCode = errorCode;
	}
}
