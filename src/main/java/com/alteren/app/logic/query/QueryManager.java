/*
 * Static access point that returns the SingletonFactory instance of QueryServiceImpl, exposed
 * through the QueryService interface.
 */
package com.alteren.app.logic.query;

import com.alteren.app.logic.query.impl.QueryServiceImpl;
import com.alteren.app.logic.query.service.QueryService;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class QueryManager {

    public static QueryService getQueryService() {
        return SingletonFactory.getInstance(QueryServiceImpl.class);
    }

}
