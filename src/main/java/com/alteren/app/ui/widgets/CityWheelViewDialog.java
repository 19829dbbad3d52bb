package com.alteren.app.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.CityInfo;
import com.alteren.app.logic.model.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市选择对话框：左边滚轮选省，右边滚轮列出该省的城市，确定后回调两者的位置。
 */
public class CityWheelViewDialog extends Dialog {

    public interface OnCitySelectedListener {
        void onCitySelected(int provincePos, int cityPos);
    }

    public CityWheelViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private List<ProvinceInfo> provinceList = new ArrayList<ProvinceInfo>();
        private OnCitySelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setProvinceList(List<ProvinceInfo> provinceList) {
            this.provinceList = provinceList == null ? new ArrayList<ProvinceInfo>() : provinceList;
            return this;
        }

        public Builder setOnCitySelectedListener(OnCitySelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public CityWheelViewDialog create() {
            final CityWheelViewDialog dialog = new CityWheelViewDialog(context, R.style.CommonDialog);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFFFFFFF);

            LinearLayout buttons = new LinearLayout(context);
            TextView cancel = new TextView(context);
            cancel.setText(R.string.common_btn_cancel);
            TextView ok = new TextView(context);
            ok.setText(R.string.common_btn_ok);
            ok.setGravity(Gravity.END);
            int padding = (int) (context.getResources().getDisplayMetrics().density * 12);
            cancel.setPadding(padding, padding, padding, padding);
            ok.setPadding(padding, padding, padding, padding);
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons);

            LinearLayout wheels = new LinearLayout(context);
            final WheelView provinceWheel = new WheelView(context);
            final WheelView cityWheel = new WheelView(context);
            wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(wheels);

            List<String> provinceNames = new ArrayList<String>();
            for (ProvinceInfo province : provinceList) {
                provinceNames.add(province.getProvinceName());
            }
            provinceWheel.setItems(provinceNames);
            cityWheel.setItems(cityNames(0));
            // Picking another province lists its cities, starting from the first.
            provinceWheel.setOnSelectedListener(new WheelView.OnSelectedListener() {
                @Override
                public void onSelected(int index) {
                    cityWheel.setItems(cityNames(index));
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A province without cities cannot be confirmed.
                    if (listener != null && cityWheel.getSeletedItem() != null) {
                        listener.onCitySelected(provinceWheel.getSeletedIndex(), cityWheel.getSeletedIndex());
                    }
                    dialog.dismiss();
                }
            });

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM);
            return dialog;
        }

        private List<String> cityNames(int provincePos) {
            List<String> names = new ArrayList<String>();
            if (provincePos < provinceList.size() && provinceList.get(provincePos).getCityList() != null) {
                for (CityInfo city : provinceList.get(provincePos).getCityList()) {
                    names.add(city.getCityName());
                }
            }
            return names;
        }
    }
}
