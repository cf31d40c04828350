package com.brabetia.e_community.adapter;

/**
 * Type of CirclePicturesShowActivity's imageCache field, which the screen declares but never
 * fills; the pictures are loaded through the shared bitmap loader instead.
 */
public class ImageCache {
}
