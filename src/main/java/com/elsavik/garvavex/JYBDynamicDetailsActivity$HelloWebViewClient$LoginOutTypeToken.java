package com.elsavik.garvavex;

import com.google.gson.reflect.TypeToken;
import com.garvavex.jyb.beans.LoginOutBean$Bean;

class JYBDynamicDetailsActivity$HelloWebViewClient$LoginOutTypeToken extends
       TypeToken<LoginOutBean$Bean> {

    final JYBDynamicDetailsActivity$HelloWebViewClient client;

    JYBDynamicDetailsActivity$HelloWebViewClient$LoginOutTypeToken(JYBDynamicDetailsActivity$HelloWebViewClient client) {

        this.client = client;
    }

}
