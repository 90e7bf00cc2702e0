// Replacement for RollPagerView (com.jude.rollviewpager, not served by any registry): the banner's item click.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
