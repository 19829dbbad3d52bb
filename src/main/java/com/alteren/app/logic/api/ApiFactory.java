/*
 * Returns ProductApiImpl from SingletonFactory.getInstance as a ProductApi, so callers only ever
 * hold the contract type.
 */
package com.alteren.app.logic.api;

import com.alteren.app.logic.api.contract.ProductApi;
import com.alteren.app.logic.api.impl.ProductApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class ApiFactory {

    public static ProductApi getApi() {
        return SingletonFactory.getInstance(ProductApiImpl.class);
    }
}
