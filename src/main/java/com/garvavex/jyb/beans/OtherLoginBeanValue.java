/*
 * Holds the signed-in user's details after that login: tokens, a session id, a version, names, a
 * mobile number, icons and photos, all as strings. The owning bean is fixed at construction, and
 * every field starts null.
 */
package com.garvavex.jyb.beans;

public class OtherLoginBeanValue {
    final OtherLoginBean bean;
    public String tokens;
    public String style_sign;
    public String mobile;
    public String level_icon;
    public String verified_icon;
    public String photo;
    public String user_name;
    public String user_id;
    public String big_photo;
    public String sess_id;
    public String ver;

    public OtherLoginBeanValue(OtherLoginBean bean) {
        super();
        this.bean = bean;
    }

}
