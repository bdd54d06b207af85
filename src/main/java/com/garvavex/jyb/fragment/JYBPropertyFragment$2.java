package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garvavex.jyb.beans.CunGuanBean;
import com.garvavex.jyb.beans.JYBDaoQiBean;
import com.garvavex.jyb.beans.JYBJiJinBean;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.JhIncomeLogs;
import com.garvavex.jyb.beans.NewPropertyAccount;
import com.garvavex.jyb.beans.P2pTradNumberBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBCQGEnchashmentActivity;
import com.elsavik.garvavex.JYBCQGInActivity;
import com.elsavik.garvavex.JYBHtmlActivity;
import com.elsavik.garvavex.JYBOrderCQGActivity;

import java.util.HashMap;
import java.util.Map;

class JYBPropertyFragment$2 implements Handler.Callback {
    final JYBPropertyFragment fragment;

    JYBPropertyFragment$2(JYBPropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj != null) {
            fragment.pendingLoads = 0;
            fragment.pendingRetries = 0;
        }

        switch (msg.what) {
            case 1001:
                fragment.refreshView.onRefreshComplete();
                break;

            case 1265: {
                fragment.totalIncome = 0;
                fragment.totalHold = 0;
                Map<String, String> initIncomeAndHold = new HashMap<String, String>();
                initIncomeAndHold.put("tv_hold_value", "0.00");
                initIncomeAndHold.put("tv_total_get", "0.00");
                JYBConversionUtils.saveToSharedPrefer(initIncomeAndHold);

                if (msg.obj != null && msg.obj != null) {
                    NewPropertyAccount curAccount = (NewPropertyAccount) msg.obj;
                    fragment.currentAccount = curAccount;
                    if (curAccount.code == 0) {
                        if (curAccount.data != null) {
                            if (curAccount.data.cunqianguan != null
                                    && curAccount.data.cunqianguan.anticipated_income != null) {
                                String rateLabel = "七日年化收益率 " + curAccount.data.cunqianguan.anticipated_income;
                                fragment.rateText.setText(JYBConversionUtils.getStyleString2(rateLabel,
                                        rateLabel.indexOf(" ") + 1, rateLabel.indexOf("%") + 1, Color.parseColor("#d00000")));
                            }

                            if (curAccount.data.cunqianguan != null
                                    && curAccount.data.cunqianguan.HoldTotalIncome != null) {
                                fragment.totalIncome += Double.valueOf(curAccount.data.cunqianguan.HoldTotalIncome);
                            } else {
                                fragment.totalIncome += 0;
                            }

                            if (curAccount.data.cunqianguan != null
                                    && curAccount.data.cunqianguan.available_balance != null) {
                                fragment.totalHold += Double.valueOf(curAccount.data.cunqianguan.available_balance);
                            } else {
                                fragment.totalHold += 0;
                            }

                            if (curAccount.data.regular != null && curAccount.data.regular.shouyi != null) {
                                fragment.totalIncome += Double.valueOf(curAccount.data.regular.shouyi);
                            } else {
                                fragment.totalIncome += 0;
                            }

                            if (curAccount.data.regular != null && curAccount.data.regular.totalnum != null) {
                                fragment.totalHold += Double.valueOf(curAccount.data.regular.totalnum);
                            } else {
                                fragment.totalHold += 0;
                            }

                            if (curAccount.data.current != null && curAccount.data.current.shouyi != null) {
                                fragment.totalIncome += Double.valueOf(curAccount.data.current.shouyi);
                            } else {
                                fragment.totalIncome += 0;
                            }

                            if (curAccount.data.current != null && curAccount.data.current.totalnum != null) {
                                fragment.totalHold += Double.valueOf(curAccount.data.current.totalnum);
                            } else {
                                fragment.totalHold += 0;
                            }

                            Map<String, String> incomeAndHold = new HashMap<String, String>();

                            if (curAccount.data.yetshouyi != null) {
                                incomeAndHold.put("tv_yesterday_get",
                                        JYBConversionUtils.formatTosepara(curAccount.data.yetshouyi + "", "#,##0.00"));
                            }

                            fragment.incomeDisplay = JYBConversionUtils.formatTosepara(fragment.totalIncome + "", " #,##0.00");

                            if (curAccount.data.cunqianguan != null
                                    && curAccount.data.cunqianguan.available_balance != null) {
                                incomeAndHold.put("jyb_property_cqg_total",
                                        JYBConversionUtils.formatTosepara(curAccount.data.cunqianguan.available_balance + "", "#,##0.00"));
                            }

                            if (curAccount.data.cunqianguan != null
                                    && curAccount.data.cunqianguan.HoldTotalIncome != null) {
                                incomeAndHold.put("jyb_property_cqg_get",
                                        JYBConversionUtils.formatTosepara(curAccount.data.cunqianguan.HoldTotalIncome + "", "#,##0.00"));
                            }

                            if (curAccount.data.current != null) {
                                fragment.huoqiLayout.setVisibility(View.VISIBLE);
                                fragment.huoqiDivider.setVisibility(View.VISIBLE);
                                if (curAccount.data.current.totalnum != null) {
                                    incomeAndHold.put("jyb_huoqi_totalproperty2",
                                            "" + JYBConversionUtils.formatTosepara(curAccount.data.current.totalnum + "", "#,##0.00"));
                                } else {
                                    incomeAndHold.put("jyb_huoqi_totalproperty2", "0.00");
                                }
                                if (curAccount.data.current.shouyi != null) {
                                    incomeAndHold.put("jyb_huoqi_total_income",
                                            "" + JYBConversionUtils.formatTosepara(curAccount.data.current.shouyi + "", "#,##0.00"));
                                } else {
                                    incomeAndHold.put("jyb_huoqi_total_income", "0.00");
                                }
                            } else {
                                fragment.huoqiLayout.setVisibility(View.GONE);
                                fragment.huoqiDivider.setVisibility(View.GONE);
                            }

                            if (curAccount.data.regular != null) {
                                fragment.dingqiLayout.setVisibility(View.VISIBLE);
                                fragment.dingqiDivider.setVisibility(View.VISIBLE);
                                if (curAccount.data.regular.totalnum != null) {
                                    incomeAndHold.put("jyb_dingqi_totalproperty2",
                                            "" + JYBConversionUtils.formatTosepara(curAccount.data.regular.totalnum + "", "#,##0.00"));
                                } else {
                                    incomeAndHold.put("jyb_dingqi_totalproperty2", "0.00");
                                }
                                if (curAccount.data.regular.shouyi != null) {
                                    incomeAndHold.put("jyb_dingqi_total_income",
                                            "" + JYBConversionUtils.formatTosepara(curAccount.data.regular.shouyi + "", "#,##0.00"));
                                } else {
                                    incomeAndHold.put("jyb_dingqi_total_income", "0.00");
                                }
                            } else {
                                fragment.dingqiLayout.setVisibility(View.GONE);
                                fragment.dingqiDivider.setVisibility(View.GONE);
                            }

                            if (JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc") != null
                                    && JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc").equals("1")) {
                                if (curAccount.data.jinjiaosuo != null && curAccount.data.jinjiaosuo.shouyi != null) {
                                    fragment.totalIncome += Double.valueOf(curAccount.data.jinjiaosuo.shouyi);
                                } else {
                                    fragment.totalIncome += 0;
                                }
                                if (curAccount.data.jinjiaosuo != null && curAccount.data.jinjiaosuo.totalnum != null) {
                                    fragment.totalHold += Double.valueOf(curAccount.data.jinjiaosuo.totalnum);
                                } else {
                                    fragment.totalHold += 0;
                                }
                                if (curAccount.data.jinjiaosuo != null) {
                                    fragment.jinjiaosuoLayout.setVisibility(View.VISIBLE);
                                    fragment.jinjiaoDivider.setVisibility(View.VISIBLE);
                                    if (curAccount.data.jinjiaosuo.totalnum != null) {
                                        incomeAndHold.put("jyb_jinjiaosuo_totalproperty2",
                                                "" + JYBConversionUtils.formatTosepara(curAccount.data.jinjiaosuo.totalnum + "", "#,##0.00"));
                                    } else {
                                        incomeAndHold.put("jyb_jinjiaosuo_totalproperty2", "0.00");
                                    }
                                    if (curAccount.data.jinjiaosuo.shouyi != null) {
                                        incomeAndHold.put("jyb_jinjiaosuo_total_income",
                                                "" + JYBConversionUtils.formatTosepara(curAccount.data.jinjiaosuo.shouyi + "", "#,##0.00"));
                                    } else {
                                        incomeAndHold.put("jyb_jinjiaosuo_total_income", "0.00");
                                    }
                                } else {
                                    fragment.jinjiaosuoLayout.setVisibility(View.GONE);
                                    fragment.jinjiaoDivider.setVisibility(View.GONE);
                                }
                            }

                            if (curAccount.data.experience != null) {
                                fragment.tiyanjinLayout.setVisibility(View.VISIBLE);
                                if (curAccount.data.experience.totalnum != null) {
                                    incomeAndHold.put("tiyanjin_property_total",
                                            "" + JYBConversionUtils.formatTosepara(curAccount.data.experience.totalnum + "", "#,##0.00"));
                                } else {
                                    incomeAndHold.put("tiyanjin_property_total", "0.00");
                                }
                                if (curAccount.data.experience.shouyi != null) {
                                    incomeAndHold.put("jyb_tiyanjin_total_income",
                                            "" + JYBConversionUtils.formatTosepara(curAccount.data.experience.shouyi + "", "#,##0.00"));
                                } else {
                                    incomeAndHold.put("jyb_tiyanjin_total_income", "0.00");
                                }
                            } else {
                                fragment.tiyanjinLayout.setVisibility(View.GONE);
                            }

                            incomeAndHold.put("tv_hold_value", JYBConversionUtils.formatTosepara(fragment.totalHold + "", "#,##0.00"));
                            incomeAndHold.put("tv_total_get", JYBConversionUtils.formatTosepara(fragment.totalIncome + "", "#,##0.00"));
                            JYBConversionUtils.saveToSharedPrefer(incomeAndHold);
                            fragment.loadBaoYaAccount();
                        }
                    } else if (curAccount.code != 10086) {
                        JYBConversionUtils.showToast(curAccount.msg + "");
                    }
                }
                fragment.hideLoading();
                break;
            }

            case 1399:
                if (msg.obj != null) {
                    CunGuanBean cunGuanBean = (CunGuanBean) msg.obj;
                    if (cunGuanBean != null) {
                        if (cunGuanBean.code == 0) {
                            if (cunGuanBean.data != null && cunGuanBean.data.available_balance != null) {
                                fragment.cunguanText.setText(JYBConversionUtils.formatTosepara(cunGuanBean.data.available_balance + "", "#,##0.00"));
                                fragment.totalHold += Double.valueOf(cunGuanBean.data.available_balance);
                                Map<String, String> balanceMap = new HashMap<String, String>();
                                balanceMap.put("cunguan_total_get",
                                        JYBConversionUtils.formatTosepara(cunGuanBean.data.available_balance + "", "#,##0.00"));
                                JYBConversionUtils.saveToSharedPrefer(balanceMap);
                            }
                            fragment.loadJiJinHoldings();
                        } else if (cunGuanBean.code != 10086) {
                            JYBConversionUtils.showToast(cunGuanBean.msg + "");
                        }
                    }
                }
                fragment.hideLoading();
                break;

            case 1062:
                if (msg.obj != null) {
                    JhCardListBean cardListBean = (JhCardListBean) msg.obj;
                    if (cardListBean != null) {
                        if (cardListBean.code == 0) {
                            if (cardListBean.data != null && cardListBean.data.size() > 0) {
                                if (fragment.bankAction == 1) {
                                    if (fragment.currentAccount != null && fragment.currentAccount.data != null && fragment.currentAccount.data.cunqianguan != null && fragment.currentAccount.data.cunqianguan.FundCode != null && fragment.currentAccount.data.cunqianguan.FundSimpleName != null) {
                                        Intent depositIntent = new Intent(fragment.getActivity(), JYBCQGInActivity.class);
                                        depositIntent.putExtra("fundCode", fragment.currentAccount.data.cunqianguan.FundCode);
                                        depositIntent.putExtra("fundName", fragment.currentAccount.data.cunqianguan.FundSimpleName);
                                        fragment.startActivity(depositIntent);
                                        fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
                                    }
                                } else if (fragment.bankAction == 2) {
                                    Intent withdrawIntent = new Intent(fragment.getActivity(), JYBCQGEnchashmentActivity.class);
                                    fragment.startActivity(withdrawIntent);
                                    fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
                                } else {
                                    Intent orderIntent = new Intent(fragment.getActivity(), JYBOrderCQGActivity.class);
                                    fragment.startActivity(orderIntent);
                                    fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
                                }
                            } else {
                                Intent bankIntent = new Intent(fragment.getActivity(), JYBHtmlActivity.class);
                                bankIntent.putExtra("url", "https://finance.example/pay/mobilesinaddbankcard?user_id"
                                        + "=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                                fragment.startActivity(bankIntent);
                                fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
                            }
                        } else if (cardListBean.code != 10086) {
                            JYBConversionUtils.showToast(cardListBean.msg + "");
                        }
                    }
                    fragment.hideLoading();
                }
                break;

            case 1097: {
                fragment.hideLoading();
                if (msg.obj != null) {
                    P2pTradNumberBean tradNumberBean = (P2pTradNumberBean) msg.obj;
                    if (tradNumberBean.code == 0) {
                        Intent urlIntent = new Intent(fragment.getActivity(), JYBHtmlActivity.class);
                        urlIntent.putExtra("url", tradNumberBean.data);
                        urlIntent.putExtra("title", "修改支付密码");
                        urlIntent.putExtra("isTiaoZhuan", true);
                        fragment.startActivity(urlIntent);
                        fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
                    } else if (tradNumberBean.code != 10086) {
                        JYBConversionUtils.showToast(tradNumberBean.msg + "");
                    }
                }
                break;
            }

            case 1271:
                if (msg.obj != null) {
                    fragment.pendingState = 0;
                    JYBJiJinBean jiJinBean = (JYBJiJinBean) msg.obj;
                    if (jiJinBean != null) {
                        if (jiJinBean.code == 0) {
                            fragment.onRequestSuccess();
                            if ((jiJinBean.data != null) && (jiJinBean.data.list != null) && (jiJinBean.data.list.size() > 0)) {
                                fragment.jijinBean = jiJinBean;
                                fragment.jijinLayout.setVisibility(View.VISIBLE);
                                fragment.jijinDivider.setVisibility(View.VISIBLE);
                            } else {
                                fragment.jijinLayout.setVisibility(View.GONE);
                                fragment.jijinDivider.setVisibility(View.GONE);
                            }
                            if ((jiJinBean.data != null) && (jiJinBean.data.is_fund != null) && (jiJinBean.data.is_fund.equals("1"))) {
                                fragment.jijinLayout.setVisibility(View.VISIBLE);
                                fragment.jijinDivider.setVisibility(View.VISIBLE);
                            } else {
                                fragment.jijinLayout.setVisibility(View.GONE);
                                fragment.jijinDivider.setVisibility(View.GONE);
                            }
                            fragment.onRequestSuccess();
                            fragment.refreshSummary();
                        } else {
                            fragment.jijinDivider.setVisibility(View.GONE);
                            fragment.jijinLayout.setVisibility(View.GONE);
                            if (jiJinBean.code != 10086) {
                                JYBConversionUtils.showToast(jiJinBean.msg + "");
                            }
                            fragment.refreshSummary();
                        }
                    }
                }
                // 未收到响应时延时刷新汇总
                fragment.msgHandler.postDelayed(new JYBPropertyFragment$2$1(this), 2500L);
                fragment.hideLoading();
                break;

            case 1164:
                if (msg.obj != null) {
                    JhIncomeLogs incomeLogs = (JhIncomeLogs) msg.obj;
                    if (incomeLogs.code == 0) {
                        if (incomeLogs.data != null) {
                            fragment.propertyBean.shouYi = incomeLogs;
                            JYBConversionUtils.saveObject(incomeLogs, fragment.getActivity(), "shouYi");
                        } else {
                            if (JYBConversionUtils.readobject(fragment.getActivity(), "shouYi") != null) {
                                fragment.propertyBean.shouYi =
                                        (JhIncomeLogs) JYBConversionUtils.readobject(fragment.getActivity(), "shouYi");
                            }
                        }
                    } else if (incomeLogs.code != 10086) {
                        JYBConversionUtils.showToast(incomeLogs.msg + "");
                    }
                }
                fragment.refreshView.onRefreshComplete();
                break;

            case 1395:
                if (msg.obj != null) {
                    NewPropertyAccount jinjiaoAcc = (NewPropertyAccount) msg.obj;
                    fragment.jinjiaoAccount = jinjiaoAcc;
                    if (jinjiaoAcc.code == 0) {
                        if (jinjiaoAcc.data != null) {
                            if (JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc") != null
                                    && !JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc").equals("1")) {
                                if (jinjiaoAcc.data.jinjiaosuo != null && jinjiaoAcc.data.jinjiaosuo.shouyi != null) {
                                    fragment.totalIncome += Double.valueOf(jinjiaoAcc.data.jinjiaosuo.shouyi);
                                } else if (fragment.currentAccount != null && fragment.currentAccount.data != null
                                        && fragment.currentAccount.data.jinjiaosuo != null
                                        && fragment.currentAccount.data.jinjiaosuo.shouyi != null) {
                                    fragment.totalIncome += Double.valueOf(fragment.currentAccount.data.jinjiaosuo.shouyi);
                                }
                                if (jinjiaoAcc.data.jinjiaosuo != null && jinjiaoAcc.data.jinjiaosuo.totalnum != null) {
                                    fragment.totalHold += Double.valueOf(jinjiaoAcc.data.jinjiaosuo.totalnum);
                                } else if (fragment.currentAccount != null && fragment.currentAccount.data != null
                                        && fragment.currentAccount.data.jinjiaosuo != null
                                        && fragment.currentAccount.data.jinjiaosuo.totalnum != null) {
                                    fragment.totalHold += Double.valueOf(fragment.currentAccount.data.jinjiaosuo.totalnum);
                                }
                                Map<String, String> jinjiaoMap = new HashMap<String, String>();
                                if (jinjiaoAcc.data.jinjiaosuo != null) {
                                    fragment.jinjiaosuoLayout.setVisibility(View.VISIBLE);
                                    fragment.jinjiaoDivider.setVisibility(View.VISIBLE);
                                    if (jinjiaoAcc.data.jinjiaosuo.totalnum != null) {
                                        jinjiaoMap.put("jyb_jinjiaosuo_totalproperty2",
                                                "" + JYBConversionUtils.formatTosepara(jinjiaoAcc.data.jinjiaosuo.totalnum + "", "#,##0.00"));
                                    } else {
                                        jinjiaoMap.put("jyb_jinjiaosuo_totalproperty2", "0.00");
                                    }
                                    if (jinjiaoAcc.data.jinjiaosuo.shouyi != null) {
                                        jinjiaoMap.put("jyb_jinjiaosuo_total_income",
                                                "" + JYBConversionUtils.formatTosepara(jinjiaoAcc.data.jinjiaosuo.shouyi + "", "#,##0.00"));
                                    } else {
                                        jinjiaoMap.put("jyb_jinjiaosuo_total_income", "0.00");
                                    }
                                } else if (fragment.currentAccount != null && fragment.currentAccount.data != null
                                        && fragment.currentAccount.data.jinjiaosuo != null) {
                                    fragment.jinjiaosuoLayout.setVisibility(View.VISIBLE);
                                    fragment.jinjiaoDivider.setVisibility(View.VISIBLE);
                                    if (fragment.currentAccount.data.jinjiaosuo.totalnum != null) {
                                        jinjiaoMap.put("jyb_jinjiaosuo_totalproperty2",
                                                "" + JYBConversionUtils.formatTosepara(fragment.currentAccount.data.jinjiaosuo.totalnum + "", "#,##0.00"));
                                    } else {
                                        jinjiaoMap.put("jyb_jinjiaosuo_totalproperty2", "0.00");
                                    }
                                    if (fragment.currentAccount.data.jinjiaosuo.shouyi != null) {
                                        jinjiaoMap.put("jyb_jinjiaosuo_total_income",
                                                "" + JYBConversionUtils.formatTosepara(fragment.currentAccount.data.jinjiaosuo.shouyi + "", "#,##0.00"));
                                    } else {
                                        jinjiaoMap.put("jyb_jinjiaosuo_total_income", "0.00");
                                    }
                                } else {
                                    fragment.jinjiaosuoLayout.setVisibility(View.GONE);
                                    fragment.jinjiaoDivider.setVisibility(View.GONE);
                                }
                                jinjiaoMap.put("tv_hold_value", JYBConversionUtils.formatTosepara(fragment.totalHold + "", "#,##0.00"));
                                jinjiaoMap.put("tv_total_get", JYBConversionUtils.formatTosepara(fragment.totalIncome + "", "#,##0.00"));
                                JYBConversionUtils.saveToSharedPrefer(jinjiaoMap);
                            }
                            fragment.loadJiJinHoldings();
                        }
                    } else if (jinjiaoAcc.code != 10086) {
                        JYBConversionUtils.showToast(jinjiaoAcc.msg + "");
                    }
                }
                fragment.hideLoading();
                break;

            case 1119:
                if (msg.obj != null) {
                    JYBDaoQiBean daoQiBean = (JYBDaoQiBean) msg.obj;
                    if (daoQiBean.code == 0) {
                        fragment.daoqiBean = daoQiBean;
                        fragment.groupDaoQiByDate();
                    } else if (daoQiBean.code != 10086) {
                        JYBConversionUtils.showToast(daoQiBean.msg + "");
                    }
                }
                break;
        }

        return false;
    }
}
