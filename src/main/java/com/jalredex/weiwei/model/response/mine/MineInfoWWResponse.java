/*
 * Reply model for the user's account summary: two string values, balance and amount, on top of the
 * inherited status code and message.
 */
package com.jalredex.weiwei.model.response.mine;

import com.jalredex.weiwei.model.response.BaseAbsWWResponse;

public class MineInfoWWResponse extends BaseAbsWWResponse {

    private String balance;
    private String amount;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
