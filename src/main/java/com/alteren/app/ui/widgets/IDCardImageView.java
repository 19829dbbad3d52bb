/*
 * Builds an image slot for an ID card photo, with a delete icon, an expand icon and a tip label,
 * and sends clicks on its three child images to a ContentListener the caller supplies. XML
 * attributes supply the tip text and the default image. Tapping the content image hides the tip.
 * Tapping delete restores the default image and tip and clears the image-set flag. Tapping expand
 * copies what the content image currently draws into a new bitmap and hands it to the listener.
 * Only setIsSetImage and the delete path change the image-set flag, so a caller that loads an
 * image must set the flag itself.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 身份证上传图片控件 --- 可有是否有图片，可带有提示文字，带有删除功能
 * 通过setImageResource进行赋值
 */
public class IDCardImageView extends RelativeLayout {

    /**输入框背景图片控件**/
    private ImageView contentImage;
    /**删除图标图片控件**/
    private ImageView deleteImage;
    /**放大图标图片控件**/
    private ImageView expandImage;
    /**提示文字控件**/
    private TextView sideTipView;

    /**提示文字**/
    private String sideTipText;
    /**默认设置的背景图片**/
    private Integer defaultImageResId;
    /**输入框背景图片是否设置值**/
    private boolean isImageSet = false;

    /**内容图片监听事件**/
    private ContentListener contentListener;

    public IDCardImageView(Context context) {
        this(context, null);
    }

    public IDCardImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before loadAttributes, because attribute handling writes into sideTipView
     * and contentImage, which stay null until the layout is inflated.
     */
    public IDCardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
        loadAttributes(attrs);
    }

    /**初始化root view**/
    private void initViews() {
        // Inflating with this as root attaches the layout's children to this RelativeLayout, so
        // rootView is this widget and the lookups below search the inflated children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_id_card_upload, this);
        contentImage = (ImageView)rootView.findViewById(R.id.iv_content);
        deleteImage = (ImageView)rootView.findViewById(R.id.iv_delete);
        expandImage = (ImageView)rootView.findViewById(R.id.iv_expand);
        sideTipView = (TextView)rootView.findViewById(R.id.tv_side_tip);

        contentImage.setOnClickListener(clickListener);
        deleteImage.setOnClickListener(clickListener);
        expandImage.setOnClickListener(clickListener);
    }

    /**加载属性**/
    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.IDCardImageView);
        //提示语
        int sideTipStrId = a.getResourceId(1, 0);
        if (sideTipStrId == 0) {
            String sideTipStr = a.getString(1);
            if (sideTipStr != null && !sideTipStr.isEmpty()) {
                this.sideTipText = sideTipStr;
            }
        } else {
            this.sideTipText = getResources().getString(sideTipStrId);
        }
        if (this.sideTipText != null && !this.sideTipText.isEmpty()) {
            sideTipView.setText(this.sideTipText);
        }

        //背景图片
        defaultImageResId = a.getResourceId(0, 0);
        a.recycle();
        if (defaultImageResId != 0) {
            contentImage.setImageResource(defaultImageResId);
        }
    }

    /**
     * setImageResource and setImageBitmap only change the picture; they leave isImageSet and the
     * tip label alone.
     */
    public void setImageResource(int resId) {
        contentImage.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        contentImage.setImageBitmap(bitmap);
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    public boolean isImageSet() {
        return this.isImageSet;
    }

    public void setIsSetImage(boolean isSetImage) {
        this.isImageSet = isSetImage;
    }

    /**内容图片点击事件**/
    public interface ContentListener {
        /**内容点击**/
        void onContentClick(View v);
        /**删除图片点击事件**/
        void onDeleteClick(View v);
        /**扩大图片**/
        void onExpandImage(Bitmap bitmap);
    }

    /**
     * 防暴力点击事件
     */
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View view) {
            switch (view.getId()) {
                case R.id.iv_content: //输入内容框
                    if (contentListener != null) {
                        // The listener receives the whole widget rather than the tapped child, so
                        // one listener can tell several slots apart.
                        contentListener.onContentClick(IDCardImageView.this);
                    }
                    sideTipView.setVisibility(INVISIBLE);
                    break;

                case R.id.iv_delete: //删除输入框内容
                    // The delete path resets state before notifying, so onDeleteClick already sees
                    // isImageSet false and the default image.
                    isImageSet = false;
                    //使用默认的背景图片
                    contentImage.setImageResource(defaultImageResId);
                    sideTipView.setText(sideTipText);
                    sideTipView.setVisibility(VISIBLE);

                    if (contentListener != null) {
                        contentListener.onDeleteClick(IDCardImageView.this);
                    }
                    break;

                case R.id.iv_expand: //点击图标扩大图片
                    //获取缓存的图片信息
                    Bitmap bmp;
                    // With the drawing cache enabled, getDrawingCache returns a bitmap of what the
                    // ImageView renders at its current size, not the source image.
                    contentImage.setDrawingCacheEnabled(true);
                    bmp = contentImage.getDrawingCache();
                    //deep copy to the bmp
                    bmp = bmp != null ? bmp.copy(Bitmap.Config.ARGB_8888, true) : null;
                    if (bmp != null && bmp.getByteCount() > 0
                            && contentListener != null) {
                        contentListener.onExpandImage(bmp);
                    }
                    contentImage.setDrawingCacheEnabled(false);
                    break;
            }
        }
    };

}
