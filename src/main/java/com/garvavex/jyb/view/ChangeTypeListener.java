/*
 * Callback interface whose one method receives an int type number.
 */
package com.garvavex.jyb.view;

public interface ChangeTypeListener {
    void Change(int type_num);
}
