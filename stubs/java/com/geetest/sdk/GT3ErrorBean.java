// Stand-in for the captcha service's SDK (not rebuilt): an error the captcha reports.
package com.geetest.sdk;

public class GT3ErrorBean {
}
