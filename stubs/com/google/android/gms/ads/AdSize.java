// Stand-in for Google's mobile ads SDK, which the package registries here do not serve: an ad
// size in dp, of which MainActivity uses only BANNER.
package com.google.android.gms.ads;

public class AdSize {
  public static final AdSize BANNER = new AdSize(320, 50);

  final int width;
  final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
