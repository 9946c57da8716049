// Stand-in for Google Play services' ConnectionResult: a type only (MainCanvas.onConnectionFailed's parameter).
package com.google.android.gms.common;

public final class ConnectionResult {
    private ConnectionResult() {
    }
}
