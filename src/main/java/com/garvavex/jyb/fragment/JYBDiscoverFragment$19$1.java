package com.garvavex.jyb.fragment;

import com.garvavex.jyb.beans.ShowViewBean;

class JYBDiscoverFragment$19$1 implements Runnable {
    final ShowViewBean bean;
    final JYBDiscoverFragment$19 listener;

    JYBDiscoverFragment$19$1(JYBDiscoverFragment$19 listener, ShowViewBean showViewBean) {
        this.listener = listener;
        this.bean = showViewBean;
    }

    @Override
    public void run() {
        if (this.listener.fragment.getActivity() != null) {
            this.listener.fragment.showPopup(this.listener.fragment.tabIndicatorView, this.bean);
        }
    }
}
