/*
 * Builds a dialog that asks for a verification code. The Builder setters only store options.
 * create inflates the layout, applies the title, message and any replacement content, and wires
 * the code field and both buttons to the dialog it returns. The OK button is enabled only while
 * the code field has text. A click saves that text into inputText, calls the positive listener,
 * and then dismisses the dialog unless dismissOnOk was cleared. showLoading and showButton swap
 * the OK button with a spinner, and they work only after create has set those fields.
 */
package com.alteren.app.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VerifySMSDialog extends Dialog {
	
	protected VerifySMSDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	/**
	 * Used by create, which passes the CommonDialog style.
	 */
	public VerifySMSDialog(Context context, int theme) {
		super(context, theme);
	}

	public VerifySMSDialog(Context context) {
		super(context);
	}
	
	/**
	 * Holds the options and, after create, references to the last created dialog's views. Calling
	 * create again rebinds those references to the new dialog.
	 */
	public static class Builder {
	    private Context context = null;
	    private View dialogView = null;
	    private View contentView = null;
	    private String title = null;
	    private String message = null;
	    private Spanned spannedMessage = null;
	    private String subtitle = null;
	    private boolean cancelable = true;
	    
	    
		/**
		 * When false, OK leaves the dialog open, so the positive listener can switch to the
		 * spinner while the dialog stays up.
		 */
		private boolean dismissOnOk = true;
		private boolean canceledOnTouchOutside = false;
		/**
		 * Set from the code field on each OK click, before the positive listener runs, so that
		 * listener can read it through getInputText.
		 */
		private String inputText = null;
	    private DialogInterface.OnClickListener positiveListener = null;
		private DialogInterface.OnClickListener negativeListener = null;
		private AlterenEditText codeEditText = null;
		private CircleLoadingButton loadingButton;
		private Button okButton;
		
	    public Builder(Context context) {
	        this.context = context;
	    }
	    
	    // 设置标题 
	    public Builder setTitle(String title) {
	        this.title = title;
	        return this;
	    }
	     
	    // 设置消息
	    public Builder setMessage(String message) {
	        this.message = message;
	        return this;
	    }
	    
	    // 设置消息
	    public Builder setSpannedMessage(Spanned message) {
	        this.spannedMessage = message;
	        return this;
	    }
	    
	    // 设置副标题
	    public Builder setSubtitle(String subtitle) {
	        this.subtitle = subtitle;
	        return this;
	    }
	    
	    public Builder setDismissOnOk(boolean dismiss) {
	    	this.dismissOnOk = dismiss;
	    	return this;
	    }
	    
	    // 设置dialog的内容部分
	    public Builder setContentView(View v) {
	        this.contentView = v;
	        return this;
	    }
	    
	    // 设置dialog是否可以取消
	    public Builder setCancelable(boolean cancelable) {
	        this.cancelable = cancelable;
	        return this;
	    }
		
	    public String getInputText() {
			return inputText;
		}
		
		public void setInputText(String inputText) {
			this.inputText = inputText;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchout) {
			this.canceledOnTouchOutside = canceledOnTouchout;
			return this;
		}
		
		public Builder setPositiveButton(DialogInterface.OnClickListener onClickListener) {
			this.positiveListener = onClickListener;
			return this;
		}
		
		public Builder setNegativeButton(DialogInterface.OnClickListener onClickListener) {
			this.negativeListener = onClickListener;
			return this;
		}
		
		private Handler handler=new Handler(){
	        @Override
	        public void handleMessage(Message msg)
	        {
	            super.handleMessage(msg);
	        }
	    };
	
	    public VerifySMSDialog create() {
	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        final VerifySMSDialog dialog = new VerifySMSDialog(context, R.style.CommonDialog);
	        dialogView = inflater.inflate(R.layout.dialog_verify_sms, null);
	        dialog.addContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	        
	        loadingButton = (CircleLoadingButton) dialogView.findViewById(R.id.circle_loading_button);
	        // The spinner starts hidden, so only the OK button shows until showLoading is called.
	        loadingButton.setVisibility(View.INVISIBLE);

	        if(title != null) ((TextView)dialogView.findViewById(R.id.tv_title)).setText(title);
			// A plain message wins over spannedMessage when both are set. With neither set, the
			// layout's own text stays.
			if (message != null) {
				((TextView) dialogView.findViewById(R.id.tv_content)).setText(message);
			} else if (spannedMessage != null) {
				((TextView) dialogView.findViewById(R.id.tv_content)).setText(spannedMessage);
			}
	        // A supplied content view replaces everything inside ll_content rather than being
	        // added to it.
	        if(contentView != null){
	            LinearLayout ll_content = (LinearLayout)dialogView.findViewById(R.id.ll_content);
	            ll_content.removeAllViews();
	            ll_content.addView(contentView);
	        }
	        codeEditText = (AlterenEditText)dialogView.findViewById(R.id.et_vcode);
	        okButton = (Button) dialogView.findViewById(R.id.btn_ok);
	        
	        codeEditText.addTextWatcher(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Empty text, including after the user clears the field, disables OK, so a
					// blank code cannot be submitted through that button.
					if (!TextUtils.isEmpty(s.toString())) {
						okButton.setEnabled(true);
					} else {
						okButton.setEnabled(false);
					}
				}
			});
	        okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The tracing calls surround the whole handler body; new click logic belongs
					// between them.
					NBSEventTraceEngine.onClickEventEnter(view, this);
					setInputText(codeEditText.getText());
					if (positiveListener != null) {
						positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					}
					if (dismissOnOk) {
						dialog.dismiss();
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
	        ((ImageView)dialogView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					if (negativeListener != null) {
						negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					}
					// The close icon always dismisses the dialog after the negative listener runs,
					// regardless of dismissOnOk.
					dialog.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
	        
	        // Cancel settings are applied last, from whatever the setters stored before create was
	        // called.
	        dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
			
	        return dialog;
	    }
	    
	    /**
	     * Requires create to have run. Before that, loadingButton and okButton are null and this
	     * throws NullPointerException.
	     */
	    public void showLoading() {
	    	this.loadingButton.setVisibility(View.VISIBLE);
	    	this.okButton.setVisibility(View.INVISIBLE);
	    }
	    
	    public void showButton() {
	    	this.loadingButton.setVisibility(View.INVISIBLE);
	    	this.okButton.setVisibility(View.VISIBLE);
	    }
	}
}
