package com.brabetia.e_community.bean;

/**
 * Top-up payment channels; the name is sent as pay_mode.
 */
public enum PayType {
	PAY_BAO, PAY_UNION, PAY_WX
}
