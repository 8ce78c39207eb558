package com.beldavex.sam.now.ui.entity;

/**
 * A banner of the home page.
 */
public class SamHomeBannerEntity {
}
