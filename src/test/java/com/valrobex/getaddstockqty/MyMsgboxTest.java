/*
 * Drives MyMsgbox on a plain Robolectric activity. Each of its three button listeners records a
 * word into pressed. Tests launch a dialog or toast, then click through MainActivityTest.press or
 * idle the main looper. The in-thread variants only post their work, so their results appear only
 * after idle10ms.
 */
package com.valrobex.getaddstockqty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.valrobex.getaddstockqty.MainActivityTest.latestDialog;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyMsgboxTest {
  MyMsgbox box;
  List<String> pressed = new ArrayList<>();

  @Before public void setUp() {
    box = new MyMsgbox(Robolectric.buildActivity(Activity.class).setup().get());
    box.mPositiveButtonClickListener.mListener = () -> pressed.add("yes");
    box.mNegativeButtonClickListener.mListener = () -> pressed.add("no");
    box.mNeutralButtonClickListener.mListener = () -> pressed.add("later");
  }

  static void press(int which) { MainActivityTest.press(latestDialog(), which); }

  static void idle10ms() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); }

  @Test public void launchRunsTheListenerOfThePressedButton() throws Exception {
    // The seven-argument form takes false and 0 before the title, message and up to three button
    // texts.
    box.launch(false, 0, "t", "m", "yes", "no", "later");
    press(AlertDialog.BUTTON_NEUTRAL);
    box.launch("t", "m", "yes", "no");
    press(AlertDialog.BUTTON_NEGATIVE);
    box.launch(false, 0, "t", "m", "yes");
    // With only one button text given, the negative button is GONE.
    assertEquals(View.GONE, latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    press(AlertDialog.BUTTON_POSITIVE);
    assertEquals(List.of("later", "no", "yes"), pressed);
  }

  @Test public void launchWithAnEmptyButtonTextStillShowsTheButton() throws Exception {
    // A zero-length button text still counts as given here, unlike in launchInThread.
    box.launch("t", "m", new String());
    assertEquals(View.VISIBLE, latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
  }

  @Test public void launchInThreadShowsFromAPostOnTheMainLooper() {
    // launchInThread returns true once its work is posted, and nothing shows until the looper
    // runs.
    assertTrue(box.launchInThread("t", "m", "yes", "no"));
    assertNull(latestDialog());
    idle10ms();
    assertTrue(latestDialog().isShowing());
    assertEquals("t", shadowOf(latestDialog()).getTitle().toString());
    press(AlertDialog.BUTTON_POSITIVE);
    assertEquals(List.of("yes"), pressed);
  }

  @Test public void launchInThreadRefusesEmptyTexts() {
    // An empty message or an empty button text makes it return false and post nothing, so no
    // dialog appears even after idling.
    assertFalse(box.launchInThread("t", "", "yes", "no"));
    assertFalse(box.launchInThread("t", "m", "yes", "no", ""));
    idle10ms();
    assertNull(latestDialog());
  }

  @Test public void toastsShowTheirText() throws Exception {
    box.toast("now");
    assertEquals("now", ShadowToast.getTextOfLatestToast());
    // toastInThread also posts, so its text becomes the latest toast only after idling.
    box.toastInThread("later");
    idle10ms();
    assertEquals("later", ShadowToast.getTextOfLatestToast());
  }
}
