/*
 * Response holding one list of SpeciallyInviteZoneItem entries, added to what BaseRsp carries.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.SpeciallyInviteZoneItem;

import java.util.List;

/**
 * 专属邀请专区列表
 * */
public class GetSpeciallyInviteZoneListRsp extends BaseRsp{

    private static final long serialVersionUID = 5194905681074470153L;

    private List<SpeciallyInviteZoneItem> list = null;

    public List<SpeciallyInviteZoneItem> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through getList.
     */
    public void setList(List<SpeciallyInviteZoneItem> list) {
        this.list = list;
    }

}
