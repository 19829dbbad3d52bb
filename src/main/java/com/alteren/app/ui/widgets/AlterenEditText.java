/*
 * Lays out an editable field beside a clear button in a white, vertically centred row, and can
 * group characters with spaces while the user types. The constructors inflate the layout first and
 * then apply XML attributes. setAlterenEditTextType picks the grouping, formatWatcher applies it
 * on each edit, and getText strips the spaces again. The clear button is shown only while
 * showClear is on, the field is focused and it holds text; formatWatcher and
 * InnerEditText.onFocusChanged both enforce this.
 */
package com.alteren.app.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InputType;
import com.alteren.app.logic.util.ServerConfig;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.ui.util.ViewUtils;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * Wraps an InnerEditText and a clear button from view_alteren_edittext. For ide, tel and bankCard
 * types the text is grouped with spaces, and getText returns it without them.
 */
public class AlterenEditText extends LinearLayout {
    private InnerEditText editText = null;
    private ImageView clearButton = null;
    /**
     * When true, the clear button starts INVISIBLE and is then toggled by focus and text; when
     * false it stays GONE.
     */
    private boolean showClear = false;
    /**
     * Text size in pixels, applied with COMPLEX_UNIT_PX. XML replaces it with 14dp converted to
     * px; without attrs the 14 is used as 14px.
     */
    private int textSize = 14;
    /**
     * When true, each focus gain is reported through LogManager.logError in
     * InnerEditText.onFocusChanged.
     */
    private boolean behaviorRequired = false;
    /**
     * Selects the grouping formatWatcher applies and whether getText strips spaces; common turns
     * both off.
     */
    private InputType editTextType = InputType.common;//类型：common, ide,tel,bankCard
    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext() is
     * already set here. When this is false, setAlterenEditTextType keeps the length and key rules
     * but falls back to common, which turns formatting off.
     */
    private boolean typeAllowed = ServerConfig.isNumFormat(getContext());
    private CleanDataListener cleanDataLinstener;


    /**
     * Empties the field and then notifies cleanDataLinstener. Empty text is shorter than four
     * characters, so formatWatcher leaves it alone.
     */
    private OnClickAvoidForceListener clearClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            editText.setText("");
            if (cleanDataLinstener != null) {
                cleanDataLinstener.onClean();
            }
        }
    };

    public AlterenEditText(Context context) {
        super(context);
        init(context, null);
    }

    public AlterenEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AlterenEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Views must exist before applyAttributes, because every attribute setter writes to editText
     * or clearButton.
     */
    private void init(Context context, AttributeSet attrs) {
        initView(context);
        applyAttributes(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so layout params from the XML root are dropped and addView
        // gives it default LinearLayout params.
        View view = inflater.inflate(R.layout.view_alteren_edittext, null);
        addView(view);
        editText = (InnerEditText) view.findViewById(R.id.et_alteren_edit_text);
        // Must happen before the inner field can gain focus, since its onFocusChanged reads this
        // wrapper's showClear and clearButton.
        editText.setParent(this);
        clearButton = (ImageView) view.findViewById(R.id.iv_alteren_edit_text_clear);
        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER_VERTICAL);
    }



    /**
     * Without attrs each setting takes its default: no hint, plain text input, editable, a limit
     * of Integer.MAX_VALUE, no digits restriction and the clear button GONE.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        String hint = null;
        int maxLength = Integer.MAX_VALUE;
        String inputType = null;
        String digits = null;
        boolean readOnly = false;
        if (attrs != null) {
            // The indices below are positions in R.styleable.AlterenEditText and must follow its
            // declaration order.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlterenEditText);
            showClear = a.getBoolean(2, false);
            behaviorRequired = a.getBoolean(0, false);
            textSize = a.getDimensionPixelSize(1, ViewUtils.dpToPx(context, 14.0F));
            hint = a.getString(4);
            maxLength = a.getInt(5, Integer.MAX_VALUE);
            inputType = a.getString(6);
            digits = a.getString(7);
            readOnly = a.getBoolean(9, false);
            a.recycle();
        }

        setHint(hint);
        // Input type is set before setDigits because setInputType replaces the key listener;
        // setting digits afterwards keeps the digit restriction in force.
        setInputType(inputType);
        setReadOnly(readOnly);
        // A zero or negative XML length leaves the field's default filters in place.
        if (maxLength > 0) {
            setMaxLength(maxLength);
        }
        setDigits(digits);
        // With showClear the button keeps its space but stays INVISIBLE until the field is focused
        // and non-empty; otherwise GONE removes it from layout.
        if (showClear) {
            clearButton.setVisibility(INVISIBLE);
        } else {
            clearButton.setVisibility(GONE);
        }
        // 用来处理格式化内容的监听器
        editText.addTextChangedListener(formatWatcher);
        // textSize is already in pixels, hence COMPLEX_UNIT_PX.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        clearButton.setOnClickListener(clearClickListener);
    }

    /**
     * Exposes the inner field directly; its own getText includes the grouping spaces, unlike this
     * class's getText.
     */
    public EditText getAlterenEdt() {
        return editText;
    }


    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public void removeTextWatcher(TextWatcher textWatcher) {
        editText.removeTextChangedListener(textWatcher);
    }

    /**
     * Goes to the inner field, so focus changes of the typing area reach the listener, not those
     * of the wrapper.
     */
    public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        editText.setOnFocusChangeListener(focusChangeListener);
    }

    public void clearFocus() {
        editText.clearFocus();
    }



    public final boolean requestEditFocus() {
        return editText.requestFocus();
    }

    /**
     * Replaces clearClickListener on the clear button, so after this call a tap runs the given
     * listener instead of emptying the field and calling cleanDataLinstener.
     */
    public void setOnClickListener(OnClickListener clickListener) {
        clearButton.setOnClickListener(clickListener);
    }




    public void setSelection(int selection) {
        editText.setSelection(selection);
    }

    /**
     * Only the left padding comes from the caller; top and bottom use common_edit_padding_t and
     * right is 0.
     */
    public void setPadding(int left) {
        editText.setPadding(left, getResources().getDimensionPixelSize(R.dimen.common_edit_padding_t), 0, getResources().getDimensionPixelSize(R.dimen.common_edit_padding_t));
    }


    public void applyDefaultPadding() {
        editText.setPadding(getResources().getDimensionPixelSize(R.dimen.common_edit_padding_l), getResources().getDimensionPixelSize(R.dimen.common_edit_padding_t), 0, getResources().getDimensionPixelSize(R.dimen.common_edit_padding_t));
    }

    /**
     * Unlike the XML path, turning it on shows the button at once, whatever the text or focus;
     * later edits and focus changes return to the text-and-focus rule.
     */
    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
        if (showClear) {
            clearButton.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(GONE);
        }
    }

    /**
     * setText passes through formatWatcher, so the selection is moved to the end of the text as
     * regrouped.
     */
    public void setText(String text) {
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    public void setText(int resId) {
        editText.setText(resId);
        editText.setSelection(editText.length());
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner field is disabled; super.setEnabled is not called, so the wrapper keeps
        // its own enabled state.
        editText.setEnabled(enabled);
        if (showClear && !enabled) {
            if (enabled) {
                clearButton.setVisibility(VISIBLE);
            } else {
                clearButton.setVisibility(GONE);
            }
        }

    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    /**
     * Maps the XML names to EditorInfo flags; null or any other name falls back to plain normal
     * text.
     */
    public void setInputType(String inputType) {
        if ("textPassword".equals(inputType)) {
            setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        } else if ("numberDecimal".equals(inputType)) {
            setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_VARIATION_NORMAL | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        } else if ("number".equals(inputType)) {
            setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_VARIATION_NORMAL);
        } else if ("textUri".equals(inputType)) {
            setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_URI);
        } else {
            setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_NORMAL);
        }
    }

    /**
     * Returns an empty string when there is no field or no text. For grouped types every space is
     * removed, e.g. tel text "138 1234 5678" comes back as "13812345678"; common returns the text
     * as typed.
     */
    public String getText() {
        return null == editText || editText.getText() == null ? "" : editTextType!= InputType.common ? editText.getText().toString().replaceAll(" ","") : editText.getText().toString();
    }

    /**
     * The live Editable, grouping spaces included.
     */
    public Editable getEditable(){
        return editText.getText();
    }

    /**
     * Replaces every existing filter with a single LengthFilter, so a later call, such as from
     * setAlterenEditTextType, overrides the XML maxLength. The limit counts inserted spaces too.
     */
    public void setMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * Read-only works by removing focusability, so the text stays displayed and enabled but cannot
     * take the cursor or keyboard.
     */
    public void setReadOnly(boolean readOnly) {
        if (readOnly) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        } else {
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
        }
    }

    public void setHint(int resid) {
        editText.setHint(resid);
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener l) {
        editText.setOnKeyListener(l);
    }

    public void setKeyListener(KeyListener keyListener) {
        editText.setKeyListener(keyListener);
    }

    /**
     * Null or empty digits keep the current key listener; otherwise only the given characters can
     * be typed from keys.
     */
    public void setDigits(String digits) {
        if (TextUtils.isEmpty(digits)) {
            return;
        }
        if (editText != null) {
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }


    /**
     * 为编辑框获取焦点
     */
    public void focusEditText() {
        if (editText != null) {
            editText.requestFocus();
        }
    }

    /**
     * 是否需要用户行为的编辑框
     *
     * @return true为需要用户行为
     */
    public boolean isNeedBehavior() {
        return behaviorRequired;
    }

    public void setNeedBehavior(boolean behaviorRequired) {
        this.behaviorRequired = behaviorRequired;
    }

    public InputType getAlterenEditTextType() {
        return editTextType;
    }

    /**
     * Forces single line because a multi-line field shows a newline key rather than the requested
     * IME action.
     */
    public void setImeOptions(int imeOptions){
        editText.setImeOptions(imeOptions);
        editText.setSingleLine(true);
    }

    /**
     * 目前不支持的话，只能用common类型
     *
     * @param editTextType 设置本控件的类型
     */
    public void setAlterenEditTextType(InputType editTextType) {
        // The limits below include the spaces formatWatcher inserts: 21 is 18 characters plus 3
        // spaces for ide, 13 is 11 digits plus 2 spaces for tel, and 23 is 19 digits plus 4 spaces
        // for bankCard.
        this.editTextType = editTextType;
        if (this.editTextType == InputType.ide) {
            // setInputType swaps in a text key listener, so a digits set from XML no longer
            // applies for ide and common.
            editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_NORMAL);
            setMaxLength(21);
        } else if (this.editTextType == InputType.tel) {
            // Only digits and the space character are accepted from keys; the setMaxLength call
            // below then replaces the XML limit.
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
            setMaxLength(13);
        } else if (this.editTextType == InputType.bankCard) {
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
            setMaxLength(23);
        }
        else {
            editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_NORMAL);
        }
        if (!typeAllowed) {
            this.editTextType = InputType.common;
        }
    }


    public CharSequence getHint() {
        return editText.getHint();
    }


    /**
     * Use only inside AlterenEditText, because parent is dereferenced on every focus change.
     */
    public static class InnerEditText extends EditText {
        /**
         * Set by AlterenEditText.initView and read on every focus change to drive the wrapper's
         * clear button.
         */
        private AlterenEditText parent;

        public InnerEditText(Context context) {
            super(context);
        }

        public InnerEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public InnerEditText(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @TargetApi(21)
        public InnerEditText(Context context, AttributeSet attrs, int defStyle, int defStyleSub) {
            super(context, attrs, defStyle,defStyleSub);
        }

        void setParent(AlterenEditText parent) {
            this.parent = parent;
        }

        /**
         * Runs after the framework focus change, so isFocused reflects the new state. While
         * showClear is on, the button is VISIBLE only when text is non-empty and the field holds
         * focus, and otherwise INVISIBLE, never GONE.
         */
        @Override
        protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
            if (parent.showClear && !TextUtils.isEmpty(getText()) && isFocused()) {
                parent.clearButton.setVisibility(VISIBLE);
            } else if (parent.showClear) {
                parent.clearButton.setVisibility(INVISIBLE);
            }
            // Only focus gains are reported, tagged with the hosting context's class name and the
            // wrapper's description.
            if (focused && parent.isNeedBehavior()) {
                LogManager.logError(getContext().getClass().getName(), ViewUtils.getViewDescription(parent));
            }
        }
    }

    /**
     * Called after the clear button empties the field, unless setOnClickListener has replaced that
     * button's listener.
     */
    public interface CleanDataListener {
        void onClean();

    }

    public CleanDataListener getmCleanDataLinstener() {
        return cleanDataLinstener;
    }

    public void setmCleanDataLinstener(CleanDataListener mCleanDataLinstener) {
        this.cleanDataLinstener = mCleanDataLinstener;
    }


    /**
     * Regroups the text after each edit for non-common types. beforeTextChanged records the old
     * length and space count, and onTextChanged copies the new text and decides whether to act.
     * afterTextChanged strips spaces, reinserts them at the type's positions, writes the result
     * back and moves the cursor.
     */
    private TextWatcher formatWatcher = new TextWatcher() {

        private char[] charBuffer;
        int previousLength = 0;
        int currentLength = 0;
        // Triggers formatting and also stops it recursing. The s.replace in afterTextChanged fires
        // this watcher again while this is still true, so the nested onTextChanged sets it false
        // and the nested afterTextChanged does nothing.
        boolean willChange = false;
        // Cursor position carried from the edit into the rewritten text.
        int pointIndex = 0;
        private StringBuffer stringFormatted = new StringBuffer();
        // Spaces in the text before the edit, compared with the spaces after regrouping to shift
        // the cursor.
        int originalBlank = 0;

        // stringFormatted is emptied here, so after onTextChanged it holds only the new text.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (editTextType != InputType.common) {
                previousLength = s.length();
                stringFormatted.delete(0, stringFormatted.length());
                originalBlank = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        originalBlank++;
                    }
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (editTextType != InputType.common) {
                currentLength = s.length();
                stringFormatted.append(s.toString());
                // Formats only when the length changed and the new text is longer than three
                // characters. For example, typing the fourth tel digit (length 3 to 4) triggers
                // it, while a same-length replacement or a deletion down to 3 characters does not.
                if (currentLength != previousLength && currentLength > 3 && !willChange) {
                    willChange = true;
                } else {
                    willChange = false;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // getText() here is the wrapper's text, space-stripped for grouped types, so a field
            // holding only spaces counts as empty for the clear button.
            if (showClear && !TextUtils.isEmpty(getText()) && editText.isFocused()) {
                clearButton.setVisibility(VISIBLE);
            } else if (showClear) {
                clearButton.setVisibility(INVISIBLE);
            }
            if (editTextType != InputType.common) {
                if (willChange) {
                    pointIndex = editText.getSelectionEnd();
                    int nowBlank = 0;
                    // Removes every space; i advances only when nothing was deleted, so
                    // consecutive spaces are all caught.
                    for (int i = 0; i < stringFormatted.length(); ) {
                        if (stringFormatted.charAt(i) == ' ') {
                            stringFormatted.deleteCharAt(i);
                        } else
                            i++;
                    }

                    if (editTextType == InputType.bankCard) {
                        for (int i = 0; i < stringFormatted.length(); i++) {
                            // Inserting at indices 4, 9, 14 and 19 gives groups of four, e.g.
                            // 12345678 becomes "1234 5678"; the loop bound grows with each insert.
                            if ((i + 1) % 5 == 0) {
                                stringFormatted.insert(i, ' ');
                                nowBlank++;
                            }
                        }
                    } else if (editTextType == InputType.tel) {
                        for (int i = 0; i < stringFormatted.length(); i++) {
                            // Splits 3-4-4, so 13812345678 becomes "138 1234 5678". A space is
                            // added only when a character follows the index, so "123" stays as is.
                            if (i == 3 || i == 8) {
                                stringFormatted.insert(i, ' ');
                                nowBlank++;
                            }
                        }
                    } else if (editTextType == InputType.ide) {
                        for (int i = 0; i < stringFormatted.length(); i++) {
                            // Splits 6-4-4-rest, so 18 characters such as 123456789012345678
                            // become "123456 7890 1234 5678", 21 in all.
                            if (i == 6 || i == 11|| i==16) {
                                stringFormatted.insert(i, ' ');
                                nowBlank++;
                            }
                        }
                    }

                    // Moves the cursor right by the spaces gained. Typing the fourth tel digit at
                    // the end gives cursor 4 with no old spaces and one new one, so it lands at 5,
                    // after "138 1". When spaces are lost, the cursor is not moved left.
                    if (nowBlank > originalBlank) {
                        int position = nowBlank - originalBlank + pointIndex;
                        pointIndex = position;
                    }
                    charBuffer = new char[stringFormatted.length()];
                    stringFormatted.getChars(0, stringFormatted.length(), charBuffer, 0);
                    String spaceString = stringFormatted.toString();
                    // Clamped to the regrouped text so the index stays within range.
                    if (pointIndex > spaceString.length()) {
                        pointIndex = spaceString.length();
                    } else if (pointIndex < 0) {
                        pointIndex = 0;
                    }
                    // Replacing the whole Editable re-enters this watcher and passes through the
                    // field's LengthFilter, which can shorten the result.
                    s.replace(0, s.length(), spaceString);
                    // Clamped again against s because the filter may have cut the text.
                    Selection.setSelection(s, pointIndex > s.length() ? s.length() : pointIndex);
                    willChange = false;
                }
            }
        }
    };
}
