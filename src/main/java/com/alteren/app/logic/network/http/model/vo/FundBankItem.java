package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class FundBankItem implements Serializable {

    private static final long serialVersionUID = 1L;

}
