/*
 * Exposes the payment library's result activity under this app's package without adding behavior.
 */
package com.cynotix.cdwy;

public class WXPayEntryActivity extends com.fuiou.pay.lib.bank.activity.payresult.WXPayEntryActivity{

}
