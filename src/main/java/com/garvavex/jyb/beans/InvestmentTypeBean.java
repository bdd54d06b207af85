package com.garvavex.jyb.beans;

import java.util.List;

public class InvestmentTypeBean {
    public String msg;
    public int code;
    public List<TypeValue> data;

    /**
     * investment_type is an int here, matching InvestmentBean2 and Investion but not the String in
     * InvestmentBean3.
     */
    public class TypeValue {
        public String investment_name;
        public int investment_type;
        public String is_default;
        public String select;
    }
}
