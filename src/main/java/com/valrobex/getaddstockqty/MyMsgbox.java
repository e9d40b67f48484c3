/*
 * Wraps an Android Context so callers can show AlertDialogs and toasts with one call. Each launch
 * overload fills a new AlertDialog.Builder, stores it in mDialog and adds click handlers that
 * forward to the three public MyListening fields. It then shows the dialog on the calling thread
 * or, for launchInThread, posts show() to the main looper 10 ms later. The listener fields are
 * read at click time, and every dialog this object builds shares the same three. Toast methods
 * show text at once, on the main looper, or repeatedly through a CountDownTimer for a caller-given
 * span.
 */
package com.valrobex.getaddstockqty;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;

public class MyMsgbox {
	/**
	 * The Context used by every builder and by the instance toast helpers; set by the constructor
	 * and cleared by close(), after which showMakeToast returns without showing.
	 */
	Context mContext;

	public MyMsgbox(Context context) {
		super();
		mContext = context;
	}
	
	/**
	 * This drops the context and builder references. Later launch or toast calls then fail or show
	 * nothing; a dialog already posted by launchInThread still shows, except from the overload
	 * that checks mDialog for null.
	 */
	public void close() {
		mContext = null;
		mDialog = null;
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	//Toast//
	///////////////////////////////////////////////////////////////////////////////////
	private Toast getMakeToast(CharSequence text) throws Exception {        
    	// Unlike showMakeToast this has no guard on mContext or text; its only caller, the timed
    	// toastInThread, always passes non-null text.
    	return Toast.makeText(mContext, text, Toast.LENGTH_LONG);
	}
	/**
	 * Any exception from creating or showing the toast is printed, not thrown; an empty string
	 * passes the null check and still shows an empty toast.
	 */
	private void showMakeToast(CharSequence text) {
		if(text == null) { return; }
		try {
			if(null == mContext) { return; }
			Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
			if(null == toast) { return; }
			toast.show();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Static form for callers without an instance; it has no try, so an exception from makeText or
	 * show reaches the caller of toast(Context, String).
	 */
	private static void showMakeToast(Context context, CharSequence text) {
		if(context == null) { return; }
		if(text == null) { return; }
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		if(null == toast) { return; }
		toast.show();
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	//Dialog//
	///////////////////////////////////////////////////////////////////////////////////
    public boolean launch(String stringTitle,  String stringMsg, String stringPositiveBtnTxt, String stringNegativeBtnTxt) throws Exception {
    	// Defaults: cancelable false, iconId 0 (no icon), no neutral button.
    	return launch(false, 0, stringTitle, stringMsg, stringPositiveBtnTxt, stringNegativeBtnTxt, null);
    }
	/**
	 * Single-button form: negative and neutral texts are null, so those buttons are left out.
	 */
	public boolean launch(boolean cancelable, int iconId, String stringTitle,  String stringMsg, String stringPositiveBtnTxt) throws Exception {
		return launch(cancelable, iconId, stringTitle, stringMsg, stringPositiveBtnTxt, null, null);
	}
    public boolean launch(boolean cancelable, int iconId, String stringTitle,  String stringMsg, String stringPositiveBtnTxt, String stringNegativeBtnTxt) throws Exception {
    	return launch(cancelable, iconId, stringTitle, stringMsg, stringPositiveBtnTxt, stringNegativeBtnTxt, null);
    }
    
	///////////////////////////////////////////////////////////////////////////////////
	//Dialog(Original)
	///////////////////////////////////////////////////////////////////////////////////
	AlertDialog.Builder mDialog;
	//버튼메시지을 만든다
	public boolean launch(boolean cancelable, int iconId, String stringTitle, String stringMsg, String stringPositiveBtnTxt, String stringNegativeBtnTxt, String stringNeutralBtnTxt) throws Exception {
		//다이얼로그 생성,표시
		mDialog = new AlertDialog.Builder(mContext);
		// A null title, message or button text skips that setter and iconId 0 skips the icon, so
		// callers pick the dialog's parts by passing null; each call replaces mDialog, keeping
		// only the latest builder.
		if(stringTitle != null)
			mDialog.setTitle(stringTitle);
		if(iconId != 0)
			mDialog.setIcon(iconId);
		if(stringMsg != null)
			mDialog.setMessage(stringMsg);
		if(stringPositiveBtnTxt != null) {
			// The handler looks up mPositiveButtonClickListener when clicked, not when built, and
			// skips it if null; an exception from it is printed and the button's click still
			// completes.
			mDialog.setPositiveButton(stringPositiveBtnTxt, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						if(null != mPositiveButtonClickListener) { mPositiveButtonClickListener.execListenerEvent(); }
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			});
		}
		// Same pattern for the negative button and its listener field.
		if(stringNegativeBtnTxt != null) {
			mDialog.setNegativeButton(stringNegativeBtnTxt, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						if(null != mNegativeButtonClickListener) { mNegativeButtonClickListener.execListenerEvent(); }
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			});
		}
		// Same pattern for the neutral button and its listener field.
		if(stringNeutralBtnTxt != null) {
			mDialog.setNeutralButton(stringNeutralBtnTxt, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						if(null != mNeutralButtonClickListener) { mNeutralButtonClickListener.execListenerEvent(); }
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			});
		}
		// Failures from show(), such as a window token that is no longer valid, are printed rather
		// than thrown, so the method returns true even when no dialog appeared.
		try {
			if(cancelable) {
				mDialog.setCancelable(false);
			} else {
				mDialog.setCancelable(true);
			}
			mDialog.show();
		}catch(RuntimeException ex) { ex.printStackTrace();
		}catch(Exception ex) { ex.printStackTrace();
		}
		return true;
	}
    /**
     * Defaults to no icon (0) and cancelable false.
     */
    public boolean launchInThread(String stringTitle, String stringMsg, String stringPositiveBtnTxt, String stringNegativeBtnTxt) {
    	return launchInThread(0, stringTitle, stringMsg, stringPositiveBtnTxt, stringNegativeBtnTxt);
    }
    public boolean launchInThread(int iconId, String stringTitle, String stringMsg, String stringPositiveBtnTxt, String stringNegativeBtnTxt) {
    	return launchInThread(false, iconId, stringTitle, stringMsg, stringPositiveBtnTxt, stringNegativeBtnTxt);
    }
    public boolean launchInThread(boolean cancelable, int iconId, String stringTitle, String stringMsg, String stringPositiveBtnTxt, String stringNegativeBtnTxt) {
		// Message and both button texts must be non-empty or the call returns false before
		// building anything; these checks sit outside the try, so a null for any of them throws
		// instead, while a null title fails inside the try and yields false.
		if(stringMsg.isEmpty()) { return false; }
		if(stringPositiveBtnTxt.isEmpty()) { return false; }
		if(stringNegativeBtnTxt.isEmpty()) { return false; }
		try {
			//다이얼로그 생성,표시
			mDialog = new AlertDialog.Builder(mContext);
			// An empty title leaves the title out; iconId 0 likewise leaves out the icon.
			if(!stringTitle.isEmpty()) {
				mDialog.setTitle(stringTitle);
			}
			if(0 != iconId) {
				mDialog.setIcon(iconId);
			}
			mDialog.setMessage(stringMsg);
			// These two handlers call the listener with no null check; a NullPointerException from
			// a null field is caught and printed like any other failure.
			mDialog.setPositiveButton(stringPositiveBtnTxt, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						mPositiveButtonClickListener.execListenerEvent();
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			mDialog.setNegativeButton(stringNegativeBtnTxt, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						mNegativeButtonClickListener.execListenerEvent();
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			if(cancelable) {
				mDialog.setCancelable(false);
			}
			// The builder is filled on the calling thread, but show() is posted to the main looper
			// 10 ms later, so this method can be called from a worker thread. The true it returns
			// means "queued", not "shown".
			// The post shows this call's builder, even if a later call or close() resets mDialog
			// before the 10 ms pass.
			final AlertDialog.Builder builder = mDialog;
			// A new Handler bound to the main looper is made per call and no reference is kept, so
			// the post cannot be cancelled once queued.
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						// Runs on the main thread after this method has already returned true, so
						// a failure here only prints.
						builder.show();
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			}, 10);
		}catch(Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
    }
	/**
	 * Forwards with cancelable true and no icon.
	 */
	public boolean launchInThread(String stringTitle, String stringMsg, String stringPositiveBtnTxt, String stringNegativeBtnTxt, String stringNeutralBtnTxt) {
		return launchInThread(true, stringTitle, stringMsg, stringPositiveBtnTxt, stringNegativeBtnTxt, stringNeutralBtnTxt);
	}
	public boolean launchInThread(boolean cancelable, String stringTitle, String stringMsg, String stringPositiveBtnTxt, String stringNegativeBtnTxt, String stringNeutralBtnTxt) {
		// All four texts must be non-null and non-empty, else false; only the title may be empty,
		// which drops it, and a null title throws inside the try, giving false.
		if(null == stringMsg  ) { return false; }
		if(null == stringPositiveBtnTxt) { return false; }
		if(null == stringNegativeBtnTxt) { return false; }
		if(null == stringNeutralBtnTxt ) { return false; }
		if(stringMsg.isEmpty()  ) { return false; }
		if(stringPositiveBtnTxt.isEmpty()) { return false; }
		if(stringNegativeBtnTxt.isEmpty()) { return false; }
		if(stringNeutralBtnTxt.isEmpty() ) { return false; }
		try {
			//다이얼로그 생성,표시
			mDialog = new AlertDialog.Builder(mContext);
			if(!stringTitle.isEmpty()) {
				mDialog.setTitle(stringTitle);
			}
			mDialog.setMessage(stringMsg);
			mDialog.setPositiveButton(stringPositiveBtnTxt, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						if(null != mPositiveButtonClickListener) { mPositiveButtonClickListener.execListenerEvent(); }
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			mDialog.setNegativeButton(stringNegativeBtnTxt, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						if(null != mNegativeButtonClickListener) { mNegativeButtonClickListener.execListenerEvent(); }
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			// Third button; its listener field gets the same null check as the other two here.
			mDialog.setNeutralButton(stringNeutralBtnTxt, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						if(null != mNeutralButtonClickListener) { mNeutralButtonClickListener.execListenerEvent(); }
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			if(cancelable) {
				mDialog.setCancelable(false);
			}
			final AlertDialog.Builder builder = mDialog;
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						builder.show();
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			}, 10);
		}catch(Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	//버튼메시지을 만든다
	public boolean launch(String stringTitle, String stringMsg, String stringPositiveBtnTxt) throws Exception {
		//초기화
		if(stringTitle == null || stringTitle.isEmpty()) { stringTitle = " "; }
		// Null or empty title and button text become a single space, so setTitle and
		// setPositiveButton always receive non-empty text; the message is passed on as is, null
		// included.
		if(stringPositiveBtnTxt == null || stringPositiveBtnTxt.isEmpty()) { stringPositiveBtnTxt = " "; }
		//======================
		//다이얼로그발생시킨다//
		//======================
		//정보등록
		mDialog = new AlertDialog.Builder(mContext);
		mDialog.setTitle(stringTitle);
		mDialog.setMessage(stringMsg);
		mDialog.setPositiveButton(stringPositiveBtnTxt, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					mPositiveButtonClickListener.execListenerEvent();
				}catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		// This overload always sets cancelable false, and its show() is not wrapped in a try, so a
		// failure propagates to the caller.
		mDialog.setCancelable(false);
		mDialog.show();
		return true;
	}
    public boolean launchInThread(String stringTitle, String stringMsg, String stringPositiveBtnTxt) {
    	return launchInThread(false, stringTitle, stringMsg, stringPositiveBtnTxt);
    }
    public boolean launchInThread(boolean cancelable, String stringTitle, String stringMsg, String stringPositiveBtnTxt) {
        //예외처리(1)
        if(stringTitle == null || stringTitle.isEmpty()) { stringTitle = " "; }
        // Every text is optional here: null or empty becomes a single space, so false comes back
        // only when building the dialog throws.
        if(stringMsg == null || stringMsg.isEmpty()) { stringMsg = " "; }
        if(stringPositiveBtnTxt == null || stringPositiveBtnTxt.isEmpty()) { stringPositiveBtnTxt = " "; }
	   	try {
	   	//정보등록
		mDialog = new AlertDialog.Builder(mContext);
		if(!stringTitle.isEmpty())
			mDialog.setTitle(stringTitle);
		mDialog.setMessage(stringMsg);
		mDialog.setPositiveButton(stringPositiveBtnTxt, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					mPositiveButtonClickListener.execListenerEvent();
				}catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		if(cancelable) {
			mDialog.setCancelable(false);
		}
		final AlertDialog.Builder builder = mDialog;
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// mDialog is read when this runs, not when it was posted; if a launch after
					// close() sets it again within the 10 ms, this older builder shows too.
					if(mDialog != null) {
						builder.show();
					}
				}catch(WindowManager.BadTokenException ex) {
					ex.printStackTrace();
				}catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		}, 10);
	   	}catch(Exception ex) {
	   		ex.printStackTrace();
	   		return false;
	   	}
		return true;
    }
    
	//버튼메시지을 만든다
	public boolean launch(String stringMsg) throws Exception {
		// Shortcut with the fixed title "Undefined" and OK/Cancel buttons, routed through the
		// four-text launch.
		return launch("Undefined", stringMsg, "OK", "Cancel");
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	//Toast(Original)//
	///////////////////////////////////////////////////////////////////////////////////
	public void toast(String copyString) throws Exception {
       	//예외처리
       	if(copyString == null) {
       		// Null and empty both end here and show an empty long toast rather than nothing, since
       		// showMakeToast rejects only null.
       		showMakeToast("");
       	} else {
       		if(copyString.isEmpty()) {
           		showMakeToast("");
       		} else {
           		//토스트메시지을 만든다
       			showMakeToast(copyString);
       		}
       	}
	}
	/**
	 * Null text returns without showing. Otherwise it shows a short toast at once, then a
	 * CountDownTimer with a 1000 ms step re-shows the same Toast on each tick and once more in
	 * onFinish, so nTime 5000 keeps it up for about five seconds. Toast and CountDownTimer both
	 * need a thread with a Looper, which is why toastInThread posts to the main looper before
	 * making them.
	 */
	public void toast(String copyString, int nTime) throws Exception {
        //예외처리(1)
        if(copyString == null) { return; }
        //토스트메시지을 만든다
        final Toast toast = Toast.makeText(mContext, copyString, Toast.LENGTH_SHORT);
        toast.show();

        //훅을 건다(Start)
        CountDownTimer countDownTimer = new CountDownTimer(nTime, 1000) {
        	@Override
        	public void onTick(long millisUntilFinished) { 
               try {
                   toast.show();
               } catch(Exception ex) {
                   ex.printStackTrace();
               }
        	}
        	@Override
        	public void onFinish() {
               try {
                   toast.show();
               } catch(Exception ex) {
                   ex.printStackTrace();
               }
        	}
        };
        // No reference to the timer is kept, so nothing can cancel it before nTime runs out.
        countDownTimer.start();
	}
    /**
     * Same null and empty handling as toast(String) but with the passed Context, so it needs no
     * instance; a null context shows nothing.
     */
    public static void  toast(Context context, String copyString) throws Exception {
	   	//예외처리
	   	if(copyString == null) {
            showMakeToast(context, "");
	   	} else {
	   		if(copyString.isEmpty()) {
	            showMakeToast(context, "");
	   		} else {
	   		   //토스트메시지을 만든다
	           showMakeToast(context, copyString);
	   		}
	   	}
   }

    public interface MyListener {
        void onEvent();
    }
    public interface MyListenerHavePara {
        void onEvent(MainActivity.MyArray<Object> Para);
    }
    /**
     * Public and shared by every dialog this object builds; because handlers read them at click
     * time, replacing a field after launch changes what an open dialog's button does.
     */
    public MyListening mPositiveButtonClickListener = new MyListening();
    public MyListening mNegativeButtonClickListener = new MyListening();
	public MyListening mNeutralButtonClickListener = new MyListening();

	/**
	 * Posts the whole toast, including makeText, to the main looper after 10 ms, so this can be
	 * called from a thread without a Looper; null and empty text still show an empty toast.
	 */
	public void toastInThread(String copyString) {
    	try {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                    	//예외처리
                    	if(copyString == null) {
                    		showMakeToast("");
                    	} else {
                    		if(copyString.isEmpty()) {
                        		showMakeToast("");
                    		} else {
                    			showMakeToast(copyString); 
                    		}
                    	}
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 10);
       } catch(Exception ex) {
           ex.printStackTrace();
       }
	}
 	/**
 	 * nTime is in milliseconds. On the main thread it builds a long toast through getMakeToast and
 	 * re-shows it every 1000 ms until nTime passes; the three branches differ only in the text,
 	 * with null and empty both using an empty string.
 	 */
 	public void toastInThread(String copyString, final int nTime/*1표=1/1000초*/) {
        try {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        //예외처리(1)
                        if (copyString == null) {
                            final Toast toast = getMakeToast("");
                            toast.show();

                            //훅을 건다(Start)
                            CountDownTimer countDownTimer = new CountDownTimer(nTime, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        toast.show();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    try {
                                        toast.show();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            };
                            countDownTimer.start();
                        } else {
                            if (copyString.isEmpty()) {
                                final Toast toast = getMakeToast("");
                                toast.show();

                                //훅을 건다(Start)
                                CountDownTimer countDownTimer = new CountDownTimer(nTime, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        try {
                                            toast.show();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        try {
                                            toast.show();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                };
                                countDownTimer.start();
                            } else {
                                //토스트메시지을 만든다
                                final Toast toast = getMakeToast(copyString);
                                toast.show();

                                //훅을 건다(Start)
                                CountDownTimer countDownTimer = new CountDownTimer(nTime, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        try {
                                            toast.show();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        try {
                                            toast.show();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                };
                                countDownTimer.start();
                            }
                        }
                    } catch(Exception ex) {
                        // Failures while building the toast or timer are printed on the main
                        // thread; the caller has already returned and never learns of them.
                        ex.printStackTrace();
                    }
                }
            }, 10);
        } catch(Exception ex) {
            // Only a failure to create the Handler or post the runnable lands here; it is printed
            // and nothing is shown.
            ex.printStackTrace();
        }
	}
}
