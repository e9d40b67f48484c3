/*
 * Computes how many extra shares must be bought at the current price to bring the average cost of
 * a holding to a chosen target, and shows the arithmetic step by step. onCreate sets the storage
 * directory, then builds the screen directly if the agreement marker file exists there, or first
 * shows the terms dialog, whose accept button records the marker and builds the screen.
 * firstAction inflates the layout, adds a banner ad, stacks the input fields and buttons
 * vertically and wires the calculate and exit buttons. Results are formatted by getKiloUnitNumber.
 * The nested array, stack, integer-holder and delayed-run helpers support the formatter and the
 * deferred keyboard display.
 */
package com.valrobex.getaddstockqty;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.Stack;

public class MainActivity extends Activity {

    /**
     * Lets the anonymous listeners below reach the activity, since inside them `this` is the
     * listener object.
     */
    MainActivity activity = this;
    private TextView tvReport;
    private Button btnCalcAddStockQty;
    private Button btnExit;
    private EditText etHoldPrice;
    private EditText etHoldQty;
    private EditText etStockPrice;
    private EditText etNewWantAvr;
    /**
     * Chooses between the resource ad unit id and the literal id in firstAction; as declared it is
     * true, so the resource id is used.
     */
    private boolean isPublish = true;
    /**
     * Base directory path ending in "/", set by updateStorage; callers append a file name such as
     * "agreed.dat" to it.
     */
    String sdpath;

    /**
     * Builds the working screen; called from onCreate when the marker exists, or from the terms
     * dialog's accept button. Any exception is printed and leaves the screen partly built.
     */
    void firstAction() { try {
      setContentView(R.layout.activity_main);
      RelativeLayout rl;
      rl = findViewById(R.id.mainlayout);
      try {
        // The ad setup has its own try, so an ad failure still lets the inputs and buttons below
        // be set up.
        if (isPublish) MobileAds.initialize(getApplicationContext());
        else MobileAds.initialize(getApplicationContext());
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        if (isPublish) { adView.setAdUnitId(activity.getResources().getString(R.string.admbi)); }
        else { adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111"); }
        AdRequest adRequest;
        if (isPublish) { adRequest = new AdRequest.Builder().build(); }
        else { adRequest = new AdRequest.Builder().build(); }
        adView.loadAd(adRequest);
        rl.addView(adView);
      }
      catch (Exception e) { e.printStackTrace(); }

      tvReport = findViewById(R.id.report);
      // Each view is placed at the previous view's Y plus that view's height as reported at this
      // point, giving a top-down column: report, four inputs, then the two buttons on one row.
      tvReport.setY(150);
      etHoldPrice = findViewById(R.id.holdPrice); setEditboxInputNumberType(etHoldPrice);
      etHoldPrice.setY(tvReport.getY() + tvReport.getHeight());
      etHoldQty = findViewById(R.id.holdQty); setEditboxInputNumberType(etHoldQty);
      etHoldQty.setY(etHoldPrice.getY() + etHoldPrice.getHeight());
      etStockPrice = findViewById(R.id.stockPrice); setEditboxInputNumberType(etStockPrice);
      etStockPrice.setY(etHoldQty.getY() + etHoldQty.getHeight());
      etNewWantAvr = findViewById(R.id.newWantAvr); setEditboxInputNumberType(etNewWantAvr);
      etNewWantAvr.setY(etStockPrice.getY() + etStockPrice.getHeight());
      btnCalcAddStockQty = findViewById(R.id.calcAddStockQty);
      btnCalcAddStockQty.setY(etNewWantAvr.getY() + etNewWantAvr.getHeight());
      btnExit = findViewById(R.id.exit);
      btnExit.setY(btnCalcAddStockQty.getY());
      // finish() closes the activity, then System.exit(0) ends the whole process.
      btnExit.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
        try {
          activity.finish();
          System.exit(0);
        }
        catch (Exception e) { e.printStackTrace(); }
      }
      });
      // Reads the four inputs, checks the target average, solves for the extra quantity n and
      // writes a full breakdown or an error string into tvReport.
      btnCalcAddStockQty.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
        try {
          long nHoldPrice, nHoldQty, nStockPrice, nNewWantAvr;
          try {
            // Any empty field, or any decimal value the keyboard allows such as "1.5", makes
            // parseLong throw, so only whole numbers reach the maths.
            nHoldPrice = Long.parseLong(etHoldPrice.getText().toString());
            nHoldQty = Long.parseLong(etHoldQty.getText().toString());
            nStockPrice = Long.parseLong(etStockPrice.getText().toString());
            nNewWantAvr = Long.parseLong(etNewWantAvr.getText().toString());
          } catch (final NumberFormatException e) {
            e.printStackTrace();
            tvReport.setText(R.string.err_in_invalid);
            return;
          }
          // The target average must lie between the held average and the current price; when it
          // equals the current price the divisor would be zero.
          if (nNewWantAvr == nStockPrice || (nNewWantAvr > nStockPrice ? nNewWantAvr > nHoldPrice : nNewWantAvr < nHoldPrice)) {
            tvReport.setText(R.string.err_wrong_new_avr);
            return;
          }
          // Example: hold price 10000, qty 100, price 8000, target 9000 gives nHoldAmount
          // 1,000,000, divisor -1000, dividend -100,000, so n = 100. Products use plain long
          // arithmetic with no range check.
          long nHoldAmount = nHoldPrice * nHoldQty;
          // (nStockPrice - nNewWantAvr) * n = nNewWantAvr * nHoldQty - nHoldAmount
          // n = (nNewWantAvr * nHoldQty - nHoldAmount) / (nStockPrice - nNewWantAvr)
          long nDivisor = nStockPrice - nNewWantAvr;
          long nDivident = nNewWantAvr * nHoldQty - nHoldAmount;
          long n;
          try {
            // Example of rounding: target 9100 in the case above gives -90000 / -1100 = 81 with
            // remainder -900, so n becomes 82. A target equal to the hold price gives dividend 0
            // and n 0.
            n = nDivident / nDivisor;
            // A part share is rounded up, as fewer shares would fall short of the target.
            if (0 != nDivident % nDivisor) n++;
          } catch (final ArithmeticException e) {
            e.printStackTrace();
            tvReport.setText(R.string.err_in_invalid);
            // On this path the error text is set but execution continues with n = 0, so the report
            // below is still built and replaces it.
            n = 0L;
          }
          long nStockAmount = nStockPrice * n;
          long nTotalAmount = nHoldAmount + nStockAmount;
          try {
            String sHoldPrice, sStockPrice, sNewWantAvr, sStockAmount, sHoldAmount, sTotalAmount, sNewAvr;
            long nNewAvr;
            sHoldPrice = getKiloUnitNumber("" + nHoldPrice, true);
            sStockPrice = getKiloUnitNumber("" + nStockPrice, true);
            sNewWantAvr = getKiloUnitNumber("" + nNewWantAvr, true);
            sStockAmount = getKiloUnitNumber("" + nStockAmount, true);
            sHoldAmount = getKiloUnitNumber("" + nHoldAmount, true);
            sTotalAmount = getKiloUnitNumber("" + nTotalAmount, true);
            // Divides total cost by total shares; when nHoldQty is 0 and n is 0 this divides by
            // zero, and the catch below shows the invalid-input text instead.
            nNewAvr = nTotalAmount / (nHoldQty + n);
            sNewAvr = getKiloUnitNumber("" + nNewAvr, true);
            String sHoldStockAvr, sHoldStockQty, sStockPriceLabel, sUserWantAvr
              , sAddBuyQty, sCurrentPrice;
            String sHoldStockAmount, sAddTotalAmount, sNewAvrLabel;
            sHoldStockAvr = activity.getText(R.string.hold_stock_avr).toString();
            sHoldStockQty = activity.getText(R.string.hold_stock_qty).toString();
            sStockPriceLabel = activity.getText(R.string.stock_price).toString();
            sUserWantAvr = activity.getText(R.string.user_want_avr).toString();
            sAddBuyQty = activity.getText(R.string.add_buy_qty).toString();
            sCurrentPrice = activity.getText(R.string.current_price).toString();
            sHoldStockAmount = activity.getText(R.string.hold_stock_amount).toString();
            sAddTotalAmount = activity.getText(R.string.add_total_amount).toString();
            sNewAvrLabel = activity.getText(R.string.new_avr).toString();
            // Lines are joined with "\n" in a fixed order: the four inputs, n, then price times n,
            // plus held amount, total amount, divided by total quantity, and the new average.
            tvReport.setText(sHoldStockAvr + ": " + sHoldPrice + "\n"
              + sHoldStockQty + ": " + nHoldQty + "\n"
              + sStockPriceLabel + ": " + sStockPrice + "\n"
              + sUserWantAvr + ": " + sNewWantAvr + "\n"
              + "\n" + sAddBuyQty + ": " + n + "\n"
              + "\n" + sCurrentPrice + ":" + sStockPrice + " * " + sAddBuyQty + ":" + n + " = " + sStockAmount 
              + "\n" + "+ " + sHoldStockAmount + ": " + sHoldAmount 
              + "\n" + "= " + sAddTotalAmount + ": " + sTotalAmount 
              + "\n" + "/ " + sHoldStockQty + ":" + nHoldQty + " + " + sAddBuyQty + ":" + n + " = " + (nHoldQty + n)
              + "\n" + "= " + sNewAvrLabel + ": " + sNewAvr);
          } catch (final ArithmeticException e) {
            e.printStackTrace();
            tvReport.setText(R.string.err_in_invalid);
            return;
          }
        }
        catch (Exception e) { e.printStackTrace(); }
      }
      });

      // Focuses etHoldPrice and opens the keyboard 400 ms after setup on the main thread, not
      // during setup; para stays null, which the callback ignores.
      MyDelayRun delayRun = new MyDelayRun();
      delayRun.behavior = new MyAnyFunc() {
        public void call(MyArray<Object> para) {
          try { showSoftKeyboard(etHoldPrice); }
          catch (Exception e) { e.printStackTrace(); }
        }
      };
      delayRun.run(400);
    }
    catch (Exception e) { e.printStackTrace(); }
    }

    String getKiloUnitNumber(String strNumber, boolean isMoney) { try {
      if (isEmptyString(strNumber)) {
        return "0";
      }
      MyStackString stackDigit = new MyStackString();
      int nDotPos, nCountKiloUnit = 0;
      int nTotalDigit = strNumber.length();
      int i;
      // Records the position of the first '.'; a value of 0 means there is no fractional part to
      // skip.
      for (i = 0, nDotPos = 0; i < nTotalDigit; i++) {
        if (strNumber.charAt(i) == '.') { nDotPos = i; break; }
      }
      for (i = nTotalDigit - 1; 0 <= i; i--) {
        // Characters are pushed from right to left, and a comma is pushed before every third
        // counted digit except in front of '-'. Example: "-123" gives "-123", not "-,123", while
        // "-1234" gives "-1,234".
        if (0 < nCountKiloUnit && '-' != strNumber.charAt(i)) { if (0 == (nCountKiloUnit % 3))  stackDigit.push(','); }
        stackDigit.push(strNumber.charAt(i));
        // While nDotPos is set, fraction digits and the dot are not counted; once the dot is
        // passed, counting starts, so "1234.56" becomes "1,234.56".
        if (0 < nDotPos) { if (i == nDotPos) nDotPos = 0; }  // reset Flag 0 of nDotPos value.
        else nCountKiloUnit++;
      }
      // The sign is pushed last, so it pops first and ends up at the front of the string.
      if (isMoney) stackDigit.push('\uffe6');
      return stackDigit.getString();
    }
    catch (Exception e) { e.printStackTrace(); }
    return strNumber;
  }

  /**
   * Character stack whose getString pops everything, so the last character pushed comes first;
   * this reverses the right-to-left pushes above back into reading order.
   */
  public static class MyStackString {
    Stack<Character> stack;

    public MyStackString() throws Exception {
      stack = new Stack<>();
    }

    public void push(char aChar) throws Exception {
      stack.push(aChar);
    }

    public char pop() throws Exception {
      return stack.pop();
    }

    /**
     * Drains the stack while building the string, so a second call returns null. An empty stack
     * also gives null.
     */
    public String getString() { try { if (null == stack) return null;
      int nSize = stack.size();
      if (nSize < 1) return null;
      StringBuilder sb = new StringBuilder(nSize);
      for (int i = 0; i < nSize && !stack.isEmpty(); i++) {
        sb.append(stack.pop());
      }
      return sb.toString();
    }
    catch (Exception e) { e.printStackTrace(); }
      return null;
    }

  }

  /**
   * True for null or a zero-length string; whitespace-only strings count as not empty.
   */
  boolean isEmptyString(String str) { if (null == str) return true;  try { if (str.length() < 1) return true; }
    catch (Exception e) { e.printStackTrace(); }
    return false;
  }

  /**
   * Growable array in which null slots are holes: size() counts non-null entries, get() uses
   * logical positions that skip holes, and getDirect() uses raw slots. Equality checks everywhere
   * use ==, not equals.
   */
  public static class MyArray<T> implements Cloneable {
    public T[] list;
    int index;

    public MyArray() {
      index = 0;
    }

    public MyArray(int size) {
      // A size below 1 leaves list null; the first insertion then allocates it.
      if (size < 1) return;
      try { list = (T[])new Object[size];
        index = 0;
      }
      catch (Exception e) { e.printStackTrace(); }
    }

    public MyArray(T aObj) throws Exception { index = 0;
      add(aObj);
    }

    /**
     * Replaces the backing array with a new empty one of the given size, dropping all current
     * elements.
     */
    public void setBound(int size) {
      if (size < 1) return;
      try { list = (T[])new Object[size];
        index = 0;
      }
      catch (Exception e) { e.printStackTrace(); }
    }

    public void clear() { try { // release element pointers and the list pointer
      if (null == list) return;
      for (int i = 0; i < list.length; i++) list[i] = null;
      list = null;
      index = 0;
    }
    catch (Exception e) { e.printStackTrace(); }
    }

    public void clean() { try { // clear array element pointers and keep list pointer
      if (null == list) return;
      for (int i = 0; i < list.length; i++) list[i] = null;
      index = 0;  // reset index of array pointer
    }
    catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Object.clone copies the fields, so the clone shares this list array with the original.
     */
    public Object clone() {
      try { return super.clone();
      } catch (Exception e) { e.printStackTrace(); }
      return null;
    }

    /**
     * Grows the array and keeps existing slots. With nSize 0, length becomes old length + 10, or
     * 10 when list is null. A positive nSize smaller than the current length is added to it;
     * otherwise it becomes the new length. Examples: length 10 with realloc(3) gives 13, and
     * length 10 with realloc(15) gives 15.
     */
    private void realloc(int nSize) { try {
      int i;
      int nNewLen = 10;
      nNewLen = (null != list) ? list.length + nNewLen : nNewLen;
      nSize = (nSize > 0) ? nSize : nNewLen;
      Object[] tmp = new Object[(null != list) ? ((nSize < list.length) ? list.length + nSize : nSize) : nSize];
      if (null != list) {
        for (i = 0; i < list.length; i++) tmp[i] = list[i];
      }
      list = (T[])tmp;
    }
    catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Stores at the raw slot i, growing to at least i + 1 when needed. Null objects are refused
     * with false, and a negative i throws inside the try, which returns false.
     */
    public boolean set(int i, T aObj) {
      if (null == aObj) return false;  try {
      if (null == list) realloc(0);
      else { if (list.length <= i) realloc(i + 1); }
      list[i] = aObj;
      return true;
    }
    catch (Exception e) { e.printStackTrace(); }
      return false;
    }

    /**
     * Places the object in the first hole at or after the last occupied slot, so holes before it
     * stay empty; with no occupied slot the first hole is used. When no hole exists the array
     * grows by 10 and the object goes at the old length.
     */
    public void push(T aObj) { if (null == aObj) return; try {
      if (null == list) realloc(0);
      int idx = getLastIndex();
      if (-1 == idx) { // 마지막 유효한 데이터가 없으면,
        for (int i = 0; i < list.length; i++) { // 중간에 퐁당퐁당 비워놓은 데이터를 채워넣고,
          if (null == list[i]) { list[i] = aObj; return; }
        }
      }
      else { // getLastIndex()를 기점으로 끝까지 데이터 삽입 위치를 찾아서
        for (int i = idx; i < list.length; i++) {
          if (null == list[i]) { list[i] = aObj; return; }
        }
      }
      // 꽉찬 상태에는 배열을 확장해서 끝에 줌.
      int nLast = list.length;
      realloc(0);
      list[nLast] = aObj;
    }
    catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Fills the first hole from index 0. If none exists, i equals the old length after the loop,
     * and realloc(0) makes that slot available.
     */
    public boolean add(T aObj) throws Exception {
      if (null == aObj) return false;
      if (null == list) realloc(0);
      int i;
      for (i = 0; i < list.length; i++) {
        if (null == list[i]) {
          list[i] = aObj;
          return true;
        }
      }
      // 배열 길이 확장함.
      realloc(0);
      list[i] = aObj;
      return true;
    }

    /**
     * Returns a status string: "null" for a null argument, "dupl" if the same reference is already
     * stored, otherwise "_Ok" after add.
     */
    public String addNodupl(T aObj) throws Exception {
      if (null == aObj) return "null";
      if (null == list) realloc(0);
      MyInt idx = new MyInt();
      T e;
      while ((e = (T) getNext(idx)) != null) {
        if (aObj == e) return "dupl";
      } if (add(aObj)) return "_Ok"; return "FALSE";
    }

    /**
     * True only if this exact reference is present; an equal but distinct object gives false.
     */
    public boolean isExistSame(T aObj) { if (null == aObj) return false;
      T tmp;
      try { if (null == list) return false;
        MyInt idx = new MyInt();
        while ((tmp = getNext(idx)) != null) {
          if (tmp == aObj) return true;
        }
      }
      catch (Exception e) { e.printStackTrace(); }
      return false;
    }

    /**
     * Clears the slot without shifting later elements, so logical positions after it move down by
     * one. An index past the end is ignored.
     */
    public void remove(int idx) { try {
      if (null == list) return;
      if (idx >= list.length) return;
      list[idx] = null;
    }
    catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Clears only the first slot holding this reference and reports whether one was found.
     */
    public boolean remove(T aObj) { try {
      if (null == list) return false;
      for (int i = 0; i < list.length; i++) {
        if (list[i] == aObj) { list[i] = null; return true; }
      }
    }
    catch (Exception e) { e.printStackTrace(); }
      return false;
    }

    public void getNextReady() {
      index = 0;
    }

    /**
     * Cursor-based iteration: starting at pIndex.value, returns the next non-null element and sets
     * pIndex.value just past it. A fresh MyInt starts at 0, and the loop ends when null is
     * returned.
     */
    public T getNext(MyInt pIndex) { if (null == list) return null; if (null == pIndex) return null;
      try { for (int i = pIndex.value; i < list.length; i++) {
        if (null != list[i]) { pIndex.value = i + 1;
            return list[i];
          }
        }
      }
      catch (Exception e) { e.printStackTrace(); }
      return null;
    }

    /**
     * Walks backward from pIndex.value, returns the first non-null element and sets pIndex.value
     * one below it. A starting value beyond the array is caught and gives null.
     */
    public T getPrev(MyInt pIndex) { try {
      if (null == list) return null;
      if (null == pIndex) return null;
      if (pIndex.value < 0) return null;
      for (int i = pIndex.value; i >= 0; i--) {
        if (null != list[i]) { pIndex.value = i - 1; return list[i]; }
      }
    }
    catch (Exception e) { e.printStackTrace(); }
      return null;
    }

    /**
     * Counts non-null slots by scanning the whole array, so it costs the full length each call.
     */
    public int size() throws Exception {  if (null == list) return 0;
      int res = 0;
      for (int i = 0; i < list.length; i++) if (list[i] != null) res++;
      return res;
    }

    /**
     * Checks against the raw array length, not against size(), so a logical index may pass this
     * check and still find no element.
     */
    public boolean isInvalidIndex(int nIndex) { try {
      if (nIndex >= list.length) return true;
      if (nIndex < 0) return true;
    }
    catch (Exception e) { e.printStackTrace(); }
      return false;
    }

    /**
     * Returns the nIndex-th non-null element counting from the front. Example: for [A, null, B],
     * get(1) is B.
     */
    public T get(int nIndex) {
      if (null == list) return null;
      if (true == isInvalidIndex(nIndex)) return null; try {
        int j;
        T Obj;
        for (int i = j = 0; i < list.length; i++) {
          Obj = list[i];if (null != Obj) {
            if (nIndex == j) return Obj; ++ j;
          }
        }
      }
      catch (Exception e) { e.printStackTrace(); }
      return null;
    }

    /**
     * Same as get but counts from the end. For [A, null, B], getInverse(0) is B.
     */
    public T getInverse(int nIndex) { try {
      if (null == list) return null;
      if (true == isInvalidIndex(nIndex)) return null;
      T Obj;
      int j = 0;
      for (int i = list.length - 1; i >= 0; i--) {
        Obj = list[i];if (null != Obj) {
          if (nIndex == j) return Obj; j++;
        }
      }
    }
    catch (Exception e){e.printStackTrace();}
      return null;
    }

    /**
     * Returns the raw slot, which may be null.
     */
    public T getDirect(int nIndex) throws Exception {
      if (null == list) return null;
      if (true == isInvalidIndex(nIndex)) return null;
      return list[nIndex];
    }

    /**
     * Returns the occupied element with the highest slot index, or null when nothing is stored.
     */
    public T getLast() { try {
      if (null == list) return null;
      if (0 == size()) return null;
      T Obj;
      for (int i = list.length - 1; i >= 0; i--) {
        Obj = list[i];if (null != Obj) return Obj;
      }
    }
    catch (Exception e) { e.printStackTrace(); }
      return null;
    }

    /**
     * Returns the highest occupied slot index, or -1 when list is null or empty; push uses it to
     * choose where to insert.
     */
    public int getLastIndex() { try {
      if (null == list) return -1;
      if (0 == size()) return -1;
      for (int i = list.length - 1; i >= 0; i--) {
        if (null != list[i]) return i;
      }
    }
    catch (Exception e) { e.printStackTrace(); }
      return -1;
    }

    /**
     * Shallow copy: a new array of the same length holding the same references, holes included.
     */
    public MyArray<T> getCopyRefArray() throws Exception { if (null == list) return null;
      MyArray<T> res = new MyArray<>(list.length);
      for (int i = 0; i < list.length; i++) res.list[i] = list[i];
      return res;
    }

    /**
     * Moves each element into the earliest hole before it while keeping order. Example: [A, null,
     * null, B, C] becomes [A, B, C, null, null].
     */
    public void solidArray() { // 빈 element 영역의 데이터들을 정돈시킨다.
      T Obj;
      try { if (null == list) return;
      for (int i = 0; i < list.length; i++) {
        if (null == list[i]) { int j;
          for (j = i + 1; j < list.length; j++) {
            Obj = list[j];
            if (null != Obj) { list[i] = Obj; list[j] = null; break; }
          }
        }
      }
    }
    catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Grows first so that free slots can hold every source element, then compacts this array and
     * appends the source elements in order. Example: length 10 with 8 used and 5 to add gives
     * realloc(3), so the length becomes 13 with 5 free slots.
     */
    public void mergeFrom(MyArray<T> src) { if (null == src) return; try {
      int nSrcLen = src.size();
      if (null == list) realloc(nSrcLen);
      int nFreeLen = list.length - this.size();
      if (nSrcLen > nFreeLen) realloc(nSrcLen - nFreeLen);
      solidArray();
      T Obj;
      MyInt idx = new MyInt();
      while ((Obj = src.getNext(idx)) != null) {
        add(Obj);
      }
    }
    catch (Exception e) { e.printStackTrace(); }
    }
  }

  /**
   * Mutable int passed to getNext and getPrev so they can return the updated cursor.
   */
  public static class MyInt {
    int value;

    public MyInt() {
    }
  }

  /**
   * Callback run by MyDelayRun; it receives that runner's para, which may be null.
   */
  interface MyAnyFunc {
    public void call(MyArray<Object> arrObj);
  }

  /**
   * Runs behavior with para once on the main thread after a delay. Both fields are read when the
   * delayed task fires, not when it is posted.
   */
  public static class MyDelayRun {
    MyAnyFunc behavior;
    MyArray<Object> para;

    /**
     * Clears para and drops behavior; if a run is still pending, its task then finds behavior null
     * and does nothing.
     */
    public void close() {
      try {
        if (null != para) {
          para.clear();
          para = null;
        }
        behavior = null;
      }
      catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Does nothing when no behavior is set. Each call posts its own task, so calling it twice runs
     * behavior twice.
     */
    public void run(final long aDelayMilliSec) { if (null == behavior) return; try {
      Handler tmpHandler = new Handler(Looper.getMainLooper());
      tmpHandler.postDelayed(new Runnable() {
        public void run() { try {
          // Checked again here because close() may run between posting and firing.
          if (null == behavior) return;
          behavior.call(para);
        }
        catch (Exception e) { e.printStackTrace(); }
        }
      }, aDelayMilliSec); }
      catch (RuntimeException e) { e.printStackTrace(); }
    }
  }
  /**
   * Gets InputMethodManager once and caches it in the field below. Focus is requested first so the
   * keyboard is shown for this field.
   */
  void showSoftKeyboard(EditText pInput) { if (null == pInput) return; try {
    if (null == inputMethodManager) inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    pInput.requestFocus();
    inputMethodManager.showSoftInput(pInput, 0);
  }
  catch (Exception e) { e.printStackTrace(); } }
  /**
   * Cache used by showSoftKeyboard; null until its first call.
   */
  InputMethodManager inputMethodManager;

  /**
   * Gives a numeric keyboard that also allows a sign and a decimal point; the calculator still
   * accepts whole numbers only.
   */
  void setEditboxInputNumberType(EditText pEditBox) { if (null == pEditBox) return;
    try { pEditBox.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED); }
    catch (Exception e) { e.printStackTrace(); }
  }

  /**
   * Uses the app's external files directory, or the internal files directory if that is null; if
   * both are null, sdpath keeps its previous value.
   */
  public void updateStorage() { try {
    File file = getExternalFilesDir(null); // 여기에 기록하는데 앱을 삭제할때 다 삭제 되는 것이다.
    if (null != file) sdpath = file.getAbsolutePath() + "/";
    else {
      file = getFilesDir();
      if (null != file) sdpath = file.getAbsolutePath() + "/";
    }
  }
  catch (Exception e) { e.printStackTrace(); }
  }

  /**
   * Shows the terms dialog, using getTerms() when pTerms is null or empty. Accepting saves the
   * marker and builds the screen; the other button exits the process.
   */
  void showTerms(String pTerms) { try {
    String terms = pTerms;
    if (true == isEmptyString(pTerms)) terms = getTerms();
    MyMsgbox mTermsMsgbox = new MyMsgbox(activity);
    mTermsMsgbox.mPositiveButtonClickListener = new MyListening();
    mTermsMsgbox.mPositiveButtonClickListener.mListener = new MyListening.MyListener() {
      public void onEvent() { try {
        // Called with sdpath and "agreed.dat", the same path onCreate checks, then the screen is
        // built in this same activity.
        MyClasses.saveByteToFile((byte)0x01, sdpath, "agreed.dat", 0);
        firstAction();
      }
      catch (Exception e) { e.printStackTrace(); }
      }
    };
    mTermsMsgbox.mNegativeButtonClickListener = new MyListening();
    mTermsMsgbox.mNegativeButtonClickListener.mListener = new MyListening.MyListener() {
      public void onEvent() { quit(); }
    };
    // Title and button labels are fixed Korean strings, with accept as the positive button and
    // quit as the negative one.
    mTermsMsgbox.launch(true, 0,"이용약관", terms, "[ 동 의 ]", "앱종료");
  }
  catch (Exception e) { e.printStackTrace(); }
  }

  /**
   * Returns the fixed Korean terms-of-use text shown when no other terms are passed to showTerms.
   */
  String getTerms()
  {
    return "제1장 총칙\n"
      + "\n"
      + "제1조 (목적) 이 약관은 northwind(이하 “회사”라 합니다)가 모바일 기기를 통해 제공하는 서비스 및 이에 부수하는 네트워크, 웹사이트, 기타 서비스(이하 “서비스”라 합니다)의 이용에 대한 회사와 서비스 이용자의 권리\u318d의무 및 책임사항, 기타 필요한 사항을 규정함을 목적으로 합니다.\n"
      + "\n"
      + "제2조 (용어의 정의) ① 이 약관에서 사용하는 용어의 정의는 다음과 같습니다.\n"
      + " 1. “회사”라 함은 모바일 기기를 통하여 서비스를 제공하는 사업자를 의미합니다.\n"
      + " 2. “회원”이란 이 약관에 따라 이용계약을 체결하고, 회사가 제공하는 서비스를 이용하는 자를 의미합니다.\n"
      + " 3. “임시회원”이란 일부 정보만 제공하고 회사가 제공하는 서비스의 일부만 이용하는 자를 의미합니다.\n"
      + " 4. “모바일 기기”란 콘텐츠를 다운로드 받거나 설치하여 사용할 수 있는 기기로서, 휴대폰, 스마트폰, 휴대정보단말기(PDA), 태블릿 등을 의미합니다. \n"
      + " 5. “콘텐츠”란 모바일 기기로 이용할 수 있도록 회사가 서비스 제공과 관련하여 디지털 방식으로 제작한 유료 또는 무료의 내용물 일체(게임 및 네트워크 서비스, 애플리케이션, 게임 머니, 게임 아이템 등)를 의미합니다. \n"
      + " 6. “오픈마켓”이란 모바일 기기에서 게임 콘텐츠를 설치하고 결제할 수 있도록 구축된 전자상거래 환경을 의미합니다.\n"
      + " 7.  “애플리케이션”이란 회사가 제공하는 서비스를 이용하기 위하여 모바일 기기를 통해 다운로드 받거나 설치하여 사용하는 프로그램 일체를 의미합니다.\n"
      + "② 이 약관에서 사용하는 용어의 정의는 본 조 제1항에서 정하는 것을 제외하고는 관계법령 및 서비스별 정책에서 정하는 바에 의하며, 이에 정하지 아니한 것은 일반적인 상 관례에 따릅니다.\n"
      + "\n"
      + "\n"
      + "제3조 (약관의 효력 및 변경) ① 회사는 이 약관의 내용을 회원이 알 수 있도록 서비스 내 또는 그 연결화면에 게시합니다.\n"
      + "② 회사가 약관을 개정할 경우에는 적용일자 및 개정내용, 개정사유 등을 명시하여 최소한 그 적용일 7일 이전부터 서비스 내 또는 그 연결화면에 게시하여 회원에게 공지합니다. 다만, 변경된 내용이 회원에게 불리하거나 중대한 사항의 변경인 경우에는 그 적용일 30일 이전까지 본문과 같은 방법으로 공지합니다. 이 경우 개정 전 내용과 개정 후 내용을 명확하게 비교하여 회원이 알기 쉽도록 표시합니다.\n"
      + "③ 회사가 약관을 개정할 경우 개정약관 공지 후 개정약관의 적용에 대한 회원의 동의 여부를 확인합니다. 회사는 제2항의 공지 또는 통지를 할 경우 회원이 개정약관에 대해 동의 또는 거부의 의사표시를 하지 않으면 동의한 것으로 볼 수 있다는 내용도 함께 공지 또는 통지를 하며, 회원이 이 약관 시행일까지 거부의 의사표시를 하지 않는다면 개정약관에 동의한 것으로 볼 수 있습니다. 회원이 개정약관에 대해 동의하지 않는 경우 회사 또는 회원은 서비스 이용계약을 해지할 수 있습니다. \n"
      + "④ 회사는 회원이 회사와 이 약관의 내용에 관하여 질의 및 응답을 할 수 있도록 조치를 취합니다.\n"
      + "⑤ 회사는 「전자상거래 등에서의 소비자보호에 관한 법률」, 「약관의 규제에 관한 법률」, 「게임산업진흥에 관한 법률」, 「정보통신망이용촉진 및 정보보호 등에 관한 법률」, 「콘텐츠산업진흥법」 등 관련 법령에 위배하지 않는 범위에서 이 약관을 개정할 수 있습니다.\n"
      + " \n"
      + "제4조 (약관 외 준칙) 이 약관에서 정하지 아니한 사항과 이 약관의 해석에 관하여는 「전자상거래 등에서의 소비자보호에 관한 법률」,「약관의 규제에 관한 법률」,「게임산업진흥에 관한 법률」,「정보통신망이용촉진 및 정보보호 등에 관한 법률」,「콘텐츠산업진흥법」 등 관련 법령 또는 상 관례에 따릅니다.\n"
      + "\n"
      + "제5조 (운영정책) ① 약관을 적용하기 위하여 필요한 사항과 약관에서 구체적 범위를 정하여 위임한 사항을 서비스 운영정책(이하 “운영정책”이라 합니다)으로 정할 수 있습니다. \n"
      + "② 회사는 운영정책의 내용을 회원이 알 수 있도록 서비스 내 또는 그 연결화면에 게시합니다. \n"
      + "\n"
      + "\n"
      + "제6조 (회사의 의무) ① 회사는 관련 법령, 이 약관에서 정하는 권리의 행사 및 의무의 이행을 신의에 따라 성실하게 준수합니다.\n"
      + "② 회사는 계속적이고 안정적인 서비스의 제공을 위하여 서비스 개선을 하던 중 설비에 장애가 생기거나 데이터 등이 멸실\u2024훼손된 때에는 천재지변, 비상사태, 현재의 기술로는 해결이 불가능한 장애나 결함 등 부득이한 사유가 없는 한 지체 없이 이를 수리 또는 복구하도록 최선의 노력을 다합니다.\n"
      + "\n"
      + "제7조 (회사의 면책) ① 회사는 천재지변 또는 이에 준하는 불가항력으로 인하여 서비스를 제공할 수 없는 경우가 생길 수 있습니다.\n"
      + "② 회사는 서비스용 설비의 보수, 교체, 정기점검, 공사 등 기타 이에 준하는 사유로 발생한 손해에 대하여 책임을 지지 않습니다.\n"
      + "③ 회사는 회원의 고의 또는 과실로 인한 서비스 이용의 장애에 대하여는 책임을 지지 않습니다.\n"
      + "④ 회사는 무료로 제공되는 서비스 이용과 관련하여 회원에게 발생한 손해에 대해서는 책임을 지지 않습니다.\n"
      + "⑤ 회사는 회원이 서비스를 이용하여 기대하는 이익을 얻지 못하거나 상실한 것에 대하여 책임을 지지 않습니다.\n"
      + "⑥ 회원이 모바일 기기의 변경, 모바일 기기의 번호 변경, 운영체제(OS) 버전의 변경, 해외 로밍, 통신사 변경 등으로 인해 콘텐츠 전부나 일부의 기능을 이용할 수 없는 경우 회사는 이에 대해 책임을 지지 않습니다.\n"
      + "⑦ 회원이 회사가 제공하는 콘텐츠나 이용정보를 삭제한 경우 회사는 이에 대해 책임을 지지 않습니다.\n"
      + "제8조 (회원의 의무) ① 회원은 회사에서 제공하는 서비스의 이용과 관련하여 다음 각 호에 해당하는 행위를 해서는 안 됩니다.\n"
      + " 1. 회사의 직원이나 운영자를 가장하거나 타인의 명의를 도용하여 글을 게시하거나 메일을 발송하는 행위, 타인으로 가장하거나 타인과의 관계를 허위로 명시하는 행위\n"
      + " 2. 타인을 기만하여 이득을 취하는 행위, 회사의 서비스의 이용과 관련하여 타인에게 피해를 입히는 행위\n"
      + " 3. 회사나 타인의 지적재산권 또는 초상권을 침해하는 행위, 타인의 명예를 훼손하거나 손해를 가하는 행위\n"
      + " 4. 법령에 의하여 전송 또는 게시가 금지된 정보(컴퓨터 프로그램)나 컴퓨터 소프트웨어\u22c5하드웨어 또는 전기통신장비의 정상적인 작동을 방해\u22c5파괴할 목적으로 고안된 바이러스\u22c5컴퓨터 코드\u22c5파일\u22c5프로그램 등을 고의로 전송\u22c5게시\u22c5유포 또는 사용하는 행위\n"
      + " 5. 회사로부터 특별한 권리를 부여 받지 않고 애플리케이션을 변경하거나, 애플리케이션에 다른 프로그램을 추가\u22c5삽입하거나, 서버를 해킹\u22c5역설계하거나, 소스 코드나 애플리케이션 데이터를 유출\u22c5변경하거나, 별도의 서버를 구축하거나, 웹사이트의 일부분을 임의로 변경\u22c5도용하여 회사를 사칭하는 행위\n"
      + " 6. 그 밖에 관련 법령에 위반되거나 선량한 풍속 기타 사회통념에 반하는 행위 \n"
      + "\n"
      + "\n"
      + "제9조 (서비스의 제공) \n"
      + "① 회사는 회원에게 서비스를 제공할 때 이 약관에 정하고 있는 서비스를 포함하여 기타 부가적인 서비스를 함께 제공할 수 있습니다.\n"
      + "\n"
      + "제10조 (서비스의 이용) \n"
      + "① 회사는 모바일 기기를 위한 전용 애플리케이션 또는 네트워크를 이용하여 서비스를 제공합니다. 회원은 애플리케이션을 다운로드 설치하여 서비스를 이용할 수 있습니다.\n"
      + "② 다운로드하여 설치한 애플리케이션 또는 네트워크를 통해 이용하는 서비스의 경우에는 모바일 기기 또는 이동통신사의 특성에 맞도록 제공됩니다. 모바일 기기의 변경\u2024번호 변경 또는 해외 로밍의 경우에는 콘텐츠의 전부 또는 일부의 이용이 불가능할 수 있으며, 이 경우 회사는 책임을 지지 않습니다.\n"
      + "\n"
      + "제11조 (서비스의 변경 및 중단) ① 회사는 원활한 서비스 제공을 위해 운영상 또는 기술상의 필요에 따라 서비스를 변경할 수 있습니다.\n"
      + "\n"
      + "제12조 (광고의 제공) ① 회사는 서비스의 운영과 관련하여 서비스 내에 광고를 게재할 수 있습니다. \n"
      + "② 회사가 제공하는 서비스 중의 배너 또는 링크 등을 통해 타인이 제공하는 광고나 서비스에 연결될 수 있습니다. \n"
      + "③ 제2항에 따라 타인이 제공하는 광고나 서비스에 연결될 경우 해당 영역에서 제공하는 서비스는 회사의 서비스 영역이 아니므로 회사가 신뢰성, 안정성 등을 보장하지 않으며, 그로 인한 회원의 손해에 대하여도 회사는 책임을 지지 않습니다.";
  }

  /**
   * System.exit runs outside the try, so the process ends even if finish() throws.
   */
  public void quit() { // finish current activity and terminate the process
    try {
      finish();
    }
    catch (Exception e) { e.printStackTrace(); }
    System.exit(0);
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed is not called, so Back only opens the quit confirmation and never closes
    // the activity by itself.
    readyNormalQuit();
  }

  /**
   * Only the positive button gets a listener, which quits; the other button has none set here.
   */
  void readyNormalQuit() {
    try {
      MyMsgbox mQuitMsgbox = new MyMsgbox(activity);
      mQuitMsgbox.mPositiveButtonClickListener = new MyListening();
      mQuitMsgbox.mPositiveButtonClickListener.mListener = new MyListening.MyListener() {
        @Override
        public void onEvent() {
          quit();
        }
      };
      mQuitMsgbox.launch(false, 0, "앱 종료 메뉴", null, "앱종료", "[ 취 소 ]");
    }
    catch (Exception e) { e.printStackTrace(); }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) { try {
    super.onCreate(savedInstanceState);

    // Must run before the check below, which builds its path from sdpath.
    updateStorage();
    if (MyClasses.isExistFile(sdpath + "agreed.dat")) firstAction();
    else showTerms(null);
  }
  catch (Exception e) { e.printStackTrace(); }
  }


}
