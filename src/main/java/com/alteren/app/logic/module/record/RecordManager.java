/*
 * Static access point for record queries that returns the RecordServiceImpl instance from
 * SingletonFactory under the RecordService interface.
 */
package com.alteren.app.logic.module.record;

import com.alteren.app.logic.module.record.impl.RecordServiceImpl;
import com.alteren.app.logic.module.record.service.RecordService;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class RecordManager {

    public static RecordService getRecordService() {
        return SingletonFactory.getInstance(RecordServiceImpl.class);
    }

}
