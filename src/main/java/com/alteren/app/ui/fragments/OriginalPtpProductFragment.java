/*
 * Pages through the original product list: loadData asks ProductManager for page pageNum, and the
 * callback updates the inherited paging fields and posts the outcome as a message, with what 0
 * carrying the list and what 1 carrying the error. On the first page only, the total reported by
 * the server is compared with the count that PtpCounter saved last time, and tab 1 is notified
 * when the two are equal and nonzero. preprocessList then drops any incoming product whose product
 * id is already in the adapter. loading blocks overlapping requests until one of the two callbacks
 * clears it.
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

/**
 * <h>原始债权理财产品</h>
 */
public class OriginalPtpProductFragment extends BasePtpProductFragment {

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // A call made while a request is still in flight does nothing, and loading is cleared only
        // in the two callbacks.
        if (loading) {
            return;
        }
        // This is captured before the request because the success callback may increment pageNum.
        firstPage = (pageNum == 1);
        loading = true;
        ProductManager.getInstance().loadOriginalProducts(getActivity(), pageNum, pageSize, new ProductCallback() {
            @Override
            public void onOriginalListSuccess(int totalCount, List<PtpProduct> dataList) {
                if (firstPage) {
                    //当记录的标的总数有效、不为0且与本次总数一致时发送提示
                    if (-1 != PtpCounter.getOriginalProductCount() && PtpCounter.getOriginalProductCount() !=0
                            && PtpCounter.getOriginalProductCount() == totalCount) {
                        RefreshController refreshController = SingletonFactory
                                .getInstance(RefreshController.class);
                        refreshController.notifyTab(1);
                    }
                    //保存标的总数
                    PtpCounter.saveOriginalProductCount(totalCount);
                }
                if (null != dataList) {
                    // A full page means more data may follow: with pageSize 10, a page of 10 moves
                    // pageNum to 2, while a page of 7 sets noMoreData.
                    if (dataList.size()==pageSize){
                        pageNum++;
                    }else{
                        noMoreData=true;
                    }
                }else{
                    noMoreData=true;
                }
                // The list is sent as it arrived, even when null.
                sendMessage(obtainMessage(0, dataList));
                loading = false;
            }

            @Override
            public void onError(LoadingErrorInfo errorInfo) {
                // pageNum is left unchanged on error, so the next load asks for the same page
                // again.
                sendMessage(obtainMessage(1, errorInfo));
                loading = false;
            }
        });
    }

    @Override
    public List<PtpProduct> preprocessList(List<PtpProduct> productList) {
        // Duplicates are checked only against the adapter's current data, so two equal ids inside
        // productList are both kept.
        List<PtpProduct> allList = new ArrayList<PtpProduct>();
        for (PtpProduct product : productList) {
            boolean contains = false;
            for (PtpProduct existingProduct : productAdapter.getDataList()) {
                if (product.getProductId().equals(existingProduct.getProductId())) {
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
