// Stand-in for Google Play services' GoogleApiClient (com.google.android.gms.common.api): the type only, as the code only declares a field of it.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
