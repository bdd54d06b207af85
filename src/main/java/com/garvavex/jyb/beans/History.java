/*
 * Response bean for a date-value series: data holds minimum and maximum dates and values plus a
 * list of Bean2 points, all as strings, and toString prints down through every level.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class History {
    public String code;
    public String msg;
    public Bight data;

    @Override
    public String toString() {
        return "History [code=" + code + ", msg=" + msg + ", data=" + data
                + "]";
    }

    public class Bean2 {
        public String date;
        public String value;

        @Override
        public String toString() {
            return "Bean2 [date=" + date + ", value=" + value + "]";
        }

    }

    public class Bight {
        public String min_date;
        public String max_date;
        public String min_value;
        public String max_value;
        /**
         * A string, not a boolean, so checks must compare its text.
         */
        public String is_7yield;

        public List<Bean2> data;


        @Override
        public String toString() {
            return "Bight [min_date=" + min_date + ", max_date=" + max_date
                    + ", min_value=" + min_value + ", max_value=" + max_value
                    + ", is_7yield=" + is_7yield + ", data=" + data + "]";
        }

    }

}
