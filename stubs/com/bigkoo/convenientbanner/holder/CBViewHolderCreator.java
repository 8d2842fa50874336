// Stand-in for ConvenientBanner 2.x's com.bigkoo.convenientbanner.holder.CBViewHolderCreator: makes a Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder<?>> {

    H createHolder();
}
