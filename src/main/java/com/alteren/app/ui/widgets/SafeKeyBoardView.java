/*
 * Builds an in-app keyboard that lives in its own bottom-anchored Dialog and stands in for the
 * system input method on bound EditTexts. It has number, letter and symbol layouts, and only one
 * of them is visible at a time. A bind method sets currentEdit and attaches focus, click, touch
 * and back-key listeners that show or hide the dialog, so a bind must come before showKeyboard,
 * which reads currentEdit. When a key is released, its label goes through a short Handler delay
 * into the plain box at its caret or, in security mode, into the SecurityPasswordEditText. On
 * show, the host Activity's decor view or the host Dialog's window is shifted by a computed offset
 * and restored on dismiss, while a popup bubble previews the pressed key.
 */
package com.alteren.app.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 安全键盘（自定义的键盘），以弹框形式显示数字、字母和符号键盘。
 */
public class SafeKeyBoardView extends RelativeLayout {

	// ============================ 常量 ==========================
	public static final int TYPE_NUMBER = 1;
	/**
	 * TYPE_NUMBER and TYPE_QWERTY are frontboardType values that bindAlterenEditText stores. On
	 * focus or click, the first opens the number layout and the second the letter layout. Any
	 * other value, TYPE_PUNCTUATION included, keeps whatever layout is already showing.
	 */
	public static final int TYPE_QWERTY = 2;
	public static final int TYPE_PUNCTUATION = 3;
	/**
	 * Bundle keys for the per-view settings that bindAlterenEditText records once per view id and
	 * that the AlterenEditText focus and click listeners read back.
	 */
	private static final String KEY_DISRUPT_DIGITAL = "isDisruptdigital";
	private static final String KEY_FRONT_BOARD_TYPE = "frontboardType";
	private static final int KEYBOARD_NUMBER = 1;
	private static final int KEYBOARD_QWERTY = 2;
	private static final int KEYBOARD_PUNCTUATION = 3;
	/**
	 * Wait after a key is released before message 2 hides the preview bubble; a new press within
	 * that time cancels the hide through removeMessages(2) in showPreview.
	 */
	private static final int HIDE_DELAY_MS = 100;
	/**
	 * Also the wait before message 3 applies the scroll offset after the dialog shows.
	 */
	private static final int POST_DELAY_MS = 10;// insertText延时时间。
	/**
	 * Shift cycle: SHIFT_OFF shows lowercase letters, SHIFT_ONCE shows uppercase until the next
	 * letter is released, and SHIFT_LOCKED stays uppercase until shift is tapped again or
	 * resetShift runs.
	 */
	private static final int SHIFT_OFF = 1;
	private static final int SHIFT_ONCE = 2;
	private static final int SHIFT_LOCKED = 3;

	// ============================= 变量 =====================

	private static String TAG = "SafeKeyBoardView";
	/**
	 * Told true when showKeyboard starts showing the dialog, and false when the keyboard is hidden
	 * or when the show throws.
	 */
	private KeyboardStateListener statusListener;
	/**
	 * Receives every focus change on a bound box; for an AlterenEditText the wrapper view, not its
	 * inner edit, is passed.
	 */
	private FocusListener focusListener;
	private Context context = null;

	/**
	 * Registered wrappers, each listed once; bindListeners re-attaches listeners to all of them on
	 * every bind call.
	 */
	private List<AlterenEditText> alterenEditTexts = null;// 关联的小结构体对象。
	/**
	 * Keyed by view id, so the first bind for an id fixes its shuffle flag and starting layout,
	 * and wrappers that share an id share one entry.
	 */
	private Map<Integer, Bundle> editBundles = null;// 包含小结构体对象信息。
	/**
	 * Target of inserts and deletes outside security mode; the bound listeners reassign it to
	 * whichever box was last touched, clicked or focused.
	 */
	private EditText currentEdit = null;// 当前操作的输入框。
	private ImageView keyboardDownIcon = null;// 键盘返回的键盘自定义图标。

	/**
	 * Holds this view as its content from the constructor on; showing and dismissing this dialog
	 * is what shows and hides the keyboard.
	 */
	private Dialog keyboardDialog = null;// 键盘承载的弹出框---布局起始载体。

	private LinearLayout numberLayout = null;// 数字布局
	private LinearLayout qwertLayout = null;// 字母布局
	private LinearLayout punctuationLayout = null;// 符号布局

	private LinearLayout keyboardContainer = null;// 键盘容器
	/**
	 * Receives appendDigit, deleteLastDigit and clearInput calls while isSecurityMode is true.
	 */
	private SecurityPasswordEditText securityEdit = null;// 安全密码输入框

	/**
	 * Set by setAdjustPan(Activity). It is scrolled by the keyboard offset and back to 0 on
	 * dismiss, and it is also the anchor for the preview bubble.
	 */
	private View decorView = null;// Activity adjustPan调整
	/**
	 * Host Dialog whose window y is lowered by scrollOffset while the keyboard is up; used only
	 * when isDialogMode is true.
	 */
	private Dialog activityDialog = null;

	// 若为dialogMode 为true
	private boolean isDialogMode = false;// dialog adjustPan调整

	/**
	 * Window y of the bound box's top, recorded on ACTION_UP; adjustScrollForKeyboard adds the box
	 * height to it to find the box's bottom.
	 */
	private float touchY = 0;// 触摸的Y位置。
	/**
	 * Display height, read again at each bind and compared with the keyboard height to find the
	 * area left visible.
	 */
	private float screenHeight = 0;// 屏幕高度。

	private int keyboardHeight = 0;// 键盘高度。

	/**
	 * Amount shifted when the keyboard shows. The dismiss listener undoes exactly this value, so
	 * it must not change while the keyboard is up.
	 */
	private float scrollOffset = 0;// 滚动距离。
	private TextView previewText = null; // 气泡当中的文本内容
	private KeyBoardPreView previewView = null; // 一个特殊的气泡弹框view
	/**
	 * Kept as fields because the Runnable that showPreview posts reads them after the method has
	 * returned.
	 */
	private int previewX = 0;// 按钮显示坐标X轴
	private int previewY = 0;// 按钮显示坐标Y轴

	/**
	 * When false, all three delete keys do nothing.
	 */
	private boolean isRealDelete = true;// .设置是否进行真实的删除字符

	/**
	 * Held in 0-to-9 order by initLetterLists; resetNumberLabels relies on that order to give
	 * index i the label i.
	 */
	private LinkedList<Button> numberButtons = new LinkedList<Button>();// 数字按键的链表。
	/**
	 * Every letter key, so their case can be switched together.
	 */
	private LinkedList<Button> letterButtons = new LinkedList<Button>();// 字母按键的链表。
	// ------------------布尔类型的逻辑变量----------------
	private int shiftState = SHIFT_OFF; // 输入状态
	
	/**
	 * 0 means no earlier tap counts, so the next shift tap is never read as a double tap.
	 */
	private long lastShiftClickTime = 0; // 上一次点击时间,双击锁定大写。
	/**
	 * Set before the dialog shows and cleared on hide; both showKeyboard and hideKeyboard check it
	 * so a repeat call does nothing.
	 */
	private boolean isKeyboardVisible = false; // 判断键盘的显示
	
	/**
	 * Decided by the most recent bind call: true only after bindSecurityEdit. It decides where
	 * input goes and what the key beside zero does.
	 */
	private boolean isSecurityMode = false;// 是否是安全模式
	

	// -----------------Views-------------------------
	private Button btnNumberZero = null;
	private Button btnNumberOne = null;
	private Button btnNumberTwo = null;
	private Button btnNumberThree = null;
	private Button btnNumberFour = null;
	private Button btnNumberFive = null;
	private Button btnNumberSix = null;
	private Button btnNumberSeven = null;
	private Button btnNumberEight = null;
	private Button btnNumberNine = null;
	private Button btnGoQwert = null;
	private ImageButton btnNumberDel = null;// 删除图标
	private Button btnLetterNumOne = null;
	private Button btnLetterNumTwo = null;
	private Button btnLetterNumThree = null;
	private Button btnLetterNumFour = null;
	private Button btnLetterNumFive = null;
	private Button btnLetterNumSix = null;
	private Button btnLetterNumSeven = null;
	private Button btnLetterNumEight = null;
	private Button btnLetterNumNine = null;
	private Button btnLetterNumZero = null;
	private Button btnLetterA = null;
	private Button btnLetterB = null;
	private Button btnLetterC = null;
	private Button btnLetterD = null;
	private Button btnLetterE = null;
	private Button btnLetterF = null;
	private Button btnLetterG = null;
	private Button btnLetterH = null;
	private Button btnLetterI = null;
	private Button btnLetterJ = null;
	private Button btnLetterK = null;
	private Button btnLetterL = null;
	private Button btnLetterM = null;
	private Button btnLetterN = null;
	private Button btnLetterO = null;
	private Button btnLetterP = null;
	private Button btnLetterQ = null;
	private Button btnLetterR = null;
	private Button btnLetterS = null;
	private Button btnLetterT = null;
	private Button btnLetterU = null;
	private Button btnLetterV = null;
	private Button btnLetterW = null;
	private Button btnLetterX = null;
	private Button btnLetterY = null;
	private Button btnLetterZ = null;
	private ImageButton btnLetterUp = null;
	private ImageButton btnLetterDel = null;
	private Button btnLetterSpare = null;// 预留
	private ImageButton btnLetterBlank = null;// 图标空格
	private Button btnLetterGoPunctuation = null;// 转跳标点
	private Button btnLetterFinish = null;// 关闭
	private Button btnPunctuationNumOne = null;
	private Button btnPunctuationNumTwo = null;
	private Button btnPunctuationNumThree = null;
	private Button btnPunctuationNumFour = null;
	private Button btnPunctuationNumFive = null;
	private Button btnPunctuationNumSix = null;
	private Button btnPunctuationNumSeven = null;
	private Button btnPunctuationNumEight = null;
	private Button btnPunctuationNumNine = null;
	private Button btnPunctuationNumZero = null;
	private Button btnPunctuationExclam = null;// 感叹号！ %21
	private Button btnPunctuationAt = null;// 特指符号@ %40
	private Button btnPunctuationNumberSign = null;// 井号#%23
	private Button btnPunctuationDollar = null;// 美元符号$%24
	private Button btnPunctuationPercent = null;// 百分号%%25
	private Button btnPunctuationCaret = null;// ^%5E
	private Button btnPunctuationAmpersand = null;// 与符号%&%26
	private Button btnPunctuationAsterisk = null;// 星号*%2A
	private Button btnPunctuationParenLeft = null;// 括号左(%28
	private Button btnPunctuationParenRight = null;// 括号右)%29
	private Button btnPunctuationQuote = null;// 单引号'%27
	private Button btnPunctuationDoubleQuote = null;// 双引号"%22
	private Button btnPunctuationEqual = null;// 等号=%3D
	private Button btnPunctuationUnderscore = null;// 下划线_%5F
	private Button btnPunctuationColon = null;// 冒号:%3A
	private Button btnPunctuationSemicolon = null;// 分号;%3B
	private Button btnPunctuationQuestion = null;// 问号?%3F
	private Button btnPunctuationWave = null;// 波浪线~%7E
	private Button btnPunctuationBar = null;// 竖号|%7C
	private Button btnPunctuationPoint = null;// 点号.%2E
	private Button btnPunctuationPlus = null;// 加号+%2B
	private Button btnPunctuationMinus = null;// 减号-%2D
	private Button btnPunctuationBackslash = null;// 反斜杠\%5C
	private Button btnPunctuationVirgule = null;// 正斜杠/%2F
	private Button btnPunctuationBracketLeft = null;// 中括号左[%5B
	private Button btnPunctuationBracketRight = null;// 中括号右]%5D
	private Button btnPunctuationBraceLeft = null;// 大括号左{%7B
	private Button btnPunctuationBraceRight = null;// 大括号右}%7D
	private Button btnPunctuationSpare = null;// 备用
	private Button btnPunctuationComma = null; // 逗号，,%2C
	private Button btnPunctuationPeriod = null;// 句号。.%2E
	private Button btnPunctuationLess = null;// 小于号<%3C
	private Button btnPunctuationGreater = null;// 大于号>%3E
	private Button btnPunctuationEuro = null;// 欧元符号€
	private Button btnPunctuationPound = null;// 英镑符号£
	private Button btnPunctuationRmb = null;// 人民币符号¥
	private Button btnPunctuationGoQwert = null;// 字母键盘。
	private Button btnPunctuationFinish = null;// 完成按钮
	private ImageButton ibtnPunctuationDel = null;// 图标删除

	// -------------------------------------------------------------
	private DialogInterface.OnDismissListener dismissListener = // Dialog关闭状态监听
	new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Undoes the shift that message 3 applied: either adds scrollOffset back to the host
			// dialog's window y or scrolls the decor view to the top.
			if (isDialogMode) {
				WindowManager.LayoutParams whl = activityDialog.getWindow().getAttributes();
				whl.y += scrollOffset;
				activityDialog.onWindowAttributesChanged(whl);
			} else {
				if (decorView != null) { // 将屏幕滚动回原始位置。
					decorView.scrollTo(0, 0);
				}
			}
		}
	};

	private DialogInterface.OnShowListener showListener = // Dialog显示状态监听——Dialog状态配置代码核心
	new DialogInterface.OnShowListener() {
		// Computes the offset each time the dialog shows, then applies it through message 3.
		@Override
		public void onShow(DialogInterface dialog) {
			// 当Dialog显示以后，调整界面滚动，避免输入框被键盘遮挡
			adjustScrollForKeyboard();
		}
	};

	private View.OnClickListener keyClickListener = new OnClickListener() {
		/**
		 * 键盘按钮点击时的监听器。
		 * 
		 * @param v
		 *            按钮对象。
		 */
		@Override
		public void onClick(View v) {
			// Every return path pairs onClickEventEnter with onClickEventExit, including the early
			// return below.
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// If initViews found no layouts, no key does anything.
			if (numberLayout == null || qwertLayout == null || punctuationLayout == null) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			}

			switch (v.getId()) {
			case R.id.iv_keyboard_down: // 收起键盘
			case R.id.btn_letter_finish:
			case R.id.btn_punctuation_finish:
				hideKeyboard();
				break;

			case R.id.btn_number_del: // 删除
			case R.id.btn_letter_del:
			case R.id.ibtn_punctuation_del:
				deleteChar();
				break;

			case R.id.btn_go_qwert: // 切换。
				// In security mode this key has been relabelled by bindSecurityEdit, and it clears
				// the whole security input instead of switching layouts.
				if (isSecurityMode) {
					if (securityEdit != null) {
						securityEdit.clearInput();
					}
				} else {
					// Letters go back to lowercase before the letter layout appears, so that
					// layout always opens with shift off.
					if (shiftState == SHIFT_LOCKED || shiftState == SHIFT_ONCE) {
						resetShift();
					}
					showQwertLayout();
				}
				break;

			case R.id.btn_letter_go_punctuation:
				showPunctuationLayout();
				break;
			case R.id.btn_punctuation_go_qwert: // 切换为字母
				// Same shift reset as the go-qwert path.
				if (shiftState == SHIFT_LOCKED || shiftState == SHIFT_ONCE) {
					resetShift();
				}
				showQwertLayout();
				break;
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	};

	private View.OnClickListener letterClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			switch (v.getId()) {
			case R.id.btn_letter_q:
			case R.id.btn_letter_w:
			case R.id.btn_letter_e:
			case R.id.btn_letter_r:
			case R.id.btn_letter_t:
			case R.id.btn_letter_y:
			case R.id.btn_letter_u:
			case R.id.btn_letter_i:
			case R.id.btn_letter_o:
			case R.id.btn_letter_p:
			case R.id.btn_letter_a:
			case R.id.btn_letter_s:
			case R.id.btn_letter_d:
			case R.id.btn_letter_f:
			case R.id.btn_letter_g:
			case R.id.btn_letter_h:
			case R.id.btn_letter_j:
			case R.id.btn_letter_k:
			case R.id.btn_letter_l:
			case R.id.btn_letter_z:
			case R.id.btn_letter_x:
			case R.id.btn_letter_c:
			case R.id.btn_letter_v:
			case R.id.btn_letter_b:
			case R.id.btn_letter_n:
			case R.id.btn_letter_m:
				Button btnKey = (Button) v;
				insertTextDelayed(btnKey.getText().toString());
				break;
			// Each tap moves the shift state on through resolveShiftState.
			case R.id.btn_letter_up: // 转换大小写
				toggleShift();
				break;
			case R.id.btn_letter_blank: // 空格
				// Space takes the same delayed insert path as the other keys.
				insertTextDelayed(String.valueOf(' '));
				break;
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	};

	private View.OnTouchListener keyTouchListener = new OnTouchListener() {
		/**
		 * 按键。
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			String keyLable = null;
			switch (event.getAction()) {
			// A press only shows the bubble; the text is entered on release.
			case MotionEvent.ACTION_DOWN:
				showPreview(v);
				break;
			case MotionEvent.ACTION_UP:
				Button btnKey = (Button) v;
				// The label is read here, before the shift reset below lowercases the keys, so a
				// SHIFT_ONCE tap inserts the uppercase letter. The insert runs 10 ms later, but it
				// already holds this string.
				keyLable = btnKey.getText().toString();
				insertTextDelayed(keyLable);
				// Hides the bubble 100 ms after release unless another press cancels it first.
				handler.sendMessageDelayed(handler.obtainMessage(2), HIDE_DELAY_MS);
				switch (v.getId()) {
				case R.id.btn_letter_q:
				case R.id.btn_letter_w:
				case R.id.btn_letter_e:
				case R.id.btn_letter_r:
				case R.id.btn_letter_t:
				case R.id.btn_letter_y:
				case R.id.btn_letter_u:
				case R.id.btn_letter_i:
				case R.id.btn_letter_o:
				case R.id.btn_letter_p:
				case R.id.btn_letter_a:
				case R.id.btn_letter_s:
				case R.id.btn_letter_d:
				case R.id.btn_letter_f:
				case R.id.btn_letter_g:
				case R.id.btn_letter_h:
				case R.id.btn_letter_j:
				case R.id.btn_letter_k:
				case R.id.btn_letter_l:
				case R.id.btn_letter_z:
				case R.id.btn_letter_x:
				case R.id.btn_letter_c:
				case R.id.btn_letter_v:
				case R.id.btn_letter_b:
				case R.id.btn_letter_n:
				case R.id.btn_letter_m:
					// A one-shot shift ends after one letter; locked shift, and all non-letter
					// keys, leave the state alone.
					if (shiftState == SHIFT_ONCE) {
						resetShift();
					}
					break;
				}
				break;
			}
			// Returning false lets the button go on handling the event as usual.
			return false;
		}
	};
	/**
	 * Runs on the thread that created this view. Message 2 hides the preview and message 3 applies
	 * scrollOffset.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 显示KeyView。
				showPreview(null);
				break;
			case 2: // 消失KeyView。
				hidePreview();
				previewText.setVisibility(View.INVISIBLE);
				break;
			case 3: // 调整滚动位置。
				if (isDialogMode) {
					if (activityDialog != null) {
						WindowManager.LayoutParams whl = activityDialog.getWindow().getAttributes();
						// Dialog mode moves the host dialog's window up by subtracting from its y;
						// the dismiss listener adds the same amount back.
						whl.y -= scrollOffset;
						activityDialog.onWindowAttributesChanged(whl);
					}
				} else {
					if (decorView != null) {
						// scrollTo is absolute, so repeated shows do not add up; dismiss returns
						// the view to 0.
						decorView.scrollTo(0, (int) scrollOffset);
					}
				}
				break;
			}
		}
	};

	public SafeKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// initViews must run first, because binding the listeners, filling the key lists and
		// building the preview all use the views it finds.
		initViews();
		bindTouchListeners();
		initLetterLists();
		initPreview();
		/*
		 * dialog风格设置
		 */
		keyboardDialog = new Dialog(this.context, R.style.popupAnimation);
		alterenEditTexts = new ArrayList<AlterenEditText>();
		editBundles = new HashMap<Integer, Bundle>();
		// From here on this view lives inside keyboardDialog's window, so the keyboard appears
		// only when that dialog is shown.
		keyboardDialog.setContentView(this);
	}

	/**
	 * 判断键盘是否显示
	 * 
	 * @return true 显示 false 隐藏
	 */
	public boolean isKeyboardShowing() {
		return isKeyboardVisible;
	}

	/**
	 * 删除特性
	 * 
	 * @return 特性
	 */
	public boolean isRealDelete() {
		return isRealDelete;
	}

	/**
	 * 设置获取 是否进行真实的删除
	 * 
	 * @param isRealDelete
	 *            是否进行删除
	 */
	public void setIsRealDel(boolean isRealDelete) {
		this.isRealDelete = isRealDelete;
	}

	/**
	 * app内部封装的版本
	 * 
	 * @param context
	 */
	public SafeKeyBoardView(Context context) {
		this(context, (AttributeSet) null);
		// The context must be an Activity, since its decor view becomes the scroll and preview
		// anchor. The other constructors leave decorView unset until setAdjustPan is called.
		setAdjustPan((Activity) context);
	}

	/**
	 * 默认布局
	 */
	public SafeKeyBoardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 隐藏预览
	 */
	public void hidePreview() {
		// Dismisses only if the bubble is showing, so it can be called whether or not the bubble
		// is up.
		if (previewView.isShowing())
			previewView.dismiss();
	}

	public void setAdjustPan(Activity activity) {
		// Activity mode: the keyboard scrolls this decor view when it shows.
		decorView = activity.getWindow().getDecorView();
	}

	public void setAdjustPan(Dialog dialog) {
		activityDialog = dialog;
		// Switches to dialog mode for good: later shows shift this dialog's window instead of the
		// decor view.
		isDialogMode = true;
		// Replaces any dismiss listener the caller set on the dialog; dismissing the dialog now
		// also hides the keyboard.
		activityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				hideKeyboard(); // Dialog关闭时，也收起键盘
			}
		});
	}

	/************************************ 对外使用的公有函数方法，使用API ***************************************************/
	/**
	 * 使用函数实现耦合机制 显示输入法键盘。
	 */
	public void showKeyboard() {
		// Runs even when the keyboard is already showing, so the system input method stays off.
		// currentEdit must already be set by a bind.
		disableSystemKeyboard(currentEdit);
		// A second call while the keyboard is visible does nothing more.
		if (keyboardDialog != null && !isKeyboardShowing()) {
			// Digits are reshuffled on every show; the AlterenEditText listeners may then override
			// this with their own bundle setting.
			shuffleNumberKeys();
			// Set before show(), and rolled back below if show() throws.
			isKeyboardVisible = true;
			resetShift();
			moveCursorToEnd(); // 光标调整到文本末端。
			if (statusListener != null) {
				statusListener.onStateChanged(true);
			}
			/*
			 * 兼容异常
			 */
			try {
				// If show() throws, the flag is reverted and the keyboard is reported as hidden.
				keyboardDialog.show();
			} catch (Exception e) {
				isKeyboardVisible = false;
				if (statusListener != null) {
					statusListener.onStateChanged(false);
				}

			}
		}
	}

	/**
	 * 隐藏输入法键盘。
	 */
	public void hideKeyboard() {
		// Returns early, leaving state untouched, when there is no dialog showing or the dialog's
		// Activity is finishing.
		if (keyboardDialog != null && keyboardDialog.isShowing() && keyboardDialog.getContext() != null) {
			if (keyboardDialog.getContext() instanceof Activity) {
				if (((Activity) keyboardDialog.getContext()).isFinishing()) {
					return;
				}
			}
		} else {
			return;
		}

		// Also skips when the flag is already false or this view's own Activity is finishing.
		if (isKeyboardShowing() && !(context instanceof Activity && ((Activity) context).isFinishing())) {
			keyboardDialog.dismiss();
			// Applied again after dismiss so the system keyboard stays suppressed on the box.
			disableSystemKeyboard(currentEdit);
			isKeyboardVisible = false;
			// Message 2 takes down any preview bubble left over from the last key.
			handler.sendMessage(handler.obtainMessage(2));
			if (statusListener != null) {
				statusListener.onStateChanged(false);
			}
		}
	}

	/**
	 * 将光标移到末尾。
	 */
	public void moveCursorToEnd() {
		if (currentEdit != null) {
			Editable editable = currentEdit.getText();
			// Puts the caret after the last char so the next key appends; for empty text the caret
			// goes to 0.
			Selection.setSelection(editable, editable.length());
		}
	}

	public void bindEditText(EditText editText) {
		// Plain binding: the layout currently showing is kept, and the keyboard appears on the
		// box's next focus or click.
		this.currentEdit = editText;
		bindListeners();
		isSecurityMode = false; // 绑定普通输入框。
	}

	public void bindAlterenEditText(AlterenEditText alterenEt, boolean isDisrupt, int frontboardType) {
		// Input goes to the wrapper's inner edit.
		currentEdit = alterenEt.getAlterenEdt();
		// contains uses equals, so the same wrapper is never listed twice.
		if (!alterenEditTexts.contains(alterenEt)) {
			alterenEditTexts.add(alterenEt);
		}
		// Settings are stored only the first time an id is seen; later binds with other arguments
		// keep the first values.
		if (!editBundles.containsKey(alterenEt.getId())) {
			Bundle bundle = new Bundle();
			bundle.putBoolean(KEY_DISRUPT_DIGITAL, isDisrupt); // 是否打乱数字键盘。
			bundle.putInt(KEY_FRONT_BOARD_TYPE, frontboardType);
			editBundles.put(alterenEt.getId(), bundle);
		}
		bindListeners();
		isSecurityMode = false; // 绑定普通输入框。
	}

	/**
	 * 绑定安全密码输入框。
	 */
	public void bindSecurityEdit(SecurityPasswordEditText securityEditText) {
		currentEdit = securityEditText.getSecurityEdit();
		securityEdit = securityEditText;
		// Set before any key is pressed, because insertText and deleteChar branch on it.
		isSecurityMode = true; // 绑定到安全输入框。
		bindListeners();
		// Security input always starts on the number layout, and the key beside zero is relabelled
		// as a clear-all key.
		showNumberLayout();
		btnGoQwert.setText(getContext().getString(R.string.s_keyboard_deleteall));
	}

	/**
	 * 绑定普通输入框。
	 */
	public void bindNumberEdit(EditText editText) {
		this.currentEdit = editText;
		// Replaces any hint the box had with the number-keyboard hint string.
		this.currentEdit.setHint(getContext().getString(R.string.s_keyboard_hint_numberKeyboard));
		isSecurityMode = false; // 绑定普通输入框。
		bindListeners();
		showNumberLayout();
	}

	/**
	 * 显示数字键盘。
	 */
	public void showNumberLayout() {
		// Each of the three show methods makes exactly one layout visible and takes the other two
		// out of layout with GONE.
		numberLayout.setVisibility(View.VISIBLE);
		qwertLayout.setVisibility(View.GONE);
		punctuationLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示字母键盘。
	 */
	public void showQwertLayout() {
		numberLayout.setVisibility(View.GONE);
		qwertLayout.setVisibility(View.VISIBLE);
		punctuationLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示标点键盘。
	 */
	public void showPunctuationLayout() {
		numberLayout.setVisibility(View.GONE);
		qwertLayout.setVisibility(View.GONE);
		punctuationLayout.setVisibility(View.VISIBLE);
	}

	/************************************ 对外使用的公有函数方法，使用API ***************************************************/

	// ****************************************************绑定监听**********************************************************

	/**
	 * 绑定文本框焦点和输入法键盘的关系。
	 */
	private void bindListeners() {

		// Reapplies the dialog and window setup and replaces the focus, click, touch and key
		// listeners on the bound box and on every registered AlterenEditText. Each bind must
		// therefore follow setting currentEdit.
		keyboardDialog.setOnDismissListener(dismissListener);
		// Attaches the listeners that apply the scroll on show and undo it on dismiss.
		keyboardDialog.setOnShowListener(showListener);
		Window window = keyboardDialog.getWindow();

		// 设置窗口弹出动画
		window.setWindowAnimations(R.style.popupAnimation);

		// 设置软件盘和输入框的交互方式
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Anchored to the bottom and stretched to full width, with the height following the
		// content.
		window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// 键盘窗口不抢占焦点
		window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		// Gaining focus moves currentEdit to the focused box and shows the keyboard; losing focus
		// hides it.
		currentEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					currentEdit = (EditText) v;
					showKeyboard();
				} else {
					hideKeyboard();
				}
				if (focusListener != null) {
					focusListener.onFocusChanged(v, hasFocus);
				}
			}
		});
		// 设置键盘显示事件绑定。
		currentEdit.setOnClickListener(new OnClickListener() { // 中心点击事件监听。
					// Covers taps on a box that already has focus, where no focus change fires.
					public void onClick(View view) {
						NBSEventTraceEngine.onClickEventEnter(view, this);
						currentEdit = (EditText) view;
						showKeyboard();
						NBSEventTraceEngine.onClickEventExit();
					}
				});
		currentEdit.setOnTouchListener(new OnTouchListener() {
			/**
			 * 查找y值。
			 */
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch retargets input to this box; only ACTION_UP records its position.
				currentEdit = (EditText) v;
				if (event.getAction() == MotionEvent.ACTION_UP) {
					int[] location = new int[2];
					v.getLocationInWindow(location);
					// location[1] is the top of the box in window coordinates.
					touchY = location[1];
				}
				return false;
			}
		});
		currentEdit.setOnKeyListener(new View.OnKeyListener() {
			/**
			 * 控制返回键。
			 */
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back closes the keyboard and is consumed only while the keyboard is showing;
				// repeat events from a held key are ignored.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && isKeyboardShowing()) {
					hideKeyboard();
					return true;
				}
				return false;
			}
		});
		
		// AlterenEditText 类绑定。
		for (AlterenEditText alterenEditText1 : alterenEditTexts) {
			// Final copy so the listeners below can read the wrapper's id.
			final AlterenEditText editText = alterenEditText1;
			// The focus listener goes on the wrapper, while the click, touch and key listeners go
			// on its inner edit.
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						currentEdit = (EditText) v;
						showKeyboard();
						if (editBundles.containsKey(editText.getId())) {
							Bundle bundle = editBundles.get(editText.getId());
							// The default true only applies to a missing key. bindAlterenEditText
							// always stores the key.
							if (bundle.getBoolean(KEY_DISRUPT_DIGITAL, true)) {
								// A per-view choice made after showKeyboard's own shuffle: true
								// reshuffles again, and false restores 0 to 9.
								shuffleNumberKeys();
							} else {
								resetNumberLabels();
							}
							// A stored TYPE_NUMBER brings up the number layout and TYPE_QWERTY the
							// letter layout. Any other value leaves the current layout.
							if (bundle.getInt(KEY_FRONT_BOARD_TYPE, TYPE_NUMBER) == TYPE_NUMBER) {
								showNumberLayout();
							} else if (bundle.getInt(KEY_FRONT_BOARD_TYPE, TYPE_NUMBER) == TYPE_QWERTY) {
								showQwertLayout();
							}
						}
					} else {
						hideKeyboard();
					}
					if (focusListener != null) {
						focusListener.onFocusChanged(editText, hasFocus);
					}
				}
			});
			editText.getAlterenEdt().setOnClickListener(new OnClickListener() { // 中心点击事件监听。
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					currentEdit = (EditText) view;
					showKeyboard();
					// Same per-view shuffle and layout choice as the focus path, for taps on a box
					// that already has focus.
					if (editBundles.containsKey(editText.getId())) {
						Bundle bundle = editBundles.get(editText.getId());
						if (bundle.getBoolean(KEY_DISRUPT_DIGITAL, true)) {
							shuffleNumberKeys();
						} else {
							resetNumberLabels();
						}
						if (bundle.getInt(KEY_FRONT_BOARD_TYPE, TYPE_NUMBER) == TYPE_NUMBER) {
							showNumberLayout();
						} else if (bundle.getInt(KEY_FRONT_BOARD_TYPE, TYPE_NUMBER) == TYPE_QWERTY) {
							showQwertLayout();
						}
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			editText.getAlterenEdt().setOnTouchListener(new OnTouchListener() {
				/**
				 * 查找y值。
				 */
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					currentEdit = (EditText) v;
					if (event.getAction() == MotionEvent.ACTION_UP) {
						int[] location = new int[2];
						v.getLocationInWindow(location);
						touchY = location[1];
					}
					return false;
				}
			});
			editText.getAlterenEdt().setOnKeyListener(new View.OnKeyListener() {
				/**
				 * 控制返回键。
				 */
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && isKeyboardShowing()) {
						hideKeyboard();
						return true;
					}
					return false;
				}
			});
		}
		// 获取屏幕尺寸。
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Read at every bind; this pixel height is what adjustScrollForKeyboard measures against.
		screenHeight = display.getHeight();
	}

	/**
	 * 隐藏系统键盘 API判断，兼容版本
	 * 
	 * @param et
	 *            编辑框架
	 */
	public void disableSystemKeyboard(EditText et) {
		InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the system input method using currentEdit's window token rather than et's; every
		// caller here passes currentEdit, so the two are the same.
		imm.hideSoftInputFromWindow(currentEdit.getWindowToken(), 0); // 强制隐藏键盘
		String methodName = null;
		int currentVersion = Build.VERSION.SDK_INT;
		// From API 16 the method is named setShowSoftInputOnFocus and on API 14 and 15
		// setSoftInputShownOnFocus; below 14 the box gets InputType.TYPE_NULL instead.
		if (currentVersion >= 16) {
			// 4.1
			methodName = "setShowSoftInputOnFocus";
		} else if (currentVersion >= 14) {
			// 4.0
			methodName = "setSoftInputShownOnFocus";
		}
		if (methodName == null) {
			et.setInputType(InputType.TYPE_NULL);
		} else {
			Method setShowSoftInputOnFocus;
			try {
				// Looked up as a public method. If it is absent, the TYPE_NULL fallback applies;
				// other failures are only printed and leave the box as it was.
				setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(et, false);
			} catch (NoSuchMethodException e) {
				et.setInputType(InputType.TYPE_NULL);
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化气泡的动画显示View当中
	 */
	private void initPreview() {
		previewView = new KeyBoardPreView(context);
		View view = LayoutInflater.from(context).inflate(R.layout.layout_key_preview, null);
		previewText = (TextView) view.findViewById(R.id.tv_preview);
		previewView.setContentView(view);
		// No background, so only the inflated layout is drawn.
		previewView.setBackgroundDrawable((Drawable) null);
		// Neither focusable nor touchable, so the bubble never takes focus or touches away from
		// the keys beneath it.
		previewView.setFocusable(false);
		previewView.setTouchable(false);
		previewView.setWindowLayoutType(WindowManager.LayoutParams.TYPE_TOAST);
	}

	/**
	 * 显示按键预览气泡。
	 * 
	 * @param view
	 *            按键。
	 */
	private void showPreview(View view) {
		// Cancels a pending hide from the previous key's release, so this bubble is not closed 100
		// ms from now.
		handler.removeMessages(2);
		/*
		 * 来源View ，通过动态气泡显示的大小忽略适配进行处理.屏幕的宽度是不确定的范围。
		 */
		CharSequence key = ((Button) view).getText();
		final KeyBoardPreView preview = previewView;
		previewText.setCompoundDrawables(null, null, null, null);
		previewText.setText(key);
		previewText.setTypeface(Typeface.DEFAULT_BOLD);
		// Measured without limits to get the label's natural size.
		previewText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int gap = 200;// 显示的横向距离
		// The width is at least the padding plus 200 px: with 10 px padding on each side and a
		// narrow label, this gives 220.
		int popupWidth = Math
				.max(previewText.getMeasuredWidth(), previewText.getPaddingLeft() + gap + previewText.getPaddingRight());
		// The height is 1.2 times the measured height, truncated: 50 gives 60.
		int popupHeight = (int) (previewText.getMeasuredHeight() * 1.2);
		ViewGroup.LayoutParams lp = previewText.getLayoutParams();
		if (lp != null) {
			lp.width = popupWidth;
			lp.height = popupHeight;
		}
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Centres the bubble over the key: a key at x 100 that is 80 wide, with a 220-wide bubble,
		// gives 100 + 40 - 110 = 30.
		previewX = location[0] + view.getWidth() / 2 - popupWidth / 2;
		// Places the bubble one key height plus its own height above the key's top: a top of 1500,
		// a bubble of 60 and a key of 80 give 1360.
		previewY = location[1] - popupHeight - view.getMeasuredHeight();
		if (!preview.isShowing()) {
			preview.setWidth(popupWidth);
			preview.setHeight(popupHeight);
			// Showing is posted to decorView's queue, and the Runnable reads previewX and previewY
			// when it runs.
			decorView.post(new Runnable() {
				@Override
				public void run() {
					preview.showAtLocation(decorView, 0, previewX, previewY);
				}
			});
		} else {
			// A bubble that is already open is moved and resized in place.
			preview.update(previewX, previewY, popupWidth, popupHeight);
		}
		previewText.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化控件。
	 */
	private void initViews() {
		// Inflates the keyboard layout into this view; every lookup below reads from it, and an id
		// that is not found leaves its field null.
		LayoutInflater.from(context).inflate(R.layout.view_safe_keyboard, this, true);
		keyboardContainer = (LinearLayout) findViewById(R.id.ll_keyboard_view);
		keyboardDownIcon = (ImageView) findViewById(R.id.iv_keyboard_down);
		numberLayout = (LinearLayout) findViewById(R.id.ll_number_keyboard);
		qwertLayout = (LinearLayout) findViewById(R.id.ll_qwert_keyboard);
		punctuationLayout = (LinearLayout) findViewById(R.id.ll_punctuation_keyboard);
		btnNumberZero = (Button) findViewById(R.id.btn_number_zero);
		btnNumberOne = (Button) findViewById(R.id.btn_number_one);
		btnNumberTwo = (Button) findViewById(R.id.btn_number_two);
		btnNumberThree = (Button) findViewById(R.id.btn_number_three);
		btnNumberFour = (Button) findViewById(R.id.btn_number_four);
		btnNumberFive = (Button) findViewById(R.id.btn_number_five);
		btnNumberSix = (Button) findViewById(R.id.btn_number_six);
		btnNumberSeven = (Button) findViewById(R.id.btn_number_seven);
		btnNumberEight = (Button) findViewById(R.id.btn_number_eight);
		btnNumberNine = (Button) findViewById(R.id.btn_number_nine);
		btnGoQwert = (Button) findViewById(R.id.btn_go_qwert);
		btnNumberDel = (ImageButton) findViewById(R.id.btn_number_del);
		btnLetterNumOne = (Button) findViewById(R.id.btn_letter_num_one);
		btnLetterNumTwo = (Button) findViewById(R.id.btn_letter_num_two);
		btnLetterNumThree = (Button) findViewById(R.id.btn_letter_num_three);
		btnLetterNumFour = (Button) findViewById(R.id.btn_letter_num_four);
		btnLetterNumFive = (Button) findViewById(R.id.btn_letter_num_five);
		btnLetterNumSix = (Button) findViewById(R.id.btn_letter_num_six);
		btnLetterNumSeven = (Button) findViewById(R.id.btn_letter_num_seven);
		btnLetterNumEight = (Button) findViewById(R.id.btn_letter_num_eight);
		btnLetterNumNine = (Button) findViewById(R.id.btn_letter_num_nine);
		btnLetterNumZero = (Button) findViewById(R.id.btn_letter_num_zero);
		btnLetterA = (Button) findViewById(R.id.btn_letter_a);
		btnLetterB = (Button) findViewById(R.id.btn_letter_b);
		btnLetterC = (Button) findViewById(R.id.btn_letter_c);
		btnLetterD = (Button) findViewById(R.id.btn_letter_d);
		btnLetterE = (Button) findViewById(R.id.btn_letter_e);
		btnLetterF = (Button) findViewById(R.id.btn_letter_f);
		btnLetterG = (Button) findViewById(R.id.btn_letter_g);
		btnLetterH = (Button) findViewById(R.id.btn_letter_h);
		btnLetterI = (Button) findViewById(R.id.btn_letter_i);
		btnLetterJ = (Button) findViewById(R.id.btn_letter_j);
		btnLetterK = (Button) findViewById(R.id.btn_letter_k);
		btnLetterL = (Button) findViewById(R.id.btn_letter_l);
		btnLetterM = (Button) findViewById(R.id.btn_letter_m);
		btnLetterN = (Button) findViewById(R.id.btn_letter_n);
		btnLetterO = (Button) findViewById(R.id.btn_letter_o);
		btnLetterP = (Button) findViewById(R.id.btn_letter_p);
		btnLetterQ = (Button) findViewById(R.id.btn_letter_q);
		btnLetterR = (Button) findViewById(R.id.btn_letter_r);
		btnLetterS = (Button) findViewById(R.id.btn_letter_s);
		btnLetterT = (Button) findViewById(R.id.btn_letter_t);
		btnLetterU = (Button) findViewById(R.id.btn_letter_u);
		btnLetterV = (Button) findViewById(R.id.btn_letter_v);
		btnLetterW = (Button) findViewById(R.id.btn_letter_w);
		btnLetterX = (Button) findViewById(R.id.btn_letter_x);
		btnLetterY = (Button) findViewById(R.id.btn_letter_y);
		btnLetterZ = (Button) findViewById(R.id.btn_letter_z);
		btnLetterBlank = (ImageButton) findViewById(R.id.btn_letter_blank);
		btnLetterGoPunctuation = (Button) findViewById(R.id.btn_letter_go_punctuation);
		btnLetterFinish = (Button) findViewById(R.id.btn_letter_finish);
		btnLetterUp = (ImageButton) findViewById(R.id.btn_letter_up);
		btnLetterDel = (ImageButton) findViewById(R.id.btn_letter_del);

		btnPunctuationNumOne = (Button) findViewById(R.id.btn_punctuation_num_one);
		btnPunctuationNumTwo = (Button) findViewById(R.id.btn_punctuation_num_two);
		btnPunctuationNumThree = (Button) findViewById(R.id.btn_punctuation_num_three);
		btnPunctuationNumFour = (Button) findViewById(R.id.btn_punctuation_num_four);
		btnPunctuationNumFive = (Button) findViewById(R.id.btn_punctuation_num_five);
		btnPunctuationNumSix = (Button) findViewById(R.id.btn_punctuation_num_six);
		btnPunctuationNumSeven = (Button) findViewById(R.id.btn_punctuation_num_seven);
		btnPunctuationNumEight = (Button) findViewById(R.id.btn_punctuation_num_eight);
		btnPunctuationNumNine = (Button) findViewById(R.id.btn_punctuation_num_nine);
		btnPunctuationNumZero = (Button) findViewById(R.id.btn_punctuation_num_zero);
		btnPunctuationExclam = (Button) findViewById(R.id.btn_punctuation_exclam);
		btnPunctuationAt = (Button) findViewById(R.id.btn_punctuation_at);
		btnPunctuationNumberSign = (Button) findViewById(R.id.btn_punctuation_numbersign);
		btnPunctuationDollar = (Button) findViewById(R.id.btn_punctuation_dollar);
		btnPunctuationPercent = (Button) findViewById(R.id.btn_punctuation_percent);
		btnPunctuationCaret = (Button) findViewById(R.id.btn_punctuation_caret);
		btnPunctuationAmpersand = (Button) findViewById(R.id.btn_punctuation_ampersand);
		btnPunctuationAsterisk = (Button) findViewById(R.id.btn_punctuation_asterisk);
		btnPunctuationParenLeft = (Button) findViewById(R.id.btn_punctuation_parenleft);
		btnPunctuationParenRight = (Button) findViewById(R.id.btn_punctuation_parenright);
		btnPunctuationQuote = (Button) findViewById(R.id.btn_punctuation_quote);
		btnPunctuationDoubleQuote = (Button) findViewById(R.id.btn_punctuation_doublequote);
		btnPunctuationEqual = (Button) findViewById(R.id.btn_punctuation_equal);
		btnPunctuationUnderscore = (Button) findViewById(R.id.btn_punctuation_underscore);
		btnPunctuationColon = (Button) findViewById(R.id.btn_punctuation_colon);
		btnPunctuationSemicolon = (Button) findViewById(R.id.btn_punctuation_semicolon);
		btnPunctuationQuestion = (Button) findViewById(R.id.btn_punctuation_question);
		btnPunctuationWave = (Button) findViewById(R.id.btn_punctuation_wave);
		btnPunctuationBar = (Button) findViewById(R.id.btn_punctuation_bar);
		btnPunctuationPoint = (Button) findViewById(R.id.btn_punctuation_point);
		btnPunctuationPlus = (Button) findViewById(R.id.btn_punctuation_plus);
		btnPunctuationMinus = (Button) findViewById(R.id.btn_punctuation_minus);
		btnPunctuationBackslash = (Button) findViewById(R.id.btn_punctuation_backslash);
		btnPunctuationVirgule = (Button) findViewById(R.id.btn_punctuation_virgule);
		btnPunctuationBracketLeft = (Button) findViewById(R.id.btn_punctuation_bracketleft);
		btnPunctuationBracketRight = (Button) findViewById(R.id.btn_punctuation_bracketright);
		btnPunctuationBraceLeft = (Button) findViewById(R.id.btn_punctuation_braceleft);
		btnPunctuationBraceRight = (Button) findViewById(R.id.btn_punctuation_braceright);

		btnPunctuationComma = (Button) findViewById(R.id.btn_punctuation_comma);
		btnPunctuationPeriod = (Button) findViewById(R.id.btn_punctuation_period);
		btnPunctuationLess = (Button) findViewById(R.id.btn_punctuation_less);
		btnPunctuationGreater = (Button) findViewById(R.id.btn_punctuation_greater);
		btnPunctuationEuro = (Button) findViewById(R.id.btn_punctuation_euro);
		btnPunctuationPound = (Button) findViewById(R.id.btn_punctuation_pound);
		btnPunctuationRmb = (Button) findViewById(R.id.btn_punctuation_rmb);
		btnPunctuationGoQwert = (Button) findViewById(R.id.btn_punctuation_go_qwert);
		ibtnPunctuationDel = (ImageButton) findViewById(R.id.ibtn_punctuation_del);
		btnPunctuationFinish = (Button) findViewById(R.id.btn_punctuation_finish);

	}

	/**
	 * 绑定键盘触摸事件和回调事件的监听。
	 */
	private void bindTouchListeners() {
		// Control keys use click listeners; the character keys below use the touch listener, which
		// inserts on release.
		keyboardDownIcon.setOnClickListener(keyClickListener);

		btnLetterGoPunctuation.setOnClickListener(keyClickListener);
		btnPunctuationGoQwert.setOnClickListener(keyClickListener);

		ibtnPunctuationDel.setOnClickListener(keyClickListener);
		btnLetterDel.setOnClickListener(keyClickListener);
		btnNumberDel.setOnClickListener(keyClickListener);
		btnGoQwert.setOnClickListener(keyClickListener);
		// Shift and space use the letter click listener.
		btnLetterUp.setOnClickListener(letterClickListener);
		btnLetterBlank.setOnClickListener(letterClickListener);
		btnPunctuationFinish.setOnClickListener(keyClickListener);
		btnLetterFinish.setOnClickListener(keyClickListener);

		/*
		 * 特殊动画 数字部分 数字键盘中，因为数字按键被同化了；字母键盘对应的按键为合并同化键盘键值。
		 */

		btnNumberZero.setOnTouchListener(keyTouchListener);
		// Number keys insert whatever label they currently show, so shuffled labels enter the
		// digits seen on screen.
		btnNumberOne.setOnTouchListener(keyTouchListener);
		btnNumberTwo.setOnTouchListener(keyTouchListener);
		btnNumberThree.setOnTouchListener(keyTouchListener);
		btnNumberFour.setOnTouchListener(keyTouchListener);
		btnNumberFive.setOnTouchListener(keyTouchListener);
		btnNumberSix.setOnTouchListener(keyTouchListener);
		btnNumberSeven.setOnTouchListener(keyTouchListener);
		btnNumberEight.setOnTouchListener(keyTouchListener);
		btnNumberNine.setOnTouchListener(keyTouchListener);
		btnLetterNumOne.setOnTouchListener(keyTouchListener);
		btnLetterNumTwo.setOnTouchListener(keyTouchListener);
		btnLetterNumThree.setOnTouchListener(keyTouchListener);
		btnLetterNumFour.setOnTouchListener(keyTouchListener);
		btnLetterNumFive.setOnTouchListener(keyTouchListener);
		btnLetterNumSix.setOnTouchListener(keyTouchListener);
		btnLetterNumSeven.setOnTouchListener(keyTouchListener);
		btnLetterNumEight.setOnTouchListener(keyTouchListener);
		btnLetterNumNine.setOnTouchListener(keyTouchListener);
		btnLetterNumZero.setOnTouchListener(keyTouchListener);
		btnLetterA.setOnTouchListener(keyTouchListener);
		btnLetterB.setOnTouchListener(keyTouchListener);
		btnLetterC.setOnTouchListener(keyTouchListener);
		btnLetterD.setOnTouchListener(keyTouchListener);
		btnLetterE.setOnTouchListener(keyTouchListener);
		btnLetterF.setOnTouchListener(keyTouchListener);
		btnLetterG.setOnTouchListener(keyTouchListener);
		btnLetterH.setOnTouchListener(keyTouchListener);
		btnLetterI.setOnTouchListener(keyTouchListener);
		btnLetterJ.setOnTouchListener(keyTouchListener);
		btnLetterK.setOnTouchListener(keyTouchListener);
		btnLetterL.setOnTouchListener(keyTouchListener);
		btnLetterM.setOnTouchListener(keyTouchListener);
		btnLetterN.setOnTouchListener(keyTouchListener);
		btnLetterO.setOnTouchListener(keyTouchListener);
		btnLetterP.setOnTouchListener(keyTouchListener);
		btnLetterQ.setOnTouchListener(keyTouchListener);
		btnLetterR.setOnTouchListener(keyTouchListener);
		btnLetterS.setOnTouchListener(keyTouchListener);
		btnLetterT.setOnTouchListener(keyTouchListener);
		btnLetterU.setOnTouchListener(keyTouchListener);
		btnLetterV.setOnTouchListener(keyTouchListener);
		btnLetterW.setOnTouchListener(keyTouchListener);
		btnLetterX.setOnTouchListener(keyTouchListener);
		btnLetterY.setOnTouchListener(keyTouchListener);
		btnLetterZ.setOnTouchListener(keyTouchListener);

		// 符号部分
		btnPunctuationNumOne.setOnTouchListener(keyTouchListener);
		btnPunctuationNumTwo.setOnTouchListener(keyTouchListener);
		btnPunctuationNumThree.setOnTouchListener(keyTouchListener);
		btnPunctuationNumFour.setOnTouchListener(keyTouchListener);
		btnPunctuationNumFive.setOnTouchListener(keyTouchListener);
		btnPunctuationNumSix.setOnTouchListener(keyTouchListener);
		btnPunctuationNumSeven.setOnTouchListener(keyTouchListener);
		btnPunctuationNumEight.setOnTouchListener(keyTouchListener);
		btnPunctuationNumNine.setOnTouchListener(keyTouchListener);
		btnPunctuationNumZero.setOnTouchListener(keyTouchListener);
		btnPunctuationExclam.setOnTouchListener(keyTouchListener);
		btnPunctuationAt.setOnTouchListener(keyTouchListener);
		btnPunctuationNumberSign.setOnTouchListener(keyTouchListener);
		btnPunctuationDollar.setOnTouchListener(keyTouchListener);
		btnPunctuationPercent.setOnTouchListener(keyTouchListener);
		btnPunctuationCaret.setOnTouchListener(keyTouchListener);
		btnPunctuationAmpersand.setOnTouchListener(keyTouchListener);
		btnPunctuationAsterisk.setOnTouchListener(keyTouchListener);
		btnPunctuationParenLeft.setOnTouchListener(keyTouchListener);
		btnPunctuationParenRight.setOnTouchListener(keyTouchListener);
		btnPunctuationQuote.setOnTouchListener(keyTouchListener);
		btnPunctuationDoubleQuote.setOnTouchListener(keyTouchListener);
		btnPunctuationEqual.setOnTouchListener(keyTouchListener);
		btnPunctuationUnderscore.setOnTouchListener(keyTouchListener);
		btnPunctuationColon.setOnTouchListener(keyTouchListener);
		btnPunctuationSemicolon.setOnTouchListener(keyTouchListener);
		btnPunctuationQuestion.setOnTouchListener(keyTouchListener);
		btnPunctuationWave.setOnTouchListener(keyTouchListener);
		btnPunctuationBar.setOnTouchListener(keyTouchListener);
		btnPunctuationPoint.setOnTouchListener(keyTouchListener);
		btnPunctuationPlus.setOnTouchListener(keyTouchListener);
		btnPunctuationMinus.setOnTouchListener(keyTouchListener);
		btnPunctuationBackslash.setOnTouchListener(keyTouchListener);
		btnPunctuationVirgule.setOnTouchListener(keyTouchListener);
		btnPunctuationBracketLeft.setOnTouchListener(keyTouchListener);
		btnPunctuationBracketRight.setOnTouchListener(keyTouchListener);
		btnPunctuationBraceLeft.setOnTouchListener(keyTouchListener);
		btnPunctuationBraceRight.setOnTouchListener(keyTouchListener);

		btnPunctuationComma.setOnTouchListener(keyTouchListener);
		btnPunctuationPeriod.setOnTouchListener(keyTouchListener);
		btnPunctuationLess.setOnTouchListener(keyTouchListener);
		btnPunctuationGreater.setOnTouchListener(keyTouchListener);
		btnPunctuationEuro.setOnTouchListener(keyTouchListener);
		btnPunctuationPound.setOnTouchListener(keyTouchListener);
		btnPunctuationRmb.setOnTouchListener(keyTouchListener);

	}

	/**
	 * 初始化按键列表。
	 */
	private void initLetterLists() { // 使用链表维护键盘顺序
		// Cleared first so a repeat call does not add entries twice.
		numberButtons.clear();
		letterButtons.clear();

		// Index i must hold the zero-based digit-i key for resetNumberLabels.
		numberButtons.add(btnNumberZero);
		numberButtons.add(btnNumberOne);
		numberButtons.add(btnNumberTwo);
		numberButtons.add(btnNumberThree);
		numberButtons.add(btnNumberFour);
		numberButtons.add(btnNumberFive);
		numberButtons.add(btnNumberSix);
		numberButtons.add(btnNumberSeven);
		numberButtons.add(btnNumberEight);
		numberButtons.add(btnNumberNine);

		letterButtons.add(btnLetterA);
		letterButtons.add(btnLetterB);
		letterButtons.add(btnLetterC);
		letterButtons.add(btnLetterD);
		letterButtons.add(btnLetterE);
		letterButtons.add(btnLetterF);
		letterButtons.add(btnLetterG);
		letterButtons.add(btnLetterH);
		letterButtons.add(btnLetterI);
		letterButtons.add(btnLetterJ);
		letterButtons.add(btnLetterK);
		letterButtons.add(btnLetterL);
		letterButtons.add(btnLetterM);
		letterButtons.add(btnLetterN);
		letterButtons.add(btnLetterO);
		letterButtons.add(btnLetterP);
		letterButtons.add(btnLetterQ);
		letterButtons.add(btnLetterR);
		letterButtons.add(btnLetterS);
		letterButtons.add(btnLetterT);
		letterButtons.add(btnLetterU);
		letterButtons.add(btnLetterV);
		letterButtons.add(btnLetterW);
		letterButtons.add(btnLetterX);
		letterButtons.add(btnLetterY);
		letterButtons.add(btnLetterZ);
	}

	// ********************************************触发机制*********************************************

	/**
	 * 切换字母键的大小写。
	 */
	private void toggleShift() {
		// 修改英文字母的大小写。
		shiftState = resolveShiftState();
		// Case follows the new state: off lowers every letter, and once or locked raises them.
		if (shiftState == SHIFT_OFF) { // 转变为小写。
			for (int i = 0; i < letterButtons.size(); i++) {
				Button btn = letterButtons.get(i);
				btn.setText(btn.getText().toString().toLowerCase());
			}
		} else { // 转变为大写。
			for (int i = 0; i < letterButtons.size(); i++) {
				Button btn = letterButtons.get(i);
				btn.setText(btn.getText().toString().toUpperCase());
			}
		}
		// The shift key shows the three states with three separate drawables.
		if (shiftState == SHIFT_OFF) { // 关闭。
			btnLetterUp.setImageDrawable(getResources().getDrawable(R.drawable.ic_safe_keyboard_down));
		} else if (shiftState == SHIFT_ONCE) {
			btnLetterUp.setImageDrawable(getResources().getDrawable(R.drawable.ic_safe_keyboard_up));
		} else if (shiftState == SHIFT_LOCKED) {
			btnLetterUp.setImageDrawable(getResources().getDrawable(R.drawable.ic_safe_keyboard_up2));
		}
	}

	/**
	 * 打乱数字键盘。
	 */
	private void shuffleNumberKeys() {
		// Makes as many random swaps of labels as there are keys; a key swapped with itself does
		// not change, so some keys may keep their place. Only the text moves, while the buttons
		// and their listeners stay where they are.
		for (int i = 0; i < numberButtons.size(); i++) {
			int first = (int) (Math.random() * numberButtons.size());
			int last = (int) (Math.random() * numberButtons.size());
			String firstString = numberButtons.get(first).getText().toString();
			String lastString = numberButtons.get(last).getText().toString();
			numberButtons.get(first).setText(lastString);
			numberButtons.get(last).setText(firstString);
		}
	}

	/**
	 * 重置数字键盘。
	 */
	private void resetNumberLabels() {
		// Writes 0 to 9 back onto the keys in list order, undoing any shuffle.
		for (int i = 0; i < numberButtons.size(); i++) {
			numberButtons.get(i).setText("" + i);
		}
	}

	/**
	 * 文本输入,延时执行。
	 * 
	 * @param text
	 *            键值
	 */
	private void insertTextDelayed(final String text) {
		// The insert runs 10 ms later on the handler, after the current touch callback has
		// returned.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				insertText(text);
			}
		}, POST_DELAY_MS);
	}

	/**
	 * 文本输入。
	 * 
	 * @param text
	 *            键值
	 */
	private void insertText(String text) {
		// In security mode every key's text goes to appendDigit, letters and symbols included.
		if (isSecurityMode) { // 输入到可视安全框。
			if (securityEdit != null) {
				securityEdit.appendDigit(text);
			}
		} else { // 输入到普通框。
			if (currentEdit != null) {
				int start = currentEdit.getSelectionStart();
				Editable editable = currentEdit.getEditableText();
				// A caret at the end, or no caret (-1), appends; otherwise the text goes in at the
				// caret, so in "abc" with the caret at 1, "X" gives "aXbc". A selected range is
				// not replaced.
				if (start < 0 || start >= currentEdit.length()) {
					editable.append(text);
				} else {
					editable.insert(start, text);
				}
			}
		}
	}

	/**
	 * 删除一个字符。
	 */
	private void deleteChar() {
		if (isRealDelete) { // 真实删除，或者不进行删除
			// 输入到安全编辑框
			if (isSecurityMode) {
				if (securityEdit != null) {
					securityEdit.deleteLastDigit();
				}
			} else { // 输入到普通编辑框。
				// Removes the char before the caret: "abc" with the caret at 2 becomes "ac", and a
				// caret at 0 deletes nothing.
				Editable editable = currentEdit.getEditableText();
				if (editable != null && editable.length() > 0) {
					int start = currentEdit.getSelectionStart();
					Log.e(TAG, "delelte=" + start);
					if (start > 0) {
						editable.delete(start - 1, start);
					}
				}
			}
		}
	}

	/**
	 * 调整滚动。
	 */
	private void adjustScrollForKeyboard() {
		// Read after the dialog shows, because the offset depends on the container's laid-out
		// height.
		keyboardHeight = keyboardContainer.getHeight();

		if (isDialogMode) {
			// Dialog mode lifts by half the keyboard height, using integer division first: 600 px
			// gives 300.
			scrollOffset = keyboardHeight / 2;
		} else {
			// Free height above the keyboard: a 1920 screen with a 600 keyboard leaves 1320.
			float otherScreenHeight = screenHeight - keyboardHeight;
			float currentEditY = 0;
			try {
				// Bottom of the box: a top of 1200 plus a height of 150 gives 1350. If the call
				// throws, this stays 0 and no scroll is made.
				currentEditY = touchY + currentEdit.getHeight();
			} catch (Exception e) {
				// 兼容处理
			}
			// A bottom below the free area scrolls by the overlap, 1350 - 1320 = 30; otherwise
			// there is no scroll.
			if (otherScreenHeight < currentEditY) {
				scrollOffset = currentEditY - otherScreenHeight;// 改变scrollView的偏移高度
			} else {
				scrollOffset = 0;
			}
		}

		// Applied through message 3, 10 ms later.
		handler.sendMessageDelayed(handler.obtainMessage(3), POST_DELAY_MS);
	}

	/**
	 * 根据点击间隔计算新的大小写状态，500毫秒内的再次点击锁定大写。
	 */
	private int resolveShiftState() {
		// Starting guess for a single tap from off.
		int shiftState = SHIFT_ONCE;
		Calendar calendar = Calendar.getInstance();
		long currentClickTime = calendar.getTimeInMillis();

		// The first tap after a reset counts as a slow tap. For example, from off, a tap at 1000
		// ms gives ONCE, a tap at 1300 (within 500) gives LOCKED, and a tap at 2000 (700 later)
		// gives OFF.
		boolean interval = lastShiftClickTime == 0 ? true : (currentClickTime - lastShiftClickTime) > 500;
		// Stored before the state is decided, so each tap is measured against the one before it.
		lastShiftClickTime = currentClickTime;
		if (interval) {
			if (this.shiftState == SHIFT_LOCKED || this.shiftState == SHIFT_ONCE) {
				shiftState = SHIFT_OFF;
			}
		} else {
			shiftState = SHIFT_LOCKED;
		}

		return shiftState;
	}

	/**
	 * 重置大小写。
	 */
	private void resetShift() { // 将状态修改为小写
		// Clears the tap time so the next shift tap is never taken as a double tap.
		lastShiftClickTime = 0;
		shiftState = SHIFT_OFF;
		for (int i = 0; i < letterButtons.size(); i++) {
			Button btn = letterButtons.get(i);
			btn.setText(btn.getText().toString().toLowerCase());
		}
		btnLetterUp.setImageDrawable(getResources().getDrawable(R.drawable.ic_safe_keyboard_down));
	}

	// ********************************************私有钩子事件**********************************************

	/**
	 * 事件回调接口。
	 */
	public interface KeyboardStateListener {
		/**
		 * 状态发生变化。
		 * 
		 * @param showing
		 *            键盘是否是显示状态。
		 */
		void onStateChanged(boolean showing);// 状态修改触发。
	}

	public interface FocusListener {
		/**
		 * 焦点变换。
		 * 
		 * @param hasFocus
		 *            是否获得焦点。
		 */
		void onFocusChanged(View v, boolean hasFocus);// 焦点改变触发。
	}

	/**
	 * 设置键盘回调。 通过方式的暴露，实现监听。
	 * 
	 * @param statusListener
	 *            状态监听。
	 */
	public void setStatusListener(KeyboardStateListener statusListener) {
		this.statusListener = statusListener;
	}

	/**
	 * 设置焦点回调。
	 * 
	 * @param focusListener
	 *            焦点监听。
	 */
	public void setFocusListener(FocusListener focusListener) {
		this.focusListener = focusListener;
	}

	public void destroy() {
		// Hides the keyboard, then dismisses the dialog by force, hides the bubble, drops queued
		// messages 1 to 3 and empties all the registries.
		if (isKeyboardShowing()) { // 键盘显示状态为真
			hideKeyboard(); // 隐藏键盘
		}
		// Covers the case where hideKeyboard returned early, for example because the Activity was
		// finishing.
		if (keyboardDialog != null && keyboardDialog.isShowing()) {
			keyboardDialog.dismiss();
			isKeyboardVisible = false;
		}
		hidePreview();
		if (handler != null) {
			handler.removeMessages(1);
			handler.removeMessages(2);
			handler.removeMessages(3);
		}
		// After this, shuffles and case changes touch no keys, and a new bind is needed before
		// showKeyboard, which reads currentEdit.
		if (alterenEditTexts != null && alterenEditTexts.size() > 0) {
			alterenEditTexts.clear();
		}
		if (editBundles != null && editBundles.size() > 0) {
			editBundles.clear();
		}
		if (numberButtons != null && numberButtons.size() > 0) {
			numberButtons.clear();
		}
		if (letterButtons != null && letterButtons.size() > 0) {
			letterButtons.clear();
		}
		if (currentEdit != null) {
			currentEdit = null;
		}
		if (securityEdit != null) {
			securityEdit = null;
		}
	}
}
