package com.valrobex.getaddstockqty;

/**
 * Holds the listener that a dialog button runs. MyListener is MyMsgbox.MyListener under this
 * class's name, so a listener of either name fits mListener.
 */
public class MyListening {
  public interface MyListener extends MyMsgbox.MyListener {
  }

  /**
   * Public and null until set, so callers assign it directly.
   */
  public MyMsgbox.MyListener mListener;

  // With no mListener set the click does nothing more, and the dialog just closes.
  public void execListenerEvent() { if (null != mListener) mListener.onEvent(); }
}
