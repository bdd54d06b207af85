/*
 * A package-private interface with no methods; the trading activity holds one as its callback.
 */
package com.garvavex.jyb.liantai;

interface FundTradingCallback {
}
