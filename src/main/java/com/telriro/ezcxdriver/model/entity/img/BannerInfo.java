package com.telriro.ezcxdriver.model.entity.img;

/**
 * One page of the home banner. The home screen adds two empty entries, one per page; each page
 * shows the placeholder picture of NetworkViewHolderView.
 */
public class BannerInfo {
}
