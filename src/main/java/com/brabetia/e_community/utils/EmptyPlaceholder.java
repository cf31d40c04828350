package com.brabetia.e_community.utils;

/**
 * 空占位符
 */
public class EmptyPlaceholder {
}
