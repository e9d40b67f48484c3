// Stand-in for Google's mobile ads SDK, which the package registries here do not serve: a request
// that carries nothing, since the stand-in AdView fetches nothing.
package com.google.android.gms.ads;

public class AdRequest {
  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
