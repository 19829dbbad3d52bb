/*
 * Shows a feedback thread in which each FeedbackItem row gets a time, the logged-in user's avatar,
 * the feedback text, an optional reply block and up to three screenshot thumbnails. getItemView
 * sends every position through bindItem with a single layout. bindItem inflates or recycles the
 * row, resets the optional parts to hidden, then shows only the parts the item has data for.
 * Tapping a thumbnail opens ScreenCaptureDeleteActivity for that image with its delete action
 * hidden.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alteren.app.R;
import com.alteren.app.logic.model.FeedbackItem;
import com.alteren.app.logic.network.http.model.vo.AffixItem;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.activities.ScreenCaptureDeleteActivity;
import com.alteren.app.ui.util.TextFormatUtils;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.List;

/**
 * 反馈详情列表适配器
 */
public class FeedbackDetailAdapter extends BaseListAdapter<FeedbackItem> {

    /**
     * A second copy of the constructor's context, used for the screenshot loads and for starting
     * the viewer activity. The avatar load uses the base class context instead.
     */
    private Context context2 = null;

    public FeedbackDetailAdapter(Context context, List<FeedbackItem> data) {
        super(context, data);
        this.context2 = context;
    }

    /**
     * The user type serves as the view type, so the list keeps recycled rows apart by it. With a
     * view type count of 2, the values returned must be 0 or 1.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getUserType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The count is the size of the base class items list.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Every position, whatever its user type, is bound with the same layout resource.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        View view = bindItem(R.layout.item_feedback_detail_custom_service, convertView, position);
        return view;
    }

    /**
     * 绑定Item
     */
    private View bindItem(int layout, View convertView, int position) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layout, null);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.tv_detail_time);
            holder.avatar = (ImageView) convertView.findViewById(R.id.civ_head_pic);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            // 截图
            holder.capture1Container = (FrameLayout) convertView.findViewById(R.id.fl_cap1);
            holder.capture2Container = (FrameLayout) convertView.findViewById(R.id.fl_cap2);
            holder.capture3Container = (FrameLayout) convertView.findViewById(R.id.fl_cap3);

            holder.capture1 = (ImageView) convertView.findViewById(R.id.iv_cap1);
            holder.capture2 = (ImageView) convertView.findViewById(R.id.iv_cap2);
            holder.capture3 = (ImageView) convertView.findViewById(R.id.iv_cap3);

            holder.replyContent = (TextView) convertView.findViewById(R.id.tv_reply_content);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.ll_reply);
            convertView.setTag(holder);
        } else {
            // A recycled row may still show screenshots or a reply from the item it last held. So
            // all three screenshot containers and the reply block are hidden before binding, and
            // the code below turns on only what this item needs.
            if (convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
                holder.capture1Container.setVisibility(View.GONE);
                holder.capture2Container.setVisibility(View.GONE);
                holder.capture3Container.setVisibility(View.GONE);
                holder.replyLayout.setVisibility(View.GONE);
            }
        }
        final FeedbackItem item = getItem(position);
        // 描述|回复共用
        if (TextFormatUtils.isEmpty(item.getReplyTime())) {
            holder.time.setText(item.getFeedbackTime());
        } else {
            holder.time.setText(item.getReplyTime());
        }
        // 当前登录用户用户头像
        if (UserSession.getUserInfo() != null) {
            Glide.with(context).load(UserSession.getUserInfo().getHeadPortraitPath())
                    .dontAnimate()
                    .placeholder(R.drawable.default_head)
                    .into(holder.avatar);
        }
        // 内容item填充
        if (!TextFormatUtils.isEmpty(item.getFeedbackContent())) {
            holder.content.setText(item.getFeedbackContent());
            holder.content.setVisibility(View.VISIBLE);
        } else {
            holder.content.setVisibility(View.GONE);
        }
        // 回复item
        if (TextFormatUtils.isEmpty(item.getReplyContent())) {
            holder.replyLayout.setVisibility(View.GONE);
        } else {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyContent.setText(item.getReplyContent());
        }
        // 截图填充
        final List<AffixItem> affixList = item.getAffixList();
        // Thumbnails fill in order. For example, a list of 2 screenshots shows containers 1 and 2
        // and leaves container 3 hidden from the reset above. Entries past the third are never
        // shown.
        if (affixList != null && affixList.size() != 0) {

            if (affixList.size() > 0) {
                holder.capture1Container.setVisibility(View.VISIBLE);
                Glide.with(context2).load(affixList.get(0).getAffixUrl())
                        .placeholder(R.color.common_white)
                        .error(R.color.common_white)
                        .dontAnimate().into(holder.capture1);
                // The listener captures this bind's affixList. A recycled container that is shown
                // again gets a new listener pointing at its current item.
                holder.capture1Container.setOnClickListener(new OnClickAvoidForceListener() {
                    @Override
                    public void onClickAvoidForce(View v) {
                        Intent jumpIntent = new Intent(context2, ScreenCaptureDeleteActivity.class);
                        // The viewer receives the remote image URL as extra_path, with
                        // extra_hide_delete set so it opens the image without the delete action.
                        jumpIntent.putExtra("extra_hide_delete", true);
                        jumpIntent.putExtra("extra_path", affixList.get(0).getAffixUrl());
                        context2.startActivity(jumpIntent);
                    }
                });
            }
            if (affixList.size() > 1) {
                holder.capture2Container.setVisibility(View.VISIBLE);
                Glide.with(context2).load(affixList.get(1).getAffixUrl())
                        .placeholder(R.color.common_white)
                        .error(R.color.common_white)
                        .dontAnimate().into(holder.capture2);
                holder.capture2Container.setOnClickListener(new OnClickAvoidForceListener() {
                    @Override
                    public void onClickAvoidForce(View v) {
                        Intent jumpIntent = new Intent(context2, ScreenCaptureDeleteActivity.class);
                        jumpIntent.putExtra("extra_hide_delete", true);
                        jumpIntent.putExtra("extra_path", affixList.get(1).getAffixUrl());
                        context2.startActivity(jumpIntent);
                    }
                });
            }
            if (affixList.size() > 2) {
                holder.capture3Container.setVisibility(View.VISIBLE);
                Glide.with(context2).load(affixList.get(2).getAffixUrl())
                        .placeholder(R.color.common_white)
                        .error(R.color.common_white)
                        .dontAnimate().into(holder.capture3);
                holder.capture3Container.setOnClickListener(new OnClickAvoidForceListener() {
                    @Override
                    public void onClickAvoidForce(View v) {
                        Intent jumpIntent = new Intent(context2, ScreenCaptureDeleteActivity.class);
                        jumpIntent.putExtra("extra_hide_delete", true);
                        jumpIntent.putExtra("extra_path", affixList.get(2).getAffixUrl());
                        context2.startActivity(jumpIntent);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * 缓存容器
     */
    private class ViewHolder {
        // 用户头像
        ImageView avatar;
        // 时间
        TextView time;
        // 意见内容
        TextView content;
        // 截图容器
        FrameLayout capture1Container, capture2Container, capture3Container;
        // 截图
        ImageView capture1, capture2, capture3;
        // 回复布局
        LinearLayout replyLayout;
        // 回复内容
        TextView replyContent;
    }
}
