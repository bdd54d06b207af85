/*
 * Captures LoginOutBean.Bean as a generic type that Gson can read at runtime.
 */
package com.garvavex.jyb.beans.utils;

import com.google.gson.reflect.TypeToken;
import com.garvavex.jyb.beans.LoginOutBean;

final class LoginOutBeanType extends TypeToken<LoginOutBean.Bean> {}
