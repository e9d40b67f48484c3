/*
 * Drives MainActivity under Robolectric by building it, answering its dialogs with button clicks
 * and main-looper idling, filling the four price and quantity fields and reading back the report
 * text. ExitTrap catches System.exit during a quit so tests can check the exit status. Other tests
 * check the agreement marker saved to disk, the keyboard opened after a delay and the banner
 * placed in the main layout.
 */
package com.valrobex.getaddstockqty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /** Turns quit()'s System.exit into an exception that its callers catch, and keeps the status. */
  static class ExitTrap extends SecurityManager {
    /**
     * Stays null until an exit is attempted, so assertQuit fails when the app never tried to exit.
     */
    Integer status;

    /**
     * Allowing every other permission check means that installing this manager stops only exits.
     */
    @Override public void checkPermission(Permission perm) {
    }

    @Override public void checkExit(int status) {
      this.status = status;
      // The status is stored before the throw, so the test can still read it after the exit is
      // blocked.
      throw new SecurityException("exit " + status);
    }
  }

  /**
   * JUnit builds a new test instance for each test method, so each test starts with a fresh trap
   * and a null status.
   */
  ExitTrap exitTrap = new ExitTrap();

  @Before public void trapExit() { System.setSecurityManager(exitTrap); }

  /**
   * Removing the trap after each test keeps it from affecting the tests that run later.
   */
  @After public void releaseExit() { System.setSecurityManager(null); }

  /**
   * setup() takes the activity through create, start and resume, so its first dialog is already
   * showing on return.
   */
  static MainActivity start() { return Robolectric.buildActivity(MainActivity.class).setup().get(); }

  static AlertDialog latestDialog() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

  static void press(AlertDialog dialog, int which) {
    dialog.getButton(which).performClick();
    // Idling runs the work the click posted to the main looper, such as dismissing the dialog,
    // before the test checks anything.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * This relies on the terms dialog being the latest dialog, as at a first start, and it returns
   * with the main layout showing.
   */
  static MainActivity openMainScreen() {
    MainActivity activity = start();
    press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
    return activity;
  }

  /**
   * Inputs go in the order held price, held quantity, current price, target average, and fewer
   * than four throws ArrayIndexOutOfBoundsException. The report is read right after the click,
   * with no looper idling.
   */
  static String calculate(MainActivity activity, String... inputs) {
    int[] ids = { R.id.holdPrice, R.id.holdQty, R.id.stockPrice, R.id.newWantAvr };
    for (int i = 0; i < ids.length; i++) ((EditText) activity.findViewById(ids[i])).setText(inputs[i]);
    activity.findViewById(R.id.calcAddStockQty).performClick();
    return ((TextView) activity.findViewById(R.id.report)).getText().toString();
  }

  /**
   * A quit both finishes the activity and asks for exit status 0.
   */
  void assertQuit(MainActivity activity) {
    assertTrue(activity.isFinishing());
    assertEquals(Integer.valueOf(0), exitTrap.status);
  }

  @Test public void firstStartShowsTermsThatBackDoesNotDismiss() {
    MainActivity activity = start();
    AlertDialog terms = latestDialog();
    assertTrue(terms.isShowing());
    assertEquals("이용약관", shadowOf(terms).getTitle().toString());
    assertEquals(activity.getTerms(), shadowOf(terms).getMessage().toString());
    assertEquals("[ 동 의 ]", terms.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    assertEquals("앱종료", terms.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    // The report view is absent here because the main layout is set only after the terms are
    // accepted.
    assertNull(activity.findViewById(R.id.report));
    terms.onBackPressed();
    assertTrue(terms.isShowing());
  }

  @Test public void agreeingSavesTheMarkerAndLaterStartsSkipTheTerms() throws Exception {
    MainActivity activity = start();
    AlertDialog terms = latestDialog();
    press(terms, AlertDialog.BUTTON_POSITIVE);
    assertFalse(terms.isShowing());
    assertNotNull(activity.findViewById(R.id.report));
    // The marker is a single byte of value 1 in agreed.dat under the activity's sdpath.
    assertArrayEquals(new byte[] { 1 }, Files.readAllBytes(Paths.get(activity.sdpath, "agreed.dat")));

    MainActivity again = start();
    assertNotNull(again.findViewById(R.id.report));
    // The second start opens no new dialog, so the latest dialog is still the one answered above.
    assertSame(terms, latestDialog());
  }

  @Test public void decliningTheTermsQuits() {
    MainActivity activity = start();
    press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
    assertQuit(activity);
  }

  @Test public void backOnTheMainScreenOffersToQuitOrCancel() {
    MainActivity activity = openMainScreen();
    String report = calculate(activity, "10000", "10", "8000", "9000");
    activity.onBackPressed();
    AlertDialog menu = latestDialog();
    assertEquals("앱 종료 메뉴", shadowOf(menu).getTitle().toString());
    press(menu, AlertDialog.BUTTON_NEGATIVE);
    assertFalse(menu.isShowing());
    assertFalse(activity.isFinishing());
    // Cancelling leaves the activity running and leaves the earlier report unchanged.
    assertEquals(report, ((TextView) activity.findViewById(R.id.report)).getText().toString());

    activity.onBackPressed();
    press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
    assertQuit(activity);
  }

  @Test public void exitButtonQuits() {
    MainActivity activity = openMainScreen();
    activity.findViewById(R.id.exit).performClick();
    assertQuit(activity);
  }

  @Test public void calculatesTheSharesToBuy() {
    MainActivity activity = openMainScreen();
    // Buying 10 more at 8,000 costs 80,000. Added to the 100,000 held, that makes 180,000, and
    // 180,000 over 20 shares gives the 9,000 target.
    assertEquals("보유 주식 평균단가: ￦10,000\n"
        + "보유 수량: 10\n"
        + "현재 주가: ￦8,000\n"
        + "목표 평균단가: ￦9,000\n"
        + "\n추가 매수 수량: 10\n"
        + "\n현재가:￦8,000 * 추가 매수 수량:10 = ￦80,000\n"
        + "+ 보유 금액: ￦100,000\n"
        + "= 추가 매수 후 총 금액: ￦180,000\n"
        + "/ 보유 수량:10 + 추가 매수 수량:10 = 20\n"
        + "= 새 평균단가: ￦9,000",
        calculate(activity, "10000", "10", "8000", "9000"));
    // 5 shares held at 1,200,000 come to 6,000,000. Adding 10 shares at 900,000 (9,000,000) gives
    // 15,000,000, and 15,000,000 over 15 shares is 1,000,000 each.
    String report = calculate(activity, "1200000", "5", "900000", "1000000");
    assertTrue(report, report.contains("\n추가 매수 수량: 10\n"));
    assertTrue(report, report.contains("= 추가 매수 후 총 금액: ￦15,000,000\n"));
    assertTrue(report, report.endsWith("= 새 평균단가: ￦1,000,000"));
    // Averaging up: the target lies between the held average and a higher current price.
    assertTrue(calculate(activity, "1000", "10", "2000", "1500").contains("\n추가 매수 수량: 10\n"));
  }

  @Test public void invalidInputIsReported() {
    MainActivity activity = openMainScreen();
    String invalid = activity.getString(R.string.err_in_invalid);
    // An empty field and a fractional quantity give the same message, so a quantity must be a
    // whole number.
    assertEquals(invalid, calculate(activity, "", "10", "8000", "9000"));
    assertEquals(invalid, calculate(activity, "10000", "1.5", "8000", "9000"));
    // No shares held and none to buy leaves nothing to average over.
    assertEquals(invalid, calculate(activity, "10000", "0", "8000", "9000"));
  }

  @Test public void targetOutsideHeldAverageAndCurrentPriceIsReported() {
    MainActivity activity = openMainScreen();
    String wrong = activity.getString(R.string.err_wrong_new_avr);
    // A target equal to the current price is refused, and so is a target above the held average of
    // 10,000.
    assertEquals(wrong, calculate(activity, "10000", "10", "8000", "8000"));
    assertEquals(wrong, calculate(activity, "10000", "10", "8000", "11000"));
  }

  @Test public void keyboardOpensOnTheHeldPrice400msAfterTheMainScreen() {
    MainActivity activity = openMainScreen();
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    assertFalse(shadowOf(imm).isSoftInputVisible());
    // The keyboard stays hidden until 400 ms of main-looper time pass. After that, the delayed
    // work has run, the keyboard is up and holdPrice has focus.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    assertTrue(shadowOf(imm).isSoftInputVisible());
    assertTrue(activity.findViewById(R.id.holdPrice).isFocused());
  }

  @Test public void bannerLoadsInTheMainLayout() {
    MainActivity activity = openMainScreen();
    // The banner is looked for only after 100 ms of main-looper time, so it has been added and
    // laid out by then.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    ViewGroup layout = activity.findViewById(R.id.mainlayout);
    AdView banner = null;
    for (int i = 0; i < layout.getChildCount(); i++) {
      if (layout.getChildAt(i) instanceof AdView) banner = (AdView) layout.getChildAt(i);
    }
    assertNotNull(banner);
    // AdView keeps the size, unit id and request it was given, so these lines check what the
    // activity passed to it.
    assertSame(AdSize.BANNER, banner.adSize);
    assertEquals(activity.getString(R.string.admbi), banner.adUnitId);
    assertNotNull(banner.loadedRequest);
    float density = activity.getResources().getDisplayMetrics().density;
    // BANNER is 50 dp high, so its pixel height is 50 times the display density, rounded.
    assertEquals(Math.round(50 * density), banner.getHeight());
    View report = activity.findViewById(R.id.report);
    // The report's top edge is at or below the banner's bottom edge, so the banner sits above the
    // report.
    assertTrue(report.getY() >= banner.getBottom());
  }
}
