/*
 * Pages through the transfer product list through ProductManager and posts each result to the
 * inherited handler, with what 0 for the list and what 1 for the error. On the first page it
 * compares the number of items received with the count PtpCounter saved last time, notifies tab 1
 * when they match, and then saves the new count. preprocessList removes products whose transfer id
 * is already shown in the adapter. The paging fields are shared with the base class and are
 * updated only in the callbacks.
 */
package com.alteren.app.ui.fragments;

import android.os.Bundle;

import c.c.a.b.a.n.ProductManager;
import c.c.a.b.a.n.c.ProductCallback;
import c.c.a.b.f.PtpProduct;
import c.c.a.b.h.RefreshController;
import c.c.a.b.i.PtpCounter;
import c.c.a.c.a.e.LoadingErrorInfo;

import com.nortazo.app.singletonfactory.SingletonFactory;

import java.util.ArrayList;
import java.util.List;

public class TransferPtpProductFragment extends BasePtpProductFragment {
    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
    }

    @Override
    public void loadData(boolean isRefresh) {
        if (loading) {
            return;
        }
        firstPage = (pageNum == 1);
        loading = true;
        ProductManager.getInstance().loadTransferProducts(getActivity(), pageNum, pageSize, new ProductCallback() {

            @Override
            public void onTransferListSuccess(int totalCount, List<PtpProduct> dataList) {
                if (firstPage) {
                    // Unlike the original product list, this uses the size of the first page
                    // rather than totalCount, and a null list counts as 0.
                    int count = null == dataList ? 0 : dataList.size();
                    //当记录的标的总数有效、本次总数不为0且两者一致时发送提示
                    if (-1 != PtpCounter.getTransferProductCount() && count != 0
                            && count == PtpCounter.getTransferProductCount()) {
                        RefreshController refreshController = SingletonFactory
                                .getInstance(RefreshController.class);
                        refreshController.notifyTab(1);
                    }
                    //保存标的总数
                    PtpCounter.saveTransferProductCount(count);
                }
                if(null!=dataList){
                    // A full page advances pageNum; a short page or a null list sets noMoreData.
                    if (dataList.size()==pageSize){
                        pageNum++;
                    }else{
                        noMoreData=true;
                    }
                }else{
                    noMoreData=true;
                }
                sendMessage(obtainMessage(0, dataList));
                loading = false;
            }

            @Override
            public void onError(LoadingErrorInfo errorInfo) {
                // pageNum is unchanged, so the same page is requested again on retry.
                sendMessage(obtainMessage(1, errorInfo));
                loading = false;
            }
        });
    }

    @Override
    public List<PtpProduct> preprocessList(List<PtpProduct> productList) {
        // The match is on getTransferId, so products with the same product id but different
        // transfers are all kept.
        List<PtpProduct> allList = new ArrayList<PtpProduct>();
        for (PtpProduct product : productList) {
            boolean contains = false;
            for (PtpProduct existingProduct : productAdapter.getDataList()) {
                if (product.getTransferId().equals(existingProduct.getTransferId())) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                allList.add(product);
            }
        }
        return allList;
    }
}
