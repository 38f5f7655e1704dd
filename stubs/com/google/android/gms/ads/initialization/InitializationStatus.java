/* Stand-in for Google Mobile Ads' InitializationStatus: no adapters are here to report on. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
