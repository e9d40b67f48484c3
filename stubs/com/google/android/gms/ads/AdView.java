// Stand-in for Google's mobile ads SDK, which the package registries here do not serve: a plain
// view of its AdSize that keeps its unit id and the request it was asked to load, and shows and
// fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
  public AdSize adSize;
  public String adUnitId;
  public AdRequest loadedRequest;

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
    requestLayout();
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadAd(AdRequest request) {
    // Only stores the request; the SDK fetches and shows an ad.
    loadedRequest = request;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    if (null == adSize) setMeasuredDimension(0, 0);
    else setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
  }
}
