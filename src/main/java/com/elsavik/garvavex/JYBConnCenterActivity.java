package com.elsavik.garvavex;

/**
 * 联系中心。Started from the "mine" tab (id_mine_conn_center) with no extras; it is the contact
 * and feedback screen {@link JYBConnActivity}.
 */
public class JYBConnCenterActivity extends JYBConnActivity {
}
