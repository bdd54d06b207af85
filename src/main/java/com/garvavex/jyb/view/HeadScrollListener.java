/*
 * Callback interface of three no-argument notifications; implementers decide what each means.
 */
package com.garvavex.jyb.view;

public interface HeadScrollListener {
    void noHead();

    void hasHead();

    void allHeadShow();
}
