/*
 * Static access point that returns the SingletonFactory instance of PlanServiceImpl as a
 * PlanService.
 */
package com.alteren.app.logic.plan;

import com.alteren.app.logic.plan.impl.PlanServiceImpl;
import com.alteren.app.logic.plan.service.PlanService;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class PlanManager {

    public static PlanService getPlanService() {
        return SingletonFactory.getInstance(PlanServiceImpl.class);
    }
}
