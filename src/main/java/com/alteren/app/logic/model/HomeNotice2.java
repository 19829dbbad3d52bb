package com.alteren.app.logic.model;

import java.io.Serializable;

public class HomeNotice2 implements Serializable {

    private static final long serialVersionUID = 1L;

}
