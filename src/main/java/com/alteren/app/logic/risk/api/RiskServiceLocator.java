/*
 * Returns the shared RiskServiceImpl from SingletonFactory, typed as RiskService, so callers
 * depend only on the recharge and withdrawal contract.
 */
package com.alteren.app.logic.risk.api;

import com.alteren.app.logic.risk.api.contract.RiskService;
import com.alteren.app.logic.risk.api.impl.RiskServiceImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 功能：风控预审核流程验证服务定位器<br>
 */
public class RiskServiceLocator {
    
    public static RiskService getService() {
        return SingletonFactory.getInstance(RiskServiceImpl.class);
    }
    
}
