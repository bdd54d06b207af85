package com.garvavex.jyb.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBHtmlActivity;

class JYBDiscoverFragment$10 implements ViewPager.OnPageChangeListener {
    final JYBDiscoverFragment fragment;

    JYBDiscoverFragment$10(JYBDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    // Cuts the url before the session id so the id is not written to the log
    private static String withoutSession(String url) {
        int cut = url.indexOf("sess_id");
        return cut >= 0 ? url.substring(0, cut) : url;
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.scrollListenerOne.onLoadAllComplete(false);
        this.fragment.scrollListenerTwo.onLoadAllComplete(false);
        this.fragment.scrollListenerFour.onLoadAllComplete(false);
        this.fragment.scrollListenerFive.onLoadAllComplete(false);
        this.fragment.scrollListenerThree.onLoadAllComplete(false);
        this.fragment.footerTextFive.setText("正在努力加载...");
        this.fragment.footerProgressFive.setVisibility(View.VISIBLE);
        this.fragment.footerTextOne.setText("正在努力加载...");
        this.fragment.footerProgressOne.setVisibility(View.VISIBLE);
        this.fragment.footerTextTwo.setText("正在努力加载...");
        this.fragment.footerProgressTwo.setVisibility(View.VISIBLE);
        this.fragment.footerTextThree.setText("正在努力加载...");
        this.fragment.footerProgressThree.setVisibility(View.VISIBLE);
        this.fragment.footerTextFour.setText("正在努力加载...");
        this.fragment.footerProgressFour.setVisibility(View.VISIBLE);
        this.fragment.selectedIndex = position;
        this.fragment.buyTabOne.setTextColor(JYBConversionUtils.getColorById(2131492872));
        this.fragment.buyTabTwo.setTextColor(JYBConversionUtils.getColorById(2131492872));
        this.fragment.buyTabThree.setTextColor(JYBConversionUtils.getColorById(2131492872));
        this.fragment.buyTabFour.setTextColor(JYBConversionUtils.getColorById(2131492872));
        this.fragment.buyTabTransfer.setTextColor(JYBConversionUtils.getColorById(2131492872));
        if (position == 0) {
            this.fragment.buyTabOne.setTextColor(JYBConversionUtils.getColorById(2131493054));
            if (!(this.fragment.topTitleData == null || this.fragment.topTitleData.data == null || this.fragment.topTitleData.data.list.size() <= 0) && this.fragment.needLoadFirstPage) {
                if (this.fragment.topTitleData.data.list.get(position).url != null && this.fragment.topTitleData.data.list.get(position).url.length() > 0) {
                    if (this.fragment.topTitleData.data.list.get(position).title.equals("基金")) {
                        this.fragment.jijinUrl = this.fragment.topTitleData.data.list.get(position).url;
                        if (this.fragment.jijinUrl.contains("sess_id=")) {
                            String preKey = JYBHtmlActivity.getKeyFromUrl(this.fragment.jijinUrl, "sess_id");
                            if (preKey == null || preKey.isEmpty()) {
                                this.fragment.jijinUrl += JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                            } else {
                                this.fragment.jijinUrl = this.fragment.jijinUrl.replace(preKey, JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                            }
                        } else {
                            this.fragment.jijinUrl += "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                        }
                        JYBConversionUtils.outputLog("zts", withoutSession(this.fragment.jijinUrl) + "", "jijinUrl");
                        this.fragment.fundWebView.loadUrl(this.fragment.jijinUrl);
                    } else {
                        String url = this.fragment.topTitleData.data.list.get(position).url;
                        String fullUrl;
                        if (url.contains("?")) {
                            fullUrl = url + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                        } else {
                            fullUrl = url + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                        }
                        this.fragment.newsWebView.loadUrl(fullUrl);
                    }
                }
                this.fragment.needLoadFirstPage = false;
            }
        }
        if (position == 1) {
            this.fragment.buyTabTwo.setTextColor(JYBConversionUtils.getColorById(2131493054));
            if (!(this.fragment.topTitleData == null || this.fragment.topTitleData.data == null || this.fragment.topTitleData.data.list.size() <= 0) && this.fragment.needLoadSecondPage) {
                if (this.fragment.topTitleData.data.list.get(position).url == null || this.fragment.topTitleData.data.list.get(position).url.length() <= 0) {
                    this.fragment.clearBuyHints();
                    this.fragment.loadTabData(this.fragment.topTitleData.data.list.get(position).investment_type);
                } else if (this.fragment.topTitleData.data.list.get(position).title.equals("基金")) {
                    this.fragment.jijinUrl = this.fragment.topTitleData.data.list.get(position).url;
                    if (this.fragment.jijinUrl.contains("sess_id=")) {
                        String preKey = JYBHtmlActivity.getKeyFromUrl(this.fragment.jijinUrl, "sess_id");
                        if (preKey == null || preKey.isEmpty()) {
                            this.fragment.jijinUrl += JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                        } else {
                            this.fragment.jijinUrl = this.fragment.jijinUrl.replace(preKey, JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                        }
                    } else {
                        this.fragment.jijinUrl += "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                    }
                    JYBConversionUtils.outputLog("zts", withoutSession(this.fragment.jijinUrl) + "", "jijinUrl");
                    this.fragment.fundWebView.loadUrl(this.fragment.jijinUrl);
                } else {
                    String url = this.fragment.topTitleData.data.list.get(position).url;
                    if (!url.contains("sess_id")) {
                        if (url.contains("?")) {
                            url = url + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                        } else {
                            url = url + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                        }
                    }
                    this.fragment.newsWebView.loadUrl(url);
                }
                this.fragment.needLoadSecondPage = false;
            }
        }
        if (position == 2) {
            this.fragment.buyTabThree.setTextColor(JYBConversionUtils.getColorById(2131493054));
            if (!(this.fragment.topTitleData == null || this.fragment.topTitleData.data == null || this.fragment.topTitleData.data.list.size() <= 0) && this.fragment.needLoadThirdPage) {
                this.fragment.clearBuyHints();
                if (this.fragment.topTitleData.data.list.get(position).url != null && this.fragment.topTitleData.data.list.get(position).url.length() > 0) {
                    if (this.fragment.topTitleData.data.list.get(position).title.equals("基金")) {
                        this.fragment.jijinUrl = this.fragment.topTitleData.data.list.get(position).url;
                        if (this.fragment.jijinUrl.contains("sess_id=")) {
                            String preKey = JYBHtmlActivity.getKeyFromUrl(this.fragment.jijinUrl, "sess_id");
                            if (preKey == null || preKey.isEmpty()) {
                                this.fragment.jijinUrl += JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                            } else {
                                this.fragment.jijinUrl = this.fragment.jijinUrl.replace(preKey, JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                            }
                        } else {
                            this.fragment.jijinUrl += "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                        }
                        JYBConversionUtils.outputLog("zts", withoutSession(this.fragment.jijinUrl) + "", "jijinUrl");
                        this.fragment.fundWebView.loadUrl(this.fragment.jijinUrl);
                    } else {
                        String strWebUrl = this.fragment.topTitleData.data.list.get(position).url;
                        if (!strWebUrl.contains("sess_id")) {
                            if (strWebUrl.contains("?")) {
                                strWebUrl = strWebUrl + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                            } else {
                                strWebUrl = strWebUrl + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                            }
                        }
                        this.fragment.newsWebView.loadUrl(strWebUrl);
                    }
                } else {
                    this.fragment.loadTabData(this.fragment.topTitleData.data.list.get(position).investment_type);
                }
                this.fragment.needLoadThirdPage = false;
            }
        }
        if (position == 3) {
            this.fragment.buyTabTransfer.setTextColor(JYBConversionUtils.getColorById(2131493054));
            if (!(this.fragment.topTitleData == null || this.fragment.topTitleData.data == null || this.fragment.topTitleData.data.list.size() <= 0)) {
                if (this.fragment.topTitleData.data.list.get(position).title.equals("转让")) {
                    this.fragment.headerIconOne.setVisibility(8);
                }
                if (this.fragment.needLoadFourthPage) {
                    this.fragment.clearBuyHints();
                    if (this.fragment.topTitleData.data.list.get(position).url != null && this.fragment.topTitleData.data.list.get(position).url.length() > 0) {
                        if (this.fragment.topTitleData.data.list.get(position).title.equals("基金")) {
                            this.fragment.jijinUrl = this.fragment.topTitleData.data.list.get(position).url;
                            if (this.fragment.jijinUrl.contains("sess_id=")) {
                                String preKey = JYBHtmlActivity.getKeyFromUrl(this.fragment.jijinUrl, "sess_id");
                                if (preKey == null || preKey.isEmpty()) {
                                    this.fragment.jijinUrl += JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                                } else {
                                    this.fragment.jijinUrl = this.fragment.jijinUrl.replace(preKey, JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                                }
                            } else {
                                this.fragment.jijinUrl += "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                            }
                            JYBConversionUtils.outputLog("zts", withoutSession(this.fragment.jijinUrl) + "", "jijinUrl");
                            this.fragment.fundWebView.loadUrl(this.fragment.jijinUrl);
                        } else {
                            String url = this.fragment.topTitleData.data.list.get(position).url;
                            if (!url.contains("sess_id")) {
                                if (url.contains("?")) {
                                    url = url + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                                } else {
                                    url = url + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                                }
                            }
                            this.fragment.newsWebView.loadUrl(url);
                        }
                    } else {
                        this.fragment.clearBuyHints();
                        this.fragment.loadTabData(this.fragment.topTitleData.data.list.get(position).investment_type);
                    }
                    this.fragment.needLoadFourthPage = false;
                }
            }
        }
        if (position == 4) {
            this.fragment.buyTabFour.setTextColor(JYBConversionUtils.getColorById(2131493054));
            if (!(this.fragment.topTitleData == null || this.fragment.topTitleData.data == null || this.fragment.topTitleData.data.list.size() <= 0)) {
                if (this.fragment.topTitleData.data.list.get(position).title.equals("转让")) {
                    this.fragment.headerIconTwo.setVisibility(8);
                }
                if (this.fragment.needLoadFifthPage) {
                    if (this.fragment.topTitleData.data.list.get(position).url != null && this.fragment.topTitleData.data.list.get(position).url.length() > 0) {
                        if (this.fragment.topTitleData.data.list.get(position).title.equals("基金")) {
                            this.fragment.jijinUrl = this.fragment.topTitleData.data.list.get(position).url;
                            if (this.fragment.jijinUrl.contains("sess_id=")) {
                                String preKey = JYBHtmlActivity.getKeyFromUrl(this.fragment.jijinUrl, "sess_id");
                                if (preKey == null || preKey.isEmpty()) {
                                    this.fragment.jijinUrl += JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                                } else {
                                    this.fragment.jijinUrl = this.fragment.jijinUrl.replace(preKey, JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                                }
                            } else {
                                this.fragment.jijinUrl += "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                            }
                            JYBConversionUtils.outputLog("zts", withoutSession(this.fragment.jijinUrl) + "", "jijinUrl");
                            this.fragment.fundWebView.loadUrl(this.fragment.jijinUrl);
                        } else {
                            String url = this.fragment.topTitleData.data.list.get(position).url;
                            if (!url.contains("sess_id")) {
                                if (url.contains("?")) {
                                    url = url + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                                } else {
                                    url = url + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                                }
                            }
                            this.fragment.newsWebView.loadUrl(url);
                        }
                    } else {
                        this.fragment.clearBuyHints();
                        this.fragment.loadTabData(this.fragment.topTitleData.data.list.get(position).investment_type);
                    }
                    this.fragment.needLoadFifthPage = false;
                }
            }
        }
        this.fragment.currentPageIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 1 && this.fragment.getActivity() != null && this.fragment.getActivity().getCurrentFocus() != null) {
            this.fragment.getActivity().getCurrentFocus().clearFocus();
        }
    }
}
