// Stand-in of the captcha service's SDK: an error the captcha reports.
package com.geetest.sdk;

/**
 * Carries no error code or description, unlike the real one.
 */
public class GT3ErrorBean {
}
