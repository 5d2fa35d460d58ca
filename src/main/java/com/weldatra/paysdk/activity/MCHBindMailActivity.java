/*
 * Web screen for binding a mail address. The url extra is set before the parent's onCreate, which
 * loads that page.
 */
package com.weldatra.paysdk.activity;

import android.os.Bundle;

import com.weldatra.paysdk.config.ApiConfig;

public class MCHBindMailActivity extends MCHCoinWebviewActivity {

    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", ApiConfig.getInstance().getBindMailUrl());
        super.onCreate(savedInstanceState);
    }
}
