// Stand-in for Google's mobile ads SDK, which the package registries here do not serve: an ad
// service is not rebuilt, so this only lets MainActivity's banner code run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
  /**
   * Empty here; the SDK starts its ad service.
   */
  public static void initialize(Context context) {
  }
}
