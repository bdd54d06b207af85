package com.garvavex.jyb.beans;

/**
 * Fund reference inside an entry: fund name and fund id, both strings.
 */
public class JhUserZoneHeaderBean$Data$States$StatesValue$Note {
    public String fund_name;
    public String fund_id;
    final JhUserZoneHeaderBean$Data$States$StatesValue outer;

    public JhUserZoneHeaderBean$Data$States$StatesValue$Note(JhUserZoneHeaderBean$Data$States$StatesValue value) {
        outer = value;
    }
}
